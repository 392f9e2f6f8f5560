package tms.gdx.castlemaze.Engine.Entity.Tiled.Light;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Entity.Tiled.Light.AMazeTorchTiledEntity;
import tms.gdx.amazeengine.Light.AMazePointLight;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Flame.MazeGameSimpleFlameRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.GroundTorch.MazeGameGroundTorch1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Torch.MazeGameWallTorchSteelRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Torch.MazeGameWallTorchWoodRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1SnowRenderable;

/**
 * A {@link AMazeTorchTiledEntity} which can be placed in the MazeGame's Blocks grid to represent a torch. The
 * different indices of Blocks can influence alignment, rotations and materials/textures.
 *
 */
public class MazeGameTorchTiledEntity extends AMazeTorchTiledEntity {
	
	/**
	 * The MazeGame's Models render index of the first MazeGameWallTile representing a Wall Torch.
	 */
	private static final int MAZEGAME_WALL1_TORCH1_START_INDEX = 35001;
	
	/**
	 * The MazeGame's Models render index of the second MazeGameWallTile representing a Wall Torch.
	 */
	private static final int MAZEGAME_WALL1_TORCH2_START_INDEX = 35005;
	
	/**
	 * The MazeGame's Models render index of the first MazeGameWallTile representing a Wall Torch.
	 */
	private static final int MAZEGAME_WALL1_TORCH1_SNOW_START_INDEX = 35009;
	
	/**
	 * The MazeGame's Models render index of the second MazeGameWallTile representing a Wall Torch.
	 */
	private static final int MAZEGAME_WALL1_TORCH2_SNOW_START_INDEX = 35013;
	
	/**
	 * The MazeGame's Ground Torch render index representing a Ground Torch with Light.
	 */
	private static final int MAZEGAME_GROUNDTORCH_STEEL1_START_INDEX = 36001;
	
	/**
	 * The MazeGame's Ground Torch render index representing a Ground Torch without Light.
	 */
	private static final int MAZEGAME_GROUNDTORCH_STEEL1_NOLIGHT_START_INDEX = 36501;

	/**
	 * Creates a new {@link MazeGameTorchTiledEntity} representing a torch tile in the Blocks grid.
	 * @param index the {@link AMazeTorchTiledEntity} index
	 * @param position the {@link AMazeTorchTiledEntity} position within the Blocks grid
     */
	public MazeGameTorchTiledEntity(final int index, final Vector2 position) {
		super(index, position);

		// The four wall torch ranges differ only in their wall brick (plain or snow) and torch
		// material (wood or steel).
		if(isInRangeIndex(index, MAZEGAME_WALL1_TORCH1_START_INDEX)) {

            super.addRenderable(new MazeGameWallBrick1Renderable(index, position));
            super.addRenderable(new MazeGameWallTorchWoodRenderable(index, position));
			// The flame must be assigned before buildWallTorch, because that method places it only
			// when it is not null.
			flameRenderable = new MazeGameSimpleFlameRenderable();
			// Wall torches stand inside a wall, so they are shown on the minimap; ground torches
			// never set this.
			super.setVisibleInMinimap(true);
			buildWallTorch(index, position);

        } else if(isInRangeIndex(index, MAZEGAME_WALL1_TORCH2_START_INDEX)) {

            super.addRenderable(new MazeGameWallBrick1Renderable(index, position));
            super.addRenderable(new MazeGameWallTorchSteelRenderable(index, position));
			flameRenderable = new MazeGameSimpleFlameRenderable();
			super.setVisibleInMinimap(true);
			buildWallTorch(index, position);

        } else if(isInRangeIndex(index, MAZEGAME_WALL1_TORCH1_SNOW_START_INDEX)) {

            super.addRenderable(new MazeGameWallBrick1SnowRenderable(index, position));
            super.addRenderable(new MazeGameWallTorchWoodRenderable(index, position));
			flameRenderable = new MazeGameSimpleFlameRenderable();
			super.setVisibleInMinimap(true);
			buildWallTorch(index, position);

        } else if(isInRangeIndex(index, MAZEGAME_WALL1_TORCH2_SNOW_START_INDEX)) {

            super.addRenderable(new MazeGameWallBrick1SnowRenderable(index, position));
            super.addRenderable(new MazeGameWallTorchSteelRenderable(index, position));
			flameRenderable = new MazeGameSimpleFlameRenderable();
			super.setVisibleInMinimap(true);
			buildWallTorch(index, position);

        }

		// This is a separate if, not an else branch, so a ground torch index is tested even after
		// the wall torch checks.
		if(isInRangeIndex(index, MAZEGAME_GROUNDTORCH_STEEL1_START_INDEX)) {

            super.addRenderable(new MazeGameGroundTorch1Renderable(index, position));
			flameRenderable = new MazeGameSimpleFlameRenderable();
			// Grid cells are 4 units wide, so x * 4 + 2 is the cell center; for example, cell (3,
			// 5) gives the flame at (14, 1.5, 22).
			flameRenderable.position.set(position.x * 4.0f + 2.0f, 1.5f, position.y * 4.0f + 2.0f);
			flameRenderable.scale.set(1.5f, 1.5f, 1.5f);
			// A ground torch does not block view or light, unlike the wall torches, which keep the
			// default occluder setting.
			super.setOccluder(false);
			
			/*
			 * The Ground Torch can also have Light by placing a point light above the flame.
			 */
			torchLight = new AMazePointLight(new Vector3(position.x * 4.0f + 2.0f, 7.5f, position.y * 4.0f + 2.0f));
			torchLight.intensity = 3.5f;
			torchLight.color.set(1.0f, 0.69f, 0.37f);
			torchLight.attenuation.set(1.0f, 0.1f, 0.05f);
			
		}
		
		// This range gets the model only, so torchLight and flameRenderable stay null and the null
		// checks below skip them.
		if(isInRangeIndex(index, MAZEGAME_GROUNDTORCH_STEEL1_NOLIGHT_START_INDEX)) {

            super.addRenderable(new MazeGameGroundTorch1Renderable(index, position));
			super.setOccluder(false);

        }

		// The clip distance is set here once, so it also covers the light created in
		// buildWallTorch.
		if (torchLight != null) {
			torchLight.clipDistance = 36.0f;
		}

		/*
		 * By default the flame renderable is not visible.
		 */
		if (flameRenderable != null) {
			// Flames start hidden; something outside this constructor has to make them visible.
			flameRenderable.setVisible(false);
		}
	}
	
	/**
	 * Builds a wall torch light source with the torch renderable which can be either a wood or a steel torch.
	 * @param index the {@link AMazeTorchTiledEntity}'s index
	 * @param position the {@link AMazeTorchTiledEntity}'s position within the Blocks grid
	 */
	private void buildWallTorch(final int index, final Vector2 position) {
		
		/*
		 * Adding the proper light and adjust the Light position depending on proper torch alignment inside the wall.
		 */
		final int indexModulo = Math.abs(index) % 4;
		final float x;
		final float z;
		final float flameX;
		final float flameZ;
		// The index remainder picks which side of the cell the torch faces. The light sits 1.5
		// units outside the cell and the flame 0.48 inside it, both centered on the other axis.
		// For example, remainder 1 at x = 2 gives a light at x = 6.5 and a flame at x = 7.52.
		if(indexModulo == 1) {
			x = position.x * 4.0f - 1.5f;
			z = position.y * 4.0f + 2.0f;
			flameX = position.x * 4.0f - 0.48f;
			flameZ = position.y * 4.0f + 2.0f;
		} else if(indexModulo == 2) {
			x = position.x * 4.0f + 2.0f;
			z = position.y * 4.0f + 5.5f;
			flameX = position.x * 4.0f + 2.0f;
			flameZ = position.y * 4.0f + 4.48f;
		} else if(indexModulo == 3) {
			x = position.x * 4.0f + 5.5f;
			z = position.y * 4.0f + 2.0f;
			flameX = position.x * 4.0f + 4.48f;
			flameZ = position.y * 4.0f + 2.0f;
		} else {
			x = position.x * 4.0f + 2.0f;
			z = position.y * 4.0f - 1.5f;
			flameX = position.x * 4.0f + 2.0f;
			flameZ = position.y * 4.0f - 0.48f;
		}
		
		// Wall torch lights sit at height 7.0 with intensity 3.25, a little lower and weaker than
		// the ground torch light at 7.5 and 3.5.
		torchLight = new AMazePointLight(new Vector3(x, 7.0f, z));
		torchLight.intensity = 3.25f;
		torchLight.color.set(1.0f, 0.69f, 0.37f);
		torchLight.attenuation.set(1.0f, 0.1f, 0.05f);

		/*
		 * If there is a flame renderable for this torch it has to be properly aligned too, depending on the torch
		 * alignment.
		 */
		if (flameRenderable != null) {
			flameRenderable.position.set(flameX, 6.25f, flameZ);
			flameRenderable.scale.set(0.7f, 1.2f, 0.7f);
		}
		
	}

}
