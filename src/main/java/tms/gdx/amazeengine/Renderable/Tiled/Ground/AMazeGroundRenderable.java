/*
 * A flat ground tile using the plane11 model. It drops the tile to height 0 and sets the vertical
 * scale to 1, keeping the four-by-four footprint.
 */
package tms.gdx.amazeengine.Renderable.Tiled.Ground;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class AMazeGroundRenderable extends AMazeTiledRenderable {

    private static final String AMAZE_GND_MODEL_NAME = "plane11";

    public AMazeGroundRenderable(int index, Vector2 tile) {
        super(index, tile);
        this.position.y = 0;
        this.scale.y = 1;
    }

    @Override
    public String getModelName() {
        return AMAZE_GND_MODEL_NAME;
    }
}
