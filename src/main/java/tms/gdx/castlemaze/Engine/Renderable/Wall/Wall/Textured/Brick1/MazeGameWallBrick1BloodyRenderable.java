package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallVariationRenderable;

/**
 * Bloody brick wall with three texture variations sharing the "wall1_N" normal map.
 */
public class MazeGameWallBrick1BloodyRenderable extends MazeGameWallVariationRenderable
{
    /**
     * The normal map name used for this renderable
     */
    private static final String MAZEGAME_NORMALMAP_NAME = "wall1_N";

    /**
     * The texture name in the asset manager
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wall1_bloody";


    /**
     * The count of available variation count
     */
    private static final int MAZEGAME_VARIATION_COUNT = 3;;

    public MazeGameWallBrick1BloodyRenderable(int id, Vector2 position)
    {
        super(id, position);
    }

    @Override
    protected String getBaseVariationTextureName()
    {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getNormalMapName()
    {
        return MAZEGAME_NORMALMAP_NAME;
    }

    @Override
    protected int getVariationCount()
    {
        return MAZEGAME_VARIATION_COUNT;
    }
}
