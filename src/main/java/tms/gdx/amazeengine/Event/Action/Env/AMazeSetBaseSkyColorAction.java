/*
 * Takes no parameters and, when run, has the shared AMazeEngine renderer apply the sky colour it
 * keeps as its base.
 */
package tms.gdx.amazeengine.Event.Action.Env;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Set the base sky color
 *
 */
public class AMazeSetBaseSkyColorAction extends AMazeAction {

	@Override
	public void doAction() {
		AMazeEngine.render.setSkyBaseColor();
	}

}
