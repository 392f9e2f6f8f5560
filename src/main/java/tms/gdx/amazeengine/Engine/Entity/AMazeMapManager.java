/*
 * Loads the wall, ground and light layers of a map from three CSV grids in the map folder and
 * turns tiles into entities through the factory. create reads all three files into 64 by 64
 * integer grids first, then builds walls, ground and lights in that order. Each entity the factory
 * returns is added to the base manager, and null results are skipped. Grids are indexed [x][z],
 * where x is the CSV column and z the CSV line.
 */
package tms.gdx.amazeengine.Engine.Entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.opencsv.CSVReader;
import com.opencsv.exceptions.CsvValidationException;

import java.io.IOException;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Factory.AMazeAbstractEntityFactory;

public class AMazeMapManager extends AMazeAbstractEntityManager {
	public static final int AMAZE_TILE_SIZE = 4;
	public static final int AMAZE_TILE_HEIGHT = 3;
	/**
	 * Side length of each square grid; a CSV with more than 64 lines or columns throws
	 * ArrayIndexOutOfBoundsException, while a smaller one leaves the remaining cells at 0.
	 */
	private final short AMAZE_MAP_SIZE = 64;

	private static final String AMAZE_MAP_WALL_FILENAME = "wall.csv";
	private static final String AMAZE_MAP_GND_FILENAME = "gnd.csv";
	private static final String AMAZE_MAP_LIGHT_FILENAME = "light.csv";

	/**
	 * These zero-filled grids are replaced by the ones create loads.
	 */
	private int[][] mapWallTiles = new int[AMAZE_MAP_SIZE][AMAZE_MAP_SIZE];
	private int[][] mapGndTiles = new int[AMAZE_MAP_SIZE][AMAZE_MAP_SIZE];
	private int[][] mapLightTiles = new int[AMAZE_MAP_SIZE][AMAZE_MAP_SIZE];

	public AMazeMapManager() {
		super();
	}

	@Override
	public void create(AMazeAssetLoader assetLoader, AMazeAbstractEntityFactory entityFactory, String mapPath) throws IOException {
		super.create(assetLoader, entityFactory, mapPath);

		// Chargement des fichiers CSV
		String wallFileName = mapPath + "/" + AMAZE_MAP_WALL_FILENAME;
		String groundFileName = mapPath + "/" + AMAZE_MAP_GND_FILENAME;
		String lightFileName = mapPath + "/" + AMAZE_MAP_LIGHT_FILENAME;
		mapWallTiles = loadMapFile(wallFileName);
		mapGndTiles = loadMapFile(groundFileName);
		mapLightTiles = loadMapFile(lightFileName);

		// Construction des entités
		buildWallList(entityFactory);
		buildGroundList(entityFactory);
		buildLightList(entityFactory);

	}

	private int[][] loadMapFile(String path) throws IOException {

		FileHandle fileHandle = Gdx.files.internal(path);
		CSVReader reader = new CSVReader(fileHandle.reader());
		String [] nextLine;
		int [][] readArray = new int[AMAZE_MAP_SIZE][AMAZE_MAP_SIZE];

		try {
			while ((nextLine = reader.readNext()) != null) {
				// getLinesRead counts the lines read so far, so the first line gives rowId 1 and
				// is stored at index 0.
				int rowId = (int) reader.getLinesRead();
				int colId = 0;
				for (String item: nextLine) {
					// Une valeur non numérique est lue comme 0
					int val = 0;
					try {
						// Integer.valueOf rejects blanks, padding spaces and decimals, so such
						// cells fall to 0 like any other non-numeric text.
						val = Integer.valueOf(item);
					} catch (NumberFormatException e) { }
					// Column comes first, so a value 5 in the second column of the third line
					// lands in readArray[1][2] and later becomes the tile at x 1, z 2.
					readArray[colId][rowId-1] = val;
					colId++;
				}

			}
		} catch (CsvValidationException e) {
			// Reading stops at the failing line, and the grid returned still holds the lines read
			// before it, with zeros elsewhere.
			e.printStackTrace();
		}
		return readArray;
	}

	/**
	 * Pour chaque case du mur de la map, on crée l'entité correspondante et on l'ajoute
	 *
	 * @param entityFactory La factory de création des entités à construire
	 */
	private void buildWallList(AMazeAbstractEntityFactory entityFactory) {
		// The grid is square, so the outer length bounds both loops; walls are added with their
		// own isUpdatable flag.
		for (short xIndex = 0; xIndex < mapWallTiles.length; xIndex++) {
			for (short zIndex = 0; zIndex < mapWallTiles.length; zIndex++) {
				int modelId = mapWallTiles[xIndex][zIndex];
				Vector2 pos = new Vector2(xIndex, zIndex);
				AMazeEntity entity = entityFactory.fromWallCSV(modelId, pos);
				if(entity != null)
					super.addEntity(entity, entity.isUpdatable());
			}
		}
	}

	private void buildGroundList(AMazeAbstractEntityFactory entityFactory) {
		for (short xIndex = 0; xIndex < mapGndTiles.length; xIndex++) {
			for (short zIndex = 0; zIndex < mapGndTiles.length; zIndex++) {
				int modelId = mapGndTiles[xIndex][zIndex];
				Vector2 pos = new Vector2(xIndex, zIndex);
				AMazeEntity entity = entityFactory.fromGroundCSV(modelId, pos);
				// Ground tiles use the one-argument addEntity, unlike walls and lights, which pass
				// isUpdatable.
				if(entity != null)
					super.addEntity(entity);
			}
		}
	}

	private void buildLightList(AMazeAbstractEntityFactory entityFactory) {
		// Same square traversal as the wall and ground layers, with light entities also added
		// under their own isUpdatable flag.
		for (short xIndex = 0; xIndex < mapLightTiles.length; xIndex++) {
			for (short zIndex = 0; zIndex < mapLightTiles.length; zIndex++) {
				int modelId = mapLightTiles[xIndex][zIndex];
				Vector2 pos = new Vector2(xIndex, zIndex);
				AMazeEntity entity = entityFactory.fromLightCSV(modelId, pos);
				if(entity != null)
					super.addEntity(entity, entity.isUpdatable());
			}
		}
	}

}
