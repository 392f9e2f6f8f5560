package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallVariationRenderable;

/**
 * Toxic brick wall picking among textured variations of "wall1_toxic", lit with the shared
 * "wall1_N" normal map.
 */
public class MazeGamePlainWallBrick1ToxicRenderable extends MazeGameWallVariationRenderable
{
    /**
     * The normal map name used for this renderable
     */
    private static final String MAZEGAME_NORMALMAP_NAME = "wall1_N";

    /**
     * The texture name in the asset manager
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wall1_toxic";


    /**
     * The count of available variation count
     */
    private static final int MAZEGAME_VARIATION_COUNT = 2;;

    public MazeGamePlainWallBrick1ToxicRenderable(int id, Vector2 position)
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
