/*
 * Basic wall tile for this texture set. It keeps the inherited wall behaviour and overrides only
 * the lookup name of its texture. Construction does nothing beyond calling the superclass with the
 * index and position.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Wall.AMazeWallRenderable;

public class MazeGameWallBrick2Renderable extends AMazeWallRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wall2";

    public MazeGameWallBrick2Renderable(final int pIndex, final Vector2 pPositionCoordinates) {
        super(pIndex, pPositionCoordinates);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
