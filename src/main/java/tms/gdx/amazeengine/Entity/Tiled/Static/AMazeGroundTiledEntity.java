package tms.gdx.amazeengine.Entity.Tiled.Static;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Player.Controller.AMazePlayerPhysics;
import tms.gdx.amazeengine.Entity.Tiled.AMazeTiledEntity;

/*
 * This abstract class represents a ground object with its own
 * player inertial factors.
 */
public abstract class AMazeGroundTiledEntity extends AMazeTiledEntity {

    // This object use this inertial properties for player movements.
    private AMazePlayerPhysics.InertialFactors inertialFactors = new AMazePlayerPhysics.InertialFactors();

    /**
     * Create new static object.
     *
     * @param tilePosition The object position in world.
     */
    public AMazeGroundTiledEntity(Vector2 tilePosition) {
        super(tilePosition);
    }

    /**
     * Gets the player inertial factor on this entity.
     *
     * @return The inertial factors.
     */
    public AMazePlayerPhysics.InertialFactors getInertialFactors() {

        return inertialFactors;
    }

    /**
     * Sets the player inertial factor for this map entity.
     *
     * @param inertialFactors The new inertia factors.
     */
    public void setInertialFactors(AMazePlayerPhysics.InertialFactors inertialFactors) {

        // The given factors are stored by reference, and a null argument is stored as is.
        this.inertialFactors = inertialFactors;
    }
}
