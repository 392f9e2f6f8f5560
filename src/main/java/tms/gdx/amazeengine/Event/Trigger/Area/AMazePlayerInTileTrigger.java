/*
 * Tests whether the player is at height 0 or above and inside a single tile.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Evaluate if the player is in a given tile position
 */
public class AMazePlayerInTileTrigger extends AMazeTrigger {

    private Vector2 tilePosition = new Vector2();

    public AMazePlayerInTileTrigger(Vector2 position) {
        tilePosition.set(position);
    }

    @Override
    public boolean isTriggered() {
        Vector3 ppos = AMazeEngine.entity.getPlayerPosition();
        // Tile x maps to world x and tile y to world z, each scaled by 4. Tile (2,3) accepts x
        // 8..12 and z 12..16, edges included.
        return ( ( ppos.y >= 0 ) && ( ppos.z >= ( tilePosition.y * 4.0f ) ) && ( ppos.z <= ( tilePosition.y * 4.0f + 4.0f ) ) && ( ppos.x >= ( tilePosition.x * 4.0f ) ) && ( ppos.x <= ( tilePosition.x * 4.0f + 4.0f ) ) );
    }

}
