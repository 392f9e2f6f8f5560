/*
 * Collapsible wall that differs from the base only by returning the wall2 texture name. It gives
 * no normal map name of its own, so whatever the inherited getNormalMapName returns applies.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Brick2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model.MazeGameCollapsibleWallRenderable;

public class MazeGameCollapsibleWallBrick2Renderable extends MazeGameCollapsibleWallRenderable
{
	private static final String MAZEGAME_TEXTURE_NAME			= "wall2";
	
	public MazeGameCollapsibleWallBrick2Renderable(final int rotationIndex, Vector2 tilePosition) 
	{
		super(rotationIndex, tilePosition);
	}

	@Override
	public String getTextureName() 
	{
		return MazeGameCollapsibleWallBrick2Renderable.MAZEGAME_TEXTURE_NAME;
	}
}
