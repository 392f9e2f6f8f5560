/*
 * Plain brick wall with the "wall1_snow" texture on AMazeWallRenderable. It does not override the
 * normal map name, so that value comes from the base.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Wall.AMazeWallRenderable;

public class MazeGameWallBrick1SnowRenderable extends AMazeWallRenderable
{
    /**
     * The texture name in the asset manager
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wall1_snow";

    public MazeGameWallBrick1SnowRenderable(int id, Vector2 position)
    {
        super(id, position);
    }

    /**
     * The only texture key here, with no variations.
     */
    @Override
    public String getTextureName()
    {
        return MAZEGAME_TEXTURE_NAME;
    }
}
