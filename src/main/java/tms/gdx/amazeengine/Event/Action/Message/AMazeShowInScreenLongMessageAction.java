/*
 * Shows the given text as a long in-screen message through the shared AMazeEngine renderer when
 * the action runs.
 */
package tms.gdx.amazeengine.Event.Action.Message;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

public class AMazeShowInScreenLongMessageAction extends AMazeAction {

	private String text;
	
	public AMazeShowInScreenLongMessageAction(String text) {
		// The translation is looked up once, at construction; a null result means no entry, so the
		// raw text is kept.
		String tmpString = AMazeEngine.i18n.getString(text);
		if (tmpString != null) {
			this.text = tmpString;
		} else {
			this.text = text;
		}
	}
	
	@Override
	public void doAction() {
		AMazeEngine.render.showInScreenLongMessage(text);
	}

}
