/*
 * Popping-hand trap variant that keeps the base model, placement and clipping and only supplies
 * the "poppingHand1" texture name for drawing.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.PoppingHand;

import com.badlogic.gdx.math.Vector2;

public class MazeGamePoppingHand1Renderable extends MazeGamePoppingHandRenderable
{

	private static final String MAZEGAME_TEXTURE_NAME = "poppingHand1";

	public MazeGamePoppingHand1Renderable(int index, Vector2 tile)
	{
		super(index, tile);
	}

	@Override
	public String getTextureName()
	{
		return MAZEGAME_TEXTURE_NAME;
	}

}
