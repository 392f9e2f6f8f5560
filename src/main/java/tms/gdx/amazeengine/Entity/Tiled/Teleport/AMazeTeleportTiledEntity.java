package tms.gdx.amazeengine.Entity.Tiled.Teleport;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.AMazeTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerInTileTrigger;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/**
 * Entity representing a teleport taking place on a tile.<br>
 * It is represented as an event covering a position, it is checked every update if the player is on the tile.<br>
 * Extend this class if you want to create either a teleport location.
 */
public abstract class AMazeTeleportTiledEntity extends AMazeTiledEntity {

    /**
     * Create a new teleport entity at specified position.<br>
     * @param id int representing an inner unique id.
     * @param tilePos Vector2 representing the tile position of the entity, with tile being integers.
     */
    public AMazeTeleportTiledEntity(int id, Vector2 tilePos) {
        super(tilePos);

        // The event sits in the chunk that holds the tile and fires while the player stands on
        // that tile. No action is registered here, so it does nothing until actions are added to
        // it.
        AMazeEvent teleportEvent = new AMazeEvent(this.getId(), AMazeTileUtils.tileToChunkPosition(tilePos), true);
        teleportEvent.registerTrigger(new AMazePlayerInTileTrigger(tilePos));
        this.addEvent(teleportEvent);
    }

    @Override
    public boolean isUpdatable() {
        return true;
    }
}
