/*
 * Builds a repeating wall trap, either roots or a falling axe, from a cell code. The constructor
 * derives an orientation from the code modulo 4. It passes that orientation to
 * compute2TilesTrapArea, which fills two corner vectors spanning this cell and one neighbour. A
 * player action plus an area trigger over those corners then go onto the base class's effect
 * event. The chosen renderable is kept in a field for getRenderable and getInitialAnimationState,
 * and getSound always returns null.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Trap;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Trap.AMazeRepeatableTrapTiledEntity;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerInjuredAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerPoisonedAction;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerInAreaTrigger;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.Axe.MazeGameFallingAxe1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.Root.MazeGameRootGreenRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.Root.MazeGameRootRedRenderable;

public class MazeGameWallRepeatableTrapTiledEntity extends AMazeRepeatableTrapTiledEntity {

    /**
     * Root start indices. Variant 1 gives green roots that poison, and variant 2 gives red roots
     * that injure.
     */
    private static final int MAZEGAME_ROOT_1_START_INDEX = 140001;
    private static final int MAZEGAME_ROOT_2_START_INDEX = 140005;

    /**
     * Axe start indices. Both variants share one renderable; variant 1 injures and variant 2
     * poisons.
     */
    private static final int MAZEGAME_AXE_1_START_INDEX = 140101;
    private static final int MAZEGAME_AXE_2_START_INDEX = 140105;


    private AMazeRenderable renderable;

    public MazeGameWallRepeatableTrapTiledEntity(int mazeCell, Vector2 position) {
        super(position, false);

        // Orientation from 0 to 3 taken from the cell code: for example 140003 gives 3 and 140106
        // gives 2. It decides both the axe offset and which neighbour the trigger area reaches.
        int tile = Math.abs(mazeCell) % 4;


        // ========================================================================================
        // ROOT 1
        if (isInRangeIndex(mazeCell, MAZEGAME_ROOT_1_START_INDEX)
                || isInRangeIndex(mazeCell, MAZEGAME_ROOT_2_START_INDEX)) {

            if (isInRangeIndex(mazeCell, MAZEGAME_ROOT_1_START_INDEX)) {
                renderable = new MazeGameRootGreenRenderable(mazeCell, position);
            } else {
                renderable = new MazeGameRootRedRenderable(mazeCell, position);
            }

            // The corners are allocated here because compute2TilesTrapArea writes into them rather
            // than returning new vectors.
            Vector2 inferiorLeftCorner = new Vector2();
            Vector2 superiorRightCorner = new Vector2();

            compute2TilesTrapArea(tile, position, inferiorLeftCorner, superiorRightCorner);

            // Roots fire every 4 seconds and, unlike the axe, do not change the animation speed.
            super.setRepeatPeriod(4f);

            if (isInRangeIndex(mazeCell, MAZEGAME_ROOT_1_START_INDEX)) {
                super.getEffectEvent().registerAction(new AMazeSetPlayerPoisonedAction());
            } else {
                super.getEffectEvent().registerAction(new AMazeSetPlayerInjuredAction());
            }


            super.getEffectEvent().registerTrigger(new AMazePlayerInAreaTrigger(inferiorLeftCorner, superiorRightCorner));


        }
        // ========================================================================================
        // FALLING AXE 1
        else if (isInRangeIndex(mazeCell, MAZEGAME_AXE_1_START_INDEX)
                || isInRangeIndex(mazeCell, MAZEGAME_AXE_2_START_INDEX)) {


            this.renderable = new MazeGameFallingAxe1Renderable(mazeCell, position);

            // Shifts the axe's own renderable position by 1.8 units according to the orientation.
            // Orientations 1 and 3 move it along z in opposite directions, and 2 and 0 move it
            // along x.
            if (tile == 1) {
                this.renderable.position.z += 1.8f;
            } else if (tile == 2) {
                this.renderable.position.x += 1.8f;
            } else if (tile == 3) {
                this.renderable.position.z -= 1.8f;
            } else {
                this.renderable.position.x -= 1.8f;
            }


            Vector2 inferiorLeftCorner = new Vector2();
            Vector2 superiorRightCorner = new Vector2();


            compute2TilesTrapArea(tile, position, inferiorLeftCorner, superiorRightCorner);

            super.setRepeatPeriod(4f);
            super.setAnimationSpeed(1.5f);

            // The outer condition guarantees that one of these two branches matches.
            if (isInRangeIndex(mazeCell, MAZEGAME_AXE_1_START_INDEX)) {
                super.getEffectEvent().registerAction(new AMazeSetPlayerInjuredAction());
            } else if (isInRangeIndex(mazeCell, MAZEGAME_AXE_2_START_INDEX)) {
                super.getEffectEvent().registerAction(new AMazeSetPlayerPoisonedAction());
            }

            super.getEffectEvent().registerTrigger(new AMazePlayerInAreaTrigger(inferiorLeftCorner, superiorRightCorner));

        }
    }


    @Override
    protected AMazeRenderable getRenderable() {
        return this.renderable;
    }


    @Override
    public String getInitialAnimationState() {
        // Relies on the constructor having set the renderable.
        return this.renderable.getInitialAnimationState();
    }


    /**
     * Writes into the two given vectors a segment running from this position one unit toward a
     * neighbour chosen by tile: 1 goes to lower y, 2 to lower x, 3 to higher y and 0 to higher x.
     * For position (5, 7) and tile 2, the corners become (4, 7) and (5, 7). The area has zero
     * extent on the other axis, and any tile outside 0 to 3 leaves both corners at the origin.
     */
    private void compute2TilesTrapArea(int tile, Vector2 position, Vector2 inferiorLeftCorner, Vector2 superiorRightCorner) {
        float xLeftInferior = 0;
        float yLeftInferior = 0;
        float xRightSuperior = 0;
        float yRightSuperior = 0;

        if (tile == 1) {
            xLeftInferior = position.x;
            yLeftInferior = position.y - 1;
            xRightSuperior = position.x;
            yRightSuperior = position.y;
        }
        else if (tile == 2) {
            xLeftInferior = position.x - 1;
            yLeftInferior = position.y;
            xRightSuperior = position.x;
            yRightSuperior = position.y;
        }
        else if (tile == 3) {
            xLeftInferior = position.x;
            yLeftInferior = position.y;
            xRightSuperior = position.x;
            yRightSuperior = position.y + 1;
        }
        else if (tile == 0) {
            xLeftInferior = position.x;
            yLeftInferior = position.y;
            xRightSuperior = position.x + 1;
            yRightSuperior = position.y;
        }
        inferiorLeftCorner.set(xLeftInferior, yLeftInferior);
        superiorRightCorner.set(xRightSuperior, yRightSuperior);
    }


    /**
     * Wall traps report no sound for any variant.
     */
    @Override
    protected String getSound() {
        return null;
    }
}
