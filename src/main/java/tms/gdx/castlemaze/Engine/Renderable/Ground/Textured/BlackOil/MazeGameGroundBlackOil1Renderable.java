/*
 * Ground tile that returns blackOil1 as its texture name and leaves the model, placement and other
 * assets to AMazeGroundRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.BlackOil;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundBlackOil1Renderable extends AMazeGroundRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "blackOil1";

	public MazeGameGroundBlackOil1Renderable(int id, Vector2 initialPos) {
		super(id, initialPos);
	}

	@Override
	protected String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
