/*
 * Takes no parameters and, when run, leaves everything to the shared AMazeEngine renderer.
 */
package tms.gdx.amazeengine.Event.Action.Env;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Set the base ambient light intensity.
 *
 */
public class AMazeSetBaseAmbientLightIntensityAction extends AMazeAction {

	@Override
	public void doAction() {
		// No value is passed, so the base intensity used is whatever the renderer holds.
		AMazeEngine.render.setAmbientLightBaseIntensity();
	}

}
