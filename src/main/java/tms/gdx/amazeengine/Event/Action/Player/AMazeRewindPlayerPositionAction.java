/*
 * Takes no parameters and, when run, sets the player's state to REWIND through the shared
 * AMazeEngine entity manager.
 */
package tms.gdx.amazeengine.Event.Action.Player;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Player rewind last position.
 *
 */
public class AMazeRewindPlayerPositionAction extends AMazeAction {

	@Override
	public void doAction() {
		AMazeEngine.entity.setPlayerState(AMazePlayer.State.REWIND);
	}

}
