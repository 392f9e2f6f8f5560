/*
 * Cube ground block from MazeGamePlainGroundRenderable that returns wall1_cube as its texture
 * name, so this asset name alone sets how it differs from the other cube ground blocks.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGamePlainGroundRenderable;

public class MazeGamePlainGroundBrick1Renderable extends
		MazeGamePlainGroundRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "wall1_cube";

	public MazeGamePlainGroundBrick1Renderable(int id, Vector2 initialPos) {
		super(id, initialPos);
	}

	@Override
	protected String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}

}
