/*
 * Ground tile that returns grass1 as its texture name and leaves the model, placement and other
 * assets to AMazeGroundRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Grass1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundGrass1Renderable extends AMazeGroundRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "grass1";

	public MazeGameGroundGrass1Renderable(int id, Vector2 initialPos) {
		super(id, initialPos);
	}

	@Override
	protected String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
