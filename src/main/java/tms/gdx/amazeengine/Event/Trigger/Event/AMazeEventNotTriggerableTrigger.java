/*
 * Counts as triggered whenever the engine reports the event with the stored id as not triggerable,
 * negating a fresh engine query on each check.
 */
package tms.gdx.amazeengine.Event.Trigger.Event;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazeEventNotTriggerableTrigger extends AMazeTrigger {

    private String eventId;

    public AMazeEventNotTriggerableTrigger(String eventId){
        this.eventId = eventId;
    }

    @Override
    public boolean isTriggered() {
        return !AMazeEngine.event.isEventTriggerable(eventId);
    }
}
