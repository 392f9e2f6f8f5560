package tms.gdx.castlemaze.Engine.Renderable.Misc.Rocks;

import com.badlogic.gdx.math.Vector2;

/**
 * The assets for 1 rock class used on maze screen.
 */
public class MazeGameRocksBrick1Renderable extends MazeGameRocksRenderable {

    // Texture names

    /**
     * The texture name for this model.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wall1";

    /**
     * Brick rock variant, only the texture differs from the other rock classes.
     */
    public MazeGameRocksBrick1Renderable(int index, Vector2 tile) {
        super(index, tile);
    }

    /**
     * The texture name is the only thing this variant changes.
     */
    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
