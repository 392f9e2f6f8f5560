/*
 * Reports true when no movable entity occupies the stored tile. The loop returns false at the
 * first entity whose current tile exactly equals the position.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Tiled.Movable.AMazeSelectionMovableTiledEntity;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazeNoOneMovableEntityInTileTrigger extends AMazeTrigger {

    private Vector2 tilePosition = new Vector2();

    public AMazeNoOneMovableEntityInTileTrigger(Vector2 tp) { tilePosition.set(tp); }

    @Override
    public boolean isTriggered() {
        Array<AMazeSelectionMovableTiledEntity> movableTiles = AMazeEngine.entity.getMovableEntities();
        // A null list means nothing can occupy the tile, so the result is true. Null entries are
        // skipped.
        if ( movableTiles == null ) { return true; }
        for (int i = 0; i < movableTiles.size; i++) {
            AMazeSelectionMovableTiledEntity ent = movableTiles.get(i);
            if ( ent != null ) {
                if (ent.getCurrentTile().equals(tilePosition)) { return false; }
            }
        }
        return true;
    }

}
