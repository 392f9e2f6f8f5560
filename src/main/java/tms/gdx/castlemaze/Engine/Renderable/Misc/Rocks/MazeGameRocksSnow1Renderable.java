package tms.gdx.castlemaze.Engine.Renderable.Misc.Rocks;

import com.badlogic.gdx.math.Vector2;

/**
 * The assets for 1 rock class used on snow maze screen.
 */
public class MazeGameRocksSnow1Renderable extends MazeGameRocksRenderable {

    // Texture names

    /**
     * The texture name for this model.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "snow1";

    /**
     * Snow rock variant with the parent's placement and scale.
     */
    public MazeGameRocksSnow1Renderable(int index, Vector2 tile) {
        super(index, tile);
    }

    /**
     * Gives the texture that tells this variant apart from the other rocks.
     */
    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
