/*
 * Counts as triggered while the engine reports the event with the stored id as triggerable,
 * passing a fresh engine query straight through on each check.
 */
package tms.gdx.amazeengine.Event.Trigger.Event;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazeEventTriggerableTrigger extends AMazeTrigger {

    private String eventId;

    public AMazeEventTriggerableTrigger(String eventId){
        this.eventId = eventId;
    }

    @Override
    public boolean isTriggered() {
        return AMazeEngine.event.isEventTriggerable(eventId);
    }
}
