package tms.gdx.castlemaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tms.gdx.GameHarness.frames;
import static tms.gdx.GameHarness.run;
import static tms.gdx.GameHarness.waitUntil;
import static tms.gdx.castlemaze.MazeGameWindow.key;
import static tms.gdx.castlemaze.MazeGameWindow.label;
import static tms.gdx.castlemaze.MazeGameWindow.place;
import static tms.gdx.castlemaze.MazeGameWindow.position;
import static tms.gdx.castlemaze.MazeGameWindow.startLevel;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer.State;
import tms.gdx.amazeengine.Entity.Player.PlayerStateFilter.AMazePlayerStateFilterEntity;
import tms.gdx.amazeengine.Entity.Pnj.AMazePnjMovingAdjacentTileEntity;
import tms.gdx.castlemaze.Menu.MazeGameMenuAction;
import tms.gdx.maze.DesktopLauncher;

/**
 * Plays the paid level p2_l1 (14x12 tiles of 4 units, corridor along row 5) in a window: each
 * enemy moves on its own and hits the player, and the alteration it gives shows and ends. Ghost
 * room x1-5 y1-3, tornado room x7-12 y1-3, mine from (3,9) in room x1-5 y7-10, boulder rolling
 * (7,8) to (12,8). The mine wanders anywhere, so the tests of the other enemies hide it.
 */
public class MazeGameEnemiesTest {
    /**
     * One window and one game serve the whole class; each test starts the level again.
     */
    private static MazeGameMain game;

    @BeforeClass
    public static void startGame() throws Exception {
        game = MazeGameWindow.start(new DesktopLauncher());
        run(() -> {
            // Only an owned pack lets p2_l1 start, and the resolver's state is updated after the
            // change.
            game.setOwnedLevelsPack(new Array<>(new String[] {"castlemaze_outpostofspirits"}));
            game.getLevelResolver().updateState();
        });
    }

    @Before
    public void freshLevel() throws Exception {
        // Leaving the level before starting it again puts every enemy back at its starting place
        // for each test.
        run(() -> game.requestScreenChanging(game, MazeGameMenuAction.MAINMENU));
        frames(30);
        startLevel("p2_l1");
    }

    @Test
    public void ghostWandersItsRoomAndBlindsUntilTheAlterationEnds() throws Exception {
        hide("mine1");
        // The player stands just south of the ghost room, looking into it.
        place(3, 4, 3, 1);
        // Room x1-5 y1-3 is 4 to 24 on x and 4 to 16 on z in units; the bounds are exclusive.
        assertMovesWithin("ghost1", 4, 24, 4, 16);
        standOnTarget("ghost1");
        waitUntil(() -> AMazeEngine.entity.getPlayerState() == State.BLIND, 30);
        // back in the corridor, out of the ghost's reach: black sky, the view cut short
        place(6, 5, 12, 5);
        run(() -> {
            assertNotNull(label("You are blinded!"));
            // Index 1 is the green byte of the RGBA pixel, which is zero while the sky is black.
            assertEquals(0, ScreenUtils.getFrameBufferPixels(640, 710, 1, 1, false)[1]);
        });
        waitUntil(() -> AMazeEngine.entity.getPlayerState() == State.NONE, 90);
        // These frames let the message and the sky be drawn after the state change.
        frames(2);
        run(() -> {
            assertNotNull(label("You feel better"));
            // Green above 10 shows that the normal sky is back.
            assertTrue(ScreenUtils.getFrameBufferPixels(640, 710, 1, 1, false)[1] > 10);
        });
    }

    @Test
    public void tornadoWandersItsRoomAndDisorientsControlsUntilTheAlterationEnds() throws Exception {
        hide("mine1");
        place(9, 4, 9, 1);
        // Room x7-12 y1-3 is 28 to 52 on x and 4 to 16 on z.
        assertMovesWithin("tornado1", 28, 52, 4, 16);
        standOnTarget("tornado1");
        waitUntil(() -> AMazeEngine.entity.getPlayerState() == State.DISORIENTED, 30);
        // in the corridor looking east, W walks the player west under the spinning overlay
        place(6, 5, 12, 5);
        run(() -> {
            assertNotNull(label("You are disoriented!"));
            assertEquals(State.DISORIENTED, filter().getState());
            assertTrue(filter().isVisible());
        });
        // The player looks east from the centre of tile 6, at x 26, so ending under 24 means W
        // moved him west.
        key(Input.Keys.W, 10);
        assertTrue(position().x < 24);
        waitUntil(() -> AMazeEngine.entity.getPlayerState() == State.NONE, 90);
        run(() -> assertFalse(filter().isVisible()));
        float x = position().x;
        key(Input.Keys.W, 10);
        // With the controls back to normal, the same W press moves him east by more than a unit.
        assertTrue(position().x > x + 1);
    }

    @Test
    public void mineChasesThePlayerInjuresOnceAndTheAlterationEnds() throws Exception {
        // The cast gives access to the chase state, and the test fails at once if mine1 is another
        // kind of entity.
        AMazePnjMovingAdjacentTileEntity mine = (AMazePnjMovingAdjacentTileEntity) entity("mine1");
        // in the doorway of the mine's room, looking in
        place(3, 6, 3, 9);
        waitUntil(() -> mine.getState() == AMazePnjMovingAdjacentTileEntity.State.CHASE, 30);
        // This distance is taken when the chase starts; after the hit it must be smaller, which
        // proves the mine moved toward the player.
        float distance = run(() -> center("mine1").dst(AMazeEngine.entity.getPlayerPosition()));
        waitUntil(() -> AMazeEngine.entity.getPlayerState() == State.INJURED, 30);
        frames(3);
        run(() -> {
            assertTrue(center("mine1").dst(AMazeEngine.entity.getPlayerPosition()) < distance);
            assertNotNull(label("You are injured!"));
            assertEquals(State.INJURED, filter().getState());
            assertTrue(filter().isVisible());
            // once it has hit, the mine stops chasing though the player is still beside it
            assertEquals(AMazePnjMovingAdjacentTileEntity.State.RANDOM, mine.getState());
        });
        // Hidden so that it cannot hit again before the alteration wears off.
        hide("mine1");
        waitUntil(() -> AMazeEngine.entity.getPlayerState() == State.NONE, 90);
        run(() -> {
            assertNotNull(label("You feel better"));
            assertFalse(filter().isVisible());
        });
    }

    @Test
    public void boulderRollsItsRowOverAndOverAndInjures() throws Exception {
        hide("mine1");
        // on the boulder's row, facing its start
        place(10, 8, 7, 8);
        // Row 8 is 32 to 36 on z, with its centre at 34; x between 31 and 36 catches the boulder
        // at the end of tile 7 or on tile 8.
        waitUntil(() -> center("boulder1").x > 31 && center("boulder1").x < 36, 30);
        run(() -> assertEquals(34, center("boulder1").z, 0.01f));
        waitUntil(() -> AMazeEngine.entity.getPlayerState() == State.INJURED, 20);
        run(() -> {
            assertNotNull(label("You are injured!"));
            assertTrue(filter().isVisible());
        });
        // it rolls on to (12,8), then starts again from (7,8)
        waitUntil(() -> center("boulder1").x > 46, 20);
        waitUntil(() -> center("boulder1").x < 34, 20);
    }

    // helpers

    /** Records the entity's position for a while: it must move and stay inside the bounds. */
    private static void assertMovesWithin(String id, float minX, float maxX, float minZ, float maxZ) throws Exception {
        // center is a field of the renderable, so without cpy the start would follow the entity
        // and the distance would always be 0.
        Vector3 start = run(() -> center(id).cpy());
        for (int i = 0; i < 60; i++) {
            Vector3 c = run(() -> center(id).cpy());
            assertTrue(id + " at " + c, c.x > minX && c.x < maxX && c.z > minZ && c.z < maxZ);
        }
        // The entity must end at least half a unit away from where it started.
        assertTrue(run(() -> center(id).dst(start)) > 0.5f);
    }

    /** Puts the player on the tile the entity is heading for, looking at the entity. */
    private static void standOnTarget(String id) throws Exception {
        run(() -> {
            JSONObject state = new JSONObject();
            entity(id).saveEntityState(state);
            // The entity saves the tile it is heading for as an [x, y] array under targetTile.
            JSONArray tile = state.getJSONArray("targetTile");
            // From tile to world: 4 units a tile plus 2 for the centre, at eye height 3.25, so
            // (3,2) gives (14, 3.25, 10).
            AMazeEngine.entity.setPlayerPosition(new Vector3(tile.getInt(0) * 4 + 2, 3.25f, tile.getInt(1) * 4 + 2));
            AMazeEngine.entity.setPlayerLookAt(new Vector3(center(id).x, 3.25f, center(id).z));
        });
    }

    private static AMazeEntity entity(String id) {
        return AMazeEngine.entity.getRegisteredEntity(id);
    }

    private static Vector3 center(String id) {
        // The first renderable's centre is taken as the entity's position.
        return entity(id).getRenderables().get(0).center;
    }

    private static void hide(String id) throws Exception {
        run(() -> entity(id).setVisible(false));
    }

    private static AMazePlayerStateFilterEntity filter() {
        return AMazeEngine.entity.getPlayerStateFilterEntity();
    }
}
