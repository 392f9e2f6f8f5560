/*
 * Plane ground tile that uses dirt1_vegetation as its base variation texture name, with the
 * variation count fixed by this class.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Dirt;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGameGroundVariationRenderable;

public class MazeGameGroundDirt1VegetationRenderable extends
		MazeGameGroundVariationRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "dirt1_vegetation";
	/**
	 * Reported through getVariationCount; this is the largest count among the dirt tiles, whose
	 * pavement and bloody versions use 2 and 3.
	 */
	private static final int MAZEGAME_VARIATION_COUNT = 4;

	public MazeGameGroundDirt1VegetationRenderable(int id, Vector2 initialPos) {
		super(id, initialPos);
	}

	@Override
	protected String getBaseVariationTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}

	@Override
	protected int getVariationCount() {
		return MAZEGAME_VARIATION_COUNT;
	}

}
