/*
 * Red map key: the abstract key base supplies model, height 2.75, scale 0.75, rotation and
 * clipping; this class overrides only the texture, returning steel_red.
 */
package tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Key;

import com.badlogic.gdx.math.Vector2;

public class MazeGameMapRedKeyObjectRenderable extends MazeGameMapKeyObjectRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "steel_red";

	public MazeGameMapRedKeyObjectRenderable(int renderIndex, Vector2 mazePosition) {
		super(renderIndex, mazePosition);
	}

	@Override
	public String getTextureName() {
		return MazeGameMapRedKeyObjectRenderable.MAZEGAME_TEXTURE_NAME;
	}
}
