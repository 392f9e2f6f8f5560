/*
 * Negates the around-tile check: true when the player is outside the square of tileCount tiles
 * around the centre tile, or is below height 0.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Evaluate if the player isn't around a given tile position
 */
public class AMazePlayerNotAroundTileTrigger extends AMazeTrigger {

    private Vector2 tilePosition = new Vector2();
    private float tileCount = 1.0f;

    public AMazePlayerNotAroundTileTrigger(Vector2 position) {
        tilePosition.set(position);
    }

    public AMazePlayerNotAroundTileTrigger(Vector2 position, float tc) {
        tilePosition.set(position);
        tileCount = tc;
    }

    @Override
    public boolean isTriggered() {
        Vector3 ppos = AMazeEngine.entity.getPlayerPosition();
        // The height test sits inside the negation, so a player with y below 0 counts as not
        // around even when directly over the tile. Tile (2,3) with count 1 is true when x is
        // outside 4..16 or z is outside 8..20.
        return !( ( ppos.y >= 0 ) && ( ppos.z >= ( tilePosition.y - tileCount ) * 4.0f ) && ( ppos.z <= ( tilePosition.y + tileCount ) * 4.0f + 4.0f ) && ( ppos.x >= ( tilePosition.x - tileCount ) * 4.0f ) && ( ppos.x <= ( tilePosition.x + tileCount ) * 4.0f + 4.0f ) );
    }

}
