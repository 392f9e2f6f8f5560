package tms.gdx.amazeengine.Event.Action.Env;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Set the fog factor
 *
 */
public class AMazeSetFogFactorAction extends AMazeAction {

	private float factor;
	
	/**
	 * Constructor
	 * @param factor float - the value of the factor
	 */
	public AMazeSetFogFactorAction(float factor) {
		this.factor = factor;
	}
	
	@Override
	public void doAction() {
		// The factor is fixed at construction and applied unchanged each time the action runs.
		AMazeEngine.render.setFogFactor(factor);
	}

}
