/*
 * Concrete vegetation-textured collapsible wall that passes index and position unchanged to the
 * collapsible vegetation base and only supplies the texture name this variant is drawn with.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Vegetation1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model.MazeGameCollapsibleWallVegetationRenderable;

public class MazeGameCollapsibleWallVegetation1Renderable extends
		MazeGameCollapsibleWallVegetationRenderable {

	/**
	 * This texture name is the only thing that differs from the second vegetation variant.
	 */
	private static final String MAZEGAME_TEXTURE_NAME = "wall6";

	public MazeGameCollapsibleWallVegetation1Renderable(final int index_,
			final Vector2 pos_) {
		super(index_, pos_);
	}

	@Override
	public String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
