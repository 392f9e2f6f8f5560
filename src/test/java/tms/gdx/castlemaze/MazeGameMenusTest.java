/*
 * Drives the game's menus in a real window. Each test starts back on the main menu, clicks buttons
 * or feeds raw touch events, then checks the screen type and the labels and buttons on the stage.
 * UI and game-state calls go through GameHarness.run, and frames lets the game render between
 * steps so that screen changes take effect. The shared RecordingLauncher logs every platform
 * request in order and answers sign-in and sign-out itself, so tests compare launcher.calls with
 * the exact requests they caused. The two tests that write a save file or level progress undo it
 * in finally blocks, so later tests see the same starting state.
 */
package tms.gdx.castlemaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tms.gdx.GameHarness.click;
import static tms.gdx.GameHarness.find;
import static tms.gdx.GameHarness.frames;
import static tms.gdx.GameHarness.run;
import static tms.gdx.castlemaze.MazeGameWindow.all;
import static tms.gdx.castlemaze.MazeGameWindow.button;
import static tms.gdx.castlemaze.MazeGameWindow.clickButton;
import static tms.gdx.castlemaze.MazeGameWindow.label;
import static tms.gdx.castlemaze.MazeGameWindow.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.Engine.AMazeBaseEngine;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.LevelDefinition.AMazeAccount;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelPack;
import tms.gdx.amazeengine.LevelDefinition.Widget.AMazeLevelMenuWidget;
import tms.gdx.castlemaze.Menu.MazeGameAboutMenu;
import tms.gdx.castlemaze.Menu.MazeGameLevelSelectionMenu;
import tms.gdx.castlemaze.Menu.MazeGameLoadingScreen;
import tms.gdx.castlemaze.Menu.MazeGameMainMenu;
import tms.gdx.castlemaze.Menu.MazeGameMainMenuSignOutConfirmationDialog;
import tms.gdx.castlemaze.Menu.MazeGameMenuAction;
import tms.gdx.castlemaze.Menu.MazeGamePackSelectionMenu;
import tms.gdx.castlemaze.Menu.MazeGameSettingsMenu;
import tms.gdx.castlemaze.RateIt.MazeGameRateIt;
import tms.gdx.castlemaze.Widget.MazeGameZoomableTable;

/**
 * Drives the real game's menus in a window, as a user clicks them (run under xvfb-run).
 */
public class MazeGameMenusTest {
    /**
     * Returned by every sign-in; the account test compares the game's connected account to it with
     * equals and looks for its email as a label.
     */
    private static final AMazeAccount ACCOUNT = new AMazeAccount("player@example.com", "player1");
    private static final RecordingLauncher launcher = new RecordingLauncher();
    private static MazeGameMain game;

    /** Records what the game asks of the platform; sign-in succeeds at once with ACCOUNT. */
    private static class RecordingLauncher implements IMazeLauncher {
        /**
         * The list is synchronized because game callbacks fill it while test methods read and
         * clear it directly, outside run.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        public void onSendEmail(String adress) { calls.add("email " + adress); }
        /**
         * The result is handed back through game.postAction instead of calling signInResult inside
         * the request itself.
         */
        public void onSignInRequested() { calls.add("signIn"); game.postAction(() -> game.signInResult(ACCOUNT)); }
        public void onSaveSnapshotRequested() { calls.add("snapshot"); }
        public void onSignOutRequested() { calls.add("signOut"); game.postAction(() -> game.signOutResult()); }
        public void onShowInterstitialScreenRequested() { calls.add("interstitial"); }
        public void purchaseLevelPack(String packSku) { calls.add("purchase " + packSku); }
        /**
         * Reporting false means the game never sees an interstitial as ready.
         */
        public boolean isInterstitialLoaded() { return false; }
    }

    @BeforeClass
    public static void startGame() throws Exception {
        game = MazeGameWindow.start(launcher);
    }

    @Before
    public void toMainMenu() throws Exception {
        // Thirty frames let the new main menu settle before the test acts. Clearing the calls
        // afterwards means each test's assertion on launcher.calls sees only its own requests.
        run(() -> game.requestScreenChanging(game, MazeGameMenuAction.MAINMENU));
        frames(30);
        launcher.calls.clear();
    }

    @Test
    public void mainMenuShowsTitleEntriesAndAccountButton() throws Exception {
        run(() -> {
            assertTrue(game.getScreen() instanceof MazeGameMainMenu);
            assertNotNull(label("Maze Game"));
            assertNotNull(button("New game"));
            assertNotNull(button("Settings"));
            assertNotNull(button("About"));
            // The only ImageButton on the main menu is the account button; the sign-in test relies
            // on this by taking the first one.
            assertEquals(1, all(ImageButton.class).size);
        });
    }

    @Test
    public void newGameShowsPackMapThatZoomsAndPans() throws Exception {
        clickButton("New game");
        run(() -> {
            assertTrue(game.getScreen() instanceof MazeGamePackSelectionMenu);
            // A pack button's text is number and name, then either its completion or Locked. A
            // locked pack is drawn with a green component of 0.
            assertNotNull(button("1 - First pack\n-\n0% completed"));
            TextButton locked = button("2 - Outpost pack\n-\nLocked");
            assertEquals(0f, locked.getColor().g, 0f);
            // Continue stays hidden while no saved level file exists; the next test writes one to
            // show it.
            assertFalse(button("Continue").isVisible());
            // two zoom buttons on the stage, the town inside the map
            assertEquals(3, all(ImageButton.class).size);
            // Only the ImageButtons that sit directly under the stage root are searched, and the
            // first is taken as the zoom control. One click brings the table's zoom to 1.25.
            click(stage().getRoot().getChildren().select(a -> a instanceof ImageButton).iterator().next());
            assertEquals(1.25f, find(stage().getRoot(), MazeGameZoomableTable.class, t -> true).getZoom(), 0f);
        });
        ScrollPane map = run(() -> find(stage().getRoot(), ScrollPane.class, p -> true));
        float scrollX = run(map::getScrollX);
        InputProcessor input = Gdx.input.getInputProcessor();
        // Dragging from x 900 to 500 in steps of 50 moves the pointer left, which must scroll the
        // map right by more than 100. dragX copies the loop variable because the lambda needs an
        // effectively final value.
        run(() -> input.touchDown(900, 360, 0, 0));
        for (int x = 850; x >= 500; x -= 50) {
            final int dragX = x;
            run(() -> input.touchDragged(dragX, 360, 0));
        }
        run(() -> input.touchUp(500, 360, 0, 0));
        assertTrue(run(map::getScrollX) > scrollX + 100);

        clickButton("Back");
        run(() -> assertTrue(game.getScreen() instanceof MazeGameMainMenu));
    }

    @Test
    public void continueShownOnlyWhenALevelIsSaved() throws Exception {
        run(() -> Gdx.files.local("amazeengine/saved/lastSavedLevel.json").writeString("{\"levelId\":\"p1_l1\"}", false));
        try {
            clickButton("New game");
            run(() -> assertTrue(button("Continue").isVisible()));
        } finally {
            // The save is deleted even on failure, so other tests still find Continue hidden.
            run(() -> Gdx.files.local("amazeengine/saved/lastSavedLevel.json").delete());
        }
    }

    @Test
    public void packDialogsGoPurchaseAndRefuseALockedPack() throws Exception {
        clickButton("New game");
        clickButton("1 - First pack\n-\n0% completed");
        // The free pack's dialog offers Go but no Purchase; the locked pack's dialog offers
        // Purchase but no Go.
        run(() -> assertNull(button("Purchase")));
        clickButton("Go");
        run(() -> assertTrue(game.getScreen() instanceof MazeGameLevelSelectionMenu));

        clickButton("Back");
        clickButton("2 - Outpost pack\n-\nLocked");
        run(() -> assertNull(button("Go")));
        clickButton("Purchase");
        // Purchase passes the pack's SKU to the platform and does nothing else the launcher can
        // see.
        assertEquals(List.of("purchase castlemaze_outpostofspirits"), launcher.calls);

        // Opening a locked pack's level list directly is refused: the game stays on the pack
        // screen and shows a message.
        run(() -> game.requestScreenChanging(game, MazeGameMenuAction.LEVELSELECTIONMENU,
                game.getLevelResolver().getLevelPack("castlemaze_outpostofspirits")));
        frames(30);
        run(() -> {
            assertTrue(game.getScreen() instanceof MazeGamePackSelectionMenu);
            assertNotNull(label("This pack cannot be opened."));
        });
    }

    @Test
    public void purchasingAnAvailablePackShowsTranslatedError() throws Exception {
        // The free pack is already available, so the request ends in an error message and never
        // reaches the launcher.
        run(() -> game.onPurchasePackRequest(game.getLevelResolver().getLevelPack("pack_free")));
        frames(30);
        run(() -> assertNotNull(label("This pack cannot be purchased.")));
        assertTrue(launcher.calls.isEmpty());
    }

    @Test
    public void levelListNamesWhatUnlocksALevelAndPlaysAnAvailableOne() throws Exception {
        AMazeLevelPack pack = run(() -> game.getLevelResolver().getLevelPack("pack_free"));
        run(() -> game.requestScreenChanging(game, MazeGameMenuAction.LEVELSELECTIONMENU, pack));
        frames(30);
        Array<AMazeLevelMenuWidget> levels = run(() -> all(AMazeLevelMenuWidget.class));
        // The second level is still locked, so its button shows which level must be finished first
        // instead of offering play.
        run(() -> click(find(levels.get(1), ImageButton.class, b -> true)));
        frames(30);
        run(() -> assertNotNull(label("First pack - Level 1 (Not finished)")));
        clickButton("Back");
        run(() -> click(find(levels.get(0), ImageButton.class, b -> true)));
        frames(30);
        run(() -> {
            click(button("Play"));
            assertTrue(game.getScreen() instanceof MazeGameLoadingScreen);
            // back before the loading screen starts the level, which is not part of the menus
            game.requestScreenChanging(game, MazeGameMenuAction.MAINMENU);
        });
    }

    @Test
    public void settingsSlidersResetSaveAndBack() throws Exception {
        clickButton("Settings");
        run(() -> {
            assertTrue(game.getScreen() instanceof MazeGameSettingsMenu);
            Array<Slider> sliders = all(Slider.class);
            // One value for each of the seven sliders, in stage order. The labels checked next
            // include the decimal comma in 1,5.
            float[] values = {2, 0, 0.3f, 150, 0, 0, 1.5f};
            for (int i = 0; i < values.length; i++) {
                sliders.get(i).setValue(values[i]);
            }
            for (String shown : new String[] {"High", "Off", "30%", "150", "Hidden", "1,5"}) {
                assertNotNull(shown, label(shown));
            }
            // Reset puts the first slider back to 1. It is then set to 2 again, so that Save has a
            // value to write.
            click(button("Reset"));
            assertEquals(1f, all(Slider.class).get(0).getValue(), 0f);
            all(Slider.class).get(0).setValue(2);
        });
        clickButton("Save");
        run(() -> {
            assertTrue(game.getScreen() instanceof MazeGameMainMenu);
            assertEquals(2, Gdx.app.getPreferences("AMazeEngine.AMazeConfiguration").getInteger("graphicsQuality"));
            // forget the saved values in memory: the menu must read them back from the preferences
            AMazeEngine.globals.getConfiguration().reset();
        });
        clickButton("Settings");
        run(() -> {
            assertEquals(2f, all(Slider.class).get(0).getValue(), 0f);
            all(Slider.class).get(0).setValue(0);
        });
        // Back drops the unsaved 0, so the quality stays HIGH, the value saved as 2.
        clickButton("Back");
        run(() -> {
            assertTrue(game.getScreen() instanceof MazeGameMainMenu);
            assertEquals(AMazeConfiguration.ConfigurationQuality.HIGH, AMazeEngine.globals.getConfiguration().getGraphicsQuality());
        });
    }

    @Test
    public void aboutSendsEmailAndShowsWebsiteAndVersion() throws Exception {
        clickButton("About");
        run(() -> {
            assertTrue(game.getScreen() instanceof MazeGameAboutMenu);
            assertNotNull(button("gamestudio.example"));
            assertNotNull(label("v0.3.215"));
        });
        // The only launcher call expected is one email request to the contact address.
        clickButton("Send an email");
        assertEquals(List.of("email contact@mazegame.example"), launcher.calls);
        clickButton("Back");
        run(() -> assertTrue(game.getScreen() instanceof MazeGameMainMenu));
    }

    @Test
    public void rateItDialogOnEighthLaunch() throws Exception {
        run(() -> {
            // The stored count is set to 7. incrementAppLaunchCount makes it 8, and the rate
            // dialog then appears on the next main menu.
            Gdx.app.getPreferences("MazeGameRateIt.RateItPrefs").putInteger("AppLaunchCount", 7).flush();
            new MazeGameRateIt().incrementAppLaunchCount();
            game.requestScreenChanging(game, MazeGameMenuAction.MAINMENU);
        });
        frames(30);
        run(() -> assertNotNull(button("Rate it")));
        clickButton("Back");
        // Back closes the dialog, leaving no Dialog on the stage.
        run(() -> assertNull(find(stage().getRoot(), Dialog.class, d -> true)));
    }

    @Test
    public void completingALevelUnlocksTheNextWithAToast() throws Exception {
        try {
            run(() -> {
                game.getLevelResolver().getLevel("p1_l1").setCompleted(true);
                // An empty anonymous engine is enough to report LEVELCOMPLETED. The game unlocks
                // the next level, shows a toast and asks the launcher for exactly one snapshot.
                game.onLevelEngineStateChanged(new AMazeBaseEngine() { }, AMazeEngine.AMazeEngineLevelState.LEVELCOMPLETED);
            });
            frames(5);
            run(() -> {
                assertTrue(game.getLevelResolver().getLevel("p1_l2").isAvailable());
                assertNotNull(label("Level unlocked: Level 2"));
            });
            assertEquals(List.of("snapshot"), launcher.calls);
        } finally {
            run(() -> {
                // Reloading the manifest and recomputing level state undoes the completion, so the
                // level list test still finds level 2 locked.
                game.getLevelResolver().loadManifest(MazeGameGlobals.MAZEGAME_MANIFEST_FILEPATH);
                game.getLevelResolver().updateState();
                return null;
            });
        }
    }

    @Test
    public void accountButtonSignsInThenConfirmsSignOut() throws Exception {
        // The first click signs in at once through RecordingLauncher, checks the button and shows
        // the account's email.
        ImageButton account = run(() -> all(ImageButton.class).first());
        run(() -> click(account));
        frames(30);
        run(() -> {
            assertEquals(ACCOUNT, game.getConnectedAccount());
            assertTrue(account.isChecked());
            assertNotNull(label("player@example.com"));
            click(account);
        });
        frames(30);
        run(() -> assertNotNull(find(stage().getRoot(), MazeGameMainMenuSignOutConfirmationDialog.class, d -> true)));
        // Cancel closes the confirmation and keeps the player signed in, with the button still
        // checked.
        clickButton("Cancel");
        run(() -> {
            assertTrue(account.isChecked());
            click(account);
        });
        frames(30);
        // Continue signs out, so the whole test causes exactly one sign-in and one sign-out
        // request, in that order.
        clickButton("Continue");
        run(() -> {
            assertNull(game.getConnectedAccount());
            assertFalse(account.isChecked());
        });
        assertEquals(List.of("signIn", "signOut"), launcher.calls);
    }
}
