/*
 * Collapsible wall that differs from the base only by its wall9 texture. It keeps the inherited
 * blending setting, unlike the transparent ice variant, which turns blending on.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Ice1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model.MazeGameCollapsibleWallRenderable;

public class MazeGameCollapsibleWallIce1Renderable extends MazeGameCollapsibleWallRenderable
{
	private static final String MAZEGAME_TEXTURE_NAME			= "wall9";
	
	public MazeGameCollapsibleWallIce1Renderable(final int rotationIndex, Vector2 tilePosition) 
	{
		super(rotationIndex, tilePosition);
	}

	@Override
	public String getTextureName() 
	{
		return MazeGameCollapsibleWallIce1Renderable.MAZEGAME_TEXTURE_NAME;
	}
}
