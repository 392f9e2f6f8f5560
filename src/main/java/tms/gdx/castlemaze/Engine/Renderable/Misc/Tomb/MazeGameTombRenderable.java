/*
 * Abstract base for tomb props on a maze tile. It fixes the tomb model, floor height, unit scale,
 * render layer and clipping rules, so subclasses differ only by the texture returned from
 * getTextureName.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Tomb;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameTombRenderable extends AMazeTiledRenderable {

    private static final String MAZEGAME_MODEL_NAME = "tomb";

    public MazeGameTombRenderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);

        // This runs after the super constructor, so it replaces that height with floor level 0.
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
        // A distance of 32 matches the straw bale and is shorter than the 36 used by tables, trees
        // and torches.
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
