/*
 * Second window design on the second brick surface, naming its texture and specular map for the
 * shared window wall model.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Textured.Brick2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Model.MazeGameWallWindowRenderable;

/**
 * Maze Game Wall Window 2 Brick 2 surface renderer
 *
 */
public class MazeGameWallWindow2Brick2Renderable extends MazeGameWallWindowRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "wallWindow2_wall2";
    /**
     * Shares its specular map with the brick 1 window 2 tile and, like it, keeps the inherited
     * normal map name.
     */
    private static final String MAZEGAME_SPECULARMAP_NAME = "wallWindow2_S";

    public MazeGameWallWindow2Brick2Renderable(int id, Vector2 location) {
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
