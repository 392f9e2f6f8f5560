/*
 * Offers save-and-exit, exit and cancel as a stack of buttons, each in its own row. Each button is
 * registered with button(), so any press closes the dialog through result(). Save-and-exit and
 * exit also forward to the HUD renderer. result() drops the parent and skin references, and the
 * listeners check parent for null before calling it. This dialog does not touch the pause state
 * itself.
 */
package tms.gdx.amazeengine.Ui.Dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Render.Renderer.AMazeHudRenderer;

public class AMazeLevelExitMenuDialog extends Dialog {
	private AMazeHudRenderer parent;
	private Skin skin;
	
	public AMazeLevelExitMenuDialog(AMazeHudRenderer parent, Skin skin) {
		super(AMazeEngine.i18n.getString("menu_exit"), skin);
		this.parent = parent;
		this.skin = skin;
		
		initialize();
	}
	
	private void initialize() {
		padTop(120.0f);
		getTitleLabel().setAlignment(Align.center);
		// The content table holds nothing; only the button table is laid out.
		getContentTable().setHeight(0);
		getButtonTable().defaults().space(50.0f);
		getButtonTable().defaults().height(150.0f);
		setModal(true);
		setMovable(false);
		setResizable(false);

		Button savequitbutton = new TextButton(AMazeEngine.i18n.getString("menu_save_exit"), skin);
		savequitbutton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// parent is null once result() has run, so events arriving after closing are
				// ignored.
				if (parent != null) {
					parent.saveAndQuitMenuActionTriggered();
				}
			}
		});
		button(savequitbutton);
		// Each row() call places the next button on its own line.
		getButtonTable().row();

		Button quitbutton = new TextButton(AMazeEngine.i18n.getString("menu_exit"), skin);
		quitbutton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (parent != null) {
					parent.quitMenuActionTriggered();
				}
			}
		});
		button(quitbutton);
		getButtonTable().row();

		Button cancelbutton = new TextButton(AMazeEngine.i18n.getString("menu_cancel"), skin);
		// Cancel has no listener; it only closes the dialog through result().
		button(cancelbutton);
		
		padBottom(175.0f);
	}

	@Override
	protected void result(Object object) {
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
