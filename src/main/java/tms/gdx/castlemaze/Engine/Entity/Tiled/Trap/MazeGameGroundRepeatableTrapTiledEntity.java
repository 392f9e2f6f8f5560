/*
 * Turns a cell code from the maze into a ground trap that fires repeatedly. The constructor
 * matches the code against a chain of start indices, and the first match decides the trap. It
 * stores one renderable, sets the repeat period and usually the animation speed, then registers
 * one player action plus a trigger on the trap's own tile on the base class's effect event. The
 * renderable and optional sound are kept in fields and handed back to the base class through the
 * overridden getRenderable, getInitialAnimationState and getSound.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Trap;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Trap.AMazeRepeatableTrapTiledEntity;
import tms.gdx.amazeengine.Event.Action.Player.AMazeRewindPlayerPositionAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerBlindedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerDisorientedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerInjuredAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerPoisonedAction;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerInTileTrigger;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.GroundArrows.MazeGameGroundArrowsBlackRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.GroundArrows.MazeGameGroundArrowsGreenRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.GroundArrows.MazeGameGroundArrowsRedRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.GroundArrows.MazeGameGroundArrowsWhiteRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.GroundSmog.MazeGameGroundSmogBlackRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.GroundSmog.MazeGameGroundSmogGreenRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.PoppingHand.MazeGamePoppingHand1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Trap.PoppingHand.MazeGamePoppingHand1SnowRenderable;

public class MazeGameGroundRepeatableTrapTiledEntity extends AMazeRepeatableTrapTiledEntity {

    /**
     * Start indices four apart for the five arrow variants. Each is compared through the inherited
     * isInRangeIndex, and the branches below test them in this order.
     */
    private static final int MAZEGAME_GROUNDARROWS_1_START_INDEX = 130001;
    private static final int MAZEGAME_GROUNDARROWS_2_START_INDEX = 130005;
    private static final int MAZEGAME_GROUNDARROWS_3_START_INDEX = 130009;
    private static final int MAZEGAME_GROUNDARROWS_4_START_INDEX = 130013;
    private static final int MAZEGAME_GROUNDARROWS_5_START_INDEX = 130017;

    private static final int MAZEGAME_GROUNDSMOG_1_START_INDEX = 130101;
    private static final int MAZEGAME_GROUNDSMOG_2_START_INDEX = 130105;

    private static final int MAZEGAME_POPPINGHAND_1_START_INDEX = 130201;
    private static final int MAZEGAME_POPPINGHAND_2_START_INDEX = 130205;
    private static final int MAZEGAME_POPPINGHAND_3_START_INDEX = 130209;


    /**
     * Sound key returned by getSound. Only the popping hand branches set it, so every other
     * variant reports null.
     */
    private String sound = null;

    /**
     * Renderable chosen by the constructor and returned to the base class. It stays null when the
     * cell code matches none of the start indices.
     */
    private AMazeRenderable renderable;

    /**
     * @param mazeCell             integer describing the position in the maze.
     * @param position             real position in the world
     */
    public MazeGameGroundRepeatableTrapTiledEntity(int mazeCell, Vector2 position) {
        // Only the position and a fixed false flag reach the base constructor. The cell code is
        // used below just to pick the variant and build the renderable.
        super(position, false);

        // GROUNDARROWS GREEN
        if (isInRangeIndex(mazeCell, MAZEGAME_GROUNDARROWS_1_START_INDEX)) {
            // Green arrows poison a player standing on this tile, every 3 seconds, with the
            // animation at speed 1.5. The other arrow variants below keep these numbers and differ
            // only in renderable and action.
            this.renderable = new MazeGameGroundArrowsGreenRenderable(mazeCell, position);
            super.setRepeatPeriod(3f);
            super.getEffectEvent().registerAction(new AMazeSetPlayerPoisonedAction());
            super.getEffectEvent().registerTrigger(new AMazePlayerInTileTrigger(position));
            super.setAnimationSpeed(1.5f);
        }
        // GROUNDARROWS RED
        else if (isInRangeIndex(mazeCell, MAZEGAME_GROUNDARROWS_2_START_INDEX)) {
            this.renderable = new MazeGameGroundArrowsRedRenderable(mazeCell, position);
            super.setRepeatPeriod(3f);
            super.getEffectEvent().registerAction(new AMazeSetPlayerInjuredAction());
            super.getEffectEvent().registerTrigger(new AMazePlayerInTileTrigger(position));
            super.setAnimationSpeed(1.5f);
        }
        // GROUNDARROWS BLACK
        else if (isInRangeIndex(mazeCell, MAZEGAME_GROUNDARROWS_3_START_INDEX)) {
            this.renderable = new MazeGameGroundArrowsBlackRenderable(mazeCell, position);
            super.setRepeatPeriod(3f);
            super.getEffectEvent().registerAction(new AMazeSetPlayerBlindedAction());
            super.getEffectEvent().registerTrigger(new AMazePlayerInTileTrigger(position));
            super.setAnimationSpeed(1.5f);
        }
        // GROUNDARROWS WHITE
        else if (isInRangeIndex(mazeCell, MAZEGAME_GROUNDARROWS_4_START_INDEX)) {
            this.renderable = new MazeGameGroundArrowsWhiteRenderable(mazeCell, position);
            super.setRepeatPeriod(3f);
            super.getEffectEvent().registerAction(new AMazeSetPlayerDisorientedAction());
            super.getEffectEvent().registerTrigger(new AMazePlayerInTileTrigger(position));
            super.setAnimationSpeed(1.5f);
        }
        // GROUNDARROWS REWIND GROUNDARROWS
        else if (isInRangeIndex(mazeCell, MAZEGAME_GROUNDARROWS_5_START_INDEX)) {
            // The rewind variant reuses the white arrows renderable, so it looks like the
            // disoriented variant but registers the rewind position action instead.
            this.renderable = new MazeGameGroundArrowsWhiteRenderable(mazeCell, position);
            super.setRepeatPeriod(3f);
            super.getEffectEvent().registerAction(new AMazeRewindPlayerPositionAction());
            super.getEffectEvent().registerTrigger(new AMazePlayerInTileTrigger(position));
            super.setAnimationSpeed(1.5f);
        }
        // GROUNDSMOG BLACK
        else if (isInRangeIndex(mazeCell, MAZEGAME_GROUNDSMOG_1_START_INDEX)) {
            // Smog variants keep the 3 second period but never call setAnimationSpeed, so they run
            // at whatever speed the base class starts with.
            this.renderable = new MazeGameGroundSmogBlackRenderable(mazeCell, position);
            super.setRepeatPeriod(3f);
            super.getEffectEvent().registerAction(new AMazeSetPlayerBlindedAction());
            super.getEffectEvent().registerTrigger(new AMazePlayerInTileTrigger(position));
        }
        // GROUNDSMOG GREEN
        else if (isInRangeIndex(mazeCell, MAZEGAME_GROUNDSMOG_2_START_INDEX)) {
            this.renderable = new MazeGameGroundSmogGreenRenderable(mazeCell, position);
            super.setRepeatPeriod(3f);
            super.getEffectEvent().registerAction(new AMazeSetPlayerPoisonedAction());
            super.getEffectEvent().registerTrigger(new AMazePlayerInTileTrigger(position));
        }
        // POPPINGHAND_1
        else if (isInRangeIndex(mazeCell, MAZEGAME_POPPINGHAND_1_START_INDEX)) {
            // Popping hands fire every 5 seconds at animation speed 2. They are the only variants
            // that set a sound, and all three use the same sound key.
            this.renderable = new MazeGamePoppingHand1Renderable(mazeCell, position);
            super.setRepeatPeriod(5f);
            super.getEffectEvent().registerAction(new AMazeSetPlayerPoisonedAction());
            super.getEffectEvent().registerTrigger(new AMazePlayerInTileTrigger(position));
            super.setAnimationSpeed(2f);
            this.sound = "poppingHand_1";
        }
        // POPPINGHAND_2
        else if (isInRangeIndex(mazeCell, MAZEGAME_POPPINGHAND_2_START_INDEX)) {
            this.renderable = new MazeGamePoppingHand1Renderable(mazeCell, position);
            super.setRepeatPeriod(5f);
            super.getEffectEvent().registerAction(new AMazeSetPlayerInjuredAction());
            super.getEffectEvent().registerTrigger(new AMazePlayerInTileTrigger(position));
            super.setAnimationSpeed(2f);
            this.sound = "poppingHand_1";
        }
        // POPPINGHAND_3
        else if (isInRangeIndex(mazeCell, MAZEGAME_POPPINGHAND_3_START_INDEX)) {
            // The third popping hand swaps in the snow renderable and blinds the player instead of
            // poisoning or injuring.
            this.renderable = new MazeGamePoppingHand1SnowRenderable(mazeCell, position);
            super.setRepeatPeriod(5f);
            super.getEffectEvent().registerAction(new AMazeSetPlayerBlindedAction());
            super.getEffectEvent().registerTrigger(new AMazePlayerInTileTrigger(position));
            super.setAnimationSpeed(2f);
            this.sound = "poppingHand_1";
        }
    }


    /**
     * Supplies the renderable picked in the constructor to the base class.
     */
    @Override
    protected AMazeRenderable getRenderable() {
        return this.renderable;
    }


    /**
     * Delegates to the stored renderable, so it relies on the constructor having matched a variant
     * and set the field.
     */
    @Override
    public String getInitialAnimationState() {
        return this.renderable.getInitialAnimationState();
    }


    /**
     * Null for every variant except the popping hands.
     */
    @Override
    protected String getSound() {
        return this.sound;
    }
}
