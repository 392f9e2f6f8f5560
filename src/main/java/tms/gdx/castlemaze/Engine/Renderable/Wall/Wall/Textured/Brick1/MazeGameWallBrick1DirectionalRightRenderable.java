/*
 * Plain brick wall renderable showing a right-directional texture. It returns fixed texture and
 * normal map keys to AMazeWallRenderable, which receives the id and position unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Wall.AMazeWallRenderable;

public class MazeGameWallBrick1DirectionalRightRenderable extends AMazeWallRenderable
{
    /**
     * The normal map name used for this renderable
     */
    private static final String MAZEGAME_NORMALMAP_NAME = "wall1_N";

    /**
     * The texture name in the asset manager
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wall1_directional_right_1";

    public MazeGameWallBrick1DirectionalRightRenderable(int id, Vector2 position)
    {
        super(id, position);
    }

    /**
     * Mirrors the left-directional class; the two differ only in this texture key.
     */
    @Override
    protected String getTextureName()
    {
        return MAZEGAME_TEXTURE_NAME;
    }

    /**
     * Reuses the "wall1_N" normal map that the other brick1 walls also use.
     */
    @Override
    public String getNormalMapName()
    {
        return MAZEGAME_NORMALMAP_NAME;
    }
}
