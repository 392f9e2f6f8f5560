/*
 * Runs the maze game on libGDX. The constructor builds the asset loader, level resolver and
 * engine, and create() loads the shared menu assets, opens the main menu and loads the level
 * manifest and saved progress. Menus call requestScreenChanging to move between screens, and
 * starting a level swaps the menu for a loading screen. The engine reports level outcomes to
 * onLevelEngineStateChanged, which saves progress and returns to a menu. Purchases, sign-in, cloud
 * saves and ads go out through the IMazeLauncher parent, and their results come back through the
 * public callbacks, most of which act on currentMenu.
 */
package tms.gdx.castlemaze;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

import java.io.IOException;

import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.AMazeBaseEngine;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Exception.AMazeLevelResolverException;
import tms.gdx.amazeengine.LevelDefinition.AMazeAccount;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelPack;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelResolver;
import tms.gdx.amazeengine.Utils.AMazeFileReader;
import tms.gdx.castlemaze.Asset.MazeGameAssetLoader;
import tms.gdx.castlemaze.Engine.Entity.MazeGameEntityFactory;
import tms.gdx.castlemaze.Menu.IMazeGameMenu;
import tms.gdx.castlemaze.Menu.MazeGameAboutMenu;
import tms.gdx.castlemaze.Menu.MazeGameLevelSelectionMenu;
import tms.gdx.castlemaze.Menu.MazeGameLoadingScreen;
import tms.gdx.castlemaze.Menu.MazeGameMainMenu;
import tms.gdx.castlemaze.Menu.MazeGameMenuAction;
import tms.gdx.castlemaze.Menu.MazeGamePackSelectionMenu;
import tms.gdx.castlemaze.Menu.MazeGameSettingsMenu;
import tms.gdx.castlemaze.RateIt.MazeGameRateIt;
import tms.gdx.castlemaze.Widget.Menu.MazeGameTooltip;

public class MazeGameMain extends Game implements AMazeEngine.IAMazeEngineStateListener,
        AMazeLevelResolver.AMazeLevelResolverListener {

    /**
     * Owner token given to the asset loader with each load and unload call here; being public and
     * static, other classes can pass the same token.
     */
    public static final Object assetOwnerLock = new Object();

    /**
     * Null before the first menu and while a level is loading or running, because createLevel
     * disposes and clears it; callbacks check it before showing tooltips or errors.
     */
    private IMazeGameMenu currentMenu = null;
    private AMazeEngine amazeEngine;
    private I18NBundle menuI18nBundle;
    /**
     * Translates level and pack display names: the getName() values of manifest entries are used
     * as its keys.
     */
    private I18NBundle manifestI18nBundle;
    private AMazeLevelResolver levelResolver;
    private MazeGameRateIt rateIt;
    private IMazeLauncher parent;
    /**
     * Starts at 3 so that the first counted engine state change already triggers an ad (see
     * onLevelEngineStateChanged).
     */
    private int adsCounter = 3;
    private MazeGameAssetLoader assetLoader;
    private AMazeAccount connectedAccount = null;
    /**
     * Set when a pack's level list opens and cleared when the pack list opens; it decides whether
     * a finished level returns to that level list or to the main menu.
     */
    private AMazeLevelPack currentSelectedPack = null;
    private boolean paused = false;
    private boolean created = false;

    /**
     * Builds only objects that need no graphics context; assets and screens wait for create(),
     * which libGDX calls once the application is running.
     */
    public MazeGameMain(IMazeLauncher parent) {
        created = false;
        this.parent = parent;

        assetLoader = new MazeGameAssetLoader();

        levelResolver = new AMazeLevelResolver(MazeGameGlobals.MAZEGAME_MANIFEST_FILEPATH);

        amazeEngine = new AMazeEngine();
        amazeEngine.setDebugLevel(MazeGameGlobals.MAZEGAME_DEBUG_LEVEL);
        amazeEngine.setEngineEntityFactory(new MazeGameEntityFactory());
    }

    @Override
    public void create() {
        // Viewport height is fixed at 1080, width follows the screen ratio
        AMazeGlobalsEngine.viewport_width = (int) ((float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight()
                * 1080.0F);
        // Width is at least 1920: on a 4:3 screen the line above gives 1440, which is raised to
        // 1920, while a 2400x1080 screen keeps 2400.
        AMazeGlobalsEngine.viewport_width = Math.max(AMazeGlobalsEngine.viewport_width, 1920);

        assetLoader.loadI18nCustomBundle(MazeGameGlobals.MAZEGAME_MENU_I18N_FILEPATH, assetOwnerLock);
        assetLoader.loadI18nCustomBundle(MazeGameGlobals.MAZEGAME_MANIFEST_I18N_FILEPATH, assetOwnerLock);

        assetLoader.loadUiCustomTexture(MazeGameGlobals.MAZEGAME_MENU_BACKGROUND_1_FULLPATH, assetOwnerLock);

        assetLoader.loadTextureAtlas("menu", assetOwnerLock);

        assetLoader.loadCustomTextureAtlas(MazeGameGlobals.MAZEGAME_MAP_SKIN_NAME, assetOwnerLock);

        // Blocks until everything queued above is loaded, so the get calls that follow can read
        // bundles and skins at once.
        assetLoader.finishLoading();

        menuI18nBundle = assetLoader.getI18nCustomBundle(MazeGameGlobals.MAZEGAME_MENU_I18N_FILEPATH);
        manifestI18nBundle = assetLoader
                .getI18nCustomBundle(MazeGameGlobals.MAZEGAME_MANIFEST_I18N_FILEPATH);
        assetLoader.getSkin("menu", assetOwnerLock);
        assetLoader.getCustomSkin(MazeGameGlobals.MAZEGAME_MAP_SKIN_NAME, assetOwnerLock);

        assetLoader.loadUiCustomTexture(MazeGameGlobals.MAZEGAME_MAP_FILEPATH, assetOwnerLock);
        assetLoader.loadUiCustomTexture(MazeGameGlobals.MAZEGAME_MAP_PACKFOG_FILEPATH, assetOwnerLock);

        rateIt = new MazeGameRateIt();
        rateIt.incrementAppLaunchCount();

        MazeGameTooltip.get().setSkin(assetLoader.getSkin("menu", assetOwnerLock));

        // The main menu opens before the manifest loads so that currentMenu exists for the error
        // message in the catch below.
        requestScreenChanging(this, MazeGameMenuAction.MAINMENU);

        try {
            levelResolver.loadManifest(MazeGameGlobals.MAZEGAME_MANIFEST_FILEPATH);
            levelResolver.loadLevelUserPrefs();
            levelResolver.updateState();

        } catch (IOException | AMazeLevelResolverException e) {
            currentMenu.showError(menuI18nBundle.get("menu_error_levelresolver_not_loaded"));
            Gdx.app.exit();
        }
        created = true;
    }

    public AMazeLevelResolver getLevelResolver() {
        return levelResolver;
    }

    public MazeGameRateIt getRateIt() {
        return rateIt;
    }

    public AMazeAccount getConnectedAccount() {
        return connectedAccount;
    }

    /**
     * Gdx.app.postRunnable runs r on the render thread at the start of the next frame, so the
     * tooltips queued through here appear after any screen change made in the same call.
     */
    public void postAction(Runnable r) {
        Gdx.app.postRunnable(r);
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void pause() {
        super.pause();
        if (getScreen() != null) {
            paused = true;
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (getScreen() != null) {
            paused = false;
        }
    }

    /**
     * Saves progress locally and asks the platform for a cloud save before releasing the menu,
     * bundles, textures, skins and engine; the loader is disposed last, after all the unload calls
     * that go through it.
     */
    @Override
    public void dispose() {
        levelResolver.saveLevelUserPrefs();
        parent.onSaveSnapshotRequested();
        disposeMenus();

        assetLoader.unloadI18nCustomBundle(MazeGameGlobals.MAZEGAME_MENU_I18N_FILEPATH, assetOwnerLock);
        assetLoader.unloadI18nCustomBundle(MazeGameGlobals.MAZEGAME_MANIFEST_I18N_FILEPATH, assetOwnerLock);

        assetLoader.unloadUiCustomTexture(MazeGameGlobals.MAZEGAME_MAP_FILEPATH, assetOwnerLock);
        assetLoader.unloadUiCustomTexture(MazeGameGlobals.MAZEGAME_MAP_PACKFOG_FILEPATH, assetOwnerLock);

        assetLoader.unloadTextureAtlas("menu", assetOwnerLock);
        assetLoader.unloadUiCustomTexture(MazeGameGlobals.MAZEGAME_MENU_BACKGROUND_1_FULLPATH, assetOwnerLock);
        assetLoader.unloadSkin("menu", assetOwnerLock);

        assetLoader.unloadUiCustomTexture(MazeGameGlobals.MAZEGAME_MAP_SKIN_NAME, assetOwnerLock);
        assetLoader.unloadCustomSkin(MazeGameGlobals.MAZEGAME_MAP_SKIN_NAME, assetOwnerLock);

        amazeEngine.dispose(null);

        assetLoader.dispose();

        created = false;
    }

    /**
     * The menu is cast to Screen to dispose it, and the field is cleared so later callbacks skip
     * it.
     */
    private void disposeMenus() {
        if (currentMenu != null) {
            ((Screen) currentMenu).dispose();
            currentMenu = null;
        }
    }

    public void setOwnedLevelsPack(Array<String> packsSkus) {
        levelResolver.setOwnedPacksSkus(packsSkus);
    }

    /**
     * Sends the pack's SKU to the platform only when the pack is non-null, not incoming and not
     * yet available; any other pack shows an error on the current menu.
     */
    public void onPurchasePackRequest(AMazeLevelPack selected) {
        if (selected == null || selected.isIncoming() || selected.isAvailable()) {
            currentMenu.showError(menuI18nBundle.get("menu_error_pack_cant_be_purchased"));
        } else {
            parent.purchaseLevelPack(selected.getSku());
        }
    }

    /**
     * Opens a fresh pack selection menu scrolled to the bought pack, then on the next frame shows
     * an unlock tooltip naming the pack, with duration argument 5.
     */
    public void purchaseFinished(String packSku) {
        requestScreenChanging(this, MazeGameMenuAction.PACKSELECTIONMENU);
        if (currentMenu != null && currentMenu instanceof MazeGamePackSelectionMenu) {
            ((MazeGamePackSelectionMenu) currentMenu).scrollToMapPack(packSku);
        }
        AMazeLevelPack level = levelResolver.getLevelPack(packSku);
        if (level != null) {
            postAction(() -> {
                if (currentMenu != null)
                    currentMenu.showTooltip(menuI18nBundle.format("menu_tooltip_pack_unlocked",
                            manifestI18nBundle.get(level.getName())), 5);
            });
        }
    }

    /**
     * Passes a null array, not an empty one, so actions that read params need the three-argument
     * form.
     */
    public void requestScreenChanging(Object sender, MazeGameMenuAction action) {
        requestScreenChanging(sender, action, (Object[]) null);
    }

    /**
     * Menu actions build a new menu and crossfade to it, NEWGAME and CONTINUEGAMEMENU start a
     * level through a loading screen, and LEVELLOADED expects a Boolean success flag in params[0]
     * and, on failure, an i18n key in params[1].
     */
    public void requestScreenChanging(Object sender, MazeGameMenuAction action, Object... params) {
        switch (action) {
            case MAINMENU:
                crossfadeMenus(new MazeGameMainMenu(this, assetLoader));
                break;
            case PACKSELECTIONMENU:
                MazeGamePackSelectionMenu menu = new MazeGamePackSelectionMenu(this, assetLoader);
                // Cleared so that a level finished later returns to the main menu instead of a
                // pack chosen earlier.
                currentSelectedPack = null;
                crossfadeMenus(menu);
                break;
            case LEVELSELECTIONMENU:
                // Requires the pack at params[0].
                AMazeLevelPack pack = (AMazeLevelPack) params[0];
                if (pack == null || !pack.isAvailable() || pack.isIncoming()) {
                    currentMenu.showError(menuI18nBundle.get("menu_error_pack_not_loaded"));
                } else {
                    MazeGameLevelSelectionMenu menu2 = new MazeGameLevelSelectionMenu(this, assetLoader, pack);
                    currentSelectedPack = pack;
                    crossfadeMenus(menu2);
                }
                break;
            case CONTINUEGAMEMENU:
                handleContinueGameAction();
                break;
            case SETTINGSMENU:
                crossfadeMenus(new MazeGameSettingsMenu(this, assetLoader));
                break;
            case ABOUTMENU:
                crossfadeMenus(new MazeGameAboutMenu(this, assetLoader));
                break;
            case NEWGAME:
                handleNewGameAction(params);
                break;
            case LEVELLOADED:
                if (((Boolean) params[0]).booleanValue()) {
                    setScreen(amazeEngine);
                } else {
                    // On a failed load the engine is disposed and the main menu opens;
                    // crossfadeMenus sets currentMenu at once, so the error shows on that new
                    // menu.
                    amazeEngine.dispose();
                    requestScreenChanging(this, MazeGameMenuAction.MAINMENU);
                    currentMenu.showError(menuI18nBundle.get((String) params[1]));
                }
                break;
            default:
                break;
        }
    }

    private void handleNewGameAction(Object... params) {
        // Goes on when two params are given or the first one is a level; a null level then takes
        // the cannot-play error below.
        if ((params.length == 2 || (params[0] instanceof AMazeLevel))) {
            AMazeLevel toLaunch = (AMazeLevel) params[0];
            if (toLaunch == null || !toLaunch.isAvailable() || toLaunch.isIncoming()) {
                currentMenu.showError(menuI18nBundle.get("menu_error_level_cant_be_played"));
            } else {
                createLevel(toLaunch, false);
            }
        }
    }

    /**
     * Disposing the menus first leaves currentMenu null while the loading screen and the level
     * run. isBackup is true only when resuming the last saved level from handleContinueGameAction.
     */
    private void createLevel(AMazeLevel toLaunch, boolean isBackup) {
        disposeMenus();
        MazeGameLoadingScreen loadingScreen = new MazeGameLoadingScreen(this, assetLoader);
        loadingScreen.loadLevel(amazeEngine, toLaunch, isBackup);
        setScreen(loadingScreen);
    }

    /**
     * Reads the levelId from the local last-saved-level JSON and resumes that level if the
     * resolver returns it and it is available. A missing file, bad JSON, missing key or unknown
     * level all fall through to the error.
     */
    private void handleContinueGameAction() {
        try {
            String config = AMazeFileReader.readLocalFile("amazeengine/saved/lastSavedLevel.json");
            JSONObject configJson = new JSONObject(config);
            String levelId = configJson.getString("levelId");
            AMazeLevel toLaunch = levelResolver.getLevel(levelId);

            if (toLaunch != null && toLaunch.isAvailable()) {
                createLevel(toLaunch, true);
                return;
            }
        } catch (Exception e) {
            // file not found or unparsable
        }
        if (currentMenu != null)
            currentMenu.showError(menuI18nBundle.get("menu_error_last_level_not_loaded"));
    }

    @Override
    public void onLevelEngineStateChanged(AMazeBaseEngine engine, AMazeEngine.AMazeEngineLevelState newState,
            Object... params) {
        // Counts only changes that happen while an ad is loaded: from the starting 3, the first
        // counted change gives 4 and shows an ad, then 8, 12 and so on.
        if (parent.isInterstitialLoaded()) {
            adsCounter++;
            if (adsCounter % 4 == 0)
                showInterstitial();
        }
        switch (newState) {
            case LEVELCOMPLETED:
                // This class is the resolver's listener only around this updateState call, so the
                // unlock tooltips come from completing a level and not from the updateState in
                // create().
                levelResolver.setListener(this);
                levelResolver.updateState();
                levelResolver.clearListener();
                levelResolver.saveLevelUserPrefs();
                parent.onSaveSnapshotRequested();
                // fall through
            case LEVELSAVEDANDEXITED:
            case LEVELLOST:
            case LEVELEXITED:
                // After a completion, save-and-exit, loss or exit, the engine is released and play
                // returns to the selected pack's level list when there is one, otherwise to the
                // main menu.
                engine.dispose(null);
                if (currentSelectedPack != null) {
                    requestScreenChanging(this, MazeGameMenuAction.LEVELSELECTIONMENU, currentSelectedPack);
                } else {
                    requestScreenChanging(this, MazeGameMenuAction.MAINMENU);
                }
                break;
            case LEVELRETRY:
                // A retry launches again through handleNewGameAction, so the engine's params must
                // carry the level at index 0.
                engine.dispose(null);
                handleNewGameAction(params);
                break;
            default:
                break;
        }
    }

    /**
     * In both branches the new menu becomes the screen and currentMenu before its fade starts, so
     * callers can use currentMenu right after this returns.
     */
    private void crossfadeMenus(IMazeGameMenu menu) {
        if (currentMenu != null) {
            final IMazeGameMenu last = currentMenu;
            // The new menu starts fully transparent and fades in over 0.5 s. The old one is no
            // longer drawn or acted once hidden, so it is disposed on the next frame.
            menu.getStage().getRoot().getColor().a = 0;
            setScreen((Screen) menu);
            currentMenu = menu;
            menu.getStage().addAction(Actions.fadeIn(0.5f, Interpolation.fade));

            postAction(() -> ((Screen) last).dispose());
        } else {
            setScreen((Screen) menu);
            currentMenu = menu;
            // With no previous menu, transparency is set by an alpha action instead of on the root
            // color, then the menu fades in over the same 0.5 s.
            currentMenu.getStage().addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.5f, Interpolation.fade)));

        }
    }

    /**
     * Does nothing when there is no launcher; otherwise asks the platform to send mail to the
     * fixed contact address.
     */
    public void sendEmail() {
        if (parent == null)
            return;

        parent.onSendEmail("contact@mazegame.example");
    }

    public void signInRequested() {
        parent.onSignInRequested();
    }

    public void signOutRequested() {
        parent.onSignOutRequested();
    }

    /**
     * A signed-in account that differs by equals from the stored local one reloads the manifest,
     * is stored and saved, and the last saved level file is deleted, so continue cannot resume a
     * level saved under the old account. A first sign-in only stores the account. In every case
     * connectedAccount is replaced, and a shown main menu updates its sign-in state.
     */
    public void signInResult(AMazeAccount account) {
        AMazeAccount current = levelResolver.getLocalAccount();

        if (current != null && account != null && !account.equals(current)) {
            try {
                levelResolver.loadManifest(MazeGameGlobals.MAZEGAME_MANIFEST_FILEPATH);
            } catch (IOException | AMazeLevelResolverException e) {
                currentMenu.showError(menuI18nBundle.get("menu_error_levelresolver_not_loaded"));
                Gdx.app.exit();
            }
            levelResolver.setLocalAccount(account);
            levelResolver.saveLevelUserPrefs();

            try {
                FileHandle file = Gdx.files.local("amazeengine/saved/lastSavedLevel.json");
                file.delete();
            } catch (Exception e) {
                // last_level file not found. Nothing to do.
            }
        }
        if (current == null && account != null) {
            levelResolver.setLocalAccount(account);
            levelResolver.saveLevelUserPrefs();
        }
        connectedAccount = account;

        if (currentMenu != null && currentMenu instanceof MazeGameMainMenu) {
            ((MazeGameMainMenu) currentMenu).updateGooglePlayState(account);
        }
    }

    public void signOutResult() {
        connectedAccount = null;
        if (currentMenu != null && currentMenu instanceof MazeGameMainMenu) {
            ((MazeGameMainMenu) currentMenu).updateGooglePlayState(null);
        }
    }

    /**
     * Gives the level states as JSON for the platform's cloud save.
     */
    public JSONObject writeForSnapshot() {
        return levelResolver.levelStatesToJSON();
    }

    public void snapshotLoading() {
        postAction(() -> {
            if (currentMenu != null)
                currentMenu.showTooltip(menuI18nBundle.get("menu_tooltip_snapshot_loading"));
        });
    }

    /**
     * A null snapshot only shows an error tooltip. Otherwise the level states are loaded for the
     * connected account, and an open pack or level selection menu is rebuilt so it shows them.
     */
    public void loadFromSnapshot(JSONObject o) {
        if (o != null) {
            levelResolver.loadLevelStatesFromSnapshot(o, connectedAccount);
            postAction(() -> {
                if (currentMenu != null)
                    currentMenu.showTooltip(menuI18nBundle.get("menu_tooltip_snapshot_loaded"));
            });
            if (currentMenu != null && currentMenu instanceof MazeGamePackSelectionMenu) {
                requestScreenChanging(this, MazeGameMenuAction.PACKSELECTIONMENU);
            }
            if (currentMenu != null && currentMenu instanceof MazeGameLevelSelectionMenu) {
                requestScreenChanging(this, MazeGameMenuAction.LEVELSELECTIONMENU, currentSelectedPack);
            }
        } else {
            postAction(() -> {
                if (currentMenu != null)
                    currentMenu.showTooltip(menuI18nBundle.get("menu_tooltip_snapshot_loading_error"));
            });
        }
    }

    @Override
    public void onLevelUnlocked(AMazeLevel level) {
        // Posting puts off the tooltip until onLevelEngineStateChanged has opened the next menu;
        // while a level runs currentMenu is null and the tooltip would be skipped.
        postAction(() -> {
            if (currentMenu != null)
                currentMenu.showTooltip(menuI18nBundle.format("menu_tooltip_level_unlocked",
                        manifestI18nBundle.get(level.getName())), 5f);
        });
    }

    @Override
    public void onPackUnlocked(AMazeLevelPack pack) {
        postAction(() -> {
            if (currentMenu != null)
                currentMenu.showTooltip(menuI18nBundle.format("menu_tooltip_pack_unlocked",
                        manifestI18nBundle.get(pack.getName())), 5f);
        });
    }

    /**
     * A player who owns any pack gets no ad; the close callback runs at once instead, so the menu
     * goes on as if an ad had closed.
     */
    public void showInterstitial() {
        if (!levelResolver.hasAnyOwnedPacksSkus())
            parent.onShowInterstitialScreenRequested();
        else
            onInterstitialClosed();
    }

    /**
     * Forwards the close to the current menu, if one is shown.
     */
    public void onInterstitialClosed() {
        if (currentMenu != null)
            currentMenu.onInterstitialClosed();
    }
}
