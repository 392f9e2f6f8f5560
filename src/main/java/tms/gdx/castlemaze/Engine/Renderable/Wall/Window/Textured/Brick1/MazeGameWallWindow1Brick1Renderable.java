/*
 * First window design on the first brick surface: supplies the texture, normal map and specular
 * map names drawn on the shared window wall model.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Model.MazeGameWallWindowRenderable;

/**
 * Maze Game Wall Window 1 Brick 1 surface renderer
 *
 */
public class MazeGameWallWindow1Brick1Renderable extends MazeGameWallWindowRenderable {
    private static final String MAZEGAME_NORMALMAP_NAME = "wallWindow1_wall1_N";
    /**
     * The specular map is shared with the window 1 tile on brick 2; only the texture and normal
     * map change with the brick.
     */
    private static final String MAZEGAME_SPECULARMAP_NAME = "wallWindow1_S";
    private static final String MAZEGAME_TEXTURE_NAME = "wallWindow1_wall1";

    public MazeGameWallWindow1Brick1Renderable(int id, Vector2 location) {
        super(id, location);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getNormalMapName() {
        return MAZEGAME_NORMALMAP_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MAZEGAME_SPECULARMAP_NAME;
    }
}
