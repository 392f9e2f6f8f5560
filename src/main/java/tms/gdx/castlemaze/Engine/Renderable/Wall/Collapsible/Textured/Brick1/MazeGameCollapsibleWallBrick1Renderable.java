/*
 * Brick collapsible wall that supplies the wall1 texture and the wall1_N normal map to the
 * collapsible wall base. Unlike the Brick2, Ice1 and Snow1 walls, it also overrides
 * getNormalMapName.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model.MazeGameCollapsibleWallRenderable;

public class MazeGameCollapsibleWallBrick1Renderable extends MazeGameCollapsibleWallRenderable
{
	private static final String MAZEGAME_TEXTURE_NAME			= "wall1";
	private static final String MAZEGAME_NORMALMAP_NAME			= "wall1_N";
	
	public MazeGameCollapsibleWallBrick1Renderable(final int rotationIndex, Vector2 tilePosition) 
	{
		super(rotationIndex, tilePosition);
	}

	@Override
	public String getTextureName() 
	{
		return MazeGameCollapsibleWallBrick1Renderable.MAZEGAME_TEXTURE_NAME;
	}

	@Override
	public String getNormalMapName() 
	{
		return MazeGameCollapsibleWallBrick1Renderable.MAZEGAME_NORMALMAP_NAME;
	}
}
