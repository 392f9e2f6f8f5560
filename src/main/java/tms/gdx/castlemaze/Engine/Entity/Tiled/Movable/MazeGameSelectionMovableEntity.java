package tms.gdx.castlemaze.Engine.Entity.Tiled.Movable;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Movable.AMazeSelectionMovableTiledEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Textured.MazeGameBarrelDynamic1Renderable;

/**
 * A {@link AMazeSelectionMovableTiledEntity} which represents the movable MazeGame blocks.
 *
 */
public class MazeGameSelectionMovableEntity extends AMazeSelectionMovableTiledEntity {
	
	/**
	 * The MazeGame's Models render index of the first element in the Model file for a movable barrel 1 block.
	 */
	private static final int MAZEGAME_BARREL1_START_INDEX = 150001;

	/**
	 * The MazeGame's Models render index of the second element in the Model file for a movable barrel 1 block.
	 */
	private static final int MAZEGAME_BARREL1_FALL_START_INDEX = 150005;
	
	/**
	 * A selection movable {@link AMazeRenderable} for a Maze Game.
	 */
	private AMazeRenderable renderable;
	
	/**
	 * Creates a new MazeGameSelectionMovableEntity of the provided index and position.
	 * @param index the {@link AMazeSelectionMovableTiledEntity} index
	 * @param position the {@link AMazeSelectionMovableTiledEntity}'s position within the Blocks grid
	 */
	public MazeGameSelectionMovableEntity(final int index, final Vector2 position) {
		super(index, position);

		// Both barrel ranges use the same model and speed; only the second one can fall.
		if(isInRangeIndex(index, MAZEGAME_BARREL1_START_INDEX)) {

            renderable = new MazeGameBarrelDynamic1Renderable(index, position);
            velocity = 2.0f;
            // Barrels do not occlude, so they do not block visibility the way walls do.
            super.setOccluder(false);

        } else if(isInRangeIndex(index, MAZEGAME_BARREL1_FALL_START_INDEX)) {

            renderable = new MazeGameBarrelDynamic1Renderable(index, position);
            velocity = 2.0f;
            super.setOccluder(false);
            super.setCanFall(true);

        }
	}

	/**
	 * For an index outside both barrel ranges this returns null, because the field is never
	 * assigned.
	 */
	@Override
	protected AMazeRenderable getRenderable() {
		return renderable;
	}

}
