/*
 * Tests whether the player is within tileCount tiles of a centre tile, measured as a square rather
 * than a circle, and is not below height 0.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Evaluate if the player is around a given tile position
 */
public class AMazePlayerAroundTileTrigger extends AMazeTrigger {

    private Vector2 tilePosition = new Vector2();
    private float tileCount = 1.0f;

    public AMazePlayerAroundTileTrigger(Vector2 position) {
        tilePosition.set(position);
    }

    public AMazePlayerAroundTileTrigger(Vector2 position, float tc) {
        tilePosition.set(position);
        tileCount = tc;
    }

    @Override
    public boolean isTriggered() {
        Vector3 ppos = AMazeEngine.entity.getPlayerPosition();
        // With tile (2,3) and tileCount 1, x must lie in 4..16 and z in 8..20. A count of 0.5
        // widens the tile by 2 units on each side, giving x in 6..14.
        return ( ( ppos.y >= 0 ) && ( ppos.z >= ( tilePosition.y - tileCount ) * 4.0f ) && ( ppos.z <= ( tilePosition.y + tileCount ) * 4.0f + 4.0f ) && ( ppos.x >= ( tilePosition.x - tileCount ) * 4.0f ) && ( ppos.x <= ( tilePosition.x + tileCount ) * 4.0f + 4.0f ) );
    }

}
