/*
 * Checked exception carrying only a message, which callers must catch or declare.
 */
package tms.gdx.amazeengine.Exception;

public class AMazeShaderCompilerException extends Exception {

    public AMazeShaderCompilerException(String message){
        super(message);
    }
}
