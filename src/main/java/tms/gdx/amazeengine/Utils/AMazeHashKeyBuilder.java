package tms.gdx.amazeengine.Utils;

import com.badlogic.gdx.math.Vector2;

/**
 * Builds IntMap keys for tiles. Both overloads give the same key for the same tile, and keys stay
 * distinct for any 16-bit signed coordinates, so neighbours at -1 do not collide with real tiles.
 */
public final class AMazeHashKeyBuilder {

    private AMazeHashKeyBuilder() {
    }

    public static int buildHashKey(int x, int y) {
        // For example, (1, -1) gives 0x0001FFFF. Masking y keeps its sign bits out of x's half.
        return (x << 16) | (y & 0xFFFF);
    }

    public static int buildHashKey(Vector2 tile) {
        return buildHashKey((int) tile.x, (int) tile.y);
    }
}
