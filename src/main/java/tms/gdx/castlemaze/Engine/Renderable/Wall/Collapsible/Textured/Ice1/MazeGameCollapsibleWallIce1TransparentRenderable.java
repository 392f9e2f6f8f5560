/*
 * Collapsible wall using the wall9_transparent2 texture with blending switched on. Everything else
 * comes from the collapsible wall base.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Ice1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model.MazeGameCollapsibleWallRenderable;

public class MazeGameCollapsibleWallIce1TransparentRenderable extends MazeGameCollapsibleWallRenderable
{
	private static final String MAZEGAME_TEXTURE_NAME			= "wall9_transparent2";
	
	public MazeGameCollapsibleWallIce1TransparentRenderable(final int rotationIndex, Vector2 tilePosition) 
	{
		super(rotationIndex, tilePosition);
	}

	@Override
	public String getTextureName() 
	{
		return MazeGameCollapsibleWallIce1TransparentRenderable.MAZEGAME_TEXTURE_NAME;
	}

	/**
	 * Blending lets this texture's alpha mix with what is behind the wall; the opaque ice wall
	 * keeps the inherited setting.
	 */
	@Override
	protected boolean enableBlending() 
	{
		return true;
	}
}
