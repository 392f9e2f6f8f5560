/*
 * Plane ground tile that uses dirt1_bloody as its base variation texture name, with the variation
 * count fixed by this class.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Dirt;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGameGroundVariationRenderable;

public class MazeGameGroundDirt1BloodyRenderable extends
		MazeGameGroundVariationRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "dirt1_bloody";
	/**
	 * Reported through getVariationCount; the pavement and vegetation dirt tiles use 2 and 4.
	 */
	private static final int MAZEGAME_VARIATION_COUNT = 3;

	public MazeGameGroundDirt1BloodyRenderable(int id, Vector2 initialPos) {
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
