/*
 * Shows a loss message with exit and retry buttons, pausing the game while open. show() resets
 * both buttons' checked state, sets the message and pauses. Exit only closes the dialog. Retry
 * also asks the HUD renderer to restart the level. result() resumes the game on either button.
 */
package tms.gdx.amazeengine.Ui.Dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Render.Renderer.AMazeHudRenderer;

public class AMazeLevelLostDialog extends Dialog {
	private AMazeHudRenderer parent;

	private Label label;
	private TextButton close;
	private TextButton retry;
	
	public AMazeLevelLostDialog(AMazeHudRenderer parent, Skin skin) {
		super("", skin);
		this.parent = parent;
		
		getTitleLabel().setAlignment(Align.center);
		getButtonTable().defaults().height(150.0f).padBottom(5.0f).width(500.0f);
		
		close = new TextButton(AMazeEngine.i18n.getString("menu_exit"), skin);
		button(close);
		
		retry = new TextButton(AMazeEngine.i18n.getString("menu_retry"), skin);
		retry.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Requiring the checked state means the change fired when show() unchecks a button
				// left checked does not start a retry.
				if (parent != null && retry.isChecked()) {
					parent.retryLevelMenuActionTriggered();
				}
			}
		});
		button(retry);
		
		label = new Label("", skin, "dialog-level-lost");
		label.setAlignment(Align.center);
		text(label);
	}

	public Dialog show(Stage stage, String level) {
		// A click toggles a button to checked, so both are reset before the dialog is reused.
		close.setChecked(false);
		retry.setChecked(false);
		
		AMazeEngine.globals.setPaused(true);
		label.setText(level);
		
		return super.show(stage);
	}

	@Override
	protected void result(Object object) {
		// Unlike the other dialogs, parent is kept, so the instance can be shown again.
		AMazeEngine.globals.setPaused(false);
	}
	
	@Override
	public float getPrefHeight() {
		return 725.0f;
	}

	@Override
	public float getPrefWidth() {
		return 1280.0f;
	}
}
