/*
 * Draws a treasure chest on a maze tile, supplying its model, texture and specular map names
 * through the base class overrides.
 */
package tms.gdx.castlemaze.Engine.Renderable.Eol;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public class MazeGameEolRenderable extends AMazeTiledRenderable {
	private static final String MAZEGAME_MODEL_NAME = "treasureChest";
	private static final String MAZEGAME_TEXTURE_NAME = "treasureChest";
	private static final String MAZEGAME_SPECULARMAP_NAME = "treasureChest_S";

	public MazeGameEolRenderable(int id, Vector2 initialPos) {
		super(id, initialPos);

		// Set after super, so these replace the base values: the chest is lifted to height 0.75
		// and scaled by 1.5 on every axis.
		position.y = 0.75f;
		scale.set(1.5f, 1.5f, 1.5f);
	}

	@Override
	protected String getModelName() {
		return MAZEGAME_MODEL_NAME;
	}

	@Override
	protected String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}

	@Override
	protected String getSpecularMapName() {
		return MAZEGAME_SPECULARMAP_NAME;
	}

}
