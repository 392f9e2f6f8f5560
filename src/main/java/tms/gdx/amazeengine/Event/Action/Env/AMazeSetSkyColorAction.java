/*
 * Holds a colour vector and, when run, passes it to the shared AMazeEngine renderer as the sky
 * colour.
 */
package tms.gdx.amazeengine.Event.Action.Env;

import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

public class AMazeSetSkyColorAction extends AMazeAction {
	/**
	 * Kept by reference, so caller changes before doAction alter the colour applied.
	 */
	private Vector3 color;
	
	public AMazeSetSkyColorAction(Vector3 color) {
		this.color = color;
	}

	@Override
	public void doAction() {
		AMazeEngine.render.setSkyColor(color);
	}

}
