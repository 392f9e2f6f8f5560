/*
 * Shows a pulsing loading message and rotating random tips while a maze level is prepared, then
 * reports the result to the parent. The constructor loads the menu bundle and atlas and builds the
 * stage; loadLevel must be called next with the engine and level, which sets the flags and adds
 * the labels. render waits one second, asks the engine to create the level, polls the engine's
 * asset loader once per frame, then calls doneLoading. Each outcome goes to the parent as
 * LEVELLOADED with a success flag and, on failure, an i18n error key.
 */
package tms.gdx.castlemaze.Menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.FitViewport;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;
import tms.gdx.castlemaze.Asset.MazeGameAssetLoader;
import tms.gdx.castlemaze.MazeGameMain;

/**
 * Screen displayed while the level is loading.
 */
public class MazeGameLoadingScreen implements Screen {
    /**
     * Tip keys run from menu_loading_tip_0 to menu_loading_tip_15.
     */
    private static final int MAZEGAME_LOADINGSCREEN_TIPS_COUNT = 16;

    private MazeGameMain parent;
    private MazeGameAssetLoader loader;
    private Stage stage;
    private Skin menuSkin;
    private I18NBundle menuI18nBundle;
    private Label loadingLabel;
    private float startLoadingTimer;
    /**
     * ready stays false until loadLevel runs; created stays false until engine creation succeeds,
     * so create is tried on each frame until then.
     */
    private boolean ready, created, loaded;

    private AMazeEngine amazeEngine = null;
    private AMazeLevel level = null;
    private boolean restoreState = false;

    public MazeGameLoadingScreen(MazeGameMain parent, MazeGameAssetLoader loader) {
        this.parent = parent;
        this.loader = loader;
        this.loader.loadI18nCustomBundle("castlemaze/i18n/menu", this);
        this.loader.loadTextureAtlas("menu", this);
        this.loader.finishLoading();

        // Load the menu skin.
        menuSkin = this.loader.getSkin("menu", this);

        // Load i18n bundle.
        menuI18nBundle = this.loader.getI18nCustomBundle("castlemaze/i18n/menu");

        // Prepare stage.
        stage = new Stage(new FitViewport(AMazeGlobalsEngine.viewport_width, 1080));

        startLoadingTimer = 0;
    }

    public void loadLevel(AMazeEngine _amazeEngine, AMazeLevel _level, boolean _restoreState) {
        // Set members and flags.
        amazeEngine = _amazeEngine;
        level = _level;
        restoreState = _restoreState;
        created = false;
        loaded = false;
        ready = true;
        // Reset so each loadLevel call gets its own one-second delay before loading starts.
        startLoadingTimer = 0;

        // Create the centered loading text.
        loadingLabel = new Label(menuI18nBundle.get("menu_loading"), menuSkin, "large-text-white");
        // Centred at half the viewport width and y 540, the middle of the 1080-high viewport.
        loadingLabel.setPosition(AMazeGlobalsEngine.viewport_width / 2.0f, 540, Align.center);
        stage.addActor(loadingLabel);
        // One second fading out and one fading in, a two-second pulse repeated forever.
        loadingLabel.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(1, Interpolation.fade), Actions.fadeIn(1, Interpolation.fade))));

        // Create a label to display tips.
        final Label tipsLabel = new Label("", menuSkin, "little-text-white");
        tipsLabel.setAlignment(Align.center);
        // Starts fully transparent so the first tip fades in.
        tipsLabel.setColor(1, 1, 1, 0);
        // This action picks a random tip and returns true at once so the sequence moves on; each
        // cycle then takes 4.5 s: 0.25 s fade in, 4 s hold, 0.25 s fade out.
        tipsLabel.addAction(Actions.forever(Actions.sequence(new Action() {
            @Override
            public boolean act(float delta) {
                int rand = AMazeEngine.rng.nextInt(MAZEGAME_LOADINGSCREEN_TIPS_COUNT);
                tipsLabel.setText(menuI18nBundle.get("menu_loading_tip_" + rand));
                tipsLabel.layout();
                tipsLabel.setPosition(AMazeGlobalsEngine.viewport_width / 2.0f, 50, Align.center);
                return true;
            }
        },Actions.fadeIn(0.25f, Interpolation.fade), Actions.delay(4), Actions.fadeOut(0.25f, Interpolation.fade))));
        stage.addActor(tipsLabel);
    }

    @Override
    public void show() {
        // Do nothing.
    }

    @Override
    public void render(float delta) {
        // Clear screen.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Draw GUI.
        stage.act(delta);
        stage.draw();

        // Increment timer.
        startLoadingTimer += delta;

        // Do not load assets during the first second.
        if(startLoadingTimer <= 1) {
            return;
        }

        // Handle engine.
        if(!ready) {
            // Report a failure if the engine is not ready.
            parent.requestScreenChanging(this, MazeGameMenuAction.LEVELLOADED, false, "menu_error_level_not_created");
            // Reached only when render passes the delay without a loadLevel call; the failure
            // request repeats on each such frame.
            return;
        }
        if(!created) {
            // Prepare assets for the level.
            amazeEngine.create(null, level);
            // The parent becomes the engine's listener right after create.
            amazeEngine.setListener(parent);
            if(!amazeEngine.isCreated()) {
                // Report a failure if the level was not created.
                parent.requestScreenChanging(this, MazeGameMenuAction.LEVELLOADED, false, "menu_error_level_not_created");
            }
            else {
                // Level created.
                created = true;
            }
        }
        if(created) {
            // We do it here for avoiding blocking the loading screen.
            if(amazeEngine.getAssetLoader().update())
            {
                // Everything should be loaded.
                amazeEngine.doneLoading(null, restoreState);
                loaded = amazeEngine.isLoaded();
                if(!loaded) {
                    parent.requestScreenChanging(this, MazeGameMenuAction.LEVELLOADED, false, "menu_error_level_not_loaded");
                }
                else {
                    parent.requestScreenChanging(this, MazeGameMenuAction.LEVELLOADED, true);
                }
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        // Update viewport.
        stage.getViewport().update(width, height,true);
    }

    @Override
    public void pause() {
        // Do nothing.
    }

    @Override
    public void resume() {
        // Do nothing.
    }

    @Override
    public void hide() {
        // Do nothing.
    }

    @Override
    public void dispose() {
        // The skin and bundle are released through the loader below, with this screen as owner as
        // in the constructor.
        menuI18nBundle = null;
        amazeEngine = null;
        parent = null;

        // Don't dispose the skin. It is taken from the asset loader.

        // Unload assets.
        if(loader != null) {
            loader.unloadI18nCustomBundle("castlemaze/i18n/menu", this);
            loader.unloadTextureAtlas("menu", this);
            loader.unloadSkin("menu", this);
        }
        // Set members to null.
        loader = null;

        stage.dispose();
    }
}
