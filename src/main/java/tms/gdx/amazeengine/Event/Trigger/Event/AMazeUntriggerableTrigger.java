/*
 * Never fires, because its check returns false whatever the engine state.
 */
package tms.gdx.amazeengine.Event.Trigger.Event;

import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazeUntriggerableTrigger extends AMazeTrigger {
    @Override
    public boolean isTriggered() {
        return false;
    }
}
