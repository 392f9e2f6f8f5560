/*
 * Small top-piece wall tile. It reuses the inherited little-top behaviour and changes only the
 * texture name it reports. The index and position pass straight to the superclass.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallLittleTopRenderable;

public class MazeGameWallBrick2LittleTopRenderable extends MazeGameWallLittleTopRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wall2_little";

    public MazeGameWallBrick2LittleTopRenderable(final int pIndex, final Vector2 pPositionCoordinates) {
        super(pIndex, pPositionCoordinates);
    }

    /**
     * Returns a constant name, so every instance of this class draws with the same texture.
     */
    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
