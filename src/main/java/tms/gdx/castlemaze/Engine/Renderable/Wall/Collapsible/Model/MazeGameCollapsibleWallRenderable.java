/*
 * Base for collapsible wall renderables. It lifts the tile-placed model to a height of 4.5 and
 * names the shared wallCollapsible model. It also marks the wall as animated and dynamically
 * rendered, with frustum clipping at distance 40. Subclasses add only texture names.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameCollapsibleWallRenderable extends AMazeTiledRenderable
{
	private static final String MAZEGAME_WALL_MODEL_NAME			= "wallCollapsible";
	
	public MazeGameCollapsibleWallRenderable(final int rotationIndex, Vector2 tilePosition) 
	{
		super(rotationIndex, tilePosition);
		
		position.y = 4.5f;
	}

	@Override
	public String getModelName() 
	{
		return MazeGameCollapsibleWallRenderable.MAZEGAME_WALL_MODEL_NAME;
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
