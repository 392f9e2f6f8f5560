/*
 * Ice wall tile that differs from a plain wall in two overrides: a fixed texture name and blending
 * turned on. The index and position go straight to the superclass.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.ice1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Wall.AMazeWallRenderable;

public class MazeGameWallIce1TransparentRenderable extends AMazeWallRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wall9_transparent2";

    public MazeGameWallIce1TransparentRenderable(int pIndex, Vector2 pPositionCoordinates) {
        super(pIndex, pPositionCoordinates);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    /**
     * Always returns true, for every instance of this class, so this wall opts into blending
     * regardless of its position or index.
     */
    @Override
    public boolean enableBlending() {
        return true;
    }
}
