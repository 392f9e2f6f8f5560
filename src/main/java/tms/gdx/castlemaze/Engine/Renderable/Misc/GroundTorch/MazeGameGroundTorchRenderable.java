/*
 * Abstract base for ground torch models on a maze tile. After the base constructor runs, it drops
 * the model to height zero and scales it evenly by 1.75. The overrides fix the model name, both
 * clipping flags, cached layer 1 and a clip distance of 36, and leave the texture to subclasses.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.GroundTorch;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * The assets for a ground torch class used on maze screen.
 */
public abstract class MazeGameGroundTorchRenderable extends AMazeTiledRenderable {

    /// The model name of this model.
    private static final String MAZEGAME_MODEL_NAME = "groundTorch";

    public MazeGameGroundTorchRenderable(int index, Vector2 tile) {
        super(index, tile);
        // Set after super, so any height the base constructor chose is replaced by zero.
        position.y = 0.0f;
        scale.x = 1.75f;
        scale.y = 1.75f;
        scale.z = 1.75f;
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
        return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_1;
    }

    @Override
    protected float getClipDistance() {
        return 36.0f;
    }
}
