/*
 * Ground tile that returns carpet1_mid as its texture name, paired in this package with the
 * carpet1_top tile; the model and placement come from AMazeGroundRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Carpet;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundCarpet1MidRenderable extends AMazeGroundRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "carpet1_mid";

	public MazeGameGroundCarpet1MidRenderable(int id, Vector2 initialPos) {
		super(id, initialPos);
	}

	@Override
	protected String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
