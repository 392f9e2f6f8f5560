/*
 * Gives a breach-style wall tile its texture. The constructor passes the index and position
 * unchanged to the inherited breach wall class, and the override returns one fixed texture name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallBreachRenderable;

public class MazeGameWallBreachBrick2Renderable extends MazeGameWallBreachRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wall2_breach";

    public MazeGameWallBreachBrick2Renderable(final int pIndex, final Vector2 pPositionCoordinates) {
        super(pIndex, pPositionCoordinates);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
