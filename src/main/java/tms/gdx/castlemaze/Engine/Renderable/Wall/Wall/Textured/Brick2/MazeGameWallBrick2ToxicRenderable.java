package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallVariationRenderable;

/**
 * Wall tile with texture variations. It supplies a base name and a variation count to the
 * inherited variation logic, and adds no other behaviour or per-instance fields.
 */
public class MazeGameWallBrick2ToxicRenderable extends MazeGameWallVariationRenderable {

    //===========================================================
    // Constants
    //===========================================================

    private static final String MAZEGAME_TEXTURE_NAME = "wall2_toxic";

    /**
     * The value that getVariationCount returns. Because it is static, every instance reports two
     * variations for this base name, one fewer than the three the bloody variant declares.
     */
    private static final int MAZEGAME_VARIATION_COUNT = 2;

    //===========================================================
    // Constructors
    //===========================================================

    public MazeGameWallBrick2ToxicRenderable(final int pIndex, final Vector2 pPositionCoordinates) {
        super(pIndex, pPositionCoordinates);
    }

    @Override
    protected String getBaseVariationTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    protected int getVariationCount() {
        return MAZEGAME_VARIATION_COUNT;
    }
}
