package tms.gdx.amazeengine.Entity.Tiled.PlayerObject;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Action.Event.AMazeDisableEventAction;
import tms.gdx.amazeengine.Event.Action.Event.AMazeEnableEventAction;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerNotInTileTrigger;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/*
 *
 * This class represents a tiled object with an animation when the player
 * walks over it and can be picked multiple times.
 *
 */
public abstract class AMazeMapPlayerMultiplePickObjectTiledEntity extends AMazeMapPlayerObjectTiledEntity {

    /**
     * Default constructor.
     *
     * @param tilePosition Object position in world.
     */
    public AMazeMapPlayerMultiplePickObjectTiledEntity(Vector2 tilePosition) {
        // The pick event already exists after this call, so the actions added below run after
        // whatever the parent registers for it in create().
        super(tilePosition);

        // Allows multiple pick for this object.
        super.getPickEvent().setInfiniteActivations();

        // Disable the pick event after each pick until the player leaves the tile.
        super.getPickEvent().registerAction(new AMazeDisableEventAction(super.getId()));

        // Create an additional trigger to allow again the object to be picked if the player moves forward and back.
        AMazeEvent unlockEvent = new AMazeEvent(this.getId() + "_uniquePick", AMazeTileUtils.tileToChunkPosition(tilePosition), true);

        // Trigger for the control of the player out of the object space.
        AMazePlayerNotInTileTrigger notInTileTrigger = new AMazePlayerNotInTileTrigger(tilePosition);

        // Add the trigger to the safety event.
        unlockEvent.registerTrigger(notInTileTrigger);

        // Add the action to enable the original pick event.
        unlockEvent.registerAction(new AMazeEnableEventAction(super.getId()));

        // Add safety event to list of events.
        super.addEvent(unlockEvent);
    }
}
