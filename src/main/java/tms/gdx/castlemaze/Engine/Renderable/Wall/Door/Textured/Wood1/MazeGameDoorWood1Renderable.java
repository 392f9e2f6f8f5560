/*
 * Wooden door built on the door model base, which places it 0.10 up and 2 units toward a side
 * chosen by rawIndex. This class names the texture and normal map the engine loads for it.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Textured.Wood1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Model.MazeGameDoorRenderable;

public class MazeGameDoorWood1Renderable extends MazeGameDoorRenderable {

	/**
	 * This door uses its own normal map rather than the one the lock variants share.
	 */
	private static final String MAZEGAME_NORMALMAP_NAME = "door1_N";
	private static final String MAZEGAME_TEXTURE_NAME = "door1";

	public MazeGameDoorWood1Renderable(final int index_, final Vector2 pos_) {
		super(index_, pos_);
	}

	@Override
	public String getNormalMapName() {
		return MAZEGAME_NORMALMAP_NAME;
	}

	@Override
	public String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
