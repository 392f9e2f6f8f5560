/*
 * Checks the tile and chunk arithmetic of AMazeTileUtils: a tile spans 4 world units on x and z, a
 * chunk spans 32 tiles, and both round down, so negative positions give -1.
 */
package tms.gdx.amazeengine.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

public class AMazeTileUtilsTest {

    @Test
    public void tilesAndChunksFloorOnBothSidesOfZero() {
        // 7.9 / 4 = 1.975 floors to tile 1, and z 8 / 4 = 2 gives tile 2; y plays no part.
        assertEquals(new Vector2(1, 2), AMazeTileUtils.tileFromPosition(new Vector3(7.9f, 3.25f, 8f)));
        // West/south of the map lands on tile and chunk -1, not on the border tile 0
        assertEquals(new Vector2(-1, 0), AMazeTileUtils.tileFromPosition(-0.5f, 0.5f));
        assertEquals(new Vector2(-1, 0), AMazeTileUtils.tileToChunkPosition(new Vector2(-1, 31)));
        assertEquals(new Vector2(0, 1), AMazeTileUtils.tileToChunkPosition(new Vector2(31, 32)));
        // Player chunk and entity chunk are compared with equals, so both paths must agree
        Vector3 position = new Vector3(127.9f, 3f, 128f);
        // x 127.9 gives tile 31, which is in chunk 0, and z 128 gives tile 32, which is in chunk
        // 1.
        assertEquals(new Vector2(0, 1), AMazeTileUtils.entityPositionToChunkPosition(position));
        assertEquals(AMazeTileUtils.tileToChunkPosition(AMazeTileUtils.tileFromPosition(position)), AMazeTileUtils.entityPositionToChunkPosition(position));
        // The centre is tile * 4 + 2 on each axis, with y set to 3.
        assertEquals(new Vector3(6, 3, 10), AMazeTileUtils.tileToTileCenterPosition(new Vector2(1, 2)));
    }

    @Test
    public void aroundTileIsASquareWithInclusiveEdges() {
        // Tile (5,5) spans 20 to 24, so a distance of 1 tile accepts 16 to 28 on x and z, edges
        // included.
        Vector2 tile = new Vector2(5, 5);
        assertTrue(AMazeTileUtils.isEntityAroundTile(new Vector3(16f, 0f, 28f), tile, 1));
        assertTrue(AMazeTileUtils.isEntityAroundTile(new Vector3(27f, 0f, 17f), tile, 1));
        assertFalse(AMazeTileUtils.isEntityAroundTile(new Vector3(28.1f, 0f, 22f), tile, 1));
        assertFalse(AMazeTileUtils.isEntityAroundTile(new Vector3(22f, 0f, 15.9f), tile, 1));
        assertFalse(AMazeTileUtils.isEntityAroundTile(new Vector3(16f, 0f, 22f), tile, 0));
    }
}
