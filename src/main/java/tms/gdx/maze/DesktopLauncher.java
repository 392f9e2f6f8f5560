package tms.gdx.maze;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import tms.gdx.castlemaze.IMazeLauncher;
import tms.gdx.castlemaze.MazeGameMain;

/**
 * Desktop start of the game. There is no online account, no ads and no store on the desktop.
 */
public class DesktopLauncher implements IMazeLauncher {
    private MazeGameMain mazeGame;

    public static void main(String[] args) {
        DesktopLauncher launcher = new DesktopLauncher();
        // The launcher keeps the game so that the sign-in and sign-out callbacks can post results
        // to it.
        launcher.mazeGame = new MazeGameMain(launcher);

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Maze Game");
        // The engine does not rebuild its frame buffers on resize, so the window size is fixed.
        config.setWindowedMode(1280, 720);
        config.setResizable(false);
        // This constructor runs the main loop and returns only when the window closes.
        new Lwjgl3Application(launcher.mazeGame, config);
    }

    @Override
    public void onSendEmail(String adress) {
        // Opens the system mail client through a mailto URI.
        Gdx.net.openURI("mailto:" + adress);
    }

    @Override
    public void onSignInRequested() {
        // No account can be connected here, so the game is told it is signed out.
        mazeGame.postAction(() -> mazeGame.signOutResult());
    }

    @Override
    public void onSaveSnapshotRequested() {
        // No cloud to write to; progress stays in the local preferences.
    }

    @Override
    public void onSignOutRequested() {
        mazeGame.postAction(() -> mazeGame.signOutResult());
    }

    @Override
    public void onShowInterstitialScreenRequested() {
        // No ads.
    }

    @Override
    public void purchaseLevelPack(String packSku) {
        // No store: the pack stays unpaid.
    }

    @Override
    public boolean isInterstitialLoaded() {
        return false;
    }
}
