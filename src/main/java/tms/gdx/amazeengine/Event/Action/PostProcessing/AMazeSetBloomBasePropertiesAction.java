package tms.gdx.amazeengine.Event.Action.PostProcessing;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Register a reset bloom to base intensity action for event
 */
public class AMazeSetBloomBasePropertiesAction extends AMazeAction {
    @Override
    public void doAction() {
        // Restores the bloom to the renderer's base intensity, which undoes a value that an
        // earlier set bloom action applied.
        AMazeEngine.render.setBloomBaseIntensity();
    }
}
