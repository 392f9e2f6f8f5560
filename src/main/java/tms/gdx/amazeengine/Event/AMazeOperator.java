package tms.gdx.amazeengine.Event;

/**
 * Operator combining the triggers of an {@link AMazeEvent}.<br/>
 */
public enum AMazeOperator {
    /**
     * AND requires every trigger to hold, and OR requires at least one.
     */
    AND, OR
}
