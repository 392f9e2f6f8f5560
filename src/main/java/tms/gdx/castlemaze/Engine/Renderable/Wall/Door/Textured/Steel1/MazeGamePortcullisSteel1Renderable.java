/*
 * Steel-textured portcullis that keeps all geometry, animation and clipping from the portcullis
 * base and overrides only the texture name. It inherits the normal map lookup unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Textured.Steel1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Model.MazeGamePortcullisRenderable;

public class MazeGamePortcullisSteel1Renderable extends MazeGamePortcullisRenderable {

	private static final String MAZEGAME_TEXTURE_NAME = "steel_grey_darker1";

	public MazeGamePortcullisSteel1Renderable(final int index_, final Vector2 pos_) {
		super(index_, pos_);
	}

	@Override
	public String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}
}
