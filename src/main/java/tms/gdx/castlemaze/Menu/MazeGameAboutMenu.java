/*
 * Builds the about screen once in the constructor. It loads the menu bundle, atlas and background
 * through the shared asset loader and blocks until they are ready. It then lays out a scene2d
 * stage with a title bar, a scrolling list of contact, website and version rows, and a back
 * button. The stage becomes the input processor, and render clears the screen and draws the stage
 * each frame. Dispose hands the assets back to the loader under this screen as owner before
 * disposing the stage.
 */
package tms.gdx.castlemaze.Menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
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

import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.castlemaze.Asset.MazeGameAssetLoader;
import tms.gdx.castlemaze.MazeGameMain;
import tms.gdx.castlemaze.Widget.Menu.MazeGameTooltip;

/**
 * Maze Game About Menu
 *
 */
public class MazeGameAboutMenu implements Screen, IMazeGameMenu {
    private MazeGameMain parent;
    private MazeGameAssetLoader loader;
    private Texture background;
    private Skin menuSkin;
    private I18NBundle menuI18nBundle;
    private Stage stage;

    public MazeGameAboutMenu(MazeGameMain parent, MazeGameAssetLoader loader) {
        this.parent = parent;
        this.loader = loader;

        // Each load is registered with this screen as owner, so the matching unload calls in
        // dispose must pass the same instance.
        this.loader.loadI18nCustomBundle("castlemaze/i18n/menu", this);
        this.loader.loadTextureAtlas("menu", this);

        this.loader.loadUiCustomTexture("castlemaze/texture/ui/home", this);

        // Blocks until the queued loads finish; the getters below read the loaded assets, so this
        // call must come before them.
        this.loader.finishLoading();

        this.background = loader.getLoadedUiCustomTexture("castlemaze/texture/ui/home");
        this.menuSkin = this.loader.getSkin("menu", this);
        this.menuI18nBundle = this.loader.getI18nCustomBundle("castlemaze/i18n/menu");

        // The virtual height is fixed at 1080 and the width comes from engine globals; FitViewport
        // scales that area to the window, letterboxing as needed.
        this.stage = new Stage(new FitViewport(AMazeGlobalsEngine.viewport_width, 1080));
        // Routes input to this stage; the buttons below receive events only while it stays the
        // input processor.
        Gdx.input.setInputProcessor(this.stage);

        // Inside the anonymous listeners `this` is the listener, so the screen is captured here
        // for requestScreenChanging.
        final MazeGameAboutMenu aboutMenu = this;

        Table root = new Table();
        root.setBackground(new Image(background).getDrawable());
        root.setFillParent(true);
        root.defaults().pad(10.0f);

        Table content = new Table(this.menuSkin);
        content.background("background-white-transparent");

        Table titleBar = new Table(this.menuSkin);
        titleBar.background("background-white-transparent");
        titleBar.add(new Label(this.menuI18nBundle.get("menu_about_title"), this.menuSkin));

        content.add(titleBar).height(100).fillX().expandX().row();

        Table aboutList = new Table(this.menuSkin);
        // Each row puts a right-aligned label in the first column and its value widget in the
        // second, and row() ends it.
        aboutList.defaults().expandY().left().space(50);

        ScrollPane pane = new ScrollPane(aboutList, this.menuSkin, "settings-scroll-pane");
        pane.setFadeScrollBars(false);

        content.add(pane).fill().expand();

        aboutList.add((new Label(this.menuI18nBundle.get("menu_about_contact"), this.menuSkin))).right();
        TextButton emailButton = new TextButton(this.menuI18nBundle.get("menu_about_email"), this.menuSkin);
        emailButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // A press checks the button and fires a change event, which sends the email and
                // then unchecks it. Unchecking fires a second change event, where isChecked is
                // false, so nothing is sent and setChecked(false) changes nothing. Each press
                // therefore acts once, like a push button.
                if (emailButton.isChecked()) parent.sendEmail();
                emailButton.setChecked(false);
            }
        });
        aboutList.add(emailButton).row();

        aboutList.add((new Label(this.menuI18nBundle.get("menu_about_visit_website"), this.menuSkin))).right();
        TextButton devPageButton = new TextButton(this.menuI18nBundle.get("menu_about_website_url"), this.menuSkin);
        devPageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (devPageButton.isChecked()) Gdx.net.openURI("http://gamestudio.example");
                // Same one-shot reset as the email button, so each press opens the page once.
                devPageButton.setChecked(false);
            }
        });
        aboutList.add(devPageButton).row();

        aboutList.add((new Label(this.menuI18nBundle.get("menu_about_version"), this.menuSkin))).right();
        // TODO; Try to get version from Text file or write/read from prefs
        aboutList.add(new Label("v0.3.215", this.menuSkin)).row();

        Table buttonBar = new Table();
        buttonBar.defaults().height(150).padLeft(5).padRight(5);

        TextButton backButton = new TextButton(this.menuI18nBundle.get("menu_back"), this.menuSkin);
        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Hands this screen to the parent so it can switch to the main menu; this class
                // does not dispose itself here.
                parent.requestScreenChanging(aboutMenu, MazeGameMenuAction.MAINMENU);
            }
        });
        buttonBar.add(backButton);

        root.add(content).fill().expand().row();
        root.add(buttonBar);

        this.stage.addActor(root);
    }

    @Override
    public void render(float delta) {
        // Render Menu Stage
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        this.stage.act(delta);
        this.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera, so the 1080-high virtual area stays centred after a
        // resize.
        this.stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        this.parent = null;
        this.menuSkin = null;
        this.menuI18nBundle = null;
        this.background = null;

        // The null guard skips unloading when no loader is held; the loader is nulled afterwards,
        // so a second dispose does not unload again.
        if (this.loader != null) {
            this.loader.unloadI18nCustomBundle("castlemaze/i18n/menu", this);
            this.loader.unloadTextureAtlas("menu", this);

            this.loader.unloadUiCustomTexture("castlemaze/texture/ui/home", this);

            this.loader.unloadSkin("menu", this);
        }
        this.loader = null;

        this.stage.dispose();
    }

    @Override
    public void hide() { }

    @Override
    public void show() { }

    @Override
    public void pause() { }

    @Override
    public void resume() { }

    @Override
    public Stage getStage() {
        return this.stage;
    }

    /**
     * Both this callback and showError do nothing on this screen.
     */
    @Override
    public void onInterstitialClosed() { }

    @Override
    public void showError(String errorText) { }

    @Override
    public void showTooltip(String tooltipText) {
        // Tooltips go through a shared instance and are drawn on this screen's stage.
        MazeGameTooltip.get().show(this.stage, tooltipText);
    }

    @Override
    public void showTooltip(String tooltipText, float displayTime) {
        MazeGameTooltip.get().show(this.stage, tooltipText, displayTime);
    }
}
