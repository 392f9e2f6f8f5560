/*
 * Places a renderable on a maze tile. Each tile is four units square, and the object is centred on
 * it at height 3, scaled to fill it. The index is turned into one of four quarter-turn rotations.
 */
package tms.gdx.amazeengine.Renderable.Tiled;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;

public abstract class AMazeTiledRenderable extends AMazeRenderable {

    protected int rawIndex;

    /**
     * Don't forget to call super for subclasses !
     */
    public AMazeTiledRenderable(int index, Vector2 tile) {
        this.position = new Vector3(tile.x * 4 + 2, 3, tile.y * 4 + 2);
        // For example, an index of -6 gives 6 % 4 = 2, a Y rotation of (2 - 1) * 90 = 90 degrees.
        this.rawIndex = Math.abs(index) % 4;
        setRotation(0, (rawIndex - 1)  * 90, 0);
        this.scale.x = 4;
        this.scale.y = 3;
        this.scale.z = 4;
    }
}
