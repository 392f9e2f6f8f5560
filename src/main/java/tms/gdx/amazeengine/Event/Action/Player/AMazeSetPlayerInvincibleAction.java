/*
 * Puts the player into the INVINCIBLE state through the shared AMazeEngine entity manager; while
 * the player is in it, the random alteration action does nothing.
 */
package tms.gdx.amazeengine.Event.Action.Player;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Set the player state to invincible
 *
 */
public class AMazeSetPlayerInvincibleAction extends AMazeAction {

	@Override
	public void doAction() {
		AMazeEngine.entity.setPlayerState(AMazePlayer.State.INVINCIBLE);		
	}

}
