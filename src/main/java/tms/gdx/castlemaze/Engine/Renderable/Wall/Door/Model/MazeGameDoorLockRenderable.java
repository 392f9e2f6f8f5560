/*
 * Abstract animated door-lock model on a maze tile. After the tiled base constructor runs, it
 * lifts the model 0.40, moves it 2 units toward one tile side chosen by rawIndex, and scales it to
 * 4 x 3.4 x 4. Subclasses choose only the texture and normal map.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameDoorLockRenderable extends AMazeTiledRenderable {

	private static final String MAZEGAME_DOOR_MODEL_NAME = "doorLock";

	public MazeGameDoorLockRenderable(final int index_, final Vector2 pos_) {
		super(index_, pos_);

		// These adjustments run after super, so they shift the position the base already set up;
		// for example, rawIndex 2 adds 2 to x.
		position.y += 0.40f;
		if (rawIndex == 1) {
			position.z += 2;
		}
		else if (rawIndex == 2) {
			position.x += 2;
		}
		else if (rawIndex == 3) {
			position.z -= 2;
		}
		else {
			position.x -= 2;
		}
		scale.x = 4;
		scale.y = 3.4f;
		scale.z = 4;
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
