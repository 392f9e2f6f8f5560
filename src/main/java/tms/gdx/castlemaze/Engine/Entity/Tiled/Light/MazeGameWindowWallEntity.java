package tms.gdx.castlemaze.Engine.Entity.Tiled.Light;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Entity.Tiled.Light.AMazeWindowWallTiledEntity;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Textured.Brick1.MazeGameWallWindow1Brick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Textured.Brick1.MazeGameWallWindow2Brick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Textured.Brick2.MazeGameWallWindow1Brick2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Textured.Brick2.MazeGameWallWindow2Brick2Renderable;

/**
 * A {@link AMazeWindowWallTiledEntity} which will have a valid brick / window block renderable.
 *
 */
public class MazeGameWindowWallEntity extends AMazeWindowWallTiledEntity {
	
	/**
	 * The MazeGame's Models render index of the first MazeGameWallWindowTiledEntity representing a Brick first type Wall 
	 * Window #1.
	 */
	private static final int MAZEGAME_WINDOWWALL1_1_START_INDEX = 20001;

	/**
	 * The MazeGame's Models render index of the second MazeGameWallWindowTiledEntity representing a Brick first type 
	 * Wall Window #2.
	 */
	private static final int MAZEGAME_WINDOWWALL1_2_START_INDEX = 20005;

	/**
	 * The MazeGame's Models render index of the third MazeGameWallWindowTiledEntity representing a Brick second type 
	 * Wall Window #1.
	 */
	private static final int MAZEGAME_WINDOWWALL2_1_START_INDEX = 20101;
	
	/**
	 * The MazeGame's Models render index of the forth MazeGameWallWindowTiledEntity representing a Brick second type 
	 * Wall Window #2.
	 */
	private static final int MAZEGAME_WINDOWWALL2_2_START_INDEX = 20105;
	
	/**
	 * Creates a new {@link MazeGameWindowWallEntity} at the provided index and position based on the material
	 * textures.
	 * @param index the {@link AMazeWindowWallTiledEntity} index
	 * @param position the {@link AMazeWindowWallTiledEntity}'s position within the Blocks grid
	 */
	public MazeGameWindowWallEntity(final int index, final Vector2 position) {
		super(index, position);

		// Each window range adds one brick and window model; an index outside all four adds
		// nothing but still gets the light settings below.
		if(isInRangeIndex(index, MAZEGAME_WINDOWWALL1_1_START_INDEX)) {

            super.addRenderable(new MazeGameWallWindow1Brick1Renderable(index, position));

        } else if(isInRangeIndex(index, MAZEGAME_WINDOWWALL1_2_START_INDEX)) {

            super.addRenderable(new MazeGameWallWindow2Brick1Renderable(index, position));

        } else if(isInRangeIndex(index, MAZEGAME_WINDOWWALL2_1_START_INDEX)) {

            super.addRenderable(new MazeGameWallWindow1Brick2Renderable(index, position));

        } else if(isInRangeIndex(index, MAZEGAME_WINDOWWALL2_2_START_INDEX)) {

            super.addRenderable(new MazeGameWallWindow2Brick2Renderable(index, position));

        }

		// The superclass must create windowLight, because this code sets its fields with no null
		// check.
		windowLight.intensity = 2.0f;
		// A new vector replaces the default attenuation object instead of changing it in place.
		windowLight.attenuation = new Vector3(1.0f, 0.1f, 0.05f);
		windowLight.clipDistance = 36.0f;
	}

}
