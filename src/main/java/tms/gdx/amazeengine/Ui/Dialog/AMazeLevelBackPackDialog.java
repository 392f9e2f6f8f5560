/*
 * Shows a modal inventory grid of the player objects flagged as HUD-visible, pausing the game
 * while it is open. show() pauses and rebuilds the grid from the engine's current object list.
 * update() copies each object's selected state into its widget and asks the HUD renderer to
 * refresh. Closing through any button runs result(), which detaches every widget from this dialog,
 * resumes the game and drops the parent and skin references. update() relies on parent, so it must
 * not be called after the dialog has closed.
 */
package tms.gdx.amazeengine.Ui.Dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Render.Renderer.AMazeHudRenderer;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.Widget.AMazePlayerObjectBackPackWidget;

public class AMazeLevelBackPackDialog extends Dialog {
	private AMazeHudRenderer parent;
	private Skin skin;
	
	public AMazeLevelBackPackDialog(AMazeHudRenderer parent, Skin skin) {
		super(AMazeEngine.i18n.getString("menu_inventory"), skin);
		this.parent = parent;
		this.skin = skin;
		
		initialize();
	}
	
	private void initialize() {
		padTop(100.0f);
		getTitleLabel().setAlignment(Align.center);
		setModal(true);
		setMovable(false);
		setResizable(false);
		// Button-table defaults apply to the back button added below.
		getButtonTable().defaults().height(150.0f).padBottom(5.0f).width(500.0f).padLeft(50.0f).padRight(50.0f);

		Button quitbutton = new TextButton(AMazeEngine.i18n.getString("menu_back"), skin);
		// Registering with button() makes this button close the dialog and run result().
		button(quitbutton);
	}
	
	private void populateContentTable() {
		Table t = getContentTable();
		
		// Clearing first makes every show() rebuild the grid, so widgets are not added twice and
		// hidden or new objects are reflected.
		t.clear();
		t.padTop(20);
		t.padLeft(67);
		t.defaults().padRight(25);
		t.align(Align.topLeft);
		
		Array<AMazePlayerObjectEntity> playerObjects = AMazeEngine.entity.getPlayerObjects();
		int column = 0;
		for (int i=0; i<playerObjects.size; i++) {
		    AMazePlayerObjectEntity object = playerObjects.get(i);
		    
		    if (object.isHudVisible()) {
				// The counter is raised before the test, so the sixth visible object is the first
				// to start a new row. The counter then restarts at 0 for that widget.
				column += 1;
				if (column > 5) {
					column = 0;
					t.row();
				}
				AMazePlayerObjectBackPackWidget w = object.getBackPackWidget();
				w.attachParentDialog(this);
				t.add(w);
		    }
		}
	}

	public void update() {
		Array<AMazePlayerObjectEntity> playerObjects = AMazeEngine.entity.getPlayerObjects();
		// Every object is synced, including objects not shown in the grid.
		for (int i=0; i<playerObjects.size; i++) {
			AMazePlayerObjectEntity object = playerObjects.get(i);
			object.getBackPackWidget().setChecked(object.isSelected());
		}
		
		parent.updateHudWidget();
	}
	
	@Override
	public Dialog show(Stage stage) {
		// Pausing happens before the grid is built, and result() resumes the game.
		AMazeEngine.globals.setPaused(true);
		populateContentTable();
		return super.show(stage);
	}

	@Override
	protected void result(Object object) {
		// Widgets are detached from every object, not just the visible ones, matching the loop in
		// update().
		Array<AMazePlayerObjectEntity> playerObjects = AMazeEngine.entity.getPlayerObjects();
		for (int i=0; i<playerObjects.size; i++) {
			AMazePlayerObjectEntity object2 = playerObjects.get(i);
			object2.getBackPackWidget().detachParentDialog();
		}
		
		AMazeEngine.globals.setPaused(false);
		parent = null;
		skin = null;
	}

	@Override
	public float getPrefHeight() {
		return 950.0f;
	}

	@Override
	public float getPrefWidth() {
		return 1280.0f;
	}
}
