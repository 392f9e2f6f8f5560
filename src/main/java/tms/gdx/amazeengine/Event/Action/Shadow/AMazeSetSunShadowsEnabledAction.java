/*
 * Event action that switches sun shadow rendering on through the engine-wide static render object
 * when the event fires.
 */
package tms.gdx.amazeengine.Event.Action.Shadow;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Enable sun shadows action for event.
 */
public class AMazeSetSunShadowsEnabledAction extends AMazeAction {
    @Override
    public void doAction() {
        AMazeEngine.render.setSunShadowRenderingEnabled(true);
    }
}
