package tms.gdx.amazeengine.Event.Action.Timer;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Register a timer reload action for event
 */
public class AMazeTimerReloadAction extends AMazeAction {
    private float timerReloadAmount;

    /**
     * Constructs a timer reload with reload amount for EVENT !
     * @param timerReloadAmount amount passed to the level timer reload
     */
    public AMazeTimerReloadAction(float timerReloadAmount) {
        // The amount is stored unchecked and passed as is to the level timer on every run.
        this.timerReloadAmount = timerReloadAmount;
    }

    @Override
    public void doAction() {
        // Each firing reloads the timer again by the same amount.
        AMazeEngine.globals.reloadLevelTimer(timerReloadAmount);
    }
}
