package tms.gdx.castlemaze.Engine.Renderable.Misc.Stair;

import com.badlogic.gdx.math.Vector2;

/**
 * The assets for 1 stair class used on maze screen.
 */
public class MazeGameStairParquet1Renderable extends MazeGameStairRenderable {

    // Texture names

    /**
     * The texture name for this model.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "ground_parquet1";

    /**
     * Parquet stair variant, sharing the parent's edge placement.
     */
    public MazeGameStairParquet1Renderable(int index, Vector2 tile) {
        super(index, tile);
    }

    /**
     * Gives the texture that tells this variant apart from the other stairs.
     */
    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
