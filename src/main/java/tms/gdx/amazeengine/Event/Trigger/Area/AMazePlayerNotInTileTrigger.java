/*
 * Negates the single-tile check, reporting true when the player is outside the tile or below
 * height 0.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Evaluate if the player isn't in a given tile position
 */
public class AMazePlayerNotInTileTrigger extends AMazeTrigger {

    private Vector2 tilePosition = new Vector2();

    public AMazePlayerNotInTileTrigger(Vector2 position) {
        tilePosition.set(position);
    }

    @Override
    public boolean isTriggered() {
        Vector3 ppos = AMazeEngine.entity.getPlayerPosition();
        // Edges are inclusive, so for tile (2,3) the result turns true only once x leaves 8..12 or
        // z leaves 12..16.
        return !( ( ppos.y >= 0 ) && ( ppos.z >= ( tilePosition.y * 4.0f ) ) && ( ppos.z <= ( tilePosition.y * 4.0f + 4.0f ) ) && ( ppos.x >= ( tilePosition.x * 4.0f ) ) && ( ppos.x <= ( tilePosition.x * 4.0f + 4.0f ) ) );
    }

}
