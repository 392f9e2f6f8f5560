/*
 * Cube ground block from MazeGamePlainGroundRenderable that uses the dirt1 texture name, the same
 * one MazeGameGroundDirt1Renderable returns for its ground tile.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Dirt;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGamePlainGroundRenderable;

public class MazeGamePlainGroundDirt1Renderable extends
		MazeGamePlainGroundRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "dirt1";

	public MazeGamePlainGroundDirt1Renderable(int id, Vector2 initialPos) {
		super(id, initialPos);
	}

	@Override
	protected String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
