/*
 * Short brick wall piece. Its model, raised y position and .74 y scale come from
 * MazeGameWallLittleTopRenderable, and it supplies only the "wall1_little" texture key.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model.MazeGameWallLittleTopRenderable;

public class MazeGameWallBrick1LittleTopRenderable extends MazeGameWallLittleTopRenderable
{
    /**
     * The texture name in the asset manager
     */
    private static final String AMAZE_TEXTURE_NAME = "wall1_little";

    public MazeGameWallBrick1LittleTopRenderable(int id, Vector2 position)
    {
        super(id, position);
    }

    /**
     * Uses its own "little" texture rather than "wall1", because the model is squashed on y.
     */
    @Override
    public String getTextureName()
    {
        return AMAZE_TEXTURE_NAME;
    }
}
