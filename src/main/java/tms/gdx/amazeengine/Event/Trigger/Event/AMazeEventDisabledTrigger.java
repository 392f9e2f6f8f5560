/*
 * Counts as triggered whenever the engine reports the event with the stored id as not enabled,
 * asking the engine afresh on every check.
 */
package tms.gdx.amazeengine.Event.Trigger.Event;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazeEventDisabledTrigger extends AMazeTrigger {

    private String eventId;

    public AMazeEventDisabledTrigger(String eventId){
        this.eventId = eventId;
    }

    @Override
    public boolean isTriggered() {
        return !AMazeEngine.event.isEventEnabled(eventId);
    }
}
