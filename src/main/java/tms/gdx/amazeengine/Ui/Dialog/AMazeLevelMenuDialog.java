/*
 * Pause menu offering settings, retry, exit and cancel while the game is paused. Settings and exit
 * are added straight to the button table, so they open further dialogs or act without closing this
 * one. Retry and cancel are registered with button() and close it through result(). show() keeps
 * the stage for opening sub-dialogs, disables settings in some player states and pauses. result()
 * resumes the game and clears stage, parent and skin, so the listeners check for null before using
 * them.
 */
package tms.gdx.amazeengine.Ui.Dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Render.Renderer.AMazeHudRenderer;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;

public class AMazeLevelMenuDialog extends Dialog {
	private Button settingsButton;
	private Button retryButton;
	private Button quitButton;
	private Button cancelButton;
	private Stage stage;
	private AMazeHudRenderer parent;
	private Skin skin;
	
	public AMazeLevelMenuDialog(AMazeHudRenderer parent, Skin skin) {
		super(AMazeEngine.i18n.getString("menu_menu"), skin);
		this.parent = parent;
		this.skin = skin;
		
		initialize();
	}

	private void initialize() {
		padTop(120.0f);
		getTitleLabel().setAlignment(Align.center);
		getButtonTable().defaults().space(50.0f);
		getButtonTable().defaults().height(150.0f);
		setModal(true);
		setMovable(false);
		setResizable(false);

		settingsButton = new TextButton(AMazeEngine.i18n.getString("menu_settings"), skin);
		settingsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// setChecked(false) below fires this listener a second time with the button
				// unchecked. The isChecked test stops that second call from opening another
				// settings dialog.
				if (settingsButton.isChecked() && skin != null && stage != null) {
					AMazeLevelSettingsDialog settingDialog = new AMazeLevelSettingsDialog(skin);
					settingDialog.show(stage);
				}
				settingsButton.setChecked(false);
			}
		});
		// add() instead of button() keeps the menu open underneath the settings dialog.
		getButtonTable().add(settingsButton);
		getButtonTable().row();

		retryButton = new TextButton(AMazeEngine.i18n.getString("menu_retry"), skin);
		retryButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (parent != null) {
					parent.retryLevelMenuActionTriggered();
				}
			}
		});
		// button() both closes the menu and resumes the game via result().
		button(retryButton);
		getButtonTable().row();

		quitButton = new TextButton(AMazeEngine.i18n.getString("menu_exit"), skin);
		quitButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (quitButton.isChecked() && parent != null && skin != null && stage != null) {
					// With save-and-quit enabled, an exit dialog opens on top of this still-open
					// menu. Otherwise the HUD renderer quits directly.
					if (AMazeEngine.globals.getConfiguration().isSaveAndQuitEnabled()) {
						AMazeLevelExitMenuDialog exitDialog = new AMazeLevelExitMenuDialog(parent, skin);
						exitDialog.show(stage);
					} else {
						parent.quitMenuActionTriggered();
					}
				}
				quitButton.setChecked(false);
			}
		});
		getButtonTable().add(quitButton);
		getButtonTable().row();

		cancelButton = new TextButton(AMazeEngine.i18n.getString("menu_cancel"), skin);
		button(cancelButton);

		padBottom(50.0f);
	}
	
	@Override
	public Dialog show(Stage s) {
		stage = s;
		
		AMazePlayer.State state = AMazeEngine.entity.getPlayerState();
		// Settings are unavailable while the player is disoriented, blind, injured or poisoned.
		// The state is read on each show().
		settingsButton.setDisabled(state == AMazePlayer.State.DISORIENTED || state == AMazePlayer.State.BLIND || state == AMazePlayer.State.INJURED || state == AMazePlayer.State.POISON);
		
		AMazeEngine.globals.setPaused(true);
		return super.show(s);
	}

	@Override
	protected void result(Object object) {
		AMazeEngine.globals.setPaused(false);
		// Clearing stage, parent and skin makes later button events do nothing through the null
		// checks above.
		stage = null;
		parent = null;
		skin = null;
	}

	@Override
	public float getPrefHeight() {
		return 1000.0f;
	}

	@Override
	public float getPrefWidth() {
		return 960.0f;
	}
}
