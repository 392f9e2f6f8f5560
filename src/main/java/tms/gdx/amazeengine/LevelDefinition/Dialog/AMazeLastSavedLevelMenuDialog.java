package tms.gdx.amazeengine.LevelDefinition.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * WHAT: Menu Dialog for handling last saved level
 * WHY:  Load/Delete last saved level
 * HOW:  Show buttons and start call to parent dialog
 *
 */
public class AMazeLastSavedLevelMenuDialog  extends Dialog {

    /**
     * Parent dialog
     */
    private IAMazeLastSavedLevelMenuDialogObserver parent;

    /**
     * Skin of the dialog
     */
    private Skin skin;

    /**
     * Constructor
     * @param parent    Reference to the parent dialog
     * @param skin      Skin of this dialog
     * @param bundle    Internationalized string bundle for this language
     */
    public AMazeLastSavedLevelMenuDialog ( IAMazeLastSavedLevelMenuDialogObserver parent,
                                          Skin skin,
                                          I18NBundle bundle) {

        // The title is looked up before any field is set, since super must run first; bundle must
        // not be null.
        super(bundle.get("menu_saved_level"), skin);

        this.parent = parent;
        this.skin = skin;
        // Runs after the fields are set because the button listeners read parent and skin.
        this.initialize(bundle);

    }

    /**
     * Internal init method
     * @param bundle    I18N bundle
     */
    private void initialize (  I18NBundle bundle) {

        //Top Pad
        this.padTop(150);

        //Title Alignment
        this.getTitleLabel().setAlignment(Align.center);

        //Default Button style
        this.getButtonTable().defaults().space(50);
        this.getButtonTable().defaults().height(150);

        //Behaviour
        this.setModal(true);
        // The dialog stays fixed at its preferred size, so getPrefWidth and getPrefHeight decide
        // its layout.
        this.setMovable(false);
        this.setResizable(false);

        Button button_load = new TextButton(bundle.get("menu_load" ), this.skin);
        button_load.addListener( new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // parent is cleared in result, so a click after the dialog has answered must not
                // call through a null reference.
                if ( parent != null)
                    parent.loadMenuActionTriggered();

            }
        });
        this.button(button_load);

        this.getButtonTable().row();
        Button button_delete = new TextButton(bundle.get("menu_delete" ), this.skin);
        button_delete.addListener( new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // Any failure deleting the saved file is swallowed so the observer is still told
                // about the delete.
                try {

                    // Local storage path of the last saved level; the load side must read the same
                    // path.
                    FileHandle file_menu = Gdx.files.local("amazeengine/saved/lastSavedLevel.json");
                    // Deleting a file that is not there is not an error here, so pressing delete
                    // twice is harmless.
                    file_menu.delete();
                }
                catch (Exception e) {}

                if ( parent != null)
                    parent.deleteMenuActionTriggered();

            }
        });
        this.button(button_delete);

        this.getButtonTable().row();
        // Back has no listener of its own; it only hides the dialog and triggers result.
        this.button(new TextButton(bundle.get("menu_back" ), this.skin));

        //Bottom pad
        this.padBottom(50);

    }


    /**
     * Capture all actions that bubble up to Dialog
     * @param object    Button pressed
     */
    @Override
    protected void result(Object object) {

        // Dropping the references after any button keeps a hidden dialog from holding the parent
        // or skin, and makes later listener calls do nothing.
        this.parent = null;
        this.skin = null;

    }


    /**
     * Interface for the Parent Dialog
     */
    public interface IAMazeLastSavedLevelMenuDialogObserver {

        void loadMenuActionTriggered();
        void deleteMenuActionTriggered();

    }//End Parent Dialog Interface


    @Override
    public float getPrefHeight() {
        return 800f;
    }

    @Override
    public float getPrefWidth() {
        return 960f;
    }


}
