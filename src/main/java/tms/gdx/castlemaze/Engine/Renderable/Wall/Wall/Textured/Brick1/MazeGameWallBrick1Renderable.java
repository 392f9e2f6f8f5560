package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Wall.AMazeWallRenderable;

/**
 * Plain brick wall; the texture and normal map are both fixed and there are no variations.
 */
public class MazeGameWallBrick1Renderable extends AMazeWallRenderable
{
    /**
     * The normal map name used for this renderable
     */
    private static final String MAZEGAME_NORMALMAP_NAME = "wall1_N";

    /**
     * The texture name in the asset manager
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wall1";

    public MazeGameWallBrick1Renderable(int id, Vector2 position)
    {
        super(id, position);
    }

    /**
     * Name used to look up the texture in the asset manager.
     */
    @Override
    public String getTextureName()
    {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getNormalMapName()
    {
        return MAZEGAME_NORMALMAP_NAME;
    }
}
