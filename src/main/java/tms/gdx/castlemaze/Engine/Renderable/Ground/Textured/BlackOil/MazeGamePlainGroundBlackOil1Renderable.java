/*
 * Puts the blackOil1 texture on the cube block from MazeGamePlainGroundRenderable, unlike
 * MazeGameGroundBlackOil1Renderable, which uses the same texture name on AMazeGroundRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.BlackOil;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGamePlainGroundRenderable;

public class MazeGamePlainGroundBlackOil1Renderable extends
		MazeGamePlainGroundRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "blackOil1";

	public MazeGamePlainGroundBlackOil1Renderable(int id, Vector2 initialPos) {
		super(id, initialPos);
	}

	@Override
	protected String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
