/*
 * Configures an animated ground-smog trap on one tile with blending turned on. The constructor
 * sets the model to y -1.3 and scales it 3.0 wide by 2.5 high, and the subclasses pick the
 * texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.GroundSmog;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameGroundSmogRenderable extends AMazeTiledRenderable
{

	private static final String MAZEGAME_MODEL_NAME = "groundSmog";

	public MazeGameGroundSmogRenderable(int index, Vector2 tile)
	{
		super(index, tile);
		position.y = -1.3f;
		scale.x = 3.0f;
		scale.y = 2.5f;
		scale.z = 3.0f;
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
	 * Of the trap base classes here, only smog overrides enableBlending, and it returns true.
	 */
	@Override protected boolean enableBlending() { return true; }
	@Override protected float getClipDistance() { return 32.0f; }
	@Override public boolean hasAnimation() { return true; }
	@Override protected boolean isOccludingClippable() { return true; }

}
