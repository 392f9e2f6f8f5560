package tms.gdx.amazeengine.LevelDefinition.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelResolver;

/**
 * WHAT: Dialog capable to show a menu and/or information data for the related level
 * WHY:  Show Information Data
 * HOW:  Show description in a Dialog (Level is not unlocked)
 *
 */
public class AMazeLevelLockedMenuWidgetDialog extends Dialog {

    /**
     * Parent dialog
     */
    private IAMazeLevelLockedMenuWidgetDialogObserver parent;

    /**
     * Texture of the description background image, if any
     */
    private Texture descriptionTexture;


    /**
     * Constructor
     * @param parent    Reference to the parent dialog
     * @param skin      Skin of this dialog
     * @param level     Level information
     * @param bundle    I18N bundle
     */
    public AMazeLevelLockedMenuWidgetDialog( IAMazeLevelLockedMenuWidgetDialogObserver parent,
                                                Skin skin,
                                                AMazeLevel level,
                                                I18NBundle bundle ) {

        super(bundle.get(level.getName()), skin);

        //Register parent
        this.parent = parent;

        //Set leftPad and top pad
        this.padTop(125).padLeft(20).padRight(20);

        //Title Align horizontal center
        this.getTitleLabel().setAlignment(Align.center);

        //Set content label text
        String description = bundle.get("menu_dependencies_needed");

        //Description label text
        this.getContentTable().defaults().padBottom(50f);
        // The padBottom default applies to this first row only; it is reset to zero below for the
        // dependency rows.
        this.text(description, skin.get(level.getDescriptionColor(), Label.LabelStyle.class));
        this.getContentTable().row();

        //Dependencies level keys
        this.getContentTable().defaults().padBottom(0f);

        //Content background image
        if ( level.getDescriptionImagePath() != null) {

            //Get related Drawable (stretch model is used)
            this.descriptionTexture = new Texture(Gdx.files.internal(level.getDescriptionImagePath()));
            Drawable drawable = new Image(this.descriptionTexture).getDrawable();
            // The texture is created here and disposed in dispose().
            this.getContentTable().setBackground(drawable);
        }

        //Dependencies
        AMazeLevelResolver levelResolver = this.parent.getLevelResolver();

        Array<String> levelIDs = level.getLevelDependencyIds();

        // One row is added per dependency id, in the order the level lists them.
        for (int i = 0; i < levelIDs.size; i++) {

            String levelID = levelIDs.get(i);

            //Get Level dependency
            AMazeLevel levelQuery = levelResolver.getLevel(levelID);

            // Ids the resolver does not know are skipped without any row.
            if ( levelQuery != null) {

                // Each row reads "pack - level (state)", every part looked up in the bundle; the
                // pack of a found level is assumed to resolve.
                String levelName = bundle.get(levelResolver.getLevelPack(levelQuery.getPackId()).getName());
                levelName += " - " + bundle.get(levelQuery.getName());
                levelName += " (" + bundle.get(levelQuery.getUiState()) + ")";

                //Create dependency label with related text
                this.text(levelName, skin.get(level.getDescriptionColor(), Label.LabelStyle.class));
                this.getContentTable().row();

            }

        }

        //Defaults
        this.getButtonTable().defaults().height(150).padBottom(5).width(500).padLeft(50).padRight(50);

        //Add buttons
        this.button(bundle.get("menu_back"), null);

    }


    /**
     * Capture all actions that bubble up to Dialog
     * @param object Object connected to the selected button
     */
    @Override
    protected void result(Object object) {

        // Only the back button exists, so any result just releases the observer.
        this.parent = null;

    }


    /**
     * Dispose
     */
    public void dispose () {

        this.parent = null;

        if (this.descriptionTexture != null) {
            this.descriptionTexture.dispose();
            this.descriptionTexture = null;
        }

    }//End Dispose method

    /**
     * Interface for the Parent dialog
     */
    public interface IAMazeLevelLockedMenuWidgetDialogObserver {

        AMazeLevelResolver getLevelResolver();

    }//End Parent dialog


    @Override
    public float getPrefHeight() {
        return 965f;
    }

    @Override
    public float getPrefWidth() {
        return 1600f;
    }
}
