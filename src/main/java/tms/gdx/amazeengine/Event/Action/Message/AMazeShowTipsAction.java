/*
 * Shows the given text in the renderer's level dialog when run, after trying to translate it
 * through the engine's i18n strings.
 */
package tms.gdx.amazeengine.Event.Action.Message;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

public class AMazeShowTipsAction extends AMazeAction {

	private String text;
	
	public AMazeShowTipsAction(String text) {
		// Resolved once here; if the lookup returns null, the text is shown exactly as given.
		String tmpString = AMazeEngine.i18n.getString(text);
		if (tmpString != null) {
			this.text = tmpString;
		} else {
			this.text = text;
		}
	}
	
	@Override
	public void doAction() {
		AMazeEngine.render.showLevelDialog(text);
	}

}
