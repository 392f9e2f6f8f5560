/*
 * Hosts the maze game on Android and connects it to platform services. It starts the game with a
 * libGDX configuration, signs the player in to Play Games, keeps one named cloud snapshot that
 * holds the game state as JSON, sells one level pack through BillingHelper, and preloads and shows
 * interstitial ads. Results from service callbacks reach the game through mazeGame.postAction. The
 * fields mainSnapshot, mCurrentPurchaseLevelPack, interstitialAd and adIsLoading carry state from
 * each request to its asynchronous callbacks. A successful sign-in starts loadMainSnapshot, and
 * later saves write into the snapshot that the load left open.
 */
package tms.gdx.maze;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.vojtkovszky.billinghelper.BillingBuilderConfig;
import com.vojtkovszky.billinghelper.BillingEvent;
import com.vojtkovszky.billinghelper.BillingHelper;
import com.vojtkovszky.billinghelper.BillingListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import tms.gdx.amazeengine.LevelDefinition.AMazeAccount;
import tms.gdx.castlemaze.IMazeLauncher;
import tms.gdx.castlemaze.MazeGameMain;

/**
 * The same instance is passed to MazeGameMain as its IMazeLauncher and to BillingHelper as its
 * listener, so game requests and billing events both land here.
 */
public class AndroidLauncher extends AndroidApplication
        implements BillingListener, IMazeLauncher {
    /**
     * Used both for the silent check in onCreate and for interactive sign-in; onSignInRequested
     * returns early while it is still null.
     */
    private GamesSignInClient mGoogleSignInClient;
    private static final String TAG = "CastleMaze";
    // Request code used for the saved games selection UI.
    static  final private int RC_SAVED_GAMES = 9009;
    private MazeGameMain mazeGame;
    /**
     * Fixed name opened by both loadMainSnapshot and reopenMainSnapshot; open is called with
     * createIfNotFound set to true, so the snapshot is created on first use.
     */
    private static final String mainSnapshotName = "CastleMazeMainSavedGame";

    //INAPP_PURCHASE
    private BillingHelper mBillingHelper7;
    // item SKU currently being purchased
    private String mCurrentPurchaseLevelPack = null;
    /**
     * The only SKU registered with BillingHelper, sold and reported as owned; purchaseLevelPack
     * rejects any other id.
     */
    final private String mExpansion1Sku = "castlemaze_outpostofspirits";

    /**
     * Snapshot left open by the last successful load or reopen. It is null before then, between a
     * commit and its reopen, and after an open or read failure, and onSaveSnapshotRequested writes
     * only while it is set.
     */
    private Snapshot mainSnapshot = null;
    /**
     * Makes initializeMobileAdsSdk run its SDK start and first ad load at most once per launcher
     * instance.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private InterstitialAd interstitialAd = null;
    /**
     * True from the start of an InterstitialAd.load until its loaded or failed callback; together
     * with interstitialAd it keeps loadAd from starting a second load.
     */
    private boolean adIsLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //INAPP_PURCHASE (basic config with the default features)
        BillingBuilderConfig billingBuilderConfig = new BillingBuilderConfig();
        // Registers only the expansion SKU. Owned-purchase and purchase results later arrive in
        // onBillingEvent through this listener.
        mBillingHelper7 = new BillingHelper(this, Arrays.asList(mExpansion1Sku), null, true,
                null, billingBuilderConfig,
                true, true, true, true, true,
                this);

        //connetto con il server google per creare una connection (senza finestre di dialogo)
        PlayGamesSdk.initialize(this);
        mGoogleSignInClient = PlayGames.getGamesSignInClient(this);
        // Silent check at startup with no sign-in UI. It runs the same player lookup and snapshot
        // load as onSignInRequested, and a failed task, a null result, a not-authenticated result
        // or a failed player lookup each end in signOutResult.
        mGoogleSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
            boolean isAuthenticated =
                    (isAuthenticatedTask.isSuccessful() &&
                     isAuthenticatedTask.getResult() != null &&
                     isAuthenticatedTask.getResult().isAuthenticated());
            if (isAuthenticated) {
                // Continue with Play Games Services
                PlayGames.getPlayersClient(this).getCurrentPlayer()
                        .addOnCompleteListener(new OnCompleteListener<Player>() {
                            @Override
                            public void onComplete(@NonNull Task<Player> task) {
                                if (task.isSuccessful() && task.getResult() != null) {
                                    //aggiungo come AMazeAccount il nome che si è loggato
                                    mazeGame.postAction(() -> {
                                        // The account is built from the Play Games display name
                                        // and player id. snapshotLoading is posted before
                                        // loadMainSnapshot starts, ahead of the loadFromSnapshot
                                        // action that the load posts later.
                                        mazeGame.signInResult(new AMazeAccount(task.getResult().getDisplayName(), task.getResult().getPlayerId()));
                                        mazeGame.snapshotLoading();
                                    });
                                    // Reading the cloud save starts only once a player is known;
                                    // the load also leaves mainSnapshot open for later saves.
                                    loadMainSnapshot();
                                } else {
                                    Exception e = task.getException();
                                    Log.e(TAG, "Echec getCurrentPlayer: " + (e != null ? e.getMessage() : "inconnu"));
                                    mazeGame.postAction(() -> {
                                        mazeGame.signOutResult();
                                    });
                                }
                            }
                        }).addOnFailureListener(e -> {
                            // A failed player task reaches both the complete listener and this
                            // failure listener, so signOutResult can be posted twice for one
                            // failure.
                            mazeGame.postAction(() -> {
                                mazeGame.signOutResult();
                            });
                        });
            } else {
                // Not authenticated: report the signed-out state
                mazeGame.postAction(() -> {
                    mazeGame.signOutResult();
                });
            }
        }).addOnFailureListener(e -> {
            // Handle error
            mazeGame.postAction(() -> {
                mazeGame.signOutResult();
            });
        });

        // The ad SDK starts on its own thread, and its first loadAd is posted back with
        // runOnUiThread.
        initializeMobileAdsSdk();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Zero samples turns off multisampling; immersive mode hides the system bars while the
        // game runs.
        config.numSamples = 0;
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useImmersiveMode = true;
        // The game gets this launcher as its IMazeLauncher, and initialize hands the game to
        // libGDX with the configuration above.
        mazeGame = new MazeGameMain(this);
        initialize(mazeGame, config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that carries these extras is handled, whatever the request code. Picking an
        // existing save reloads the fixed-name main snapshot, not the picked one, and the add
        // button saves the current state into it.
        if (data != null) {
            if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
                loadMainSnapshot();
            } else if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW)) {
                //requested by user, but normally it's already created by the reading at starting
                onSaveSnapshotRequested();
            }
        }
    }

    private void complain(String message) {
        Log.e(TAG, "**** CastleMaze Error: " + message);
        alert("Error: " + message);
    }

    private void alert(String message) {
        // The dialog is built on the UI thread, so complain and alert can be called from callbacks
        // that run on other threads.
        runOnUiThread(()->{
            AlertDialog.Builder bld = new AlertDialog.Builder(this);
            bld.setMessage(message);
            bld.setNeutralButton("OK", null);
            bld.create().show();
        });
    }

    // opens a chooser to send an email to the given address
    @Override
    public void onSendEmail(String addressEmail) {

        // A null or empty address opens nothing.
        if (addressEmail == null || addressEmail.isEmpty()) return;
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("plain/text");
        i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{addressEmail});
        startActivity(Intent.createChooser(i, "Send your email in:"));
    }

    @Override
    public void onSignInRequested() {

        // If a sign-in request arrives before onCreate has built the client, it is ignored and no
        // result is posted.
        if (mGoogleSignInClient == null)
        {
            return;
        }

        // Interactive sign-in; the handling after it matches the silent check in onCreate,
        // including the snapshot load on success.
        mGoogleSignInClient.signIn().addOnCompleteListener(isAuthenticatedTask -> {
            boolean isAuthenticated =
                    (isAuthenticatedTask.isSuccessful() &&
                     isAuthenticatedTask.getResult() != null &&
                     isAuthenticatedTask.getResult().isAuthenticated());
            if (isAuthenticated) {
                // Continue with Play Games Services
                PlayGames.getPlayersClient(this).getCurrentPlayer()
                        .addOnCompleteListener(new OnCompleteListener<Player>() {
                            @Override
                            public void onComplete(@NonNull Task<Player> task) {
                                if (task.isSuccessful() && task.getResult() != null) {
                                    //aggiungo come AMazeAccount il nome che si è loggato
                                    mazeGame.postAction(() -> {
                                        mazeGame.signInResult(new AMazeAccount(task.getResult().getDisplayName(), task.getResult().getPlayerId()));
                                        mazeGame.snapshotLoading();
                                    });
                                    loadMainSnapshot();
                                } else {
                                    Exception e = task.getException();
                                    Log.e(TAG, "Echec getCurrentPlayer: " + (e != null ? e.getMessage() : "inconnu"));
                                    mazeGame.postAction(() -> {
                                        mazeGame.signOutResult();
                                    });
                                }
                            }
                        }).addOnFailureListener(e -> {
                            mazeGame.postAction(() -> {
                                mazeGame.signOutResult();
                            });
                        });
            } else {
                // Not authenticated: report the signed-out state
                mazeGame.postAction(() -> {
                    mazeGame.signOutResult();
                });
            }
        }).addOnFailureListener(e -> {
            // Handle error
            mazeGame.postAction(() -> {
                mazeGame.signOutResult();
            });
        });
    }

    @Override
    public void onSignOutRequested() {
        // Only tells the game it is signed out. No Play Games call is made, and the client and
        // mainSnapshot stay as they are.
        mazeGame.postAction(() -> {
            mazeGame.signOutResult();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Closes the billing connection before the activity is torn down.
        if (mBillingHelper7 != null)
            mBillingHelper7.endClientConnection();

        super.onDestroy();
    }

    @Override
    public void purchaseLevelPack(String skuOwnerId) {

        // The flow is launched only for the known SKU while billing exists; a null id or any other
        // SKU falls through to the error dialog.
        if (mBillingHelper7 != null && skuOwnerId != null) {
            if (skuOwnerId.equals(mExpansion1Sku)) {
                // launch the purchase flow, optional arguments left null
                mBillingHelper7.launchPurchaseFlow(this, skuOwnerId, null, null, null, null);
                // Recorded so PURCHASE_COMPLETE can tell which pack to confirm; a second request
                // made before completion overwrites it.
                mCurrentPurchaseLevelPack = skuOwnerId;
                return;
            }
        }

        // billing not ready or unknown SKU - show an error message to user
        complain(getResources().getString(R.string.inapp_purchase_errormessage));
    }

    //BillingHelper
    @Override
    public void onBillingEvent(BillingEvent event, String statusMessage, Integer responseCode) {

        if (mBillingHelper7 == null) return;

        // Builds the owned list from scratch each time: empty when the expansion is not owned,
        // otherwise just that SKU, so the game always receives the full owned set.
        if (event == BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE) {
            //This is sent, for example, for restore purposes
            Array<String> lst = new Array<>();
            if (mBillingHelper7.isPurchased(mExpansion1Sku)) {
                lst.add(mExpansion1Sku);
            }
            mazeGame.postAction(()->{
                mazeGame.setOwnedLevelsPack(lst);
            });
        }
        else if (event == BillingEvent.PURCHASE_COMPLETE) {
            // Copied to a local so the posted action keeps the pack after the field is cleared
            // below.
            String purchasedPack = mCurrentPurchaseLevelPack;
            if (purchasedPack != null) {
                if (mBillingHelper7.isPurchased(purchasedPack)) {
                    // The owned packs, the bought one included, reach the level resolver before
                    // purchaseFinished rebuilds the pack menu.
                    onBillingEvent(BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE, statusMessage, responseCode);
                    mazeGame.postAction(()->{
                        mazeGame.purchaseFinished(purchasedPack);
                    });
                }
                // Cleared whether or not the purchase is confirmed, so a later PURCHASE_COMPLETE
                // with no new request does nothing.
                mCurrentPurchaseLevelPack = null;
            }
        }
    }

    private void showSavedGamesUI() {
        // The picker shows at most five snapshots and allows adding and deleting; its result comes
        // back in onActivityResult.
        int maxNumberOfSavedGamesToShow = 5;

        PlayGames.getSnapshotsClient(this)
                .getSelectSnapshotIntent(
                        "See My Saves",
                        /*allowAddButton=*/ true,
                        /*allowDelete=*/ true,
                        maxNumberOfSavedGamesToShow)
                .addOnSuccessListener(intent->{
                    startActivityForResult(intent, RC_SAVED_GAMES);
                });
    }

    @Override
    public void onSaveSnapshotRequested() {
        // Saving needs the snapshot opened by loadMainSnapshot. Before any successful load, while
        // it is reopened after a save, or after a read error cleared it, the save is only logged.
        if (mainSnapshot != null && mainSnapshot.getSnapshotContents() != null) {
            // commitAndClose closes the snapshot, so the field is cleared at once and refilled by
            // reopenMainSnapshot when the commit finishes, whether it succeeds or fails. A null
            // task means nothing was written, and the current snapshot stays open.
            Task<SnapshotMetadata> saveTask = writeMainSnapshot(mainSnapshot);
            if (saveTask != null) {
                mainSnapshot = null;
                saveTask.addOnCompleteListener(t -> reopenMainSnapshot());
            }
        } else {
            Log.e(TAG, "onSaveSnapshotRequested: mainSnapshot or its contents are null");
        }
    }

    private Task<SnapshotMetadata> writeMainSnapshot(Snapshot snapshot) {
        // serializes the game state and writes it into the snapshot
        JSONObject obj = mazeGame.writeForSnapshot();
        // A null object from the game means there is nothing to save, so the snapshot is left
        // untouched.
        if(obj == null) return null;

        //Modify snapshot
        if (snapshot != null && snapshot.getSnapshotContents() != null) {
            // The whole JSON text replaces the contents as bytes in the platform default charset,
            // the same charset that new String uses when the data is loaded.
            snapshot.getSnapshotContents().writeBytes( obj.toString().getBytes());
        } else
            return null;

        // The description records the local time of the write.
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setDescription("Modified data at: " + Calendar.getInstance().getTime())
                .build();
        Task<SnapshotMetadata> saveTask =
                PlayGames.getSnapshotsClient(this)
                        .commitAndClose(snapshot, metadataChange);

        return saveTask;
    }

    private void reopenMainSnapshot() {
        // Same name and conflict policy as loadMainSnapshot, but it only restores mainSnapshot for
        // the next save. Nothing is read or posted to the game, and a failure leaves the field
        // null.
        PlayGames.getSnapshotsClient(this).open(mainSnapshotName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnSuccessListener(result -> {
                    if (result != null && result.getData() != null) mainSnapshot = result.getData();
                });
    }

    private Task<byte[]> loadMainSnapshot() {
        // The open creates the snapshot if it is missing and resolves a conflict by keeping the
        // most recently modified version; the failure listener only logs, and continueWith still
        // runs.
        Task<byte[]> loadTask = PlayGames.getSnapshotsClient(this).open(mainSnapshotName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnFailureListener(e->{
                    Log.e(TAG, "Error while opening Snapshot.", e);
                })
                .continueWith(
                            task ->{
                                // Covers both a failed open and a missing snapshot; in either case
                                // mainSnapshot is cleared and null is passed on.
                                if(task.isSuccessful() && task.getResult() != null && task.getResult().getData() != null) {
                                    var snapshot = task.getResult().getData();
                                    // Kept open so a later save can write into it; a read error
                                    // below clears it again.
                                    mainSnapshot = snapshot;
                                    byte[] data = null;
                                    try {
                                        data = snapshot.getSnapshotContents().readFully();
                                    } catch (IOException e) {
                                        mainSnapshot = null;
                                        Log.e(TAG, "Error while reading Snapshot.", e);
                                    }
                                    // After a read error, data stays null, which the load step
                                    // treats the same as no save.
                                    return data;
                                }
                                Log.e(TAG, "loadMainSnapshot: Failed to open snapshot or snapshot data is null");
                                mainSnapshot = null;
                                return null;
                            });
        //qui effettuo il load
        loadTask.addOnCompleteListener(task -> {
                // Each path posts loadFromSnapshot once, with null for a failed open, a read error
                // or contents that do not parse as JSON.
                var res = task.isSuccessful() ? task.getResult() : null;
                JSONObject obj;
                if (res != null) {
                    try {
                        obj = new JSONObject(new String(res));
                    } catch (JSONException e) {
                        obj = null;
                        Log.e(TAG, "Error while reading snapshot contents: " + e.getMessage());
                    }
                } else {
                    obj = null;
                }
                // Effectively final copy that the posted lambda can capture.
                JSONObject finalObj = obj;
                mazeGame.postAction(()->{
                    mazeGame.loadFromSnapshot(finalObj);
                });
            }
        );
        return loadTask;
    }

    @Override
    public boolean isInterstitialLoaded() {
        // Reports ready only when an ad is held and no load is in flight.
        return interstitialAd != null && !adIsLoading;
    }

    @Override
    public void onShowInterstitialScreenRequested() {
        // Does nothing if no ad is held; show runs on the UI thread.
        if(interstitialAd != null)
            runOnUiThread(()-> interstitialAd.show(this));
    }

    private void initializeMobileAdsSdk()
    {
        // getAndSet checks and marks in one atomic step, so two callers cannot both get past it.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK on a background thread.
        new Thread(()->{
            // The completion listener is empty; loadAd is posted after initialize returns, not
            // from this listener.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                }
            });
            //finita l'inizializzazione pre-carico la pubblicità
            runOnUiThread(()->{
                loadAd();
            });
        }).start();
    }

    public void loadAd() {
        // Keeps at most one ad held or loading at a time.
        if (adIsLoading || interstitialAd != null)
            return;

        // Set before the request so calls made while it is pending return early.
        adIsLoading = true;
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                AndroidLauncher.this.interstitialAd = ad;
                adIsLoading = false;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // A shown ad is used once, so it is dropped and the next one requested
                        // before the game is told the ad has closed.
                        interstitialAd = null;
                        runOnUiThread(()->{
                            loadAd();
                            mazeGame.postAction(()->{
                                mazeGame.onInterstitialClosed();
                            });
                        });
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // After a failed show the ad is dropped, but no new load starts here.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing the in-flight flag lets a later loadAd call try again.
                interstitialAd = null;
                adIsLoading = false;
            }
        });
    }
}
