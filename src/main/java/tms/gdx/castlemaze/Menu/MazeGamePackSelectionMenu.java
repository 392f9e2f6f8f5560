/*
 * Shows a scrollable, zoomable castle map where the player picks a level pack, with back, continue
 * and zoom buttons laid over it on a single stage. The constructor loads and blocks on its skin
 * and text bundles, builds the map actor and buttons, and routes input to the map's gesture
 * detector and then to the stage. Each frame, render advances the map and stage, scrolls to the
 * initial pack on the first frame, and slides the buttons away while the map is panned or flung.
 * Map and dialog callbacks open pack or town dialogs, or ask the parent to change screen or start
 * a purchase.
 */
package tms.gdx.castlemaze.Menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.FitViewport;

import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelPack;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelResolver;
import tms.gdx.amazeengine.LevelDefinition.Dialog.AMazeLastSavedLevelMenuDialog;
import tms.gdx.amazeengine.LevelDefinition.Dialog.AMazePackMapSelectedAreaMenuWidgetDialog;
import tms.gdx.castlemaze.Asset.MazeGameAssetLoader;
import tms.gdx.castlemaze.MazeGameMain;
import tms.gdx.castlemaze.Widget.IMazeGameMapActorEventListener;
import tms.gdx.castlemaze.Widget.Map.MazeGameMapActor;
import tms.gdx.castlemaze.Widget.Map.MazeGameTown;
import tms.gdx.castlemaze.Widget.MazeGameErrorDialog;
import tms.gdx.castlemaze.Widget.MazeGameTownSelectedDialog;
import tms.gdx.castlemaze.Widget.Menu.MazeGameTooltip;

public class MazeGamePackSelectionMenu implements Screen, IMazeGameMenu, AMazePackMapSelectedAreaMenuWidgetDialog.IAMazePackMapSelectedAreaMenuWidgetDialogObserver, AMazeLastSavedLevelMenuDialog.IAMazeLastSavedLevelMenuDialogObserver, IMazeGameMapActorEventListener {

    private MazeGameMain parent;
    private MazeGameAssetLoader loader;
    private Skin menuSkin;
    private I18NBundle menuI18nBundle;
    private I18NBundle manifestI18nBundle;
    private MazeGameMapActor mmap;

    private Stage stage;

    /**
     * True until the first render has run; render uses it to zero the first delta and to trigger
     * the initial scroll once.
     */
    private boolean isFirstFrame;
    /**
     * Whether the overlay buttons are in their on-screen spots; it makes each hide or show
     * animation start once per change rather than every frame.
     */
    private boolean ihmShowed;
    private TextButton backButton;
    private TextButton continueButton;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;

    public MazeGamePackSelectionMenu(final MazeGameMain parent, final MazeGameAssetLoader loader) {
        this.parent = parent;
        this.loader = loader;
        loader.loadI18nCustomBundle("castlemaze/i18n/menu", this);
        loader.loadI18nCustomBundle("castlemaze/level/i18n/manifest", this);
        loader.loadTextureAtlas("menu", this);
        // Blocks until the bundles and atlas queued above are loaded, so the skin and bundle
        // lookups below can read them at once.
        loader.finishLoading();
        menuSkin = loader.getSkin("menu", this);
        menuI18nBundle = loader.getI18nCustomBundle("castlemaze/i18n/menu");
        manifestI18nBundle = loader.getI18nCustomBundle("castlemaze/level/i18n/manifest");

        // The map is populated before its actor goes into the table, so items, selectable items
        // and packs from the parent's resolver already exist at layout.
        mmap = new MazeGameMap1Actor(loader);
        stage = new Stage(new FitViewport(AMazeGlobalsEngine.viewport_width, 1080f));
        isFirstFrame = true;
        ihmShowed = true;

        final Table table = new Table();
        table.setFillParent(true);
        table.defaults().pad(5f);

        mmap.populateMapWithItems();
        mmap.populateWithSelectableItems();
        mmap.populateMapWithPacks(parent.getLevelResolver());
        mmap.addListener(this);

        table.add(mmap.getActor()).fill().expand();

        backButton = new TextButton(menuI18nBundle.get("menu_back"), menuSkin);

        // Holds the screen so the anonymous listeners can pass it to the parent and to dialogs,
        // where plain this would mean the listener.
        final MazeGamePackSelectionMenu thisMenu = this;
        backButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.requestScreenChanging(thisMenu, MazeGameMenuAction.MAINMENU);
            }
        });
        continueButton = new TextButton(menuI18nBundle.get("menu_pack_continue"), menuSkin);
        continueButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // setChecked(false) below fires another change event, so this check keeps the
                // reset from opening the dialog twice; the button acts as a one-shot press.
                if (continueButton.isChecked()) {
                    new AMazeLastSavedLevelMenuDialog(thisMenu, menuSkin, menuI18nBundle).show(stage);
                }
                continueButton.setChecked(false);
            }
        });
        zoomInButton = new ImageButton(menuSkin, "zoom-in");
        zoomInButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Same one-shot pattern as the continue button: the press zooms once and the
                // reset's change event finds the button unchecked.
                if (zoomInButton.isChecked()) {
                    mmap.zoomIn();
                }
                zoomInButton.setChecked(false);
            }
        });
        zoomOutButton = new ImageButton(menuSkin, "zoom-out");
        zoomOutButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (zoomOutButton.isChecked()) {
                    mmap.zoomOut();
                }
                zoomOutButton.setChecked(false);
            }
        });

        stage.addActor(table);

        backButton.setHeight(150f);
        backButton.setWidth(350f);
        backButton.setPosition(10f,10f);
        stage.addActor(backButton);
        continueButton.setHeight(150f);
        continueButton.setWidth(525f);
        // Continue sits 20 to the right of the 350-wide back button, at x 370, on the same 10
        // bottom margin.
        continueButton.setPosition(backButton.getWidth() + 20f,10f);
        stage.addActor(continueButton);

        FileHandle fileHandle = Gdx.files.local("amazeengine/saved/lastSavedLevel.json");
        // Continue is shown only when a last-saved level file exists in local storage.
        continueButton.setVisible(fileHandle.exists());

        // Zoom-in is pinned 10 below the top of the 1080-high stage, and zoom-out sits 10 below
        // zoom-in.
        zoomInButton.setPosition(10f, 1080f - zoomInButton.getHeight() - 10f);
        stage.addActor(zoomInButton);
        zoomOutButton.setPosition(10f, 1080f - zoomInButton.getHeight() - zoomOutButton.getHeight() - 20f);
        stage.addActor(zoomOutButton);

        showTooltip(menuI18nBundle.get("menu_tooltip_choose_pack"));

        // The gesture detector is added before the stage, so the map sees each touch first and the
        // buttons get it after.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(mmap.getGestureDetector());
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);
        // Set again here after all setup calls, so the first render still does the first-frame
        // handling.
        isFirstFrame = true;
    }

    /**
     * Does nothing when the screen has been disposed (parent is null) or the resolver has no pack
     * for the given id.
     */
    public void scrollToMapPack(final String packId) {
        if (parent != null) {
            final AMazeLevelPack pack = parent.getLevelResolver().getLevelPack(packId);
            if (pack != null) {
                mmap.scrollToMapPack(pack);
            }
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (isFirstFrame) {
            //if we didn't do that, scroll to initial target will be calculated before map have dimensions, and that will cause to final scroll amount to be late
            delta = 0f;
        }

        mmap.act(delta);
        stage.act(delta);
        stage.draw();

        // Runs after the first act and draw, once the map has been laid out, so the scroll target
        // is computed from real dimensions.
        if (isFirstFrame) {
            mmap.scrollToInitialMapPack();
            isFirstFrame = false;
        }

        // The two branches cover both states of the same test, so each frame either starts the
        // hide, starts the show, or does nothing when the overlay is already in the matching
        // state.
        if (mmap.isPanning() || mmap.isFlinging()) {
            if (ihmShowed) {
                hideIhm();
                ihmShowed = false;
            }
        } else if (!mmap.isPanning() && !mmap.isFlinging()) {
            if (!ihmShowed) {
                showIhm();
                ihmShowed = true;
            }
        }
    }

    /**
     * Slides the bottom buttons down to y -75 over 0.2 seconds; with a height of 150 the lower
     * half of each goes below the screen edge, and the zoom buttons move left to x -90.
     */
    private void hideIhm() {
        backButton.addAction(Actions.moveTo(backButton.getX(), -75f, 0.2f, Interpolation.linear));
        continueButton.addAction(Actions.moveTo(continueButton.getX(), -75f, 0.2f, Interpolation.linear));
        zoomInButton.addAction(Actions.moveTo(-90f, zoomInButton.getY(), 0.2f, Interpolation.linear));
        zoomOutButton.addAction(Actions.moveTo(-90f, zoomOutButton.getY(), 0.2f, Interpolation.linear));
    }

    /**
     * Returns every button to the spots set in the constructor, y 10 for the bottom pair and x 10
     * for the zoom pair, over the same 0.2 seconds.
     */
    private void showIhm() {
        backButton.addAction(Actions.moveTo(backButton.getX(), 10f, 0.2f, Interpolation.linear));
        continueButton.addAction(Actions.moveTo(continueButton.getX(), 10f, 0.2f, Interpolation.linear));
        zoomInButton.addAction(Actions.moveTo(10f, zoomInButton.getY(), 0.2f, Interpolation.linear));
        zoomOutButton.addAction(Actions.moveTo(10f, zoomOutButton.getY(), 0.2f, Interpolation.linear));
    }

    @Override
    public void resize(int width, int height) {
        // The true argument centres the camera, so the 1080-high stage stays letterboxed inside
        // the window.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Clearing parent makes scrollToMapPack a no-op after disposal; getLevelResolver and the
        // dialog callbacks do not check for it.
        parent = null;
        mmap.dispose();

        if (loader != null) {
            // Releases each asset with this screen as owner, mirroring the loads made in the
            // constructor.
            loader.unloadI18nCustomBundle("castlemaze/i18n/menu", this);
            loader.unloadI18nCustomBundle("castlemaze/level/i18n/manifest", this);
            loader.unloadTextureAtlas("menu", this);
            loader.unloadSkin("menu", this);
        }
        loader = null;



        stage.dispose();
    }

    @Override
    public void show() {

    }

    @Override
    public void onInterstitialClosed() {}

    @Override
    public Stage getStage() {
        return stage;
    }

    @Override
    public void showError(final String err) {
        new MazeGameErrorDialog(menuSkin, menuI18nBundle).show(stage, err);
    }

    @Override
    public void showTooltip(String desc) {
        MazeGameTooltip tooltip = MazeGameTooltip.get();
        tooltip.show(stage, desc);
    }

    @Override
    public void showTooltip(String desc, float duration) {
        MazeGameTooltip tooltip = MazeGameTooltip.get();
        tooltip.show(stage, desc, duration);
    }

    @Override
    public AMazeLevelResolver getLevelResolver() {
        // Hands dialogs the same resolver the map used to place its packs.
        return parent.getLevelResolver();
    }

    @Override
    public void onSelectedAreaMenuDialogGoClick(AMazeLevelPack pack) {
        //load next screen for level selection
        parent.requestScreenChanging(this, MazeGameMenuAction.LEVELSELECTIONMENU, pack);
    }

    @Override
    public void onSelectedAreaMenuDialogPurchaseClick(AMazeLevelPack pack) {
        parent.onPurchasePackRequest(pack);
    }

    @Override
    public void onPackSelected(final AMazeLevelPack pack) {
        if (pack == null) {
            return;
        }
        // A null pack opens no dialog; otherwise the pack dialog reports back through the go and
        // purchase callbacks below.
        new AMazePackMapSelectedAreaMenuWidgetDialog(this, menuSkin, pack, manifestI18nBundle).show(stage);
    }

    @Override
    public void onTownSelected(final MazeGameTown town, final I18NBundle bundle) {
        if (town == null) {
            return;
        }
        // The town dialog gets both the menu bundle and the bundle passed in by the map for that
        // town.
        new MazeGameTownSelectedDialog(menuSkin, town, menuI18nBundle, bundle).show(stage);
    }


    @Override
    public void loadMenuActionTriggered() {
        // Called from the last-saved-level dialog opened by the continue button.
        parent.requestScreenChanging(this, MazeGameMenuAction.CONTINUEGAMEMENU);
    }

    @Override
    public void deleteMenuActionTriggered() {
        // After the dialog deletes the save, the file check runs again so continue is hidden once
        // no save remains.
        FileHandle fileHandle = Gdx.files.local("amazeengine/saved/lastSavedLevel.json");
        continueButton.setVisible(fileHandle.exists());
    }
}
