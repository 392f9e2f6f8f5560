/*
 * Wall switch with the brick2 texture. All placement, scaling and render settings come from
 * MazeGameWallSwitchRenderable, which receives the rotation index and tile position unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Brick2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model.MazeGameWallSwitchRenderable;

public class MazeGameWallSwitchBrick2Renderable extends MazeGameWallSwitchRenderable
{
	private static final String MAZEGAME_TEXTURE_NAME			= "brick2";
	
	public MazeGameWallSwitchBrick2Renderable(final int rotationIndex, Vector2 tilePosition) 
	{
		super(rotationIndex, tilePosition);
	}

	@Override
	public String getTextureName() 
	{
		return MazeGameWallSwitchBrick2Renderable.MAZEGAME_TEXTURE_NAME;
	}
}
