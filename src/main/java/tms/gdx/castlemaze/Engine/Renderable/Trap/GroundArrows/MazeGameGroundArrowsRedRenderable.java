/*
 * Ground-arrows trap variant that inherits model, placement, scale and clipping from its base and
 * only swaps in the "steel_red" texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.GroundArrows;

import com.badlogic.gdx.math.Vector2;

public class MazeGameGroundArrowsRedRenderable extends MazeGameGroundArrowsRenderable
{

	private static final String MAZEGAME_TEXTURE_NAME = "steel_red";

	public MazeGameGroundArrowsRedRenderable(int index, Vector2 tile)
	{
		super(index, tile);
	}

	@Override
	public String getTextureName() { return MAZEGAME_TEXTURE_NAME; }

}
