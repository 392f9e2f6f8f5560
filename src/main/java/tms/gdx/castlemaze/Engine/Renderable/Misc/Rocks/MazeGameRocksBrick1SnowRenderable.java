package tms.gdx.castlemaze.Engine.Renderable.Misc.Rocks;

import com.badlogic.gdx.math.Vector2;

/**
 * The assets for 1 rock class with snow used on a snow maze screen.
 */
public class MazeGameRocksBrick1SnowRenderable extends MazeGameRocksRenderable {

    // Texture names

    /**
     * The texture name for this model.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "rocks1_snow";

    /**
     * Snow-covered brick rock variant, sharing the model and placement of MazeGameRocksRenderable.
     */
    public MazeGameRocksBrick1SnowRenderable(int index, Vector2 tile) {
        super(index, tile);
    }

    /**
     * Gives the texture that tells this variant apart from the plain brick rock.
     */
    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
