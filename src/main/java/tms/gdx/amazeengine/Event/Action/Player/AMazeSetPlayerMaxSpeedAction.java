package tms.gdx.amazeengine.Event.Action.Player;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Set the player max speed
 *
 */
public class AMazeSetPlayerMaxSpeedAction extends AMazeAction {

	private float speed;
	
	/**
	 * Constructor
	 * @param factor float - the max speed factor
	 */
	public AMazeSetPlayerMaxSpeedAction(float factor) {
		// The value is passed on as a factor applied to the maximum speed, not as an absolute
		// speed.
		this.speed = factor;
	}
	
	@Override
	public void doAction() {
		AMazeEngine.entity.setPlayerMaxSpeedFactor(speed);	
	}

}
