/*
 * Base for book-and-candle decorations, which places the "bookCandle" model on the floor of a
 * tile, scaled up by 1.25. It uses the first cached render layer and clips past 32 units.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.bookCandle;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameBookCandleRenderable extends AMazeTiledRenderable {

    private static final String MAZEGAME_MODEL_NAME = "bookCandle";

    public MazeGameBookCandleRenderable(final int mazeTypeOrdinal, final Vector2 position) {
        super(mazeTypeOrdinal, position);

        // Fixes the model at floor height 0, overwriting the height the tiled base set.
        this.position.y = 0.0f;

        // The scale is uniform on all three axes, so the model grows without distortion.
        scale.x = 1.25f;
        scale.y = 1.25f;
        scale.z = 1.25f;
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
