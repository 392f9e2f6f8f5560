package tms.gdx.castlemaze.Engine.Renderable.Misc.GroundTorch;

import com.badlogic.gdx.math.Vector2;

/**
 * The assets for 1 ground torch class used on maze screen.
 */
public class MazeGameGroundTorch1Renderable extends MazeGameGroundTorchRenderable {

    // Texture names

    /**
     * The texture name for this model.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "steel_grey_darker1";

    /**
     * Only supplies the texture; model, scale and placement come from
     * MazeGameGroundTorchRenderable.
     */
    public MazeGameGroundTorch1Renderable(int index, Vector2 tile) {
        super(index, tile);
    }

    /**
     * The parent sets no texture of its own, so each ground torch variant must name one here.
     */
    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
