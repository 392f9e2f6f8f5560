/*
 * Counts as triggered while the engine reports the event with the stored id as enabled, asking the
 * engine afresh on each check rather than caching.
 */
package tms.gdx.amazeengine.Event.Trigger.Event;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazeEventEnabledTrigger extends AMazeTrigger {

    private String eventId;

    public AMazeEventEnabledTrigger(String eventId){
        this.eventId = eventId;
    }

    @Override
    public boolean isTriggered() {
        return AMazeEngine.event.isEventEnabled(eventId);
    }
}
