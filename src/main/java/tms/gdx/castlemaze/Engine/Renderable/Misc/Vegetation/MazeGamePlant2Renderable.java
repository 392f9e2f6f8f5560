/*
 * Plant variant that hands the "vegetation_2" texture name to the shared plant renderable, which
 * sets the model, height, culling and clipping.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Vegetation;

import com.badlogic.gdx.math.Vector2;

public class MazeGamePlant2Renderable extends MazeGamePlantRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "vegetation_2";

    public MazeGamePlant2Renderable(final int mazeTypeOrdinal, final Vector2 position) {
        super(mazeTypeOrdinal, position);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
