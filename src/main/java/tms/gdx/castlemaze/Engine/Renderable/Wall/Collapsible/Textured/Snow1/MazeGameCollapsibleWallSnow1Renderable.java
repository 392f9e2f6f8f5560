/*
 * Collapsible wall that differs from the base only by returning the wall8 texture name. Its
 * placement at height 4.5, clipping, animation and render type are inherited unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Snow1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model.MazeGameCollapsibleWallRenderable;

public class MazeGameCollapsibleWallSnow1Renderable extends MazeGameCollapsibleWallRenderable
{
	private static final String MAZEGAME_TEXTURE_NAME			= "wall8";
	
	public MazeGameCollapsibleWallSnow1Renderable(final int rotationIndex, Vector2 tilePosition) 
	{
		super(rotationIndex, tilePosition);
	}

	@Override
	public String getTextureName() 
	{
		return MazeGameCollapsibleWallSnow1Renderable.MAZEGAME_TEXTURE_NAME;
	}
}
