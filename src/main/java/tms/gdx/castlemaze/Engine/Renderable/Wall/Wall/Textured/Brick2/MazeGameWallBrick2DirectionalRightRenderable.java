/*
 * Plain wall tile that only supplies its own texture name to the inherited wall behaviour. The
 * constructor forwards the index and position without checking or changing them.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Wall.AMazeWallRenderable;

public class MazeGameWallBrick2DirectionalRightRenderable extends AMazeWallRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wall2_directional_right_1";

    public MazeGameWallBrick2DirectionalRightRenderable(final int pIndex, final Vector2 pPositionCoordinates) {
        super(pIndex, pPositionCoordinates);
    }

    /**
     * Protected, like its left-hand counterpart. The name is a static constant, so the result is
     * the same for every instance.
     */
    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
