/*
 * Gives the plain-ground tile the snow1 texture name through getTextureName, the same name the
 * other snow ground tile returns, while model and placement stay with the plain-ground base class.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Snow;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGamePlainGroundRenderable;

public class MazeGamePlainGroundSnow1Renderable extends MazeGamePlainGroundRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "snow1";

    public MazeGamePlainGroundSnow1Renderable(int index, Vector2 coords) {
        super(index, coords);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
