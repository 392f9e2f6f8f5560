package tms.gdx.castlemaze.Engine.Renderable.Misc.Rocks;

import com.badlogic.gdx.math.Vector2;

/**
 * The assets for 1 rock class used on maze screen.
 */
public class MazeGameRocksBrick2Renderable extends MazeGameRocksRenderable {

    // Texture names

    /**
     * The texture name for this model.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wall2";

    /**
     * Second brick rock variant, sharing the model and placement of the parent.
     */
    public MazeGameRocksBrick2Renderable(int index, Vector2 tile) {
        super(index, tile);
    }

    /**
     * Only the texture name differs from the other brick rocks.
     */
    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
