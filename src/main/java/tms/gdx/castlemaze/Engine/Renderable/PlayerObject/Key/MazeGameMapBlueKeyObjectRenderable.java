/*
 * Blue map key: the abstract key base supplies model, height 2.75, scale 0.75, rotation and
 * clipping; this class overrides only the texture, returning steel_blue.
 */
package tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Key;

import com.badlogic.gdx.math.Vector2;

public class MazeGameMapBlueKeyObjectRenderable extends MazeGameMapKeyObjectRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "steel_blue";

	public MazeGameMapBlueKeyObjectRenderable(int renderIndex, Vector2 mazePosition) {
		super(renderIndex, mazePosition);
	}

	@Override
	public String getTextureName() {
		return MazeGameMapBlueKeyObjectRenderable.MAZEGAME_TEXTURE_NAME;
	}
}
