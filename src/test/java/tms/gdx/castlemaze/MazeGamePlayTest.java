/*
 * Plays the first level end to end in the one window that startGame opens, with every check run on
 * the GL thread through run(...) or waitUntil and frames(...) letting fades and moves play. Before
 * each test the configuration preferences are emptied and the game is sent back to the main menu,
 * so tests begin from default settings and the same screen. The helpers at the end feed input and
 * read results: drag sends cursor moves through the window's GLFW callbacks, recording logs played
 * audio files through proxies, brightPixels counts bright pixels and menuButton finds the HUD menu
 * button.
 */
package tms.gdx.castlemaze;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tms.gdx.GameHarness.click;
import static tms.gdx.GameHarness.frames;
import static tms.gdx.GameHarness.run;
import static tms.gdx.GameHarness.waitUntil;
import static tms.gdx.castlemaze.MazeGameWindow.all;
import static tms.gdx.castlemaze.MazeGameWindow.button;
import static tms.gdx.castlemaze.MazeGameWindow.clickButton;
import static tms.gdx.castlemaze.MazeGameWindow.key;
import static tms.gdx.castlemaze.MazeGameWindow.label;
import static tms.gdx.castlemaze.MazeGameWindow.place;
import static tms.gdx.castlemaze.MazeGameWindow.position;
import static tms.gdx.castlemaze.MazeGameWindow.requestLevel;
import static tms.gdx.castlemaze.MazeGameWindow.seconds;
import static tms.gdx.castlemaze.MazeGameWindow.startLevel;
import static tms.gdx.castlemaze.MazeGameWindow.timer;
import static tms.gdx.castlemaze.MazeGameWindow.uniform;
import static tms.gdx.castlemaze.MazeGameWindow.walkUntil;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;

import tms.gdx.GameHarness;
import tms.gdx.amazeengine.Configuration.AMazeConfiguration.ConfigurationQuality;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Render.AMazeRenderEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.castlemaze.Menu.MazeGameLevelSelectionMenu;
import tms.gdx.castlemaze.Menu.MazeGameLoadingScreen;
import tms.gdx.castlemaze.Menu.MazeGameMainMenu;
import tms.gdx.castlemaze.Menu.MazeGameMenuAction;
import tms.gdx.maze.DesktopLauncher;

/**
 * Plays the first level of the real game in a window as a user would: keys and mouse through the
 * window's input, HUD and dialog buttons by clicks (run under xvfb-run, ALSOFT_DRIVERS=null).
 * The map is 10x4 tiles of 4 units: start (1,1) looking east, ice (4,1)-(5,1), chest (8,1),
 * hole (2,2), welcome event at (2,1); 60 s timer.
 */
public class MazeGamePlayTest {
    /**
     * Set once in startGame and shared by every test, as the window itself is started only once
     * per JVM.
     */
    private static MazeGameMain game;

    @BeforeClass
    public static void startGame() throws Exception {
        game = MazeGameWindow.start(new DesktopLauncher());
    }

    @Before
    public void defaultSettingsAndMainMenu() throws Exception {
        run(() -> {
            // Clearing alone changes only the in-memory preferences; the flush that follows writes
            // the emptied store to the preferences file under the harness's temporary folder.
            Gdx.app.getPreferences("AMazeEngine.AMazeConfiguration").clear();
            Gdx.app.getPreferences("AMazeEngine.AMazeConfiguration").flush();
            game.requestScreenChanging(game, MazeGameMenuAction.MAINMENU);
        });
        // Thirty frames, half a second at 60 frames a second, let the switch to the main menu
        // finish before the test acts.
        frames(30);
    }

    @Test
    public void levelLoadsWithTipsThenMazeSkyFogLightsMinimapAndTimer() throws Exception {
        requestLevel("p1_l1");
        // a tip in white along the bottom of the black loading screen
        waitUntil(() -> game.getScreen() instanceof MazeGameLoadingScreen && brightPixels(0, 20, 1280, 40) > 200, 5);
        waitUntil(() -> game.getScreen() instanceof AMazeEngine, 30);
        frames(30);
        run(() -> {
            // initial.json: sky colour (also the fog colour) and fog factor; two light tiles and
            // the chest's light
            assertArrayEquals(new float[] {0.1f, 0.1f, 0.2f}, uniform("u_fogColor", 3), 1e-4f);
            assertEquals(0.75f, uniform("u_fogFactor", 1)[0], 1e-4f);
            assertEquals(3, uniform("u_activeLights", 1)[0], 0f);
            byte[] sky = ScreenUtils.getFrameBufferPixels(640, 710, 1, 1, false);
            // The sky's blue of 0.2 gives 0.2 * 255 = 51 in the byte, with 1 of tolerance; y=710
            // is near the top because framebuffer rows count from the bottom.
            assertEquals(51, sky[2] & 0xff, 1);
            // walls to the left, ground below, the minimap's red player dot top left
            assertFalse(ScreenUtils.getFrameBufferPixels(100, 360, 1, 1, false)[2] == sky[2]);
            assertFalse(ScreenUtils.getFrameBufferPixels(640, 20, 1, 1, false)[2] == sky[2]);
            // 720 - 143 turns a y of 143 from the top of the window into framebuffer row 577; the
            // dot counts as red when its red exceeds its blue by more than 50.
            byte[] dot = ScreenUtils.getFrameBufferPixels(141, 720 - 143, 1, 1, false);
            assertTrue((dot[0] & 0xff) > (dot[2] & 0xff) + 50);
            // The player has not left the start yet, so the 60 s timer still shows its full time.
            assertEquals("01:00", timer());
            assertNotNull(menuButton());
        });
    }

    @Test
    public void levelShaderThatDoesNotCompileIsReportedOnTheMainMenu() throws Exception {
        String shader = run(() -> {
            // The quality is set and saved first, so getShaderProgram names the program that the
            // level at this quality asks for.
            AMazeEngine.globals.getConfiguration().setGraphicsQuality(ConfigurationQuality.HIGH);
            AMazeEngine.globals.getConfiguration().saveConfigurationToPrefs();
            return AMazeEngine.globals.getConfiguration().getShaderProgram();
        });
        // The harness's internal() returns a file under root()/internal/ in place of the asset of
        // the same path, so this file replaces the fragment shader source.
        File broken = new File(GameHarness.root(), "internal/amazeengine/shader/" + shader + "_f.glsl");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "not a shader".getBytes(StandardCharsets.UTF_8));
        try {
            requestLevel("p1_l1");
            waitUntil(() -> game.getScreen() instanceof MazeGameMainMenu && label("The level could not be created.") != null, 30);
        } finally {
            // Deleted in finally, so the startLevel below and later tests read the real asset even
            // when the wait fails.
            broken.delete();
        }
        // the same level plays once its shader compiles
        startLevel("p1_l1");
    }

    @Test
    public void wasdWalksWallsBlockMouseLooksAndIceSlides() throws Exception {
        startLevel("p1_l1");
        // from (6,6) back and left into the walls of the start tile: the player's radius is 1
        key(Input.Keys.S, 30);
        key(Input.Keys.A, 30);
        // The start tile's centre is at 1 * 4 + 2 = 6; its walls lie at 4, and with a radius of 1
        // the player stops at 5 on both x and z.
        assertEquals(new Vector3(5, 3.25f, 5), position());
        key(Input.Keys.D, 10);
        // Looking east, D moves along +z, away from the wall at z=4.
        assertTrue(position().z > 5.5f);
        // on stone the player stops as soon as the key is released
        place(1, 1);
        walkUntil(() -> AMazeEngine.entity.getPlayerPosition().x > 7, 5);
        float stopped = position().x;
        frames(20);
        assertEquals(stopped, position().x, 0f);
        // Twenty more frames with no change show no drift on stone; more than 6 shows the walk got
        // past the tile centre.
        assertTrue(stopped > 6);

        // 100 pixels to the right turn the view 50 degrees
        drag(100);
        Vector3 direction = run(() -> new Vector3(AMazeEngine.entity.getPlayerCamera().direction));
        assertEquals(50, Math.toDegrees(Math.atan2(direction.z, direction.x)), 0.5);

        // on the ice the player speeds up slowly and slides on once the key is released
        place(4, 1);
        // The key is held through the input processor rather than for a set count of frames, so it
        // stays down until x passes 20, the start of the second ice tile (5,1), which spans x 20
        // to 24.
        run(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.W));
        waitUntil(() -> AMazeEngine.entity.getPlayerPosition().x > 20, 5);
        run(() -> Gdx.input.getInputProcessor().keyUp(Input.Keys.W));
        float released = position().x;
        // Any move of more than 0.05 after the release proves the slide.
        waitUntil(() -> AMazeEngine.entity.getPlayerPosition().x > released + 0.05f, 10);
    }

    @Test
    public void chestWinsCompletesUnlocksAndKeepsProgress() throws Exception {
        startLevel("p1_l1");
        place(6, 1);
        walkUntil(() -> AMazeEngine.globals.isWon(), 5);
        frames(10);
        run(() -> assertNotNull(label("Level completed!")));
        clickButton("Close");
        run(() -> {
            assertTrue(game.getScreen() instanceof MazeGameLevelSelectionMenu);
            assertTrue(game.getLevelResolver().getLevel("p1_l2").isAvailable());
            // as after a restart: the completed level comes back from the preferences
            game.getLevelResolver().loadManifest(MazeGameGlobals.MAZEGAME_MANIFEST_FILEPATH);
            game.getLevelResolver().loadLevelUserPrefs();
            game.getLevelResolver().updateState();
            assertTrue(game.getLevelResolver().getLevel("p1_l1").isCompleted());
            // Returning null makes this the Callable form of run, whose call may throw checked
            // exceptions.
            return null;
        });
    }

    @Test
    public void timerAndHoleLoseRetryRestartsExitReturnsToList() throws Exception {
        startLevel("p1_l1");
        // the timer starts once the player leaves the start; 58 lost seconds bring it to its end
        key(Input.Keys.S, 10);
        // With about two seconds left of the 60, the 5 s wait leaves time for the loss to
        // register.
        run(() -> AMazeEngine.globals.reloadLevelTimer(-58));
        waitUntil(() -> AMazeEngine.globals.isLost(), 5);
        frames(10);
        run(() -> {
            assertEquals("00:00", timer());
            assertNotNull(label("You have lost!"));
        });
        clickButton("Retry");
        waitUntil(() -> game.getScreen() instanceof AMazeEngine, 30);
        frames(10);
        run(() -> {
            assertFalse(AMazeEngine.globals.isLost());
            assertEquals("01:00", timer());
        });
        // Retry puts the player back at the start tile's centre, (6, 3.25, 6).
        assertEquals(new Vector3(6, 3.25f, 6), position());

        place(1, 2);
        walkUntil(() -> AMazeEngine.entity.getPlayerState() == AMazePlayer.State.FALLING, 5);
        waitUntil(() -> AMazeEngine.globals.isLost(), 5);
        frames(10);
        clickButton("Exit");
        run(() -> assertTrue(game.getScreen() instanceof MazeGameLevelSelectionMenu));
    }

    @Test
    public void levelMenuSettingsApplyThenRetryAndExit() throws Exception {
        startLevel("p1_l1");
        run(() -> click(menuButton()));
        frames(30);
        run(() -> assertTrue(AMazeEngine.globals.isPaused()));
        clickButton("Settings");
        run(() -> {
            Array<Slider> sliders = all(Slider.class);
            // Sliders are picked by their order in all(Slider.class): the fourth one set to 0
            // hides the minimap and the sixth to 1.5 scales the HUD's menu column, so adding a
            // slider before them shifts these indices.
            sliders.get(3).setValue(0);
            sliders.get(5).setValue(1.5f);
            assertNotNull(label("Hidden"));
        });
        clickButton("Save");
        run(() -> {
            // Read after Save, the stored preference already holds the hidden minimap.
            assertFalse(Gdx.app.getPreferences("AMazeEngine.AMazeConfiguration").getBoolean("minimapDisplayed"));
            assertEquals(1.5f, menuButton().getParent().getScaleX(), 0f);
        });
        // Cancel leaves the pause menu, and the game runs again, as the next check shows.
        clickButton("Cancel");
        run(() -> assertFalse(AMazeEngine.globals.isPaused()));
        // the view sensitivity is for the touch knobs: the mouse still turns half a degree a pixel
        drag(20);
        Vector3 direction = run(() -> new Vector3(AMazeEngine.entity.getPlayerCamera().direction));
        assertEquals(10, Math.toDegrees(Math.atan2(direction.z, direction.x)), 0.5);

        run(() -> click(menuButton()));
        frames(30);
        clickButton("Retry");
        waitUntil(() -> game.getScreen() instanceof AMazeEngine, 30);
        frames(10);
        run(() -> {
            // The hidden minimap survives the level's reload by Retry.
            assertFalse(AMazeEngine.globals.getConfiguration().isMinimapDisplayed());
            click(menuButton());
        });
        frames(30);
        // The first Exit opens a choice whose own Exit button leaves the level.
        clickButton("Exit");
        clickButton("Exit");
        run(() -> assertTrue(game.getScreen() instanceof MazeGameLevelSelectionMenu));
    }

    @Test
    public void saveAndExitThenContinueRestoresAndDeleteRemoves() throws Exception {
        startLevel("p1_l1");
        key(Input.Keys.D, 10);
        // Zero-padded mm:ss strings compare in time order, so anything below "00:57" means at
        // least three seconds ran.
        waitUntil(() -> timer().compareTo("00:57") < 0, 10);
        Vector3 saved = position();
        run(() -> click(menuButton()));
        frames(30);
        // Read while the menu pauses the game, so it holds the time that Save and exit stores.
        String time = run(() -> timer());
        clickButton("Exit");
        clickButton("Save and exit");
        run(() -> assertTrue(game.getScreen() instanceof MazeGameLevelSelectionMenu));
        clickButton("Back");
        clickButton("Continue");
        clickButton("Load");
        waitUntil(() -> game.getScreen() instanceof AMazeEngine, 30);
        frames(10);
        // Exact equality: the loaded position is the saved one, not merely close to it.
        assertEquals(saved, position());
        // the timer goes on from the saved time
        assertEquals(seconds(time), seconds(run(() -> timer())), 1);

        run(() -> click(menuButton()));
        frames(30);
        clickButton("Exit");
        clickButton("Exit");
        run(() -> assertTrue(game.getScreen() instanceof MazeGameMainMenu));
        clickButton("New game");
        clickButton("Continue");
        clickButton("Delete");
        run(() -> {
            // Gdx.files.local resolves under root(), so this checks the save file in the temporary
            // folder.
            assertFalse(Gdx.files.local("amazeengine/saved/lastSavedLevel.json").exists());
            assertFalse(button("Continue").isVisible());
        });
    }

    @Test
    public void musicAndFootstepsPlay() throws Exception {
        // Synchronized because play may be called on the GL thread while the test thread reads the
        // list.
        List<String> played = Collections.synchronizedList(new ArrayList<>());
        Audio audio = Gdx.audio;
        // The top proxy gets no name; only the Music and Sound objects it returns record file
        // names.
        Gdx.audio = recording(Audio.class, audio, null, played);
        try {
            startLevel("p1_l1");
            key(Input.Keys.W, 10);
            assertTrue(played.contains("music1.mp3"));
            assertTrue(played.contains("footstep_slow_amp.mp3"));
        } finally {
            // Restored in finally, so later tests get the real audio even when an assertion fails.
            Gdx.audio = audio;
        }
    }

    @Test
    public void postProcessingAtMediumAndHighBounceBlurAtAllQualities() throws Exception {
        for (ConfigurationQuality quality : ConfigurationQuality.values()) {
            run(() -> {
                AMazeEngine.globals.getConfiguration().setGraphicsQuality(quality);
                AMazeEngine.globals.getConfiguration().saveConfigurationToPrefs();
            });
            startLevel("p1_l1");
            // The base LOD bias each quality is expected to set: -1 at HIGH, -0.4 at MEDIUM, 0
            // otherwise.
            float lodBias = quality == ConfigurationQuality.HIGH ? -1f : quality == ConfigurationQuality.MEDIUM ? -0.4f : 0f;
            run(() -> {
                // The flag is private, so it is read by reflection; renaming the field breaks this
                // lookup, and its checked exceptions are why this lambda returns a value.
                Field enabled = AMazeRenderEngine.class.getDeclaredField("postProcessingEnabled");
                enabled.setAccessible(true);
                assertEquals(quality != ConfigurationQuality.LOW, enabled.getBoolean(AMazeEngine.render));
                assertEquals(lodBias, uniform("u_lodbias", 1)[0], 1e-4f);
                return null;
            });
            // the welcome tile's event starts the bounce blur: the LOD bias rises, then falls back
            place(2, 1);
            // The blur counts as started once the bias is more than 1 above the base.
            waitUntil(() -> uniform("u_lodbias", 1)[0] > lodBias + 1, 3);
            // Exact float equality: the bias has to return to precisely the base value.
            waitUntil(() -> uniform("u_lodbias", 1)[0] == lodBias, 6);
        }
    }

    // helpers

    /** Drags the mouse dx pixels to the right, through the window's own GLFW callbacks. */
    private static void drag(int dx) throws Exception {
        // GLFW calls go through run so they happen on the GL thread, where the window was created.
        long window = run(() -> ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle());
        // Setting a callback returns the one it replaces: the window's own, put back at once.
        GLFWCursorPosCallback move = run(() -> GLFW.glfwSetCursorPosCallback(window, null));
        GLFWMouseButtonCallback press = run(() -> GLFW.glfwSetMouseButtonCallback(window, null));
        run(() -> {
            GLFW.glfwSetCursorPosCallback(window, move);
            GLFW.glfwSetMouseButtonCallback(window, press);
        });
        // The cursor first goes to the window centre, so the press and the steps that follow start
        // from (640, 360).
        run(() -> move.invoke(window, 640, 360));
        run(() -> press.invoke(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0));
        for (int i = 1; i <= 5; i++) {
            // Integer steps of a fifth of dx: for dx = 100, x runs 660, 680, 700, 720, 740; each
            // run is a separate frame, so each move is handled on its own.
            final int x = 640 + dx * i / 5;
            run(() -> move.invoke(window, x, 360));
        }
        run(() -> press.invoke(window, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0));
        // Two frames let the last move turn the camera before the caller reads its direction.
        frames(2);
    }

    /** Wraps the audio so every play of a music or sound adds its file name to played. */
    @SuppressWarnings("unchecked")
    private static <T> T recording(Class<T> type, T target, String name, List<String> played) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // The name is added before the call is passed on, so a play that throws is still
            // recorded.
            if (method.getName().equals("play")) played.add(name);
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Audio's newMusic and newSound take the file as their first argument, so its name
            // labels the wrapped result.
            if (result instanceof Music) return recording(Music.class, (Music) result, ((FileHandle) args[0]).name(), played);
            if (result instanceof Sound) return recording(Sound.class, (Sound) result, ((FileHandle) args[0]).name(), played);
            return result;
        });
    }

    private static int brightPixels(int x, int y, int width, int height) {
        byte[] pixels = ScreenUtils.getFrameBufferPixels(x, y, width, height, false);
        int count = 0;
        // Pixels come as four bytes each, red first; only the red byte of each pixel is tested.
        for (int i = 0; i < pixels.length; i += 4) {
            if ((pixels[i] & 0xff) > 200) count++;
        }
        return count;
    }

    /** The HUD's menu button: the last plain button of the right column, below the bag. */
    private static Button menuButton() {
        Button found = null;
        for (Button b : all(Button.class)) {
            // The exact-class test leaves out subclasses such as TextButton; the last match in
            // all()'s order wins, and null comes back when no plain button is shown.
            if (b.getClass() == Button.class) found = b;
        }
        return found;
    }
}
