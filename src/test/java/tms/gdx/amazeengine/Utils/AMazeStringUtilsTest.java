/*
 * Checks that upperCaseFirst capitalises only the first character, as method names built from a
 * prefix plus a property need, and returns empty and null input unchanged.
 */
package tms.gdx.amazeengine.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AMazeStringUtilsTest {

    @Test
    public void upperCaseFirstKeepsTheRestForReflectedMethodNames() {
        assertEquals("setVisible", "set" + AMazeStringUtils.upperCaseFirst("visible"));
        assertEquals("toggleSelected", "toggle" + AMazeStringUtils.upperCaseFirst("selected"));
        assertEquals("OpenDoorLeft", AMazeStringUtils.upperCaseFirst("openDoorLeft"));
        assertEquals("", AMazeStringUtils.upperCaseFirst(""));
        assertNull(AMazeStringUtils.upperCaseFirst(null));
    }
}
