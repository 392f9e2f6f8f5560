/*
 * Shared base for the numbered plant decorations, drawn as a "sprite" model on a tile with
 * blending on and back-face culling off. Subclasses supply only the texture name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Vegetation;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGamePlantRenderable extends AMazeTiledRenderable {

    private static final String MAZEGAME_MODEL_NAME = "sprite";

    public MazeGamePlantRenderable(final int mazeTypeOrdinal, final Vector2 position) {
        super(mazeTypeOrdinal, position);

        // Overwrites whatever height the tiled base gave, so every plant sits at 0.75 whatever the
        // position argument was.
        this.position.y = 0.75f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_1;
    }

    /**
     * Turning culling off makes both faces of the sprite model draw.
     */
    @Override
    protected boolean disableBackFaceCulling() {
        return true;
    }

    @Override
    protected boolean enableBlending() {
        return true;
    }

    /**
     * Beyond 32 units the plant is eligible for clipping, the same distance the other decorations
     * in this package use.
     */
    @Override
    protected float getClipDistance() {
        return 32.0f;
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
