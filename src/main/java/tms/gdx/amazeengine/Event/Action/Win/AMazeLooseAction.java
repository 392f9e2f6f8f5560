/*
 * Event action that sets the lost flag to true in the engine's shared global state when fired.
 */
package tms.gdx.amazeengine.Event.Action.Win;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Register a loose action for event
 */
public class AMazeLooseAction extends AMazeAction {
    @Override
    public void doAction() {
        AMazeEngine.globals.setLost(true);
    }
}
