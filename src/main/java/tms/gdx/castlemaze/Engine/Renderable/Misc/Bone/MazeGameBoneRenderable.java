/*
 * Shared base for bone props: the bone model at unit scale, lifted to a height of 0.125 and
 * rendered in the DYNAMIC_CACHED_LAYER_1 render type with frustum and occlusion clipping out to
 * 32. It extends the variation-textured tiled base, so subclasses give a base texture name and a
 * variation count instead of a single texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Bone;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeVariationTexturedTiledRenderable;

public abstract class MazeGameBoneRenderable extends AMazeVariationTexturedTiledRenderable {
    private static final String MAZEGAME_MODEL_NAME = "bone";

    public MazeGameBoneRenderable(int index, Vector2 coords) {
        super(index, coords);
        position.y = 0.125f;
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
