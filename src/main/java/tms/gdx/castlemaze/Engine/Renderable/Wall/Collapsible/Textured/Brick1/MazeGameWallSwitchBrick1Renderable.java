/*
 * Wall switch with the brick1 texture. Placement, rotation, scale, model and render settings all
 * come from MazeGameWallSwitchRenderable, and its constructor only forwards the rotation index and
 * tile position.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model.MazeGameWallSwitchRenderable;

public class MazeGameWallSwitchBrick1Renderable extends MazeGameWallSwitchRenderable
{
	private static final String MAZEGAME_TEXTURE_NAME			= "brick1";
	
	public MazeGameWallSwitchBrick1Renderable(final int rotationIndex, Vector2 tilePosition) 
	{
		super(rotationIndex, tilePosition);
	}

	@Override
	public String getTextureName() 
	{
		return MazeGameWallSwitchBrick1Renderable.MAZEGAME_TEXTURE_NAME;
	}
}
