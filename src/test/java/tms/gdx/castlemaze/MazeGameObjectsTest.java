package tms.gdx.castlemaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tms.gdx.GameHarness.click;
import static tms.gdx.GameHarness.find;
import static tms.gdx.GameHarness.frames;
import static tms.gdx.GameHarness.run;
import static tms.gdx.GameHarness.waitUntil;
import static tms.gdx.castlemaze.MazeGameWindow.all;
import static tms.gdx.castlemaze.MazeGameWindow.clickAt;
import static tms.gdx.castlemaze.MazeGameWindow.clickButton;
import static tms.gdx.castlemaze.MazeGameWindow.label;
import static tms.gdx.castlemaze.MazeGameWindow.place;
import static tms.gdx.castlemaze.MazeGameWindow.seconds;
import static tms.gdx.castlemaze.MazeGameWindow.startLevel;
import static tms.gdx.castlemaze.MazeGameWindow.timer;
import static tms.gdx.castlemaze.MazeGameWindow.walkUntil;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Entity.Tiled.Closable.AMazeClosableTiledEntity;
import tms.gdx.maze.DesktopLauncher;

/**
 * Objects of the second free level (p1_l2, 16x8 tiles of 4 units, 600 s timer), played in a window
 * as a user would: bag objects on the north row (torch (1,1), compass (2,1), antidote (3,1)), timer
 * bonus (5,1), random box (1,5), poison trap (1,6), red key (10,1) in room B and the red locked door
 * (11,2) into room D; chest (14,6).
 */
public class MazeGameObjectsTest {
    private static MazeGameMain game;

    @BeforeClass
    public static void startGame() throws Exception {
        game = MazeGameWindow.start(new DesktopLauncher());
        // as after finishing the first level, which opens the second
        run(() -> {
            game.getLevelResolver().getLevel("p1_l1").setCompleted(true);
            game.getLevelResolver().updateState();
        });
    }

    @Before
    public void startSecondLevel() throws Exception {
        startLevel("p1_l2");
    }

    @Test
    public void redKeyFromRoomBUnlocksTheRedDoorClickedUpClose() throws Exception {
        // entering room B shows the tip, which pauses the game until it is closed
        place(10, 2, 11, 2);
        waitUntil(() -> find(AMazeEngine.render.getHudStage().getRoot(), Label.class, l -> l.getText().toString().startsWith("Take the red key")) != null, 10);
        clickButton("Close");
        // without the key the click only asks for it, and the door stays solid
        clickView();
        run(() -> assertEquals("A red key is required", message()));
        walkUntil(() -> AMazeEngine.entity.getPlayerPosition().x > 42.5f, 20);
        frames(10);
        run(() -> assertTrue(AMazeEngine.entity.getPlayerPosition().x <= 44));

        place(10, 2, 10, 1);
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().y < 1.5f, 20);
        waitUntil(() -> playerObject("MazeGamePlayerRedKeyEntity").isHudVisible(), 2);
        place(10, 2, 11, 2);
        clickView();
        waitUntil(() -> ((AMazeClosableTiledEntity) AMazeEngine.entity.getRegisteredEntity("tiledEntity_11_2_MazeGameClosableEntity")).isOpen(), 10);
        run(() -> {
            assertEquals("Red key used", message());
            assertTrue(playerObject("MazeGamePlayerRedKeyEntity").isExhausted());
        });
        walkUntil(() -> AMazeEngine.entity.getPlayerPosition().x > 50, 20);
    }

    @Test
    public void bagObjectsPickedThenTorchLightsAndCompassPointsToTheChest() throws Exception {
        // west along the north row over the antidote, the compass and the torch
        place(4, 1, 0, 1);
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().x < 1.5f, 20);
        waitUntil(() -> "Torch picked up".equals(message()), 2);
        run(() -> AMazeEngine.entity.setPlayerLookAt(new Vector3(40, 3.25f, 6)));
        frames(5);
        int dark = run(() -> brightness(100, 360));
        openBag();
        run(() -> {
            for (String text : new String[] {"Torch", "Compass", "Antidote", "x60", "x1"}) assertNotNull(text, label(text));
            click(find(playerObject("MazeGamePlayerTorchEntity").getBackPackWidget(), Button.class, b -> true));
        });
        clickButton("Back");
        // the torch lights the wall beside the player and counts down in the HUD
        run(() -> {
            assertTrue(brightness(100, 360) > dark + 30);
            assertNotNull(label("Torch"));
        });

        openBag();
        run(() -> click(find(playerObject("MazeGamePlayerCompassEntity").getBackPackWidget(), Button.class, b -> true)));
        clickButton("Back");
        // looking down: the arrow at the player's feet lies along the way to the chest (14,6),
        // yellow at this distance
        run(() -> AMazeEngine.entity.setPlayerLookAt(new Vector3(7, -10, 6)));
        frames(5);
        run(() -> {
            Vector3 feet = new Vector3(AMazeEngine.entity.getPlayerPosition().x, 1.25f, AMazeEngine.entity.getPlayerPosition().z);
            Vector3 way = new Vector3(58, 1.25f, 26).sub(feet).nor().scl(0.6f);
            assertTrue(yellow(feet.cpy().add(way)));
            assertFalse(yellow(feet.cpy().add(-way.z, 0, way.x)));
            assertNotNull(label("Compass"));
        });
    }

    @Test
    public void poisonTrapShowsItsOverlayAndTheAntidoteFromTheBagCuresIt() throws Exception {
        place(4, 1, 3, 1);
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().x < 3.5f, 20);
        waitUntil(() -> "Antidote picked up".equals(message()), 2);
        place(2, 6, 9, 6);
        int green = run(() -> greenness(640, 360));
        place(2, 6, 1, 6);
        walkUntil(() -> AMazeEngine.entity.getPlayerState() == AMazePlayer.State.POISON, 20);
        // the green overlay covers the view and the view widens
        run(() -> AMazeEngine.entity.setPlayerLookAt(new Vector3(38, 3.25f, 26)));
        waitUntil(() -> fieldOfView() > 100, 10);
        run(() -> {
            assertEquals("You are poisoned!", message());
            assertTrue(greenness(640, 360) > green + 20);
        });

        openBag();
        run(() -> click(find(playerObject("MazeGamePlayerAntidoteEntity").getBackPackWidget(), Button.class, b -> true)));
        clickButton("Back");
        run(() -> {
            assertEquals(AMazePlayer.State.IMMUNE, AMazeEngine.entity.getPlayerState());
            assertEquals("You feel better", message());
            assertTrue(playerObject("MazeGamePlayerAntidoteEntity").isExhausted());
        });
        waitUntil(() -> fieldOfView() < 68, 10);
        run(() -> assertTrue(greenness(640, 360) < green + 10));
    }

    @Test
    public void timerBonusAddsThirtySeconds() throws Exception {
        // the bonus never lifts the time above the level's 10 minutes: spend a minute first
        run(() -> AMazeEngine.globals.reloadLevelTimer(-60));
        place(6, 1, 5, 1);
        int before = seconds(run(MazeGameWindow::timer));
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().x < 5.5f, 20);
        // a pick event fires on the event engine's next tick, which may be a few frames later
        waitUntil(() -> "Time gained: 30 sec".equals(message()), 2);
        run(() -> assertEquals(before + 30, seconds(timer()), 3));
    }

    @Test
    public void randomBoxGivesAnEffect() throws Exception {
        run(() -> AMazeEngine.globals.reloadLevelTimer(-60));
        place(1, 4, 1, 5);
        int before = seconds(run(MazeGameWindow::timer));
        String shown = run(MazeGameObjectsTest::message);
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().y > 4.5f, 20);
        // an altered state, a refilled bag object, or 30 s more or less on the clock, told by a
        // message
        waitUntil(() -> !message().equals(shown), 5);
        waitUntil(() -> {
            boolean object = false;
            for (AMazePlayerObjectEntity o : AMazeEngine.entity.getPlayerObjects()) object |= o.isHudVisible();
            return object || AMazeEngine.entity.getPlayerState() != AMazePlayer.State.NONE
                    || Math.abs(seconds(timer()) - before) >= 25;
        }, 5);
    }

    // helpers

    /** Clicks the middle of the 3D view. */
    private static void clickView() throws Exception {
        clickAt(640, 360);
        frames(10);
    }

    /** Opens the bag from its HUD button, the plain button above the menu button. */
    private static void openBag() throws Exception {
        run(() -> {
            Array<Button> plain = new Array<>();
            for (Button b : all(Button.class)) if (b.getClass() == Button.class) plain.add(b);
            click(plain.get(plain.size - 2));
        });
        frames(30);
    }

    private static AMazePlayerObjectEntity playerObject(String id) {
        for (AMazePlayerObjectEntity o : AMazeEngine.entity.getPlayerObjects()) if (o.getId().equals(id)) return o;
        return null;
    }

    private static float fieldOfView() {
        return ((PerspectiveCamera) AMazeEngine.entity.getPlayerCamera()).fieldOfView;
    }

    /** The last in-screen message: the label of the table placed at the top middle of the HUD. */
    private static String message() {
        Label found = find(AMazeEngine.render.getHudStage().getRoot(), Label.class,
                l -> l.getParent().getY() == 880 && l.getParent().getX() == AMazeGlobalsEngine.viewport_width / 2f);
        return found == null ? null : found.getText().toString();
    }

    private static int brightness(int x, int y) {
        byte[] p = ScreenUtils.getFrameBufferPixels(x, y, 1, 1, false);
        return (p[0] & 0xff) + (p[1] & 0xff) + (p[2] & 0xff);
    }

    private static int greenness(int x, int y) {
        byte[] p = ScreenUtils.getFrameBufferPixels(x, y, 1, 1, false);
        return (p[1] & 0xff) - (p[0] & 0xff);
    }

    /** Whether the world point shows yellow on screen. */
    private static boolean yellow(Vector3 world) {
        Camera camera = AMazeEngine.entity.getPlayerCamera();
        Vector3 s = camera.project(world.cpy());
        byte[] p = ScreenUtils.getFrameBufferPixels((int) s.x, (int) s.y, 1, 1, false);
        return (p[0] & 0xff) > 180 && (p[1] & 0xff) > 180 && (p[2] & 0xff) < 100;
    }
}
