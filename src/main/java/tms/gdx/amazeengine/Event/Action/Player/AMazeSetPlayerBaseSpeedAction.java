/*
 * Takes no parameters and, when run, has the shared AMazeEngine entity manager apply the player's
 * base maximum speed factor.
 */
package tms.gdx.amazeengine.Event.Action.Player;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Set the player base speed
 *
 */
public class AMazeSetPlayerBaseSpeedAction extends AMazeAction {

	@Override
	public void doAction() {
		AMazeEngine.entity.setPlayerMaxSpeedBaseFactor();
	}

}
