/*
 * Builds a static trap tile from a cell code. The constructor tests the code against each trap
 * start index in turn, adds the matching renderable through the base class and registers a player
 * action on the base class's effectEvent field. Web tiles also get a random uniform scale from
 * resizeWeb before they are added. A code that matches no index yields an entity with no
 * renderable and no registered action.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Trap;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Tiled.Trap.AMazeStaticTrapTiledEntity;
import tms.gdx.amazeengine.Event.Action.Player.AMazeRewindPlayerPositionAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerBlindedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerDisorientedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerPoisonedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerSlowedAction;
import tms.gdx.castlemaze.Engine.Renderable.Trap.Web.MazeGameWeb1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.Web.MazeGameWebRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Trap.Blind.MazeGameBlindTileRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Trap.Disoriented.MazeGameDisorientedTileRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Trap.Poison.MazeGamePoisonTileRenderable;

public class MazeGameStaticTrapTiledEntity extends AMazeStaticTrapTiledEntity {

    /**
     * Démarrage indice table les tiles de poison.
     */
    private static final int MAZEGAME_POISONTILE_1_START_INDEX = 120001;

    private static final int MAZEGAME_BLINDTILE_1_START_INDEX = 120101;

    private static final int MAZEGAME_WEB_1_START_INDEX = 120201;

    private static final int MAZEGAME_DISORIENTEDTILE_1_START_INDEX = 120301;
    private static final int MAZEGAME_CUSTOMEFFECTTILE_1_START_INDEX = 120401;
    private static final int MAZEGAME_REWINDTILE_1_START_INDEX = 120501;


    /**
     * Allow to create a static trap
     *
     * @param mazeCell integer describing the position in the maze.
     * @param position real position in the world
     */
    public MazeGameStaticTrapTiledEntity(int mazeCell, Vector2 position) {
        // Unlike the repeatable traps, this passes the cell code to the base constructor along
        // with the position.
        super(mazeCell, position);

        // ---------------------------
        // POISON TILES
        // ---------------------------
        if (isInRangeIndex(mazeCell, MAZEGAME_POISONTILE_1_START_INDEX)) {
            super.addRenderable(new MazeGamePoisonTileRenderable(mazeCell, position));
            super.effectEvent.registerAction(new AMazeSetPlayerPoisonedAction());
        }
        // ---------------------------
        // BLIND TILES
        // ---------------------------
        else if (isInRangeIndex(mazeCell, MAZEGAME_BLINDTILE_1_START_INDEX)) {
            super.addRenderable(new MazeGameBlindTileRenderable(mazeCell, position));
            super.effectEvent.registerAction(new AMazeSetPlayerBlindedAction());
        }
        // ---------------------------
        // WEB TILES
        // ---------------------------
        else if (isInRangeIndex(mazeCell, MAZEGAME_WEB_1_START_INDEX)) {
            // Web tiles slow the player. The renderable is scaled by resizeWeb before it is handed
            // to the base class.
            MazeGameWeb1Renderable renderable = new MazeGameWeb1Renderable(mazeCell, position);
            resizeWeb(renderable);
            super.addRenderable(renderable);
            super.effectEvent.registerAction(new AMazeSetPlayerSlowedAction());
        }
        // ---------------------------
        // DISORIENTED TILES
        // ---------------------------
        else if (isInRangeIndex(mazeCell, MAZEGAME_DISORIENTEDTILE_1_START_INDEX)) {
            super.addRenderable(new MazeGameDisorientedTileRenderable(mazeCell, position));
            super.effectEvent.registerAction(new AMazeSetPlayerDisorientedAction());
        }
        // ---------------------------
        // CUSTOM EFFECT TILES
        // ---------------------------
        else if (isInRangeIndex(mazeCell, MAZEGAME_CUSTOMEFFECTTILE_1_START_INDEX)) {
            // Custom effect tiles only add a renderable, reusing the poison tile visual, and
            // register no action here.
            super.addRenderable(new MazeGamePoisonTileRenderable(mazeCell, position));
        }

        // ---------------------------
        // REWIND TILES
        // ---------------------------
        else if (isInRangeIndex(mazeCell, MAZEGAME_REWINDTILE_1_START_INDEX)) {
            // Rewind tiles reuse the disoriented tile visual but register the rewind position
            // action.
            super.addRenderable(new MazeGameDisorientedTileRenderable(mazeCell, position));
            super.effectEvent.registerAction(new AMazeRewindPlayerPositionAction());
        }
    }


    /**
     * Applies one random size to all three scale axes, so the web keeps its proportions. The draw
     * is multiplied by 8 and raised to at least 6: a draw of 0.5 gives 4, which is lifted to 6,
     * while 0.9 gives 7.2. With draws in [0, 1) the scale lands in [6, 8).
     */
    private void resizeWeb(MazeGameWebRenderable renderable) {
        float size = Math.max(AMazeEngine.rng.nextFloat() * 8, 6);
        renderable.scale.x = size;
        renderable.scale.y = size;
        renderable.scale.z = size;
    }

}
