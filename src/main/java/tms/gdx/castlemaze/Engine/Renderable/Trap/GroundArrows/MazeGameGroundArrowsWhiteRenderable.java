/*
 * Ground-arrows trap variant that inherits model, placement, scale and clipping from its base and
 * only swaps in the "snow1" texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.GroundArrows;

import com.badlogic.gdx.math.Vector2;

public class MazeGameGroundArrowsWhiteRenderable extends MazeGameGroundArrowsRenderable
{

	private static final String MAZEGAME_TEXTURE_NAME = "snow1";

	public MazeGameGroundArrowsWhiteRenderable(int index, Vector2 tile)
	{
		super(index, tile);
	}

	@Override
	public String getTextureName() { return MAZEGAME_TEXTURE_NAME; }

}
