/*
 * Stores an intensity when built and, when the action runs, hands it to the shared AMazeEngine
 * renderer as the ambient light intensity.
 */
package tms.gdx.amazeengine.Event.Action.Env;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

public class AMazeSetAmbientLightIntensityAction extends AMazeAction {
	
	private float intensity;
	
	public AMazeSetAmbientLightIntensityAction(float intensity) {
		this.intensity = intensity;
	}

	@Override
	public void doAction() {
		AMazeEngine.render.setAmbientLightIntensity(intensity);
	}

}
