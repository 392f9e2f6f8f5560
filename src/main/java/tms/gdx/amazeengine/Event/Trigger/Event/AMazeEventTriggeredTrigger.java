/*
 * Counts as triggered whenever the engine reports the event with the stored id as triggered,
 * returning the engine's answer unchanged on each check.
 */
package tms.gdx.amazeengine.Event.Trigger.Event;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazeEventTriggeredTrigger extends AMazeTrigger {

    private String eventId;

    public AMazeEventTriggeredTrigger(String eventId){
        this.eventId = eventId;
    }

    @Override
    public boolean isTriggered() {
        return AMazeEngine.event.isEventTriggered(eventId);
    }
}
