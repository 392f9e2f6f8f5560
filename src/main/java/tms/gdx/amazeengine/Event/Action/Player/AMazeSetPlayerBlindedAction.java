/*
 * Puts the player into the BLIND state through the shared AMazeEngine entity manager; the random
 * alteration action can also choose this state.
 */
package tms.gdx.amazeengine.Event.Action.Player;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Set the player state to blinded
 *
 */
public class AMazeSetPlayerBlindedAction extends AMazeAction {

	@Override
	public void doAction() {
		AMazeEngine.entity.setPlayerState(AMazePlayer.State.BLIND);		
	}

}
