/*
 * Abstract animated portcullis model on a maze tile. Its constructor resets the height to zero and
 * scales it to 2 x 3 x 2. It shares the doors' clip distance and DYNAMIC render type, and
 * subclasses supply the texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGamePortcullisRenderable extends AMazeTiledRenderable {

	private static final String MAZEGAME_DOOR_MODEL_NAME = "portcullis";

	public MazeGamePortcullisRenderable(final int index_, final Vector2 pos_) {
		super(index_, pos_);

		// Assigns y outright rather than adding to it. Unlike the door models, this constructor
		// applies no rawIndex side shift.
		position.y = 0;
		scale.x = 2;
		scale.y = 3;
		scale.z = 2;
	}

	@Override
	protected float getClipDistance() {
		return 40.00f;
	}

	@Override
	public String getModelName() {
		return MAZEGAME_DOOR_MODEL_NAME;
	}

	@Override
	public AMazeRenderableRenderType getRenderType() {
		return AMazeRenderableRenderType.DYNAMIC;
	}

	@Override
	public boolean hasAnimation() {
		return true;
	}

	@Override
	protected boolean isFrustumClippable() {
		return true;
	}
}
