package tms.gdx.castlemaze;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tms.gdx.GameHarness.click;
import static tms.gdx.GameHarness.find;
import static tms.gdx.GameHarness.frames;
import static tms.gdx.GameHarness.run;
import static tms.gdx.GameHarness.waitUntil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.FloatBuffer;

import org.junit.BeforeClass;
import org.junit.Test;

import tms.gdx.GameHarness;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.castlemaze.Menu.MazeGameMenuAction;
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
    public static void startLevel() throws Exception {
        game = GameHarness.start(() -> new MazeGameMain(new DesktopLauncher()));
        run(() -> {
            game.getLevelResolver().getLevel("p1_l1").setCompleted(true);
            game.getLevelResolver().updateState();
            game.requestScreenChanging(game, MazeGameMenuAction.LEVELSELECTIONMENU, game.getLevelResolver().getLevelPack("pack_free"));
            game.requestScreenChanging(game, MazeGameMenuAction.NEWGAME, game.getLevelResolver().getLevel("p1_l2"));
        });
        waitUntil(() -> game.getScreen() instanceof AMazeEngine, 60);
        frames(10);
    }

    @Test
    public void leverClickedFromTheHallOpensThenClosesTheDoor() throws Exception {
        place(7, 1);
        look(7, 0);
        // the lever's handle sticks up from the wall above the eye line
        clickAt(640, 250);
        waitUntil(() -> !AMazeEngine.entity.isTileSolid(new Vector2(8, 1)), 5);
        // the open door lets the player walk into its tile
        look(8, 1);
        walkUntil(() -> AMazeEngine.entity.getPlayerPosition().x > 33);

        place(7, 1);
        look(7, 0);
        clickAt(640, 250);
        waitUntil(() -> AMazeEngine.entity.isTileSolid(new Vector2(8, 1)), 5);
        // closed again: the player stops before the door (one unit, his radius, at 60 frames a
        // second; on a long frame of a loaded machine, at its edge)
        look(8, 1);
        walkUntil(() -> AMazeEngine.entity.getPlayerPosition().x > 30.5f);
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
        walkUntil(() -> AMazeEngine.entity.getPlayerPosition().x > 21);
    }

    @Test
    public void stairsTeleportToTheSouthRoomLookingEast() throws Exception {
        place(13, 2);
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().equals(new Vector2(12, 5)));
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
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().x == 11);
        assertFalse(run(() -> AMazeEngine.entity.getRegisteredEntity("tiledEntity_11_5_MazeGameCrossableWallEntity").isVisible()));
        walkUntil(() -> AMazeEngine.entity.getPlayerTilePosition().x == 12);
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
    }

    // helpers

    /** Puts the player in the middle of the tile, looking east. */
    private static void place(int x, int y) throws Exception {
        run(() -> {
            AMazeEngine.entity.setPlayerPosition(new Vector3(x * 4 + 2, 3.25f, y * 4 + 2));
            AMazeEngine.entity.setPlayerLookAt(new Vector3(x * 4 + 10, 3.25f, y * 4 + 2));
        });
        frames(5);
    }

    /** Turns the player to the middle of the tile. */
    private static void look(int x, int y) throws Exception {
        run(() -> AMazeEngine.entity.setPlayerLookAt(new Vector3(x * 4 + 2, 3.25f, y * 4 + 2)));
        frames(5);
    }

    /** Holds W until the condition holds. */
    private static void walkUntil(java.util.function.BooleanSupplier condition) throws Exception {
        run(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.W));
        try {
            waitUntil(condition, 10);
        } finally {
            run(() -> Gdx.input.getInputProcessor().keyUp(Input.Keys.W));
            frames(2);
        }
    }

    /** A click in the 3D view at the screen point, through the window's input. */
    private static void clickAt(int x, int y) throws Exception {
        run(() -> {
            Gdx.input.getInputProcessor().touchDown(x, y, 0, Input.Buttons.LEFT);
            Gdx.input.getInputProcessor().touchUp(x, y, 0, Input.Buttons.LEFT);
        });
    }

    private static Vector3 position() throws Exception {
        return run(() -> new Vector3(AMazeEngine.entity.getPlayerPosition()));
    }

    /** A uniform of the newest linked program that has u_lodbias, the level shader. */
    private static float[] uniform(String name, int size) {
        int program = 0;
        for (int p = 1; p < 1024; p++) {
            if (Gdx.gl.glIsProgram(p) && Gdx.gl.glGetUniformLocation(p, "u_lodbias") >= 0) program = p;
        }
        FloatBuffer values = BufferUtils.newFloatBuffer(16);
        Gdx.gl.glGetUniformfv(program, Gdx.gl.glGetUniformLocation(program, name), values);
        float[] result = new float[size];
        values.get(result);
        return result;
    }

    /** The HUD's remaining time, "mm:ss". */
    private static String timer() {
        return label(l -> l.getText().toString().matches("\\d\\d:\\d\\d")).getText().toString();
    }

    private static Label label(String text) {
        return label(l -> l.getText().toString().equals(text));
    }

    private static Label label(java.util.function.Predicate<Label> matches) {
        return find(AMazeEngine.render.getHudStage().getRoot(), Label.class, matches);
    }

    private static TextButton button(String text) {
        return find(AMazeEngine.render.getHudStage().getRoot(), TextButton.class, b -> b.getText().toString().equals(text));
    }
}
