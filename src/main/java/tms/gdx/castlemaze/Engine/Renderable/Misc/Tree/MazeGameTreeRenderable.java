/*
 * Abstract base for tree props on a maze tile. It fixes the tree model, floor height, unit scale,
 * render layer and clip distance, and makes occlusion clipping depend on the current height scale.
 * Subclasses provide only the texture name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Tree;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameTreeRenderable extends AMazeTiledRenderable {

    private static final String MAZEGAME_MODEL_NAME = "tree";

    public MazeGameTreeRenderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);

        // This is set after the super constructor, so it overrides that height and keeps the tree
        // at floor level.
        this.position.y = 0;
        this.scale.x = 1f;
        this.scale.y = 1f;
        this.scale.z = 1f;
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
    protected float getClipDistance() {
        return 36;
    }

    @Override
    protected boolean isFrustumClippable() {
        return true;
    }

    @Override
    protected boolean isOccludingClippable() {
        // With the 1f scale set in the constructor this returns true. It turns false only once
        // scale.y reaches 1.5 or more, for example at 1.5 exactly.
        return this.scale.y < 1.5f;
    }

}
