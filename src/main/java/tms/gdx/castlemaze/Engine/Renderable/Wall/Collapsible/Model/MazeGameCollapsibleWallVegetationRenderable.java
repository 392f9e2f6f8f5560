/*
 * Variant of the collapsible wall base that uses the same wallCollapsible model but sits lower, at
 * height 3, and doubles its vertical scale. Its frustum clipping at 40, animation flag and dynamic
 * render type match the base.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameCollapsibleWallVegetationRenderable extends AMazeTiledRenderable
{
	private static final String MAZEGAME_WALL_MODEL_NAME			= "wallCollapsible";
	
	public MazeGameCollapsibleWallVegetationRenderable(final int rotationIndex, Vector2 tilePosition) 
	{
		super(rotationIndex, tilePosition);
		
		position.y = 3.0f;
		// Only y is scaled, so the model is stretched to twice its height while keeping its width
		// and depth.
		scale.y = 2.0f;
	}

	@Override
	public String getModelName() 
	{
		return MazeGameCollapsibleWallVegetationRenderable.MAZEGAME_WALL_MODEL_NAME;
	}

	@Override
	protected boolean isFrustumClippable() 
	{
		return true;
	}

	@Override
	protected float getClipDistance() 
	{
		return 40.0f;
	}

	@Override
	public boolean hasAnimation() 
	{
		return true;
	}

	@Override
	public AMazeRenderableRenderType getRenderType() 
	{
		return AMazeRenderableRenderType.DYNAMIC;
	}
}
