/*
 * Builds a centered three-row scene2d table for one level: the translated level name, an image
 * button and a translated state label. Both the button's look and the label's style follow the
 * level's available, incoming and completed flags. Pressing the button passes the level to the
 * observer, and the button is unchecked again at once, so every press reports exactly once. When
 * the level supplies both icon paths, textures are loaded from internal files and kept until
 * dispose(), which also drops the level and observer references.
 */
package tms.gdx.amazeengine.LevelDefinition.Widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;

//-------------------------------------------------------------------------------------------------
public class AMazeLevelMenuWidget extends Table {
    //---------------------------------------------------------------------------------------------
    private IAMazeLevelMenuWidgetObserver parent;
    private AMazeLevel                    level;
    private Skin                          skin;
    /**
     * Both textures stay null unless the level supplies a matching pair of icon paths, which is
     * why dispose() checks them before disposing.
     */
    private Texture                       upTexture;
    private Texture                       downTexture;

    //---------------------------------------------------------------------------------------------
    public AMazeLevelMenuWidget(IAMazeLevelMenuWidgetObserver parent, Skin skin, AMazeLevel level, I18NBundle i18nBundle, String baseStyleName) {
        super(skin);

        this.parent = parent;
        this.level = level;
        this.skin = skin;

        // Runs only after the fields are set, because building reads level and skin, and the click
        // listener reads the parent field later.
        initialize(i18nBundle,
                   baseStyleName);
    }

    //---------------------------------------------------------------------------------------------
    private void initialize(I18NBundle i18nBundle, String baseStyleName) {
        // The level's name and UI state are bundle keys, and the translated text is what the
        // labels show.
        Label levelName = new Label(i18nBundle.get(level.getName()),
                                    skin.get(baseStyleName, Label.LabelStyle.class));
        ImageButton levelButton;
        // A level counts as playable only if it is available and not incoming; e.g. available but
        // incoming falls to the unavailable branch. Custom icons are used only when both up and
        // down paths exist, otherwise a named skin style is used.
        if (level.isAvailable() && !level.isIncoming()) {
            if (level.getIconUpPath() != null && level.getIconDownPath() != null) {
                levelButton = new ImageButton(getImageButtonStyle(level.getIconUpPath(),
                                                                  level.getIconDownPath()));
            } else {
                levelButton = new ImageButton(skin,
                                              "level-widget-button");
            }
        } else {
            if (level.getIconUnavailableUpPath() != null && level.getIconUnavailableDownPath() != null) {
                levelButton = new ImageButton(getImageButtonStyle(level.getIconUnavailableUpPath(),
                                                                  level.getIconUnavailableDownPath()));
            } else {
                levelButton = new ImageButton(skin,
                                              "level-widget-button-unavailable");
            }
        }
        // Created with the skin's default label style, which every branch below replaces.
        Label levelState = new Label(i18nBundle.get(level.getUiState()),
                                     skin);
        // This condition is the exact negation of the one above, so a red tint always goes with
        // the unavailable icons. A playable, uncompleted level keeps its tint and uses a style
        // name built from the base, e.g. base "small" gives "tiny-text-small".
        if (level.isIncoming() || !level.isAvailable()) {
            levelState.setStyle(skin.get("tiny-text-red",
                                         Label.LabelStyle.class));
            levelButton.setColor(Color.RED);
        } else {
            if (level.isCompleted()) {
                levelState.setStyle(skin.get("tiny-text-green",
                                             Label.LabelStyle.class));
                levelButton.setColor(Color.GREEN);
            } else {
                levelState.setStyle(skin.get("tiny-text-" + baseStyleName,
                                             Label.LabelStyle.class));
            }
        }

        // Each add is followed by row(), so name, button and state stack vertically, with 10 units
        // of space below the first two.
        defaults().align(Align.center);
        add(levelName).padBottom(10.0f).row();
        add(levelButton).padBottom(10.0f).row();
        add(levelState);

        // A change event fires on every toggle, so the level is reported only when the button
        // becomes checked, then it is reset. If the reset raises another change event, its
        // unchecked state makes it do nothing.
        levelButton.addListener(new ChangeListener() {
            //-----------------------------------------------------------------------------------------
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                ImageButton button = (ImageButton) actor;
                if (button.isChecked()) {
                    parent.onLevelMenuWidgetClick(level);
                }
                button.setChecked(false);
            }
        });
    }

    //---------------------------------------------------------------------------------------------
    public void dispose() {
        // Only textures created from custom icon paths are disposed; textures supplied by the skin
        // are left alone.
        level = null;
        parent = null;
        if (upTexture != null) {
            upTexture.dispose();
            upTexture = null;
        }
        if (downTexture != null) {
            downTexture.dispose();
            downTexture = null;
        }
    }

    //---------------------------------------------------------------------------------------------
    private ImageButton.ImageButtonStyle getImageButtonStyle(String upIconPath, String downIconPath) {
        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        // Each call creates new textures that are kept here and disposed in dispose().
        upTexture = new Texture(Gdx.files.internal(upIconPath));
        downTexture = new Texture(Gdx.files.internal(downIconPath));
        // The Image only serves to wrap the whole texture as a drawable and is not kept.
        imageButtonStyle.imageUp = new Image(upTexture).getDrawable();
        imageButtonStyle.imageDown = new Image(downTexture).getDrawable();

        return imageButtonStyle;
    }

    //---------------------------------------------------------------------------------------------
    public interface IAMazeLevelMenuWidgetObserver {
        /**
         * Receives the level whose button was pressed.
         */
        void onLevelMenuWidgetClick(AMazeLevel level);
    }
}
//-------------------------------------------------------------------------------------------------
