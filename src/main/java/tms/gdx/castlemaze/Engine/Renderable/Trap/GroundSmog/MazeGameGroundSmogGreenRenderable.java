/*
 * Ground-smog trap variant that only supplies its texture name; it returns "statePoison", the same
 * name as the black smog variant.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.GroundSmog;

import com.badlogic.gdx.math.Vector2;

public class MazeGameGroundSmogGreenRenderable extends MazeGameGroundSmogRenderable
{

	private static final String MAZEGAME_TEXTURE_NAME = "statePoison";

	public MazeGameGroundSmogGreenRenderable(int index, Vector2 tile)
	{
		super(index, tile);
	}

	@Override
	public String getTextureName() { return MAZEGAME_TEXTURE_NAME; }

}
