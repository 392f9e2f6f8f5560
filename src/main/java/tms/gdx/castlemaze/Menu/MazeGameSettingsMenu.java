/*
 * Builds and runs a settings screen where the player edits graphics quality, sound and music
 * volume, view sensitivity, minimap and touchpad visibility, and HUD scale through sliders. The
 * constructor loads the menu assets, reloads the shared engine configuration from preferences, and
 * lays out a title, a scrollable settings table and a row of back, reset and save buttons. It then
 * fills the table. Slider values stay in the widgets until save copies them into the
 * configuration, writes it to preferences and asks the parent to show the main menu. Reset
 * restores the configuration defaults and rebuilds the table, which replaces the save listener so
 * that it reads the new sliders.
 */
package tms.gdx.castlemaze.Menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.Locale;

import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Ui.Widget.AMazeSliderInputListener;
import tms.gdx.amazeengine.Ui.Widget.AMazeSliderWidget;
import tms.gdx.castlemaze.Asset.MazeGameAssetLoader;
import tms.gdx.castlemaze.MazeGameMain;
import tms.gdx.castlemaze.Widget.Menu.MazeGameTooltip;

public class MazeGameSettingsMenu implements Screen, IMazeGameMenu {
    private MazeGameMain parent;
    private MazeGameAssetLoader loader;
    private Skin menuSkin;
    private I18NBundle menuI18nBundle;
    private Texture background;
    private Stage stage;
    private AMazeConfiguration configuration;
    /**
     * Holds the listener now attached to the save button, so populateSettingsTable can remove it
     * before adding one bound to the newly built sliders; it stays null until the first fill.
     */
    private ChangeListener saveButtonChangeListener = null;
    /**
     * One instance is shared by every slider. It must be assigned before the first
     * populateSettingsTable call, which adds it to each slider.
     */
    private AMazeSliderInputListener sliderInputListener = null;

    public MazeGameSettingsMenu(MazeGameMain parent, MazeGameAssetLoader loader){
        this.parent = parent;
        this.loader = loader;
        // Each request passes this screen as owner, and dispose releases the assets with the same
        // owner. finishLoading blocks until everything queued is loaded, so the get calls that
        // follow can return the assets.
        this.loader.loadI18nCustomBundle("castlemaze/i18n/menu", this);
        this.loader.loadTextureAtlas("menu", this);
        this.loader.loadUiCustomTexture("castlemaze/texture/ui/home", this);
        this.loader.finishLoading();
        this.background = this.loader.getLoadedUiCustomTexture("castlemaze/texture/ui/home");
        this.menuSkin = this.loader.getSkin("menu", this);
        this.menuI18nBundle = this.loader.getI18nCustomBundle("castlemaze/i18n/menu");
        // A FitViewport with a fixed height of 1080 scales the stage while keeping its aspect
        // ratio.
        this.stage = new Stage(new FitViewport(AMazeGlobalsEngine.viewport_width, 1080));
        // The stage becomes the input processor as soon as the screen is built, so its buttons and
        // sliders receive touches from then on.
        Gdx.input.setInputProcessor(this.stage);
        this.configuration = AMazeEngine.globals.getConfiguration();
        // Reloading from preferences makes the sliders start from the stored values instead of any
        // unsaved state left on the shared configuration object.
        this.configuration.loadConfigurationFromPrefs();

        Table rootTable = new Table();
        rootTable.setBackground(new Image(background).getDrawable());
        rootTable.setFillParent(true);
        // The padding of 15 applies to each cell added to the root table afterwards.
        rootTable.defaults().pad(15);

        final Table contentTable = new Table(this.menuSkin);
        contentTable.background("background-white-transparent");

        Table titleTable = new Table(this.menuSkin);
        titleTable.background("background-white-transparent");
        titleTable.add(new Label(this.menuI18nBundle.get("menu_settings_title"), this.menuSkin));
        contentTable.add(titleTable).height(100).fillX().expandX();
        contentTable.row();

        final Table settingsTable = new Table(this.menuSkin);
        final ScrollPane midPane = new ScrollPane(settingsTable, menuSkin, "settings-scroll-pane");
        // Scroll bars stay visible. Without setCancelTouchFocus(false), the pane would cancel the
        // touch focus of child widgets once it starts scrolling.
        midPane.setFadeScrollBars(false);
        midPane.setCancelTouchFocus(false);
        // Keeps the scroll pane from taking over drags that start on a slider
        this.sliderInputListener = new AMazeSliderInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Cancelling the pane's scroll gesture lets the drag move the slider instead.
                // Returning true claims the touch, so later drags reach touchDragged.
                midPane.cancel();
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                midPane.cancel();
            }
        };
        contentTable.add(midPane).fill().expand();

        Table buttonTable = new Table();
        buttonTable.defaults().height(150).padLeft(50).padRight(50);

        TextButton backButton = new TextButton(this.menuI18nBundle.get("menu_back"), this.menuSkin);
        final TextButton resetButton = new TextButton(this.menuI18nBundle.get("menu_reset"), this.menuSkin);
        final TextButton saveButton = new TextButton(this.menuI18nBundle.get("menu_save"), this.menuSkin);
        // Captures the screen so the anonymous listeners can pass it to requestScreenChanging.
        final MazeGameSettingsMenu self = this;
        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Leaves without copying any slider value into the configuration or writing
                // preferences.
                parent.requestScreenChanging(self, MazeGameMenuAction.MAINMENU);
            }
        });
        resetButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // A TextButton toggles its checked state on each click. setChecked(false) below
                // fires a second change event with isChecked false, and this guard keeps that
                // event from resetting again.
                if(resetButton.isChecked()) {
                    MazeGameSettingsMenu.this.configuration.reset();
                    // Rebuilding the table makes every slider and label show the defaults just
                    // restored, and it binds the save listener to the new sliders.
                    populateSettingsTable(settingsTable, saveButton);
                }
                resetButton.setChecked(false);
            }
        });
        buttonTable.add(backButton).width(500);
        buttonTable.add(resetButton).width(500);
        buttonTable.add(saveButton).width(500);
        buttonTable.row();

        rootTable.add(contentTable).expand().fill();
        rootTable.row();
        rootTable.add(buttonTable).expandX().fillX();

        // The first fill runs after sliderInputListener is assigned, because every slider receives
        // that listener.
        this.populateSettingsTable(settingsTable, saveButton);

        this.stage.addActor(rootTable);
    }

    /**
     * Clears the table and adds one row per setting: a name label, a slider and a 300-wide value
     * label. The slider and value label start from the configuration. Each slider gets a
     * ChangeListener that updates only its value label. The method is called from the constructor
     * and after reset, and it ends by replacing the save button's listener.
     */
    private void populateSettingsTable(Table table, TextButton button){
        // Clearing detaches the previous sliders. A save listener built on an earlier call still
        // refers to those old sliders, which is why it is replaced at the end.
        table.clear();
        table.defaults().pad(50);

        table.add(new Label(this.menuI18nBundle.get("menu_settings_graphics_quality"), this.menuSkin));
        // A range of 0 to 2 with a step of 1 gives three positions. These map to quality levels
        // through configurationQualityToInt and integerToConfigurationQuality. The value label
        // uses the bundle key that configurationQualityToString returns.
        final AMazeSliderWidget graphicsQualitySlider = new AMazeSliderWidget(0, 2, 1, false, this.menuSkin);
        graphicsQualitySlider.setValue(AMazeConfiguration.configurationQualityToInt(this.configuration.getGraphicsQuality()));
        table.add(graphicsQualitySlider).expandX().fillX();
        final Label graphicsQualityLabel = new Label(this.menuI18nBundle.get(AMazeConfiguration.configurationQualityToString(this.configuration.getGraphicsQuality())), this.menuSkin);
        graphicsQualitySlider.addListener(this.sliderInputListener);
        graphicsQualitySlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The cast drops the fraction; with a step of 1 the slider sits on whole numbers.
                AMazeConfiguration.ConfigurationQuality quality = AMazeConfiguration.integerToConfigurationQuality((int)graphicsQualitySlider.getValue());
                graphicsQualityLabel.setText(MazeGameSettingsMenu.this.menuI18nBundle.get(AMazeConfiguration.configurationQualityToString(quality)));
            }
        });
        table.add(graphicsQualityLabel).width(300);
        table.row();

        table.add(new Label(this.menuI18nBundle.get("menu_settings_audio_volume"), this.menuSkin));
        // A range of 0 to 1 with a step of 0.1. The label shows the value times 100, truncated, as
        // a percentage: 0.5 shows "50%". A value of exactly 0 shows the settings_disabled text
        // instead.
        final AMazeSliderWidget audioEffectSlider = new AMazeSliderWidget(0, 1, 0.1f, false, this.menuSkin);
        audioEffectSlider.setValue(this.configuration.getSoundVolume());
        table.add(audioEffectSlider).expandX().fillX();
        final Label audioEffectLabel = new Label(this.configuration.getSoundVolume() == 0 ? this.menuI18nBundle.get("settings_disabled") : ((int)(this.configuration.getSoundVolume() * 100)) + "%", this.menuSkin);
        audioEffectSlider.addListener(this.sliderInputListener);
        audioEffectSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                audioEffectLabel.setText(audioEffectSlider.getValue() == 0 ? MazeGameSettingsMenu.this.menuI18nBundle.get("settings_disabled") : ((int)(audioEffectSlider.getValue() * 100)) + "%");
            }
        });
        table.add(audioEffectLabel).width(300);
        table.row();

        table.add(new Label(this.menuI18nBundle.get("menu_settings_music_volume"), this.menuSkin));
        // Uses the same range and label rule as the sound slider, but reads and shows the music
        // volume.
        final AMazeSliderWidget musicSlider = new AMazeSliderWidget(0, 1, 0.1f, false, this.menuSkin);
        musicSlider.setValue(this.configuration.getMusicVolume());
        table.add(musicSlider).expandX().fillX();
        final Label musicEffectLabel = new Label(this.configuration.getMusicVolume() == 0 ? this.menuI18nBundle.get("settings_disabled") : ((int)(this.configuration.getMusicVolume() * 100)) + "%", this.menuSkin);
        musicSlider.addListener(this.sliderInputListener);
        musicSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                musicEffectLabel.setText(musicSlider.getValue() == 0 ? MazeGameSettingsMenu.this.menuI18nBundle.get("settings_disabled") : ((int)(musicSlider.getValue() * 100)) + "%");
            }
        });
        table.add(musicEffectLabel).width(300);
        table.row();

        table.add(new Label(this.menuI18nBundle.get("menu_settings_view_sensitivity"), this.menuSkin));
        // A range of 5 to 250 in steps of 5; the label shows the integer part of the value.
        final AMazeSliderWidget viewSensitivitySlider = new AMazeSliderWidget(5, 250, 5, false, this.menuSkin);
        viewSensitivitySlider.setValue(this.configuration.getViewSensitivity());
        table.add(viewSensitivitySlider).expandX().fillX();
        final Label viewSensitivityLabel = new Label(String.valueOf(((int)this.configuration.getViewSensitivity())), this.menuSkin);
        viewSensitivitySlider.addListener(this.sliderInputListener);
        viewSensitivitySlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                viewSensitivityLabel.setText(String.valueOf(((int)viewSensitivitySlider.getValue())));
            }
        });
        table.add(viewSensitivityLabel).width(300);
        table.row();

        table.add(new Label(this.menuI18nBundle.get("menu_settings_minimap_enabled"), this.menuSkin));
        // A range of 0 to 1 with a step of 1 makes a two-position toggle. At 1 the label shows
        // settings_displayed, and at 0 it shows settings_hidden. Save stores true only when the
        // value equals 1.
        final AMazeSliderWidget minimapDisplayedSlider = new AMazeSliderWidget(0, 1, 1, false, this.menuSkin);
        minimapDisplayedSlider.setValue(this.configuration.isMinimapDisplayed() ? 1 : 0);
        table.add(minimapDisplayedSlider).expandX().fillX();
        final Label minimapLabel = new Label(this.configuration.isMinimapDisplayed() ? this.menuI18nBundle.get("settings_displayed") : this.menuI18nBundle.get("settings_hidden"), this.menuSkin);
        minimapDisplayedSlider.addListener(this.sliderInputListener);
        minimapDisplayedSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                minimapLabel.setText(minimapDisplayedSlider.getValue() == 1 ? MazeGameSettingsMenu.this.menuI18nBundle.get("settings_displayed") : MazeGameSettingsMenu.this.menuI18nBundle.get("settings_hidden"));
            }
        });
        table.add(minimapLabel).width(300);
        table.row();

        table.add(new Label(this.menuI18nBundle.get("menu_settings_touchpad_enabled"), this.menuSkin));
        // Works as the same two-position toggle as the minimap slider, here for touchpad
        // visibility.
        final AMazeSliderWidget touchpadDisplayedSlider = new AMazeSliderWidget(0, 1, 1, false, this.menuSkin);
        touchpadDisplayedSlider.setValue(this.configuration.isTouchpadDisplayed() ? 1 : 0);
        table.add(touchpadDisplayedSlider).expandX().fillX();
        final Label touchpadLabel = new Label(this.configuration.isTouchpadDisplayed() ? this.menuI18nBundle.get("settings_displayed") : this.menuI18nBundle.get("settings_hidden"), this.menuSkin);
        touchpadDisplayedSlider.addListener(this.sliderInputListener);
        touchpadDisplayedSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                touchpadLabel.setText(touchpadDisplayedSlider.getValue() == 1 ? MazeGameSettingsMenu.this.menuI18nBundle.get("settings_displayed") : MazeGameSettingsMenu.this.menuI18nBundle.get("settings_hidden"));
            }
        });
        table.add(touchpadLabel).width(300);
        table.row();

        table.add(new Label(this.menuI18nBundle.get("menu_settings_hud_scale"), this.menuSkin));
        // A range of 0.5 to 1.5 in steps of 0.1. The label is formatted to one decimal with
        // Locale.FRANCE, which uses a comma, so 1.2 shows as "1,2".
        final AMazeSliderWidget hudScaleSlider = new AMazeSliderWidget(0.5f, 1.5f, 0.1f, false, this.menuSkin);
        hudScaleSlider.setValue(this.configuration.getHudScale());
        table.add(hudScaleSlider).expandX().fillX();
        final Label hudScaleLabel = new Label(String.format(Locale.FRANCE, "%.1f", this.configuration.getHudScale()), this.menuSkin);
        hudScaleSlider.addListener(this.sliderInputListener);
        hudScaleSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                hudScaleLabel.setText(String.format(Locale.FRANCE, "%.1f", hudScaleSlider.getValue()));
            }
        });
        table.add(hudScaleLabel).width(300);
        table.row();

        // Without this removal, a reset would leave two save handlers on the button. The older one
        // would write from the detached sliders.
        if(this.saveButtonChangeListener != null) button.removeListener(this.saveButtonChangeListener);
        final MazeGameSettingsMenu self = this;
        // The assignment inside the call stores the new listener so the next rebuild can remove
        // it.
        button.addListener(this.saveButtonChangeListener = new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                AMazeConfiguration.ConfigurationQuality quality = AMazeConfiguration.integerToConfigurationQuality((int)graphicsQualitySlider.getValue());
                MazeGameSettingsMenu.this.configuration.setGraphicsQuality(quality);
                // The two volumes are written straight to configuration fields, while the other
                // settings go through setters.
                MazeGameSettingsMenu.this.configuration.soundVolume = audioEffectSlider.getValue();
                MazeGameSettingsMenu.this.configuration.musicVolume = musicSlider.getValue();
                MazeGameSettingsMenu.this.configuration.setViewSensitivity(viewSensitivitySlider.getValue());
                MazeGameSettingsMenu.this.configuration.setMinimapDisplayed(minimapDisplayedSlider.getValue() == 1);
                MazeGameSettingsMenu.this.configuration.setTouchpadDisplayed(touchpadDisplayedSlider.getValue() == 1);
                MazeGameSettingsMenu.this.configuration.setHudScale(hudScaleSlider.getValue());
                // The values are written to preferences before the screen change is requested.
                MazeGameSettingsMenu.this.configuration.saveConfigurationToPrefs();
                MazeGameSettingsMenu.this.parent.requestScreenChanging(self, MazeGameMenuAction.MAINMENU);
            }
        });
    }

    @Override
    public void render(float dt) {
        // Clears the frame to opaque black so the stage draws over an empty buffer.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act runs before draw so that actions and listener-driven label changes show in the same
        // frame.
        this.stage.act(dt);
        this.stage.draw();
    }

    @Override
    public void resize(int i, int i1) {
        // Passing true re-centres the camera on the resized viewport.
        this.stage.getViewport().update(i, i1, true);
    }

    /**
     * Nothing is needed here because the constructor already routes input to the stage.
     */
    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Clears the references, then releases each asset with this screen as owner, matching the
        // load calls. The skin fetched with getSkin is released through unloadSkin. The stage is
        // disposed last.
        this.parent = null;
        this.configuration = null;
        this.sliderInputListener = null;
        this.menuSkin = null;
        this.menuI18nBundle = null;
        this.background = null;
        // The null check skips the releases when the loader reference has already been cleared.
        if(this.loader != null){
            this.loader.unloadI18nCustomBundle("castlemaze/i18n/menu", this);
            this.loader.unloadTextureAtlas("menu", this);
            this.loader.unloadUiCustomTexture("castlemaze/texture/ui/home", this);
            this.loader.unloadSkin("menu", this);
        }
        this.loader = null;
        this.stage.dispose();
    }

    @Override
    public Stage getStage() {
        return this.stage;
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showTooltip(String tooltipMessage) {
        // The tooltip is shown on this screen's stage through the instance that
        // MazeGameTooltip.get() returns. The overload below passes an explicit display duration.
        MazeGameTooltip.get().show(this.stage, tooltipMessage);
    }

    @Override
    public void showTooltip(String tooltipMessage, float duration) {
        MazeGameTooltip.get().show(this.stage, tooltipMessage, duration);
    }

    @Override
    public void onInterstitialClosed() {

    }
}
