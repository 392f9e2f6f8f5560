/*
 * Abstract base for the player's renderable. It always reports that it is animated and that it
 * renders as DYNAMIC, and leaves subclasses to name the animation for each movement state.
 */
package tms.gdx.amazeengine.Renderable.Player;

import com.badlogic.gdx.utils.Array;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

public abstract class AMazePlayerRenderable extends AMazeRenderable {

    @Override
    public boolean hasAnimation() {
        return true;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    /**
     * Idle is the only state that supplies several animation names instead of one; how one is
     * picked is left to the caller.
     */
    public abstract Array<String> getIdleAnimations();
    public abstract String getWalkingAnimation();
    public abstract String getSlidingAnimation();
    public abstract String getFallingAnimation();
    public abstract String getRunningAnimation();
}
