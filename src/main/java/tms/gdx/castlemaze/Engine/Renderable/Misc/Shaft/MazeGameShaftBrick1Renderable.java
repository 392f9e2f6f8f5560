package tms.gdx.castlemaze.Engine.Renderable.Misc.Shaft;

import com.badlogic.gdx.math.Vector2;

/**
 * The assets for 1 shaft class used on maze screen.
 */
public class MazeGameShaftBrick1Renderable extends MazeGameShaftRenderable {

    // Texture names

    /**
     * The texture name for this model.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "shaft1";

    /**
     * Brick shaft variant; the texture is the only change.
     */
    public MazeGameShaftBrick1Renderable(int index, Vector2 tile) {
        super(index, tile);
    }

    /**
     * The abstract shaft leaves the texture to each variant.
     */
    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
