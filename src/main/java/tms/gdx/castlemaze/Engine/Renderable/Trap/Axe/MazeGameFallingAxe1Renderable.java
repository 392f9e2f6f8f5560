/*
 * Falling-axe trap variant that keeps all placement, clipping and animation from its base and only
 * supplies the texture name "axe".
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.Axe;

import com.badlogic.gdx.math.Vector2;

public class MazeGameFallingAxe1Renderable extends MazeGameFallingAxeRenderable
{

	private static final String MAZEGAME_TEXTURE_NAME = "axe";

	public MazeGameFallingAxe1Renderable(int index, Vector2 tile)
	{
		super(index, tile);
	}

	@Override
	public String getTextureName()
	{
		return MAZEGAME_TEXTURE_NAME;
	}

}
