/*
 * Tests whether the player, at height 0 or above, is inside the inclusive rectangle running from
 * the start tile's near edge to the end tile's far edge.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Evaluate if the player is in a given area trigger
 */
public class AMazePlayerInAreaTrigger extends AMazeTrigger {

    private Vector2 startTilePosition = new Vector2();
    private Vector2 endTilePosition = new Vector2();

    public AMazePlayerInAreaTrigger(Vector2 stp, Vector2 etp) {
        startTilePosition.set(stp);
        endTilePosition.set(etp);
    }

    @Override
    public boolean isTriggered() {
        Vector3 ppos = AMazeEngine.entity.getPlayerPosition();
        // Start (0,0) to end (1,1) accepts x and z in 0..8. A start above the end on an axis
        // leaves no valid position.
        return ( ( ppos.y >= 0 ) && ( ppos.z >= ( startTilePosition.y * 4.0f ) ) && ( ppos.z <= ( endTilePosition.y * 4.0f + 4.0f ) ) && ( ppos.x >= ( startTilePosition.x * 4.0f ) ) && ( ppos.x <= ( endTilePosition.x * 4.0f + 4.0f ) ) );
    }

}
