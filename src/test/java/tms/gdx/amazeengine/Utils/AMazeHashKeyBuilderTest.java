/*
 * Checks that AMazeHashKeyBuilder gives the same key for a tile passed as ints or as a Vector2,
 * and that keys stay distinct over a square of tiles reaching one tile past each edge.
 */
package tms.gdx.amazeengine.Utils;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntSet;

import org.junit.Test;

public class AMazeHashKeyBuilderTest {

    @Test
    public void overloadsAgreeAndNeighboursOutsideTheMapDoNotCollide() {
        // The solid map is filled with the Vector2 overload and searched with the int one
        assertEquals(AMazeHashKeyBuilder.buildHashKey(3, 7), AMazeHashKeyBuilder.buildHashKey(new Vector2(3, 7)));
        assertEquals(AMazeHashKeyBuilder.buildHashKey(-1, 0), AMazeHashKeyBuilder.buildHashKey(new Vector2(-1, 0)));
        IntSet keys = new IntSet();
        // x and y each take 66 values, from -1 to 64, so any two tiles sharing a key would leave
        // the IntSet with fewer than 66 * 66 entries.
        for (int x = -1; x <= 64; x++) {
            for (int y = -1; y <= 64; y++) {
                keys.add(AMazeHashKeyBuilder.buildHashKey(x, y));
            }
        }
        assertEquals(66 * 66, keys.size);
    }
}
