/*
 * Binds the snow1 texture name to the inherited ground tile through getTextureName; index,
 * coordinates and every other setting are left to the ground base class.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Snow;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundSnow1Renderable extends AMazeGroundRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "snow1";

    public MazeGameGroundSnow1Renderable(int index, Vector2 coords) {
        super(index, coords);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
