/*
 * Reports true when at least one movable entity currently sits on the stored tile. It compares
 * each entity's current tile with the position copied in the constructor, using exact Vector2
 * equality.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Tiled.Movable.AMazeSelectionMovableTiledEntity;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazeAnyMovableEntityInTileTrigger extends AMazeTrigger {

    private Vector2 tilePosition = new Vector2();

    public AMazeAnyMovableEntityInTileTrigger(Vector2 tp) { tilePosition.set(tp); }

    @Override
    public boolean isTriggered() {
        Array<AMazeSelectionMovableTiledEntity> movableTiles = AMazeEngine.entity.getMovableEntities();
        // A null list counts as having no entities, so the trigger is false. Null entries in the
        // list are skipped.
        if ( movableTiles == null ) { return false; }
        for (int i = 0; i < movableTiles.size; i++) {
            AMazeSelectionMovableTiledEntity ent = movableTiles.get(i);
            if ( ent != null ) {
                if (ent.getCurrentTile().equals(tilePosition)) { return true; }
            }
        }
        return false;
    }

}
