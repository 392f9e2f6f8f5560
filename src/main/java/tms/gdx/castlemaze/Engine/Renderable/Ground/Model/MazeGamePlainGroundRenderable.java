/*
 * Base for ground tiles drawn with the cube11 model; subclasses supply only the texture name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGamePlainGroundRenderable extends
		AMazeTiledRenderable {
	private static final String MAZEGAME_GND_MODEL_NAME = "cube11";

	public MazeGamePlainGroundRenderable(int id, Vector2 initialPos) {
		super(id, initialPos);
		// Sinks the block by half its vertical scale as super left it, so scale.y 1.0 gives y
		// -0.5; a later change to scale.y does not move it.
		this.position.y = scale.y * -0.5f;
	}

	@Override
	public String getModelName() {
		return MAZEGAME_GND_MODEL_NAME;
	}
}
