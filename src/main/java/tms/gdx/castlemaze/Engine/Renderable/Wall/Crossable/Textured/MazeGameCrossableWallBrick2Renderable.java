/*
 * Second brick crossable wall. It overrides only the texture name, so it uses whatever normal map
 * the inherited method returns.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Crossable.Textured;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Crossable.Model.MazeGameCrossableWallRenderable;

public class MazeGameCrossableWallBrick2Renderable extends
		MazeGameCrossableWallRenderable {

	private static final String MAZEGAME_TEXTURE_NAME = "wall2";

	public MazeGameCrossableWallBrick2Renderable(final int index_,
			final Vector2 pos_) {
		super(index_, pos_);
	}

	@Override
	public String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
