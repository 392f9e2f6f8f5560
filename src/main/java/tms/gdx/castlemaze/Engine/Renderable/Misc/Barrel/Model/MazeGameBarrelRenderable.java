/*
 * Base for barrels in the DYNAMIC_CACHED_LAYER_2 render type, using the barrel model at scale 1.4
 * with frustum and occlusion clipping from distance 36. Subclasses only provide the texture name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameBarrelRenderable extends AMazeTiledRenderable {
    private static final String MAZEGAME_MODEL_NAME = "barrel";

    public MazeGameBarrelRenderable(int index, Vector2 coords) {
        super(index, coords);
        scale.x = 1.4f;
        scale.y = 1.4f;
        scale.z = 1.4f;
        // Must follow the scale.y assignment: in this order it gives 1.4 * 1.2 = 1.68, while
        // moving it earlier would use whatever scale.y the base constructor left.
        position.y = scale.y * 1.2f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_2;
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
