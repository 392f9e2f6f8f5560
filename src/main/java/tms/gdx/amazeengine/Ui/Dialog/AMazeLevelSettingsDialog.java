/*
 * Builds a modal, fixed dialog whose content is a scroll pane holding a table of rows, each with a
 * name label, a slider and a value label, for six settings read from the engine configuration.
 * Each slider change refreshes all value labels at once. The two buttons pass true or false to
 * result(), which writes the slider values back into the configuration only on true. Construction
 * order matters: the shared slider listener must exist before the first row is added, and the
 * labels are first filled only once every row exists.
 */
package tms.gdx.amazeengine.Ui.Dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import java.util.Locale;

import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Ui.Widget.AMazeSliderInputListener;
import tms.gdx.amazeengine.Ui.Widget.AMazeSliderWidget;

/**
 * In-level settings dialog, shown over the level menu dialog: the settings that can change during
 * play (graphics quality is left to the main settings screen). Save stores and applies them at
 * once; back closes it without change. The menu dialog underneath keeps the game paused.
 */
public class AMazeLevelSettingsDialog extends Dialog {
    private Skin skin;
    /**
     * Shared by all six sliders; addSlider attaches it, so it must be assigned before the first
     * addSlider call.
     */
    private AMazeSliderInputListener sliderInputListener;
    private AMazeSliderWidget soundSlider, musicSlider, viewSensitivitySlider, minimapSlider, touchpadSlider, hudScaleSlider;
    /**
     * Each label shows the value of the slider in the same position; only updateValueLabels writes
     * them.
     */
    private Label soundLabel, musicLabel, viewSensitivityLabel, minimapLabel, touchpadLabel, hudScaleLabel;

    public AMazeLevelSettingsDialog(Skin skin) {
        super(AMazeEngine.i18n.getString("menu_settings"), skin);
        this.skin = skin;

        // Runs after super() so the skin field is already set, as every row built here needs it.
        initialize();
    }

    private void initialize() {
        padTop(120.0f);
        getTitleLabel().setAlignment(Align.center);
        getButtonTable().defaults().space(50.0f);
        getButtonTable().defaults().height(150.0f).width(400.0f);
        setModal(true);
        setMovable(false);
        setResizable(false);

        AMazeConfiguration configuration = AMazeEngine.globals.getConfiguration();
        Table table = new Table(skin);
        table.defaults().pad(20.0f);
        final ScrollPane pane = new ScrollPane(table, skin, "settings-scroll-pane");
        pane.setFadeScrollBars(false);
        // Keeps the scroll pane from taking touch focus away from a slider when the pane starts to
        // pan.
        pane.setCancelTouchFocus(false);
        // Keeps the scroll pane from taking over drags that start on a slider
        sliderInputListener = new AMazeSliderInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pane.cancel();
                // Returning true makes scene2d send this listener the touchDragged events of the
                // same touch.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                pane.cancel();
            }
        };

        soundSlider = addSlider(table, "menu_settings_audio_volume", 0, 1, 0.1f, configuration.getSoundVolume());
        soundLabel = addValueLabel(table);
        musicSlider = addSlider(table, "menu_settings_music_volume", 0, 1, 0.1f, configuration.getMusicVolume());
        musicLabel = addValueLabel(table);
        // Range 5 to 250 in steps of 5; the label shows it as a whole number.
        viewSensitivitySlider = addSlider(table, "menu_settings_view_sensitivity", 5, 250, 5, configuration.getViewSensitivity());
        viewSensitivityLabel = addValueLabel(table);
        // A 0 to 1 range with step 1 makes a two-position switch: the boolean goes in as 1 or 0
        // and comes back out with == 1.
        minimapSlider = addSlider(table, "menu_settings_minimap_enabled", 0, 1, 1, configuration.isMinimapDisplayed() ? 1 : 0);
        minimapLabel = addValueLabel(table);
        touchpadSlider = addSlider(table, "menu_settings_touchpad_enabled", 0, 1, 1, configuration.isTouchpadDisplayed() ? 1 : 0);
        touchpadLabel = addValueLabel(table);
        hudScaleSlider = addSlider(table, "menu_settings_hud_scale", 0.5f, 1.5f, 0.1f, configuration.getHudScale());
        hudScaleLabel = addValueLabel(table);
        // Safe only now: addSlider sets each value before adding its ChangeListener, so no update
        // ran while later labels were still null.
        updateValueLabels();
        getContentTable().add(pane).fill().expand();

        // The objects are passed to result(): true saves, false only closes
        Button backButton = new TextButton(AMazeEngine.i18n.getString("menu_back"), skin);
        button(backButton, false);
        Button saveButton = new TextButton(AMazeEngine.i18n.getString("menu_save"), skin);
        button(saveButton, true);

        padBottom(50.0f);
    }

    private AMazeSliderWidget addSlider(Table table, String textKey, float min, float max, float stepSize, float value) {
        table.add(new Label(AMazeEngine.i18n.getString(textKey), skin, "dialog-level")).left();
        AMazeSliderWidget slider = new AMazeSliderWidget(min, max, stepSize, false, skin);
        // Set before any listener is added, so this initial value fires no change handling.
        slider.setValue(value);
        slider.addListener(sliderInputListener);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                updateValueLabels();
            }
        });
        table.add(slider).expandX().fillX();
        return slider;
    }

    private Label addValueLabel(Table table) {
        Label label = new Label("", skin, "dialog-level");
        // A fixed width keeps the slider column steady as the value text changes; row() ends the
        // line, giving one setting per row.
        table.add(label).width(200.0f);
        table.row();
        return label;
    }

    // Same texts as the main settings screen
    private void updateValueLabels() {
        soundLabel.setText(volumeText(soundSlider.getValue()));
        musicLabel.setText(volumeText(musicSlider.getValue()));
        viewSensitivityLabel.setText(String.valueOf((int) viewSensitivitySlider.getValue()));
        minimapLabel.setText(displayedText(minimapSlider.getValue()));
        touchpadLabel.setText(displayedText(touchpadSlider.getValue()));
        // The French locale prints a decimal comma, so 1.2 shows as "1,2".
        hudScaleLabel.setText(String.format(Locale.FRANCE, "%.1f", hudScaleSlider.getValue()));
    }

    private static String volumeText(float volume) {
        // Zero shows the disabled text; otherwise the fraction becomes a truncated percentage, so
        // 0.5 shows "50%".
        return volume == 0 ? AMazeEngine.i18n.getString("settings_disabled") : ((int) (volume * 100)) + "%";
    }

    private static String displayedText(float value) {
        // Only an exact 1 counts as displayed, matching the == 1 read in result().
        return AMazeEngine.i18n.getString(value == 1 ? "settings_displayed" : "settings_hidden");
    }

    @Override
    protected void result(Object object) {
        // The game is not resumed here: the level menu dialog underneath does it when it closes.
        if (Boolean.TRUE.equals(object)) {
            AMazeConfiguration configuration = AMazeEngine.globals.getConfiguration();
            // Both volumes are written straight to the fields, while the other four settings go
            // through their setters.
            configuration.soundVolume = soundSlider.getValue();
            configuration.musicVolume = musicSlider.getValue();
            configuration.setViewSensitivity(viewSensitivitySlider.getValue());
            configuration.setMinimapDisplayed(minimapSlider.getValue() == 1);
            configuration.setTouchpadDisplayed(touchpadSlider.getValue() == 1);
            configuration.setHudScale(hudScaleSlider.getValue());
            // The configuration is saved to the preferences first and then applied, so the new
            // values are both stored and in effect at once.
            configuration.saveConfigurationToPrefs();
            configuration.applyConfiguration();
        }
        // Cleared after either button; the skin is only read while the rows are built, so the
        // existing widgets keep their styles.
        skin = null;
    }

    @Override
    public float getPrefHeight() {
        // Fixed preferred size whatever the row count; rows beyond the height are reached by
        // scrolling the pane.
        return 1000.0f;
    }

    @Override
    public float getPrefWidth() {
        return 1280.0f;
    }
}
