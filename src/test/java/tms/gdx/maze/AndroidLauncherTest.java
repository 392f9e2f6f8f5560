/*
 * Drives the Android launcher activity under Robolectric and checks how it connects the game to
 * sign-in, cloud saves, level pack purchases, interstitial ads and email. Each test builds a fresh
 * activity with start(). Launcher callbacks reach the game through the main looper and the game's
 * posted runnables, so tests call settle() before asserting on game state. The signed-in player
 * and the recorded purchases are static and outlive a test, so the @After method clears them.
 */
package tms.gdx.maze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.snapshot.Snapshot;
import com.vojtkovszky.billinghelper.BillingHelper;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import tms.gdx.amazeengine.LevelDefinition.AMazeAccount;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelResolver;
import tms.gdx.castlemaze.MazeGameGlobals;
import tms.gdx.castlemaze.MazeGameMain;
import tms.gdx.castlemaze.Menu.IMazeGameMenu;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
    /**
     * One string serves as the purchase product id and as the resolver's level pack id, as
     * getLevelPack(PACK_SKU) shows.
     */
    private static final String PACK_SKU = "castlemaze_outpostofspirits";

    private AndroidLauncher launcher;
    private MazeGameMain game;
    private AMazeLevelResolver resolver;

    /**
     * Without this reset, a player or purchase set by one test would change the start-up path of
     * the next.
     */
    @After
    public void signOutAndForgetPurchases() {
        PlayGames.setSignedInPlayer(null);
        BillingHelper.clearPurchasesForTest();
    }

    /** Starts the activity; the resolver reads the manifest as MazeGameMain.create would. */
    private void start() throws Exception {
        // setup() takes the activity through create, start and resume, which also makes it the
        // libGDX application.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        game = (MazeGameMain) launcher.getApplicationListener();
        resolver = game.getLevelResolver();
        resolver.loadManifest(MazeGameGlobals.MAZEGAME_MANIFEST_FILEPATH);
        // Availability comes from completion, so this must follow the load, or later isAvailable
        // checks see the manifest defaults.
        resolver.updateState();
        // Sign-in and snapshot results posted during start-up reach the game only here.
        settle();
    }

    /** Runs the main looper, then the game's posted actions as the render loop would, until none are left. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Array<Runnable> runnables = launcher.getRunnables();
        // The loop ends only when a pass posts nothing new, since running an action may queue
        // further actions.
        while (runnables.size > 0) {
            // A copy is taken and the queue cleared first, so actions posted while this pass runs
            // wait for the next pass.
            Array<Runnable> queued = new Array<>(runnables);
            runnables.clear();
            for (Runnable r : queued)
                r.run();
            // Actions may post work to the main looper, whose results in turn can post more
            // runnables.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Gives the game a menu that counts onInterstitialClosed (the real menus do nothing on it). */
    private int[] countInterstitialClosed() throws Exception {
        // A one-element array lets the anonymous menu below change the count.
        int[] closed = {0};
        // currentMenu is private, so reflection swaps it for the counting menu that the game
        // notifies.
        Field currentMenu = MazeGameMain.class.getDeclaredField("currentMenu");
        currentMenu.setAccessible(true);
        currentMenu.set(game, new IMazeGameMenu() {
            public Stage getStage() { return null; }
            public void onInterstitialClosed() { closed[0]++; }
            public void showError(String errorText) {}
            public void showTooltip(String tooltipText) {}
            public void showTooltip(String tooltipText, float displayTime) {}
        });
        return closed;
    }

    private void loadAd() throws InterruptedException {
        // The ads SDK is initialized on a thread of its own, which then loads an ad on the UI thread.
        for (int i = 0; i < 200 && !launcher.isInterstitialLoaded(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(launcher.isInterstitialLoaded());
    }

    @Test
    public void startCreatesAndInitializesTheGameSignedOut() throws Exception {
        start();
        // Passes only if the activity registered itself as Gdx.app during setup.
        assertSame(launcher, Gdx.app);
        assertNotNull(game);
        assertNull(game.getConnectedAccount());
    }

    @Test
    public void silentSignInGivesTheAccountAndLoadsTheSnapshot() throws Exception {
        // The snapshot is stored before start so the load at start-up finds it; its JSON maps a
        // level id to that level's prefs as a JSON string.
        PlayGames.setSignedInPlayer(new Player("ann@example.com", "ann-id"));
        PlayGames.getSnapshotsClient(null).commitAndClose(new Snapshot("CastleMazeMainSavedGame",
                "{\"p1_l1\":\"{\\\"completed\\\":true}\"}".getBytes()), null);
        start();
        assertEquals("ann-id", game.getConnectedAccount().getId());
        assertEquals("ann@example.com", resolver.getLocalAccount().getEmail());
        assertTrue(resolver.getLevel("p1_l1").isCompleted());
        // p1_l2 opens because updateState runs after the loaded snapshot marked p1_l1 completed.
        assertTrue(resolver.getLevel("p1_l2").isAvailable());
    }

    @Test
    public void signInOnRequestFollowsThePlayer() throws Exception {
        start();
        PlayGames.setSignedInPlayer(new Player("bob@example.com", "bob-id"));
        launcher.onSignInRequested();
        settle();
        assertEquals("bob-id", game.getConnectedAccount().getId());

        PlayGames.setSignedInPlayer(null);
        // A request with nobody signed in must also clear the account left by the previous
        // request.
        launcher.onSignInRequested();
        settle();
        assertNull(game.getConnectedAccount());
    }

    @Test
    public void signOutOnRequestReachesTheGame() throws Exception {
        PlayGames.setSignedInPlayer(new Player("ann@example.com", "ann-id"));
        start();
        launcher.onSignOutRequested();
        settle();
        assertNull(game.getConnectedAccount());
    }

    @Test
    public void cloudSaveIsReadBackByTheNextLoad() throws Exception {
        PlayGames.setSignedInPlayer(new Player("ann@example.com", "ann-id"));
        PlayGames.getSnapshotsClient(null).commitAndClose(new Snapshot("CastleMazeMainSavedGame", "{}".getBytes()), null);
        start();
        // The first save in this session writes over the seeded empty snapshot.
        launcher.onSaveSnapshotRequested();
        settle();
        // a second save in the same session
        resolver.getLevel("p1_l2").setCompleted(true);
        launcher.onSaveSnapshotRequested();
        settle();

        // A fresh activity and resolver read the cloud save, so this passes only if the second
        // commit was stored.
        start();
        assertTrue(resolver.getLevel("p1_l2").isCompleted());
    }

    @Test
    public void anotherAccountDoesNotKeepTheFormerAccountsProgress() throws Exception {
        start();
        // signInResult is called directly, without Play Games.
        game.signInResult(new AMazeAccount("ann@example.com", "ann-id"));
        resolver.getLevel("p1_l1").setCompleted(true);
        resolver.saveLevelUserPrefs();
        game.signInResult(new AMazeAccount("bob@example.com", "bob-id"));

        // as after a restart
        resolver.loadManifest(MazeGameGlobals.MAZEGAME_MANIFEST_FILEPATH);
        resolver.loadLevelUserPrefs();
        assertFalse(resolver.getLevel("p1_l1").isCompleted());
    }

    @Test
    public void buyingAPackUnlocksItOnlyOncePaid() throws Exception {
        start();
        // Nothing is recorded as bought, so the pack stays locked, and no error dialog appears.
        launcher.purchaseLevelPack(PACK_SKU);
        settle();
        assertFalse(resolver.getLevelPack(PACK_SKU).isAvailable());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        launcher.purchaseLevelPack("unknown_pack");
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error: " + launcher.getString(R.string.inapp_purchase_errormessage),
                shadowOf(dialog).getMessage().toString());

        BillingHelper.markPurchasedForTest(PACK_SKU);
        launcher.purchaseLevelPack(PACK_SKU);
        // The GL failure is caught so that the availability checks after it still run.
        RuntimeException noGl = null;
        try {
            settle();
        } catch (RuntimeException e) {
            noGl = e;
        }
        // These pass although settle threw, so the pack is unlocked before the menu rebuild fails.
        assertTrue(resolver.getLevelPack(PACK_SKU).isAvailable());
        assertTrue(resolver.getLevel("p2_l1").isAvailable());
        // purchaseFinished rebuilds the pack menu, which needs the GL that only a render thread has.
        assertNotNull(noGl);
        assertTrue(Arrays.stream(noGl.getStackTrace()).anyMatch(f -> f.getMethodName().equals("purchaseFinished")));
    }

    @Test
    public void ownedPackAtStartIsAvailableAndHidesAds() throws Exception {
        BillingHelper.markPurchasedForTest(PACK_SKU);
        start();
        assertTrue(resolver.getLevelPack(PACK_SKU).isAvailable());

        loadAd();
        int[] closed = countInterstitialClosed();
        // With the pack owned, the game is still told the interstitial closed.
        game.showInterstitial();
        settle();
        assertEquals(1, closed[0]);
        // the loaded ad was not shown
        assertTrue(launcher.isInterstitialLoaded());
    }

    @Test
    public void interstitialIsShownOnRequestAndItsDismissalReachesTheGame() throws Exception {
        start();
        loadAd();
        int[] closed = countInterstitialClosed();
        game.showInterstitial();
        // The dismissal reaches the game only after settle, not during showInterstitial.
        assertEquals(0, closed[0]);
        settle();
        assertEquals(1, closed[0]);
        // a new ad is loaded after the dismissal
        assertTrue(launcher.isInterstitialLoaded());
    }

    @Test
    public void sendEmailStartsAChooserForTheAddress() throws Exception {
        start();
        // An empty address starts no activity.
        launcher.onSendEmail("");
        assertNull(shadowOf(launcher).getNextStartedActivity());

        launcher.onSendEmail("contact@mazegame.example");
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent sits inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("contact@mazegame.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
