/*
 * Base for barrel supports: the barrelSupport model at unit scale, raised slightly, drawn in the
 * DYNAMIC_CACHED_LAYER_1 render type with frustum and occlusion clipping out to 36. The clip
 * distance matches the cached barrel's, but the support uses layer 1 where that barrel uses layer
 * 2.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameBarrelSupportRenderable extends AMazeTiledRenderable {
    private static final String MAZEGAME_MODEL_NAME = "barrelSupport";

    public MazeGameBarrelSupportRenderable(int index, Vector2 coords) {
        super(index, coords);
        scale.x = 1.0f;
        scale.y = 1.0f;
        scale.z = 1.0f;
        // With scale.y at 1 this gives a height of 0.2, and because it is tied to scale.y,
        // rescaling keeps the same ratio.
        position.y = scale.y * 0.2f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_1;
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
    protected float getClipDistance() {
        return 36.0f;
    }
}
