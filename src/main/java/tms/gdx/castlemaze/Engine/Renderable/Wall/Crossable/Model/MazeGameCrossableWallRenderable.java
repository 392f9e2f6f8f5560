/*
 * Abstract base for crossable walls built on the engine's tiled wall renderable. Subclasses
 * provide the texture and, optionally, normal map names, while this class sets the same clip
 * distance and render type for every crossable wall.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Crossable.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.Wall.AMazeWallRenderable;

public abstract class MazeGameCrossableWallRenderable extends
		AMazeWallRenderable {

	public MazeGameCrossableWallRenderable(final int index_, final Vector2 pos_) {
		super(index_, pos_);
	}

	@Override
	protected float getClipDistance() {
		return 40.00f;
	}

	@Override
	public AMazeRenderableRenderType getRenderType() {
		// Crossable walls use the cached layer 2 type, while the door models use plain DYNAMIC.
		return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_2;
	}
}
