/*
 * Wall tile drawn from a set of texture variations. This subclass only fixes the base texture name
 * and how many variations exist, and leaves the choice among them to the inherited variation
 * class.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallVariationRenderable;

public class MazeGameWallBrick2VegetationRenderable extends MazeGameWallVariationRenderable {

    //===========================================================
    // Constants
    //===========================================================

    private static final String MAZEGAME_TEXTURE_NAME = "wall2_vegetation";

    /**
     * Two variations for this base name. The same static value is returned for every instance of
     * the tile.
     */
    private static final int MAZEGAME_VARIATION_COUNT = 2;

    //===========================================================
    // Constructors
    //===========================================================

    public MazeGameWallBrick2VegetationRenderable(final int pIndex, final Vector2 pPositionCoordinates) {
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
