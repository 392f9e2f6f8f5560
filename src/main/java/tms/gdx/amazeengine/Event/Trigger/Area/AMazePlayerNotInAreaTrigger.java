/*
 * Negates the area check: true when the player is outside the inclusive tile rectangle, or has a
 * negative height.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Evaluate if the player isn't in a given area trigger
 */
public class AMazePlayerNotInAreaTrigger extends AMazeTrigger {

    private Vector2 startTilePosition = new Vector2();
    private Vector2 endTilePosition = new Vector2();

    public AMazePlayerNotInAreaTrigger(Vector2 stp, Vector2 etp) {
        startTilePosition.set(stp);
        endTilePosition.set(etp);
    }

    @Override
    public boolean isTriggered() {
        Vector3 ppos = AMazeEngine.entity.getPlayerPosition();
        // A position exactly on the far edge, such as x equal to end.x * 4 + 4, still counts as
        // inside, so the trigger is false there.
        return !( ( ppos.y >= 0 ) && ( ppos.z >= ( startTilePosition.y * 4.0f ) ) && ( ppos.z <= ( endTilePosition.y * 4.0f + 4.0f ) ) && ( ppos.x >= ( startTilePosition.x * 4.0f ) ) && ( ppos.x <= ( endTilePosition.x * 4.0f + 4.0f ) ) );
    }

}
