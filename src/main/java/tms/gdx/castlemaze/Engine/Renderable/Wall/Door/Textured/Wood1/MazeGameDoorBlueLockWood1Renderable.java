/*
 * Blue-lock wood door lock that inherits placement, scaling and animation from the door-lock base
 * and supplies its texture and normal map names.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Textured.Wood1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Model.MazeGameDoorLockRenderable;

public class MazeGameDoorBlueLockWood1Renderable extends MazeGameDoorLockRenderable {

	/**
	 * All four lock colour variants share this normal map; only the texture name tells them apart.
	 */
	private static final String MAZEGAME_NORMALMAP_NAME = "doorLock1_N";
	private static final String MAZEGAME_TEXTURE_NAME = "doorLock1_blue";

	public MazeGameDoorBlueLockWood1Renderable(final int index_, final Vector2 pos_) {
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
