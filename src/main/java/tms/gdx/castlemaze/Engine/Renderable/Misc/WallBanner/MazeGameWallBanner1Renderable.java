/*
 * First wall banner variant, which gives the variation-textured banner base its "wallBanner1" base
 * texture name and a variation count of 2.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.WallBanner;

import com.badlogic.gdx.math.Vector2;

public class MazeGameWallBanner1Renderable extends MazeGameWallBannerRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wallBanner1";

    /**
     * getVariationCount reports this value to the variation-textured base.
     */
    private static final int MAZEGAME_VARIATION_COUNT = 2;

    public MazeGameWallBanner1Renderable(final int index, final Vector2 tilePosition) {
        super(index, tilePosition);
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
