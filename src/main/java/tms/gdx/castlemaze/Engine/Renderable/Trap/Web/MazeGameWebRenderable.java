/*
 * Shared setup for web trap renderables. The constructor sets the height to 0, pushes the web two
 * units along x or z depending on rawIndex, and then turns it half a turn about Y. The overrides
 * fix the web model name, draw both faces with blending, clip by frustum, by occlusion and at
 * distance 36, and place it in the first cached dynamic layer. Subclasses add the texture name and
 * variation count.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.Web;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeVariationTexturedTiledRenderable;

public abstract class MazeGameWebRenderable extends AMazeVariationTexturedTiledRenderable
{
	private static final String MAZEGAME_MODEL_NAME			= "web";
	
	public MazeGameWebRenderable(final int index, final Vector2 tilePosition) 
	{
		super(index, tilePosition);
		
		position.y = 0.0f;
		
		// shift the web towards the wall it is attached to
		if(rawIndex == 1)
		{
			position.x += 2.0f;
		}
		else if(rawIndex == 2)
		{
			position.z -= 2.0f;
		}
		else if(rawIndex == 3)
		{
			position.x -= 2.0f;
		}
		else
		{
			// Any rawIndex other than 1, 2 or 3, including 0 and negative values, lands here and
			// moves the web +2 on z.
			position.z += 2.0f;
		}

		rotate(0.0f, 180.0f, 0.0f);
	}

	@Override
	public String getModelName() 
	{
		return MazeGameWebRenderable.MAZEGAME_MODEL_NAME;
	}

	@Override
	protected boolean disableBackFaceCulling() 
	{
		return true;
	}

	@Override
	protected boolean enableBlending() 
	{
		return true;
	}

	@Override
	protected boolean isFrustumClippable() 
	{
		return true;
	}

	@Override
	protected boolean isOccludingClippable() 
	{
		return true;
	}
	
	@Override
	protected float getClipDistance() 
	{
		return 36.0f;
	}
	
	@Override
	public AMazeRenderableRenderType getRenderType() 
	{
		return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_1;
	}

}
