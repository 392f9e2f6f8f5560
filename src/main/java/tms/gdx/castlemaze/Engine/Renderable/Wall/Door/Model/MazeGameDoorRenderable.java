/*
 * Abstract animated door model on a maze tile. After the tiled base constructor runs, it lifts the
 * model 0.10, shifts it 2 units along x or z depending on rawIndex, and scales it to 4 x 3.4 x 4.
 * Concrete subclasses supply the texture and normal map.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameDoorRenderable extends AMazeTiledRenderable {

	private static final String MAZEGAME_DOOR_MODEL_NAME = "door";

	public MazeGameDoorRenderable(final int index_, final Vector2 pos_) {
		super(index_, pos_);
		// The door sits 0.10 higher, less than the lock's 0.40; its side offsets and scale match
		// the lock model.
		position.y += 0.10f;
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
