/*
 * Shared base for amphora props: it uses the amph1 model at unit scale, raises it to a height of
 * 0.5 and sets its rotation to 90 in the first of three arguments and 0 in the others. It draws in
 * the DYNAMIC_CACHED_LAYER_1 render type with frustum and occlusion clipping out to 32, and
 * subclasses only choose the texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Amphora;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameAmphoraRenderable extends AMazeTiledRenderable {
    private static final String MAZEGAME_MODEL_NAME = "amph1";

    public MazeGameAmphoraRenderable(int index, Vector2 coords) {
        super(index, coords);
        position.y = 0.5f;
        setRotation(90.0f, 0.0f, 0.0f);
        scale.x = 1.0f;
        scale.y = 1.0f;
        scale.z = 1.0f;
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
        return 32.0f;
    }
}
