/*
 * Event action that sets the won flag to true in the engine's shared global state when fired.
 */
package tms.gdx.amazeengine.Event.Action.Win;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Register a win action for event
 */
public class AMazeWinAction extends AMazeAction {
    @Override
    public void doAction() {
        AMazeEngine.globals.setWon(true);
    }
}
