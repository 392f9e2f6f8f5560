/*
 * Base for ground tiles built on the plane11 model; subclasses supply the texture variation name
 * and count.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeVariationTexturedTiledRenderable;

public abstract class MazeGameGroundVariationRenderable extends
		AMazeVariationTexturedTiledRenderable {
	private static final String MAZEGAME_GND_MODEL_NAME = "plane11";

	public MazeGameGroundVariationRenderable(int id, Vector2 initialPos) {
		super(id, initialPos);
		// Assigned after super, so the plane sits at height 0 with a unit vertical scale whatever
		// the base constructor set.
		this.position.y = 0.0f;
		this.scale.y = 1.0f;
	}

	@Override
	public String getModelName() {
		return MAZEGAME_GND_MODEL_NAME;
	}
}
