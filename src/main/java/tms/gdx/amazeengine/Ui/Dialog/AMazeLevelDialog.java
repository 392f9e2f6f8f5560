/*
 * Shows a title-less, single-use-at-a-time message dialog with a line of level text and a close
 * button, pausing the game while it is open. The showed flag makes a second show() while open
 * return null instead of stacking another copy. result() clears the flag and resumes the game.
 */
package tms.gdx.amazeengine.Ui.Dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import tms.gdx.amazeengine.Engine.AMazeEngine;

public class AMazeLevelDialog extends Dialog {
	private boolean showed = false;
	
	private Label label;
	private TextButton close;
	
	public AMazeLevelDialog(Skin skin) {
		super("", skin, "dialog-notitle");
		
		getTitleLabel().setAlignment(Align.center);
		getButtonTable().defaults().height(150.0f).padBottom(25.0f).padTop(25.0f).width(500.0f).padLeft(50.0f).padRight(50.0f);

		close = new TextButton(AMazeEngine.i18n.getString("menu_close"), skin);
		button(close);
		
		label = new Label("", skin, "dialog-level");
		label.setAlignment(Align.center);
		text(label);
	}

	public Dialog show(Stage stage, String level) {
		if (showed) {
			return null;
		}
		
		showed = true;
		// Clears the checked state a previous click left on the close button.
		close.setChecked(false);
		
		AMazeEngine.globals.setPaused(true);
		label.setText(level);
		
		return super.show(stage);
	}

	@Override
	protected void result(Object object) {
		// Runs when the close button is pressed, reopening the gate in show().
		AMazeEngine.globals.setPaused(false);
		showed = false;
	}

	@Override
	public float getPrefHeight() {
		return 720.0f;
	}

	@Override
	public float getPrefWidth() {
		return 1024.0f;
	}
}
