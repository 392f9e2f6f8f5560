package tms.gdx.amazeengine.Entity.Tiled.PlayerObject;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Event.Action.Property.AMazeTogglePropertyAction;

/*
 *
 * This class represents a tiled object with an animation when the player walk over it and can be picked only once by player.
 *
 */
public abstract class AMazeMapPlayerSinglePickObjectTiledEntity extends AMazeMapPlayerObjectTiledEntity {

    /**
     * Instantiate new object in world.
     *
     * @param tilePosition The object position in world.
     */
    public AMazeMapPlayerSinglePickObjectTiledEntity(Vector2 tilePosition) {
        super(tilePosition);

        // Toggle the object visibility when picked.
        super.getPickEvent().registerAction(new AMazeTogglePropertyAction(super.getId(), "visible"));
    }
}
