/*
 * Abstract base for rock models on a maze tile. The constructor sets height zero and a unit scale.
 * The overrides fix the model name, clipping flags, cached layer 1 and a clip distance of 32.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Rocks;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * The assets for a rock class used on maze screen.
 */
public abstract class MazeGameRocksRenderable extends AMazeTiledRenderable {

    /// The model name of this model.
    private static final String MAZEGAME_MODEL_NAME = "rocks";

    public MazeGameRocksRenderable(int index, Vector2 tile) {
        super(index, tile);
        position.y = 0.0f;
        // Each axis is written as 1 explicitly, so any scale left by the base constructor is
        // replaced.
        scale.x = 1.0f;
        scale.y = 1.0f;
        scale.z = 1.0f;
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
        // This is four less than the 36 used by the ground torch and library bases.
        return 32.0f;
    }
}
