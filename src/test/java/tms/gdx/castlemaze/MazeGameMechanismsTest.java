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
import static tms.gdx.castlemaze.MazeGameWindow.button;
import static tms.gdx.castlemaze.MazeGameWindow.clickAt;
import static tms.gdx.castlemaze.MazeGameWindow.label;
import static tms.gdx.castlemaze.MazeGameWindow.place;
import static tms.gdx.castlemaze.MazeGameWindow.position;
import static tms.gdx.castlemaze.MazeGameWindow.startLevel;
import static tms.gdx.castlemaze.MazeGameWindow.timer;
import static tms.gdx.castlemaze.MazeGameWindow.uniform;
import static tms.gdx.castlemaze.MazeGameWindow.walkUntil;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.junit.BeforeClass;
import org.junit.Test;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.maze.DesktopLauncher;

/**
 * Plays the mechanisms of the second free level (p1_l2, 16x8 tiles of 4 units) in a window, as a
 * user would: lever (7,0) -> door (8,1), barrel (5,6) onto the floor switch (6,6) -> door (8,5),
 * stairs (14,2) -> (12,5), crossable wall (11,5), key room event (x9-10, y1-3). The level is
 * loaded once; each test works in its own part of the map.
 */
public class MazeGameMechanismsTest {
    private static MazeGameMain game;

    @BeforeClass
    public static void startSecondLevel() throws Exception {
        game = MazeGameWindow.start(new DesktopLauncher());
        run(() -> {
            game.getLevelResolver().getLevel("p1_l1").setCompleted(true);
            game.getLevelResolver().updateState();
        });
        startLevel("p1_l2");
    }

    @Test
    public void leverClickedFromTheHallOpensThenClosesTheDoor() throws Exception {
        place(7, 1, 7, 0);
        // the lever's handle sticks up from the wall above the eye line
        clickAt(640, 250);
        waitUntil(() -> !AMazeEngine.entity.isTileSolid(new Vector2(8, 1)), 5);
        // the open door lets the player walk into its tile
        look(8, 1);
        walkUntil(() -> AMazeEngine.entity.getPlayerPosition().x > 33, 10);

        place(7, 1, 7, 0);
        clickAt(640, 250);
        waitUntil(() -> AMazeEngine.entity.isTileSolid(new Vector2(8, 1)), 5);
        // closed again: the player stops before the door (one unit, his radius, at 60 frames a
        // second; on a long frame of a loaded machine, at its edge)
        look(8, 1);
        walkUntil(() -> AMazeEngine.entity.getPlayerPosition().x > 30.5f, 10);
        frames(20);
        assertTrue(position().x <= 32);
    }

    @Test
    public void barrelPushedOntoTheFloorSwitchOpensTheDoor() throws Exception {
        place(4, 6);
        // a click on the barrel beside the player pushes it one tile away, onto the switch
        clickAt(640, 550);
        waitUntil(() -> !AMazeEngine.entity.isTileSolid(new Vector2(8, 5)), 10);
        assertTrue(run(() -> AMazeEngine.entity.isTileSolid(new Vector2(6, 6))));
        // the barrel's old tile is free to walk on
        walkUntil(() -> AMazeEngine.entity.getPlayerPosition().x > 21, 10);
    }

    @Test
    public void stairsTeleportToTheSouthRoomLookingEast() throws Exception {
        place(13, 2);
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().equals(new Vector2(12, 5)), 10);
        Vector3 p = position();
        assertEquals(50, p.x, 1f);
        assertEquals(22, p.z, 0f);
        Vector3 direction = run(() -> new Vector3(AMazeEngine.entity.getPlayerCamera().direction));
        assertEquals(1, direction.x, 1e-3f);
    }

    @Test
    public void crossableWallShowsAsWallThenLetsThePlayerThrough() throws Exception {
        place(10, 5);
        assertTrue(run(() -> AMazeEngine.entity.getRegisteredEntity("tiledEntity_11_5_MazeGameCrossableWallEntity").isVisible()));
        // inside the wall it is hidden, so the player sees room F; he walks on into it
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().x == 11, 10);
        assertFalse(run(() -> AMazeEngine.entity.getRegisteredEntity("tiledEntity_11_5_MazeGameCrossableWallEntity").isVisible()));
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().x == 12, 10);
        assertEquals(5, run(() -> AMazeEngine.entity.getPlayerTilePosition().y), 0f);
    }

    @Test
    public void enteringTheKeyRoomShowsTipPausesThenMessageRedSkyAndFog() throws Exception {
        place(9, 2);
        waitUntil(() -> AMazeEngine.globals.isPaused(), 5);
        String time = run(() -> timer());
        frames(30);
        run(() -> {
            assertNotNull(label("Take the red key, then click the red door\nwhile standing close to it"));
            assertEquals(time, timer());
            assertArrayEquals(new float[] {0.3f, 0.05f, 0.05f}, uniform("u_fogColor", 3), 1e-4f);
            assertEquals(0.5f, uniform("u_fogFactor", 1)[0], 1e-4f);
            click(button("Close"));
        });
        frames(2);
        run(() -> {
            assertFalse(AMazeEngine.globals.isPaused());
            // the message's time runs only once the tip is closed
            assertEquals(1f, label("The air turns red and heavy").getColor().a, 0f);
        });
        // the closed tip keeps the keyboard until it has faded out and left the screen
        waitUntil(() -> label("Take the red key, then click the red door\nwhile standing close to it") == null, 2);
    }

    // helpers

    /** Turns the player to the middle of the tile. */
    private static void look(int x, int y) throws Exception {
        run(() -> AMazeEngine.entity.setPlayerLookAt(new Vector3(x * 4 + 2, 3.25f, y * 4 + 2)));
        frames(5);
    }
}
