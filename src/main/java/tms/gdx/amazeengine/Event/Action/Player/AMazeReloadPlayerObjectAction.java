package tms.gdx.amazeengine.Event.Action.Player;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Action to reload a player object
 *
 */
public class AMazeReloadPlayerObjectAction extends AMazeAction {

	private String playerObjectName;
	
	/**
	 * Constructor
	 * @param playerObjectName String - the player object name 
	 */
	public AMazeReloadPlayerObjectAction(String playerObjectName) {
		this.playerObjectName = playerObjectName;
	}
	
	@Override
	public void doAction() {
		// Name lookup and what happens for an unknown name are handled by the entity side.
		AMazeEngine.entity.reloadPlayerObject(playerObjectName);
	}

}
