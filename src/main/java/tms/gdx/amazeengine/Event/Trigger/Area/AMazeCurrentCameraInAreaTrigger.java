/*
 * Checks whether the current camera position lies inside a rectangle of tiles, running from the
 * near edge of the start tile to the far edge of the end tile.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Evaluate if current camera is in a given area trigger
 */
public class AMazeCurrentCameraInAreaTrigger extends AMazeTrigger {

    private Vector2 startTilePosition = new Vector2();
    private Vector2 endTilePosition = new Vector2();

    public AMazeCurrentCameraInAreaTrigger(Vector2 stp, Vector2 etp) {
        startTilePosition.set(stp);
        endTilePosition.set(etp);
    }

    @Override
    public boolean isTriggered() {
        Vector3 ppos = AMazeEngine.entity.getCurrentCameraPosition();
        // Tile coordinates are scaled by 4, with tile y mapping to world z, and the bounds are
        // inclusive. Start (1,2) to end (3,2) accepts x 4..16 and z 8..12. Unlike the player
        // checks, the camera height is not tested.
        return ( ( ppos.z >= ( startTilePosition.y * 4.0f ) ) && ( ppos.z <= ( endTilePosition.y * 4.0f + 4.0f ) ) && ( ppos.x >= ( startTilePosition.x * 4.0f ) ) && ( ppos.x <= ( endTilePosition.x * 4.0f + 4.0f ) ) );
    }

}
