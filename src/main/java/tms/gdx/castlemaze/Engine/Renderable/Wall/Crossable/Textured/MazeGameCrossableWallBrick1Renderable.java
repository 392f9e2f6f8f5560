/*
 * Brick-textured crossable wall that inherits clip distance and render type from the crossable
 * base and supplies its own texture and normal map names.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Crossable.Textured;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Crossable.Model.MazeGameCrossableWallRenderable;

public class MazeGameCrossableWallBrick1Renderable extends
		MazeGameCrossableWallRenderable {

	private static final String MAZEGAME_NORMALMAP_NAME = "wall1_N";
	private static final String MAZEGAME_TEXTURE_NAME = "wall1";

	public MazeGameCrossableWallBrick1Renderable(final int index_,
			final Vector2 pos_) {
		super(index_, pos_);
	}

	@Override
	public String getNormalMapName() {
		return MAZEGAME_NORMALMAP_NAME;
	}

	@Override
	public String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
