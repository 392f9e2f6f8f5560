/*
 * Shared base for ground switches that sets the groundSwitch model, floor-level placement and a
 * flat 3 by 1 by 3 scale, leaving the on and off texture names to subclasses. It reports that it
 * has an animation, uses the DYNAMIC render type, and turns on frustum and occlusion clipping with
 * a clip distance of 32.
 */
package tms.gdx.castlemaze.Engine.Renderable.GroundSwitch;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeOnOffTexturedTiledRenderable;

public abstract class MazeGameGroundSwitchRenderable extends AMazeOnOffTexturedTiledRenderable {
    private static final String MAZEGAME_MODEL_NAME = "groundSwitch";

    public MazeGameGroundSwitchRenderable(int index, Vector2 coords) {
        super(index, coords);
        // Runs after super, so these values replace any position or scale the base constructor
        // set.
        position.y = 0.0f;
        scale.x = 3.0f;
        scale.y = 1.0f;
        scale.z = 3.0f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public boolean hasAnimation() {
        return true;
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
