/*
 * Takes no parameters and, when run, has the shared AMazeEngine renderer apply the fog factor it
 * keeps as its base.
 */
package tms.gdx.amazeengine.Event.Action.Env;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Set the base fog factor
 *
 */
public class AMazeSetBaseFogFactorAction extends AMazeAction {

	@Override
	public void doAction() {
		AMazeEngine.render.setFogBaseFactor();
	}

}
