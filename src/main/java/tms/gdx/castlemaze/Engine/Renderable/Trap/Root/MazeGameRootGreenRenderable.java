/*
 * Root trap variant that inherits placement, animation and neighbour-tile clipping from its base
 * and supplies only the "steel_green" texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.Root;

import com.badlogic.gdx.math.Vector2;

public class MazeGameRootGreenRenderable extends MazeGameRootRenderable
{

	private static final String MAZEGAME_TEXTURE_NAME = "steel_green";

	public MazeGameRootGreenRenderable(int index, Vector2 tile)
	{
		super(index, tile);
	}

	@Override
	public String getTextureName() { return MAZEGAME_TEXTURE_NAME; }

}
