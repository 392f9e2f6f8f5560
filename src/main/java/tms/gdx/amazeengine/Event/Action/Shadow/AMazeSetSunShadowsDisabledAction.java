/*
 * Event action that switches sun shadow rendering off through the engine-wide static render object
 * when the event fires.
 */
package tms.gdx.amazeengine.Event.Action.Shadow;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Disable sun shadows action for event.
 */
public class AMazeSetSunShadowsDisabledAction extends AMazeAction {
    @Override
    public void doAction() {
        AMazeEngine.render.setSunShadowRenderingEnabled(false);
    }
}
