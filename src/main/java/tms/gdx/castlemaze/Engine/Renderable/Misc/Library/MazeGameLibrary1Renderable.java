package tms.gdx.castlemaze.Engine.Renderable.Misc.Library;

import com.badlogic.gdx.math.Vector2;

/**
 * The assets for 1 library class used on maze screen.
 */
public class MazeGameLibrary1Renderable extends MazeGameLibraryRenderable {

    // Texture names

    /**
     * The texture name for this model.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "library1";

    /**
     * Only picks the texture; offset, rotation and scale come from MazeGameLibraryRenderable.
     */
    public MazeGameLibrary1Renderable(int index, Vector2 tile) {
        super(index, tile);
    }

    /**
     * Each library variant needs its own texture, as the abstract parent leaves it open.
     */
    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
