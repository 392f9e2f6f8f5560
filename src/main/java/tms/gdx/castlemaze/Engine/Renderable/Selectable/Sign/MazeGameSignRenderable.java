/*
 * Abstract base for signs placed on a maze tile. It fixes the sign model, doubles the scale, lifts
 * the sign, and enables animation starting in the "Selected" state, dynamic rendering, and frustum
 * and occlusion clipping with a clip distance of 32. Subclasses only name the texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Selectable.Sign;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * The type Maze game sign renderable.
 */
public abstract class MazeGameSignRenderable extends AMazeTiledRenderable {
    /**
     * The constant MAZEGAME_MODEL_NAME.
     */
    private static final String MAZEGAME_MODEL_NAME = "sign";

    /**
     * Instantiates a new Maze game sign renderable.
     *
     * @param rawIndex     the raw index
     * @param tilePosition the tile position
     */
    public MazeGameSignRenderable(int rawIndex, Vector2 tilePosition) {
        super(rawIndex, tilePosition);
        scale.x = 2f;
        scale.y = 2f;
        scale.z = 2f;
        // Height is derived from the vertical scale set just above, so a scale.y of 2 puts the
        // sign at y 1.5. The scale must be set before this line.
        position.y = scale.y * 0.75F;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public String getInitialAnimationState() {
        return "Selected";
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    protected float getClipDistance() {
        return 32f;
    }

    @Override
    public boolean hasAnimation() {
        return true;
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
