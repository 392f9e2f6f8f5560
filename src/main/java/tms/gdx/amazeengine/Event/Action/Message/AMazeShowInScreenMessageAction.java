package tms.gdx.amazeengine.Event.Action.Message;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Show an in screen message
 *
 */
public class AMazeShowInScreenMessageAction extends AMazeAction {

	private String text;
	
	/**
	 * Constructor
	 * @param text String - the text to be displayed
	 */
	public AMazeShowInScreenMessageAction(String text) {
		// Looks the text up as a translation key once, here, and falls back to the raw text when
		// there is no entry.
		String tmpString = AMazeEngine.i18n.getString(text);
		if (tmpString != null) {
			this.text = tmpString;
		} else {
			this.text = text;
		}
	}
	
	@Override
	public void doAction() {
		// The text was already resolved through i18n in the constructor.
		AMazeEngine.render.showInScreenMessage(text);
	}

}
