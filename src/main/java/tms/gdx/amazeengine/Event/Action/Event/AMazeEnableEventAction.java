/*
 * Holds an event id and, when run, asks the shared AMazeEngine event manager to enable the event
 * with that id.
 */
package tms.gdx.amazeengine.Event.Action.Event;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

public class AMazeEnableEventAction extends AMazeAction {
	
	private String eventId;
	
	public AMazeEnableEventAction(String eventId) {
		this.eventId = eventId;
	}


	@Override
	public void doAction() {
		AMazeEngine.event.enableEvent(eventId);
	}

}
