/*
 * Configures an animated ground-arrows trap on a single tile. The constructor lowers the model to
 * y -2.95 and stretches it to 3.9 across and 2.9 high, while the concrete subclasses choose the
 * texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.GroundArrows;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameGroundArrowsRenderable extends AMazeTiledRenderable
{

	private static final String MAZEGAME_MODEL_NAME = "groundArrows";

	public MazeGameGroundArrowsRenderable(int index, Vector2 tile)
	{
		super(index, tile);
		position.y = -2.95f;
		scale.x = 3.9f;
		scale.y = 2.9f;
		scale.z = 3.9f;
	}

	@Override
	protected String getModelName()
	{
		return MAZEGAME_MODEL_NAME;
	}

	@Override
	public AMazeRenderableRenderType getRenderType()
	{
		return AMazeRenderableRenderType.DYNAMIC;
	}

	/**
	 * With no update override, clipping here is never lifted for a neighbouring tile, unlike the
	 * axe and root traps.
	 */
	@Override protected float getClipDistance() { return 32.0f; }
	@Override public boolean hasAnimation() { return true; }
	@Override protected boolean isOccludingClippable() { return true; }

}
