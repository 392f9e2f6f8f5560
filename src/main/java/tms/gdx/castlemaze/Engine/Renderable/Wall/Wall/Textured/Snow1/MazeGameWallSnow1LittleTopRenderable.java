/*
 * Little-top wall tile for the snow set. It keeps the inherited little-top behaviour and overrides
 * only the reported texture name. Its index and position pass unchanged to the superclass.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Snow1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallLittleTopRenderable;

public class MazeGameWallSnow1LittleTopRenderable extends MazeGameWallLittleTopRenderable {
    /**
     * A static constant, so every instance reports this same name.
     */
    private static final String AMAZE_TEXTURE_NAME = "snow1";

    public MazeGameWallSnow1LittleTopRenderable(int pIndex, Vector2 pPositionCoordinates) {
        super(pIndex, pPositionCoordinates);
    }

    @Override
    public String getTextureName() {
        return AMAZE_TEXTURE_NAME;
    }
}
