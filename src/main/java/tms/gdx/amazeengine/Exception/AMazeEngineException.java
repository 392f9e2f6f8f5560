/*
 * Unchecked engine error built from a message, a cause or both, which callers need not declare
 * because it is a RuntimeException.
 */
package tms.gdx.amazeengine.Exception;

public class AMazeEngineException extends RuntimeException {

    public AMazeEngineException(String message) {
        super(message);
    }

    public AMazeEngineException(Throwable cause) {
        super(cause);
    }

    public AMazeEngineException(String message, Throwable cause) {
        super(message, cause);
    }
}
