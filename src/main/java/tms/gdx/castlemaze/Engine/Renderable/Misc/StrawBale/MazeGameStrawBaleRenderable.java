/*
 * Abstract base for straw bale props placed on a maze tile. It fixes the model name, floor height,
 * unit scale, render layer and clipping rules, and leaves only getTextureName to subclasses, so
 * each bale variant differs just by its texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.StrawBale;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameStrawBaleRenderable extends AMazeTiledRenderable {

    private static final String MAZEGAME_MODEL_NAME = "strawBale";

    public MazeGameStrawBaleRenderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);

        // This runs after the super constructor, so it overrides whatever height that set and
        // keeps the bale on the floor at y 0.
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
        // A distance of 32 is shorter than the 36 used by the table, tree and torch bases.
        return 32;
    }

    @Override
    protected boolean isFrustumClippable() {
        return true;
    }

    @Override
    protected boolean isOccludingClippable() {
        return true;
    }

}
