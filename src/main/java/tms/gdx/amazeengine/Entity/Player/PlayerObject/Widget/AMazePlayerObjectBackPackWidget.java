/*
 * Backpack tile for one player object, stacking a name label, a 200-unit image button styled from
 * the level skin, and an "xN" count label in centred rows. When the owning entity is selectable, a
 * click makes the engine select that entity and refreshes the attached dialog. Otherwise the
 * button is disabled. The entity pushes its checked state and count in through setChecked and
 * setCount. A dialog hooks itself in with attachParentDialog and unhooks with detachParentDialog.
 */
package tms.gdx.amazeengine.Entity.Player.PlayerObject.Widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Ui.Dialog.AMazeLevelBackPackDialog;

/**
 * Player object back pack widget
 */
public class AMazePlayerObjectBackPackWidget extends Table {

    private AMazePlayerObjectEntity parentEntity;
    private AMazeLevelBackPackDialog parentDialog = null;
    private Skin menuSkin;
    private Skin levelSkin;

    private Label nameLabel, countLabel;
    private Button imageButton;

    public AMazePlayerObjectBackPackWidget(AMazePlayerObjectEntity parentEntity, Skin menuSkin, Skin levelSkin,
                                           String levelObjectSkin, String name, int count) {
        super(menuSkin);
        this.parentEntity = parentEntity;
        this.menuSkin = menuSkin;
        this.levelSkin = levelSkin;

        initialize(levelObjectSkin, name, count);
    }

    private void initialize(String levelObjectSkin, String name, int count) {
        nameLabel = new Label(name, menuSkin, "backpack-playerobject-widget");
        countLabel = new Label("x" + count, menuSkin, "backpack-playerobject-widget");

        // levelObjectSkin is the name of a button style looked up in levelSkin, not in the menu
        // skin.
        imageButton = new Button(levelSkin, levelObjectSkin);

        //Build ui
        defaults().align(Align.center);
        add(nameLabel).row();
        add(imageButton).size(200).row();
        add(countLabel).row();

        //Setup event listener
        if (parentEntity.isSelectable()) {
            // With programmatic change events off, setChecked calls from the entity do not fire
            // the listener below, so only a user click changes the selection.
            imageButton.setProgrammaticChangeEvents(false);
            imageButton.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    AMazeEngine.entity.setSelectedPlayerObject(parentEntity);
                    // With no dialog attached the click still selects the object, and only the
                    // refresh is skipped.
                    if (parentDialog != null)
                        parentDialog.update();
                }
            });
        } else {
            imageButton.setDisabled(true);
        }
    }

    public void setChecked(boolean checked) {
        imageButton.setChecked(checked);
    }

    public void setCount(int count) {
        // The label text is the count after an "x", so a count of 3 shows "x3".
        countLabel.setText("x" + count);
    }

    /**
     * attach parent dialog so we can update when we change current selected object
     *
     * @param parentDialog
     */
    public void attachParentDialog(AMazeLevelBackPackDialog parentDialog) {
        this.parentDialog = parentDialog;
    }

    public void detachParentDialog() {
        parentDialog = null;
    }
}
