/*
 * First window design on the second brick surface: supplies the texture, normal map and specular
 * map names for the shared window wall model.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Textured.Brick2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Model.MazeGameWallWindowRenderable;

/**
 * Maze Game Wall Window 1 Brick 2 surface renderer
 *
 */
public class MazeGameWallWindow1Brick2Renderable extends MazeGameWallWindowRenderable {
    private static final String MAZEGAME_NORMALMAP_NAME = "wallWindow1_wall2_N";
    /**
     * Same specular map as the brick 1 window 1 tile; the texture and normal map carry the brick
     * difference.
     */
    private static final String MAZEGAME_SPECULARMAP_NAME = "wallWindow1_S";
    private static final String MAZEGAME_TEXTURE_NAME = "wallWindow1_wall2";

    public MazeGameWallWindow1Brick2Renderable(int id, Vector2 location) {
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
