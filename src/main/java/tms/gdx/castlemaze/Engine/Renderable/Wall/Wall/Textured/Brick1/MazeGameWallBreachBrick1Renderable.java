/*
 * Breach wall piece textured with "wall1_breach". Its model and y offset come from
 * MazeGameWallBreachRenderable, and this class only names the texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallBreachRenderable;

public class MazeGameWallBreachBrick1Renderable extends MazeGameWallBreachRenderable
{
    /**
     * The texture name in the asset manager
     */
    private static final String AMAZE_TEXTURE_NAME = "wall1_breach";

    public MazeGameWallBreachBrick1Renderable(int id, Vector2 position)
    {
        super(id, position);
    }

    /**
     * The snow breach piece uses the same model and differs only in the key it returns here.
     */
    @Override
    public String getTextureName()
    {
        return AMAZE_TEXTURE_NAME;
    }
}
