/*
 * Takes no parameters and, when run, asks the shared AMazeEngine renderer to start its bounce blur
 * effect.
 */
package tms.gdx.amazeengine.Event.Action.Player;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

public class AMazeStartBounceBlurEffectAction extends AMazeAction {
	
	@Override
	public void doAction() {
		AMazeEngine.render.startBounceBlurEffect();
	}
}
