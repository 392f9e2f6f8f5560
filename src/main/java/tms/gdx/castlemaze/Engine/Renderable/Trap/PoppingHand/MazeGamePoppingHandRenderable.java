/*
 * Configures an animated popping-hand trap on a single tile. It lowers the model to y -1.2 at unit
 * scale, and the subclasses provide the texture. Clipping uses a distance of 32 with occlusion
 * clipping enabled.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.PoppingHand;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGamePoppingHandRenderable extends AMazeTiledRenderable
{

	private static final String MAZEGAME_MODEL_NAME = "poppingHand";

	public MazeGamePoppingHandRenderable(int index, Vector2 tile)
	{
		super(index, tile);
		position.y = -1.2f;
		// Each axis is written explicitly as 1.0 rather than relying on whatever the base
		// constructor left in scale.
		scale.x = 1.0f;
		scale.y = 1.0f;
		scale.z = 1.0f;
	}

	@Override
	public String getModelName()
	{
		return MAZEGAME_MODEL_NAME;
	}

	@Override
	public AMazeRenderableRenderType getRenderType()
	{
		return AMazeRenderableRenderType.DYNAMIC;
	}

	@Override protected float getClipDistance() { return 32.0f; }
	@Override public boolean hasAnimation() { return true; }
	@Override protected boolean isOccludingClippable() { return true; }

}
