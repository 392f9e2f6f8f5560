/*
 * Abstract base for library models on a maze tile. The constructor shifts the model one unit along
 * x or z by rawIndex, turns it 180 degrees, scales it by 1.9 and sets height zero. The overrides
 * fix the model name, clipping flags, cached layer 2 and a clip distance of 36.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Library;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * The assets for a library class used on maze screen.
 */
public abstract class MazeGameLibraryRenderable extends AMazeTiledRenderable {

    /// The model name of this model.
    private static final String MAZEGAME_MODEL_NAME = "library";

    public MazeGameLibraryRenderable(int index, Vector2 tile) {
        super(index, tile);
        // rawIndex 1 adds 1 to x, 2 subtracts 1 from z and 3 subtracts 1 from x. Any other value,
        // including 0, falls to the last branch and adds 1 to z.
        if(rawIndex == 1)
            position.x += 1.0f;
        else if(rawIndex == 2)
            position.z += -1.0f;
        else if(rawIndex == 3)
            position.x += -1.0f;
        else
            position.z += 1.0f;
        // Rotate the model.
        rotate(0.0f, 180.0f,0.0f);
        scale.x = 1.9f;
        scale.y = 1.9f;
        scale.z = 1.9f;
        // Runs last, so the height is zero whatever the offset branch did.
        position.y = 0.0f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    protected boolean isFrustumClippable() {
        return true;
    }

    @Override
    protected boolean isOccludingClippable() {
        return true;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_2;
    }

    @Override
    protected float getClipDistance() {
        return 36.0f;
    }

}
