/*
 * Base for barrels drawn in the DYNAMIC render type: the barrel model at scale 1.4 on every axis,
 * with frustum and occlusion clipping beyond distance 32. Its model and placement match the cached
 * barrel base; only the render type and clip distance differ.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameBarrelDynamicRenderable extends AMazeTiledRenderable {
    private static final String MAZEGAME_MODEL_NAME = "barrel";

    public MazeGameBarrelDynamicRenderable(int index, Vector2 coords) {
        super(index, coords);
        scale.x = 1.4f;
        scale.y = 1.4f;
        scale.z = 1.4f;
        // Height follows the vertical scale, 1.4 * 1.2 = 1.68, so changing scale.y also moves the
        // barrel up or down.
        position.y = scale.y * 1.2f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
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
        return 32.0f;
    }
}
