/*
 * Builds and runs the level selection screen for one level pack. The constructor queues the menu
 * and manifest i18n bundles, the menu atlas and a background texture on the shared asset loader
 * and blocks until they finish. It then builds a stage with a background table, a header showing
 * the pack name and completion percentage, a scrolling grid of level widgets (when the pack is
 * available) and a back button. Level widgets report clicks back to this screen, which opens an
 * available or locked dialog. That dialog's play callback asks the parent to start a new game, and
 * dispose releases the assets, dialogs, widgets and stage.
 */
package tms.gdx.castlemaze.Menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.FitViewport;

import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelPack;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelResolver;
import tms.gdx.amazeengine.LevelDefinition.Dialog.AMazeLevelAvailableMenuWidgetDialog;
import tms.gdx.amazeengine.LevelDefinition.Dialog.AMazeLevelLockedMenuWidgetDialog;
import tms.gdx.amazeengine.LevelDefinition.Widget.AMazeLevelMenuWidget;
import tms.gdx.castlemaze.Asset.MazeGameAssetLoader;
import tms.gdx.castlemaze.MazeGameMain;
import tms.gdx.castlemaze.Widget.MazeGameErrorDialog;
import tms.gdx.castlemaze.Widget.Menu.MazeGameTooltip;

/**
 * Level menu screen, where you select the level you want to play.
 */
public class MazeGameLevelSelectionMenu implements Screen, IMazeGameMenu, AMazeLevelMenuWidget.IAMazeLevelMenuWidgetObserver, AMazeLevelAvailableMenuWidgetDialog.IAMazeLevelAvailableMenuWidgetDialogObserver, AMazeLevelLockedMenuWidgetDialog.IAMazeLevelLockedMenuWidgetDialogObserver {
    private MazeGameMain parent;
    private Stage stage;
    private TextButton backButton;
    private ScrollPane innerLevelsPane;
    /**
     * A level click disposes whichever of these dialogs exist before creating one new dialog of
     * the matching kind.
     */
    private AMazeLevelAvailableMenuWidgetDialog levelAvailableDialog;
    private AMazeLevelLockedMenuWidgetDialog levelLockedDialog;
    /**
     * Holds every widget created by populateLevelTable so dispose can dispose them; stays empty
     * when the pack is unavailable.
     */
    private Array<AMazeLevelMenuWidget> levelWidgets = new Array<>();
    /**
     * Records where the back button rests or is heading (true for y 10, false for y -75), so
     * render adds one move action per change rather than one each frame.
     */
    private boolean backButtonShowed;

    private I18NBundle menuI18nBundle;
    private I18NBundle manifestI18nBundle;
    private MazeGameAssetLoader loader;
    private Skin menuSkin;
    private Image background;
    /**
     * Kept so dispose unloads the same path that was loaded, whether the default or the pack's own
     * image.
     */
    private String backgroundPath;
    private AMazeLevelPack pack;

    public MazeGameLevelSelectionMenu(final MazeGameMain parent, MazeGameAssetLoader loader, AMazeLevelPack _pack) {
        // Initialize members.
        this.parent = parent;
        pack = _pack;
        this.loader = loader;

        // Prepare asset loader and load assets.
        this.loader.loadI18nCustomBundle("castlemaze/i18n/menu", this);
        this.loader.loadI18nCustomBundle("castlemaze/level/i18n/manifest", this);
        this.loader.loadTextureAtlas("menu", this);
        backgroundPath = "castlemaze/texture/ui/home";
        if(pack.getLevelSelectionBackgroundImagePath() != null) {
            backgroundPath = pack.getLevelSelectionBackgroundImagePath();
        }
        this.loader.loadUiCustomTexture(backgroundPath, this);
        // Blocks until every queued asset is ready, because the skin, texture and bundles are read
        // right after.
        this.loader.finishLoading();

        // Load the menu skin.
        menuSkin = this.loader.getSkin("menu", this);

        // Load textures.
        background = new Image(this.loader.getLoadedUiCustomTexture(backgroundPath));

        // Load i18n bundle.
        menuI18nBundle = this.loader.getI18nCustomBundle("castlemaze/i18n/menu");
        manifestI18nBundle = this.loader.getI18nCustomBundle("castlemaze/level/i18n/manifest");

        // Prepare stage.
        stage = new Stage(new FitViewport(AMazeGlobalsEngine.viewport_width, 1080));

        // Set stage as input processor.
        Gdx.input.setInputProcessor(stage);

        // Create table.
        if(pack != null) {
            final Table table = new Table();
            table.setBackground(background.getDrawable());
            table.setFillParent(true);
            table.defaults().pad(10);

            final Table levelsContainer = new Table(menuSkin);
            levelsContainer.background("background-white-transparent");
            table.add(levelsContainer).fill().expand();

            // Populate levels.
            if (pack.isAvailable()) {
                // For an unavailable pack the container stays empty and innerLevelsPane stays
                // null, which turns off the back button sliding in render.
                populateLevelTable(levelsContainer);
            }
            stage.addActor(table);
        }

        // Create back button.
        final MazeGameLevelSelectionMenu screen = this;
        backButton = new TextButton(menuI18nBundle.get("menu_back"), menuSkin);
        backButton.setTransform(true);
        backButtonShowed = true;
        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Pressing Back asks the parent to switch to the pack selection menu, passing this
                // screen as the one being left.
                parent.requestScreenChanging(screen, MazeGameMenuAction.PACKSELECTIONMENU);
            }
        });
        backButton.setHeight(150);
        backButton.setWidth(400);
        // Bottom-left corner at (10, 10) in virtual units; render moves it between this y and -75.
        backButton.setPosition(10, 10);
        stage.addActor(backButton);
    }

    /**
     * Populates the level table with the pack header and the level widgets.
     * @param table The table that will contain the generated level menu.
     */
    private void populateLevelTable(final Table table) {
        Table tablePart;
        table.align(Align.topLeft);

        // Get level resolver.
        AMazeLevelResolver levelResolver = parent.getLevelResolver();

        // Header.
        tablePart = new Table(menuSkin);
        // The pack name is a key into the manifest bundle, and the pack's text colour name selects
        // a LabelStyle from the skin.
        tablePart.add(new Label(manifestI18nBundle.get(pack.getName()), menuSkin.get(pack.getLevelSelectionTextColor(), Label.LabelStyle.class))).padLeft(25);
        // The completion percentage is cast to int, so 66.7 shows as "66%".
        tablePart.add(new Label(" | " + (int)levelResolver.getCompletedPercentagePack(pack.getSku()) + "% " + menuI18nBundle.get("menu_completed"), menuSkin.get(pack.getLevelSelectionTextColor(), Label.LabelStyle.class)));
        tablePart.background("background-white-transparent");
        table.add(tablePart).height(100).expandX().fillX().row();

        // Content.
        tablePart = new Table(menuSkin);
        tablePart.defaults().padBottom(15).padTop(15).padLeft(25).padRight(25).expandX().fillX();
        tablePart.align(Align.center);
        // Only the grid scrolls; the header row added above stays fixed.
        innerLevelsPane = new ScrollPane(tablePart, menuSkin, "settings-scroll-pane");
        int currentRow = 0;
        int currentCol = 0;
        // Levels come from the resolver in order; a level whose row number exceeds currentRow
        // starts a new table row, raises currentRow by one and resets the column count.
        for(AMazeLevel level : levelResolver.getLevelsFromPack(pack.getSku())) {
            if(level.getRow() > currentRow) {
                tablePart.row();
                currentRow++;
                currentCol = 0;
            }
            currentCol++;

            // Add separation
            if(currentCol % 6 != 0 && currentCol != 1) {
                tablePart.add(new Image(menuSkin, "bar-horizontal-black")).width(2).height(75).pad(25);
            }
            AMazeLevelMenuWidget levelWidget = new AMazeLevelMenuWidget(this, menuSkin, level, manifestI18nBundle, pack.getLevelSelectionTextColor());
            levelWidgets.add(levelWidget);
            tablePart.add(levelWidget);
            // After every sixth widget the table wraps, so a level row longer than six spreads
            // over several table rows.
            if(currentCol % 6 == 0) {
                tablePart.row();
            }
        }

        // 135 units of padding under the grid let its last row scroll clear of the screen's bottom
        // edge.
        tablePart.padBottom(135);

        // Add scroll pane to parent table.
        table.add(innerLevelsPane).padBottom(10).fill().expand();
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

        // Check for hide or show back button.
        if(innerLevelsPane != null) {
            // While the grid is dragged or flung the button slides down to y -75 over 0.25 s, and
            // it slides back to y 10 once scrolling stops; the flag limits this to one action per
            // change.
            if ((innerLevelsPane.isPanning() || innerLevelsPane.isFlinging()) && backButtonShowed) {
                backButton.addAction(Actions.moveTo(backButton.getX(), -75, 0.25f, Interpolation.linear));
                backButtonShowed = false;
            } else if (!(innerLevelsPane.isPanning() || innerLevelsPane.isFlinging()) && !backButtonShowed) {
                backButton.addAction(Actions.moveTo(backButton.getX(), 10, 0.25f, Interpolation.linear));
                backButtonShowed = true;
            }
        }

        // Draw GUI.
        stage.act(delta);
        stage.draw();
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
        // The skin is released below through unloadSkin, like the other assets from the loader.
        parent = null;
        background = null;
        // Don't dispose the skin. It is taken from the asset loader.

        // Unload assets.
        if(loader != null) {
            loader.unloadI18nCustomBundle("castlemaze/i18n/menu", this);
            loader.unloadI18nCustomBundle("castlemaze/level/i18n/manifest", this);
            loader.unloadTextureAtlas("menu", this);
            loader.unloadUiCustomTexture(backgroundPath, this);
            loader.unloadSkin("menu", this);
        }

        // Set members to null.
        loader = null;

        // Dispose other stuff.
        if(levelAvailableDialog != null) {
            levelAvailableDialog.dispose();
        }
        if(levelLockedDialog != null) {
            levelLockedDialog.dispose();
        }
        for(AMazeLevelMenuWidget levelWidget : levelWidgets) {
            levelWidget.dispose();
        }
        // Disposed last, after the dialogs and widgets shown on it.
        stage.dispose();
    }

    @Override
    public void onLevelMenuWidgetClick(AMazeLevel level) {
        // Cancels if no level or the level is incoming.
        if(level == null || level.isIncoming()) {
            return;
        }

        // Dispose the current dialog.
        if(levelAvailableDialog != null) {
            levelAvailableDialog.dispose();
        }
        if(levelLockedDialog != null) {
            levelLockedDialog.dispose();
        }

        // Create a dialog.
        if(level.isAvailable()) {
            levelAvailableDialog = new AMazeLevelAvailableMenuWidgetDialog(this, menuSkin, level, manifestI18nBundle);
            levelAvailableDialog.show(stage);
        }
        else {
            levelLockedDialog = new AMazeLevelLockedMenuWidgetDialog(this, menuSkin, level, manifestI18nBundle);
            levelLockedDialog.show(stage);
        }
    }

    @Override
    public void onPlayLevelClick(AMazeLevel level) {
        // Start a new game with the selected level.
        parent.requestScreenChanging(this, MazeGameMenuAction.NEWGAME, level);
    }

    @Override
    public Stage getStage() {
        return stage;
    }

    @Override
    public void showError(String message) {
        // A new error dialog is built for each message, shown on this stage.
        new MazeGameErrorDialog(menuSkin, menuI18nBundle).show(stage, message);
    }

    @Override
    public void showTooltip(String message) {
        // Uses the shared tooltip from MazeGameTooltip.get(), shown on this screen's stage.
        MazeGameTooltip.get().show(stage, message);
    }

    @Override
    public void showTooltip(String message, float duration) {
        MazeGameTooltip.get().show(stage, message, duration);
    }

    @Override
    public AMazeLevelResolver getLevelResolver() {
        return parent.getLevelResolver();
    }

    @Override
    public void onInterstitialClosed() {
        // Do nothing.
    }
}
