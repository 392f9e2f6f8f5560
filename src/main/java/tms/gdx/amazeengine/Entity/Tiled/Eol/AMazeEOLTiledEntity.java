/*
 * An end-of-level tile. Its constructor builds an event keyed by the entity id and the tile's
 * chunk, and hands it to the base entity. The event's trigger fires when the player is within 0.5
 * of this tile, and its action wins the game.
 */
package tms.gdx.amazeengine.Entity.Tiled.Eol;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Action.Win.AMazeWinAction;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerAroundTileTrigger;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

public abstract class AMazeEOLTiledEntity extends AMazeSolidTiledEntity {
    public AMazeEOLTiledEntity(int rotation, Vector2 position) {
        super(position);
        AMazeEvent playerEvent = new AMazeEvent(this.getId(), AMazeTileUtils.tileToChunkPosition(position));
        playerEvent.registerTrigger(new AMazePlayerAroundTileTrigger(position, 0.5f));
        playerEvent.registerAction(new AMazeWinAction());
        super.addEvent(playerEvent);
    }

    @Override
    public boolean isUpdatable() {
        return true;
    }
}
