/*
 * Snow variant of the brick breach piece. It returns the "wall1_breach_snow" texture key on top of
 * the breach model base.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallBreachRenderable;

public class MazeGameWallBreachBrick1SnowRenderable extends MazeGameWallBreachRenderable
{
    /**
     * The texture name in the asset manager
     */
    private static final String AMAZE_TEXTURE_NAME = "wall1_breach_snow";

    public MazeGameWallBreachBrick1SnowRenderable(int id, Vector2 position)
    {
        super(id, position);
    }

    /**
     * The only difference from the plain breach piece is the key returned here, so both textures
     * must be loaded under these names.
     */
    @Override
    public String getTextureName()
    {
        return AMAZE_TEXTURE_NAME;
    }
}
