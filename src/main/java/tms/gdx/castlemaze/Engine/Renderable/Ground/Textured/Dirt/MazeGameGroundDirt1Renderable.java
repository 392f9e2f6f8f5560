/*
 * Ground tile that returns dirt1 as its texture name, the same name
 * MazeGamePlainGroundDirt1Renderable uses on the cube block.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Dirt;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundDirt1Renderable extends AMazeGroundRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "dirt1";
	
	public MazeGameGroundDirt1Renderable(int id, Vector2 initialPos) {
		super(id, initialPos);
	}

	@Override
	protected String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}

}
