/*
 * Variation wall with the "wall1_vegetation" texture base and a single variation. It does not
 * override the normal map name, unlike the toxic and bloody brick walls, so that value comes from
 * the base hierarchy.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallVariationRenderable;

public class MazeGamePlainWallBrick1VegetationRenderable extends MazeGameWallVariationRenderable
{
    /**
     * The texture name in the asset manager
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wall1_vegetation";

    /**
     * The count of available variation count
     */
    private static final int MAZEGAME_VARIATION_COUNT = 1;

    public MazeGamePlainWallBrick1VegetationRenderable(int id, Vector2 position)
    {
        super(id, position);
    }

    @Override
    protected String getBaseVariationTextureName()
    {
        return MAZEGAME_TEXTURE_NAME;
    }

    /**
     * With a count of 1 the base class has just one variant to choose from. How it turns the base
     * name and this count into texture keys is decided in the variation-textured base.
     */
    @Override
    protected int getVariationCount()
    {
        return MAZEGAME_VARIATION_COUNT;
    }
}
