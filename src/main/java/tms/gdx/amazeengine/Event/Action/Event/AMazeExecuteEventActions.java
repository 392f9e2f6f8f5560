package tms.gdx.amazeengine.Event.Action.Event;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Execute all actions linked to an event
 *
 */
public class AMazeExecuteEventActions extends AMazeAction {
	
	private String eventId;
	
	/**
	 * Constructor
	 * @param eventId String - the event ID
	 */
	public AMazeExecuteEventActions(String eventId) {
		this.eventId = eventId;
	}

	@Override
	public void doAction() {
		// Runs the actions of another event by ID, so an event can chain to others.
		AMazeEngine.event.executeEventActions(eventId);
	}

}
