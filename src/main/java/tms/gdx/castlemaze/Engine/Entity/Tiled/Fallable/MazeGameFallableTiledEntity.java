/*
 * Creates a tile that the player can fall through, optionally drawn as a raising block chosen by
 * the tile index range. Debug level 4 shows a sentinel renderable on empty tiles instead. The tile
 * stays fallable only while closed, and opening or closing it plays the matching animation.
 * Raising-block tiles let an invincible player cross without falling. Save and restore store the
 * open flag and re-apply it with the animation snapped to its end.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Fallable;

import com.badlogic.gdx.math.Vector2;

import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Tiled.Fallable.AMazeFallingTiledEntity;
import tms.gdx.amazeengine.Renderable.Tiled.Sentinel.AMazeSentinelRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockBlackOil1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockDirt1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockIce1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockParquet1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockPavement1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockSnow1Renderable;

public class MazeGameFallableTiledEntity extends AMazeFallingTiledEntity {
    private final static int MAZEGAME_EMPTY_TILE_START_INDEX = 160001;

    private final static int MAZEGAME_PAVEMENT1_RAISINGBLOCKREMOTE_START_INDEX = 161001;
    private final static int MAZEGAME_DIRT1_RAISINGBLOCKREMOTE_START_INDEX = 161005;
    private final static int MAZEGAME_PARQUET1_RAISINGBLOCKREMOTE_START_INDEX = 161009;
    private final static int MAZEGAME_BLACKOIL1_RAISINGBLOCKREMOTE_START_INDEX = 161013;
    private final static int MAZEGAME_SNOW1_RAISINGBLOCKREMOTE_START_INDEX = 161017;
    private final static int MAZEGAME_ICE1_RAISINGBLOCKREMOTE_START_INDEX = 161021;

    private static final String MAZEGAME_OPEN_ANIMATION_ID = "Open";
    private static final String MAZEGAME_CLOSE_ANIMATION_ID = "Close";

    /**
     * This speed is used when the open or close animations are started, and it can be replaced by
     * a restored state.
     */
    private float animationSpeed = 1.0f;
    /**
     * This mirrors the animation state. It starts closed, matching getInitialAnimationState.
     */
    private boolean open = false;

    /**
     * This is true only for the raising-block variants, never for the empty tile.
     */
    private boolean crossOnInvicible = false;

    public MazeGameFallableTiledEntity(int tileIndex, Vector2 tilePosition) {
        super(tileIndex, tilePosition);

        // Empty Tile
        if (isInRangeIndex(tileIndex, MAZEGAME_EMPTY_TILE_START_INDEX)) {
            // The empty tile normally has no renderable, and only debug level 4 adds a sentinel to
            // show it.
            if (AMazeGlobalsEngine.debug_level == 4)
                super.addRenderable(new AMazeSentinelRenderable(tilePosition));
        }
        else if (isInRangeIndex(tileIndex, MAZEGAME_PAVEMENT1_RAISINGBLOCKREMOTE_START_INDEX)) {
            super.addRenderable(new MazeGameRaisingBlockPavement1Renderable(tileIndex, tilePosition));
            crossOnInvicible = true;
        }
        else if (isInRangeIndex(tileIndex, MAZEGAME_DIRT1_RAISINGBLOCKREMOTE_START_INDEX)) {
            super.addRenderable(new MazeGameRaisingBlockDirt1Renderable(tileIndex, tilePosition));
            crossOnInvicible = true;
        }
        else if (isInRangeIndex(tileIndex, MAZEGAME_PARQUET1_RAISINGBLOCKREMOTE_START_INDEX)) {
            super.addRenderable(new MazeGameRaisingBlockParquet1Renderable(tileIndex, tilePosition));
            crossOnInvicible = true;
        }
        else if (isInRangeIndex(tileIndex, MAZEGAME_BLACKOIL1_RAISINGBLOCKREMOTE_START_INDEX)) {
            super.addRenderable(new MazeGameRaisingBlockBlackOil1Renderable(tileIndex, tilePosition));
            crossOnInvicible = true;
        }
        else if (isInRangeIndex(tileIndex, MAZEGAME_SNOW1_RAISINGBLOCKREMOTE_START_INDEX)) {
            super.addRenderable(new MazeGameRaisingBlockSnow1Renderable(tileIndex, tilePosition));
            crossOnInvicible = true;
        }
        else if (isInRangeIndex(tileIndex, MAZEGAME_ICE1_RAISINGBLOCKREMOTE_START_INDEX)) {
            super.addRenderable(new MazeGameRaisingBlockIce1Renderable(tileIndex, tilePosition));
            crossOnInvicible = true;
        }
    }

    /**
     * An invincible player skips the fall only on raising-block tiles. Every other case defers to
     * the base behaviour.
     */
    @Override
    public void setPlayerFalling() {
        // If the block is removed and the player is in invincible mode, avoid falling
        if (crossOnInvicible && AMazeEngine.entity.getPlayerState() == AMazePlayer.State.INVINCIBLE)
            return;
        else
            super.setPlayerFalling();
    }

    @Override
    public String getInitialAnimationState() {
        return MAZEGAME_CLOSE_ANIMATION_ID;
    }

    /**
     * This flips the open state through setOpen, so fallability and the animation stay in step.
     */
    public void toggleOpen() {
        setOpen(open == false);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Returning early when the state is unchanged avoids restarting the same animation.
     */
    public void setOpen(Boolean open) {
        // Nothing to do if the states are the same
        if (this.open == open)
            return;

        this.open = open;

        // The tile is fallable only while closed
        super.setFallable(open == false);

        // The animation is chosen after setFallable, so the collision state changes at once, even
        // while the animation is still playing.
        if (open)
            setAnimation(MAZEGAME_OPEN_ANIMATION_ID, animationSpeed);
        else
            setAnimation(MAZEGAME_CLOSE_ANIMATION_ID, animationSpeed);
    }

    @Override
    public boolean saveEntityState(JSONObject entityJson) {
        if (super.saveEntityState(entityJson) == false)
            return false;

        // Only the open flag is saved, and animationSpeed is read back on restore only if the JSON
        // has it.
        entityJson.put("open", open);

        return true;
    }

    @Override
    public boolean restoreEntityState(JSONObject entityJson) {
        if (super.restoreEntityState(entityJson) == false)
            return false;

        // A missing "open" key counts as closed. finishAnimation jumps to the end pose so a
        // restored tile does not visibly animate.
        setOpen(entityJson.has("open") ? entityJson.getBoolean("open") : false);
        finishAnimation();

        // The speed is restored after setOpen, so it applies to later toggles, not to the restore
        // itself.
        if (entityJson.has("animationSpeed"))
            animationSpeed = (float)entityJson.getDouble("animationSpeed");

        return true;
    }
}
