package tms.gdx.amazeengine.Renderable.TextureAnimated;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Engine.Entity.AMazeMapManager;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/**
 * Texture animated renderable placed on a tile like AMazeTiledRenderable, with a quarter-turn
 * orientation taken from the index.
 */
public abstract class AMazeTextureAnimatedTiledRenderable extends AMazeTextureAnimatedRenderable {

    protected int rawIndex;

    /**
     * Don't forget to call super for subclasses !
     */
    public AMazeTextureAnimatedTiledRenderable(int index, Vector2 tile) {
        this.position = AMazeTileUtils.tileToTileCenterPosition(tile);
        // abs keeps the result in 0..3; index 1 gives a rotation of 0 degrees.
        this.rawIndex = Math.abs(index) % 4;
        // Index 0 gives -90, 2 gives 90 and 3 gives 180 degrees about y. Index -6 acts as 2.
        setRotation(0, (rawIndex - 1) * 90, 0);
        this.scale.x = AMazeMapManager.AMAZE_TILE_SIZE;
        this.scale.y = AMazeMapManager.AMAZE_TILE_HEIGHT;
        this.scale.z = AMazeMapManager.AMAZE_TILE_SIZE;
    }
}
