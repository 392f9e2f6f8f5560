/*
 * Second window design on the first brick surface, giving its texture and specular map names for
 * the shared window wall model.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Model.MazeGameWallWindowRenderable;

/**
 * Maze Game Wall Window 2 Brick 1 surface renderer
 *
 */
public class MazeGameWallWindow2Brick1Renderable extends MazeGameWallWindowRenderable {
    /**
     * Unlike the window 1 tiles, no normal map name is overridden here, so the inherited
     * getNormalMapName applies.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wallWindow2_wall1";
    private static final String MAZEGAME_SPECULARMAP_NAME = "wallWindow2_S";

    public MazeGameWallWindow2Brick1Renderable(int id, Vector2 location) {
        super(id, location);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MAZEGAME_SPECULARMAP_NAME;
    }
}
