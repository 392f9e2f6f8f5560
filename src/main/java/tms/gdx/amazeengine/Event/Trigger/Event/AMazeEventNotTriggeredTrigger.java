/*
 * Counts as triggered while the engine reports the event with the stored id as not yet triggered,
 * negating a fresh engine query on each check.
 */
package tms.gdx.amazeengine.Event.Trigger.Event;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazeEventNotTriggeredTrigger extends AMazeTrigger {

    private String eventId;

    public AMazeEventNotTriggeredTrigger(String eventId){
        this.eventId = eventId;
    }

    @Override
    public boolean isTriggered() {
        return !AMazeEngine.event.isEventTriggered(eventId);
    }
}
