/*
 * Checked exception built from a message alone, which callers must catch or declare.
 */
package tms.gdx.amazeengine.Exception;

public class AMazeLevelResolverException extends Exception {

    public AMazeLevelResolverException(String message){
        super (message);
    }
}
