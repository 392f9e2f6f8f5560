package tms.gdx.amazeengine.LevelDefinition.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;

/**
 * WHAT: Dialog capable to show a menu and/or information data for the related level
 * WHY:  Show Information Data
 * HOW:  Show description and play button
 *
 */
public class AMazeLevelAvailableMenuWidgetDialog extends Dialog {

    /**
     * Parent dialog
     */
    private IAMazeLevelAvailableMenuWidgetDialogObserver parent;

    /**
     * Texture of the content background image (null if none)
     */
    private Texture descriptionTexture;


    /**
     * Constructor
     *
     * @param parent    Reference to the parent dialog
     * @param skin      Skin of this dialog
     */
    public AMazeLevelAvailableMenuWidgetDialog( IAMazeLevelAvailableMenuWidgetDialogObserver parent,
                                                Skin skin,
                                                AMazeLevel level,
                                                I18NBundle bundle ) {

        // The level name is a bundle key, not display text, so a missing key shows the bundle's
        // fallback instead of the name.
        super(bundle.get(level.getName()), skin);

        //Register parent
        this.parent = parent;

        //Set leftPad and top pad
        this.padTop(125).padLeft(20).padRight(20);

        //Title Align horizontal center
        this.getTitleLabel().setAlignment(Align.center);

        //Set content label text
        String descriptionKey = level.getDescription();

        // An empty or null description key adds no label, so only the background and buttons
        // remain.
        if ( descriptionKey != null && descriptionKey.length() != 0) {

            // The description colour names a LabelStyle in the skin; an unknown name makes the
            // skin lookup fail.
            Label description = new Label(bundle.get(descriptionKey)
                    , skin.get(level.getDescriptionColor(), Label.LabelStyle.class));

            //Description text align horizontal center
            description.setAlignment(Align.center);

            //Add text to content table
            this.text(description);

        }

        //Content background image
        if ( level.getDescriptionImagePath() != null) {

            //Get related Drawable (stretch model is used)
            this.descriptionTexture = new Texture(Gdx.files.internal(level.getDescriptionImagePath()));
            Drawable drawable = new Image(this.descriptionTexture).getDrawable();
            // The texture is created here and disposed in dispose.
            this.getContentTable().setBackground(drawable);
        }

        //Defaults
        this.getButtonTable().defaults().height(150).width(500).padLeft(50).padRight(50).padBottom(5);

        //Add buttons
        this.button(bundle.get("menu_back"), null);
        // The level object is the button result so result can tell play from back, which returns
        // null.
        this.button(bundle.get("menu_play"), level);

    }


    /**
     * Capture all actions that bubble up to Dialog
     * @param object Level connected to the selected button (null for back)
     */
    @Override
    protected void result(Object object) {

        // A second result after the first has cleared parent is ignored.
        if ( this.parent == null)
            return;

        //Callback Play action if requested
        if ( object instanceof  AMazeLevel) {

            this.parent.onPlayLevelClick((AMazeLevel) (object));

        }

        // Cleared after every button, including back, so the callback fires at most once.
        this.parent = null;

    }


    /**
     * Dispose
     */
    public void dispose () {

        // Clears the observer and releases the description texture.
        this.parent = null;

        if ( this.descriptionTexture != null) {
            this.descriptionTexture.dispose();
            this.descriptionTexture = null;
        }

    }//End Dispose method

    /**
     * Interface for the Parent dialog
     */
    public interface IAMazeLevelAvailableMenuWidgetDialogObserver {

        void onPlayLevelClick(AMazeLevel level);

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
