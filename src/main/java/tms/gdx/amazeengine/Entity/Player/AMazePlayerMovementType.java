package tms.gdx.amazeengine.Entity.Player;

/**
 * Player movement types
 */
public enum AMazePlayerMovementType {

    /**
     * His default movements.
     */
    CLASSIC,
    /**
     * Ice movements
     */
    ICE,
    /**
     * Black oil movements
     */
    BLACKOIL
}
