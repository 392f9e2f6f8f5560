/*
 * Second concrete vegetation-textured collapsible wall; it forwards its constructor arguments to
 * the shared vegetation base and overrides only the texture lookup.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Vegetation2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model.MazeGameCollapsibleWallVegetationRenderable;

public class MazeGameCollapsibleWallVegetation2Renderable extends
		MazeGameCollapsibleWallVegetationRenderable {

	/**
	 * The texture name is the only difference from the first vegetation variant, so swapping
	 * assets needs no other change.
	 */
	private static final String MAZEGAME_TEXTURE_NAME = "wall7";

	public MazeGameCollapsibleWallVegetation2Renderable(final int index_,
			final Vector2 pos_) {
		super(index_, pos_);
	}

	@Override
	public String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
