/*
 * Red-lock wood door lock that takes the door-lock base's placement, animation and clip settings
 * unchanged and provides only the asset names.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Textured.Wood1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Model.MazeGameDoorLockRenderable;

public class MazeGameDoorRedLockWood1Renderable extends MazeGameDoorLockRenderable {

	private static final String MAZEGAME_NORMALMAP_NAME = "doorLock1_N";
	/**
	 * Only the texture differs among the four colour classes, since they all return the same
	 * normal map.
	 */
	private static final String MAZEGAME_TEXTURE_NAME = "doorLock1_red";

	public MazeGameDoorRedLockWood1Renderable(final int index_, final Vector2 pos_) {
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
