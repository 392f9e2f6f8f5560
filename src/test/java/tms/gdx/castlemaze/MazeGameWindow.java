package tms.gdx.castlemaze;

import static tms.gdx.GameHarness.click;
import static tms.gdx.GameHarness.find;
import static tms.gdx.GameHarness.frames;
import static tms.gdx.GameHarness.run;
import static tms.gdx.GameHarness.waitUntil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.FloatBuffer;
import java.util.function.BooleanSupplier;

import tms.gdx.GameHarness;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.castlemaze.Menu.IMazeGameMenu;
import tms.gdx.castlemaze.Menu.MazeGameMenuAction;

/**
 * Steps shared by the tests that drive the real game in its window (one per JVM): the actors of
 * the current screen, levels, the player, keys and clicks. Tiles are 4 units wide.
 */
final class MazeGameWindow {
    private static MazeGameMain game;

    private MazeGameWindow() {
    }

    static MazeGameMain start(IMazeLauncher launcher) throws Exception {
        return game = GameHarness.start(() -> new MazeGameMain(launcher));
    }

    /** The menu's stage, or the HUD's in a level. */
    static Stage stage() {
        return game.getScreen() instanceof IMazeGameMenu ? ((IMazeGameMenu) game.getScreen()).getStage() : AMazeEngine.render.getHudStage();
    }

    static <T extends Actor> Array<T> all(Class<T> type) {
        Array<T> found = new Array<>();
        // The predicate never matches, so find walks the whole tree and collects every actor of
        // the type.
        find(stage().getRoot(), type, a -> {
            found.add(a);
            return false;
        });
        return found;
    }

    /** The topmost button with this text, so a dialog's button wins over the one beneath. */
    static TextButton button(String text) {
        TextButton found = null;
        for (TextButton b : all(TextButton.class)) {
            if (b.getText().toString().equals(text)) found = b;
        }
        return found;
    }

    static Label label(String text) {
        return find(stage().getRoot(), Label.class, l -> l.getText().toString().equals(text));
    }

    /** Clicks the button with this text on the GL thread, then lets the screen settle. */
    static void clickButton(String text) throws Exception {
        run(() -> click(button(text)));
        frames(30);
    }

    /** The HUD's remaining time, "mm:ss". */
    static String timer() {
        // The first label that reads like "mm:ss".
        return find(stage().getRoot(), Label.class, l -> l.getText().toString().matches("\\d\\d:\\d\\d")).getText().toString();
    }

    static int seconds(String time) {
        // "01:00" gives 60 and "00:57" gives 57; substring(3) skips the colon.
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    /** Opens the level's pack list (so the level ends there), then asks for the level. */
    static void requestLevel(String id) throws Exception {
        run(() -> {
            String pack = game.getLevelResolver().getLevel(id).getPackId();
            // The level list is requested first so that exiting the level returns to it.
            game.requestScreenChanging(game, MazeGameMenuAction.LEVELSELECTIONMENU, game.getLevelResolver().getLevelPack(pack));
            game.requestScreenChanging(game, MazeGameMenuAction.NEWGAME, game.getLevelResolver().getLevel(id));
        });
    }

    static void startLevel(String id) throws Exception {
        requestLevel(id);
        // Loading a level may take up to 60 s.
        waitUntil(() -> game.getScreen() instanceof AMazeEngine, 60);
        frames(10);
    }

    /** Puts the player in the middle of the tile, looking east. */
    static void place(int x, int y) throws Exception {
        // Looks two tiles east along the same row.
        place(x, y, x + 2, y);
    }

    /** Puts the player in the middle of tile (x, y), looking at the middle of tile (lookX, lookY). */
    static void place(int x, int y, int lookX, int lookY) throws Exception {
        run(() -> {
            // Tile middle is x*4+2 at eye height 3.25. For example, tile (1,1) gives (6, 3.25, 6).
            AMazeEngine.entity.setPlayerPosition(new Vector3(x * 4 + 2, 3.25f, y * 4 + 2));
            AMazeEngine.entity.setPlayerLookAt(new Vector3(lookX * 4 + 2, 3.25f, lookY * 4 + 2));
        });
        frames(5);
    }

    static Vector3 position() throws Exception {
        // A copy taken on the GL thread, so later frames cannot change what the caller holds.
        return run(() -> new Vector3(AMazeEngine.entity.getPlayerPosition()));
    }

    /** Holds the key for the given number of frames. */
    static void key(int keycode, int count) throws Exception {
        run(() -> Gdx.input.getInputProcessor().keyDown(keycode));
        frames(count);
        run(() -> Gdx.input.getInputProcessor().keyUp(keycode));
        // Two frames to let the release take effect.
        frames(2);
    }

    /** Holds W until the condition holds, for at most the given seconds. */
    static void walkUntil(BooleanSupplier condition, float seconds) throws Exception {
        run(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.W));
        try {
            waitUntil(condition, seconds);
        } finally {
            run(() -> Gdx.input.getInputProcessor().keyUp(Input.Keys.W));
        }
        frames(2);
    }

    /** A click in the 3D view at the screen point, through the window's input. */
    static void clickAt(int x, int y) throws Exception {
        run(() -> {
            Gdx.input.getInputProcessor().touchDown(x, y, 0, Input.Buttons.LEFT);
            Gdx.input.getInputProcessor().touchUp(x, y, 0, Input.Buttons.LEFT);
        });
    }

    /** A uniform of the newest linked program that has u_lodbias, the level shader. */
    static float[] uniform(String name, int size) {
        int program = 0;
        // Keeps the highest program name below 1024 that has u_lodbias.
        for (int p = 1; p < 1024; p++) {
            if (Gdx.gl.glIsProgram(p) && Gdx.gl.glGetUniformLocation(p, "u_lodbias") >= 0) program = p;
        }
        // 16 floats is room for a 4x4 matrix; only size of them are returned.
        FloatBuffer values = BufferUtils.newFloatBuffer(16);
        Gdx.gl.glGetUniformfv(program, Gdx.gl.glGetUniformLocation(program, name), values);
        float[] result = new float[size];
        values.get(result);
        return result;
    }
}
