package tms.gdx.amazeengine.Utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.Entity.AMazeMapManager;
import tms.gdx.amazeengine.Engine.Render.AMazeRenderChunkManager;

/**
 * Conversions between world positions, tiles and chunks. A tile's Vector2.y is the world z axis.
 * Floor is used so positions west or south of the map give tile (and chunk) -1. Every call returns
 * a fresh vector.
 */
public final class AMazeTileUtils {

    private AMazeTileUtils() {
    }

    public static Vector2 tileFromPosition(float x, float z) {
        // Floor rather than a cast: x = -0.5 gives tile -1, where (int) would give 0.
        return new Vector2(MathUtils.floor(x / AMazeMapManager.AMAZE_TILE_SIZE), MathUtils.floor(z / AMazeMapManager.AMAZE_TILE_SIZE));
    }

    public static Vector2 tileFromPosition(Vector3 position) {
        return tileFromPosition(position.x, position.z);
    }

    public static Vector2 tileToChunkPosition(Vector2 tile) {
        // Floor again, so tile -1 falls in chunk -1 rather than chunk 0.
        return new Vector2(MathUtils.floor(tile.x / AMazeRenderChunkManager.AMAZE_CHUNK_TILE_SIZE), MathUtils.floor(tile.y / AMazeRenderChunkManager.AMAZE_CHUNK_TILE_SIZE));
    }

    /**
     * Goes through the tile so the result always equals tileToChunkPosition of the same tile.
     */
    public static Vector2 entityPositionToChunkPosition(Vector3 position) {
        return tileToChunkPosition(tileFromPosition(position));
    }

    /**
     * Tile (1, 2) gives a centre of (6, 3, 10), as for tiled renderables.
     */
    public static Vector3 tileToTileCenterPosition(Vector2 tile) {
        return new Vector3(tile.x * AMazeMapManager.AMAZE_TILE_SIZE + AMazeMapManager.AMAZE_TILE_SIZE / 2f,
                AMazeMapManager.AMAZE_TILE_HEIGHT,
                tile.y * AMazeMapManager.AMAZE_TILE_SIZE + AMazeMapManager.AMAZE_TILE_SIZE / 2f);
    }

    /**
     * True when the position lies in the square of tiles reaching the given number of tiles around
     * the tile, diagonals included and edges inclusive.
     */
    public static boolean isEntityAroundTile(Vector3 position, Vector2 tile, int tiles) {
        float size = AMazeMapManager.AMAZE_TILE_SIZE;
        // With tiles = 1 around tile (5, 5), x and z run from 4 to 7 tile sizes, both ends
        // included.
        return position.x >= (tile.x - tiles) * size && position.x <= (tile.x + tiles) * size + size
                && position.z >= (tile.y - tiles) * size && position.z <= (tile.y + tiles) * size + size;
    }
}
