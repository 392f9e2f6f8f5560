/*
 * Concrete web trap renderable that gives the inherited variation-textured tile logic a base
 * texture name of web and a variation count of one, so only a single texture variation is ever
 * offered.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.Web;

import com.badlogic.gdx.math.Vector2;

public class MazeGameWeb1Renderable extends MazeGameWebRenderable
{
	private static final String MAZEGAME_TEXTURE_NAME		= "web";
	private static final int MAZEGAME_VARIATION_COUNT		= 1;
	
	public MazeGameWeb1Renderable(final int index, final Vector2 tilePosition) 
	{
		super(index, tilePosition);
	}
	
	@Override
	protected String getBaseVariationTextureName() 
	{
		return MazeGameWeb1Renderable.MAZEGAME_TEXTURE_NAME;
	}

	@Override
	protected int getVariationCount() 
	{
		return MazeGameWeb1Renderable.MAZEGAME_VARIATION_COUNT;
	}
}
