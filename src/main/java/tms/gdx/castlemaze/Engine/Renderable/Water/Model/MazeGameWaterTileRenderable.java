/*
 * Abstract base for animated water tiles: every subclass draws the flat plane model, starts in the
 * "Move" animation state, sits in the second dynamic cached layer, and opts into frustum and
 * occlusion clipping with blending.
 */
package tms.gdx.castlemaze.Engine.Renderable.Water.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimatedTiledRenderable;

/**
 * Maze Game Water Tile model renderer
 *
 */
public abstract class MazeGameWaterTileRenderable extends AMazeTextureAnimatedTiledRenderable {
    private static final String MAZEGAME_MODEL_NAME = "plane11";

    public MazeGameWaterTileRenderable(int id, Vector2 location) {
        super(id, location);
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public String getInitialAnimationState() {
        // Subclasses must register an animation with exactly this name, as
        // MazeGameWaterTile1Renderable and MazeGameWaterTile2Renderable do in their constructors.
        return "Move";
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
        return 32f;
    }

    @Override
    protected boolean enableBlending() {
        return true;
    }
}
