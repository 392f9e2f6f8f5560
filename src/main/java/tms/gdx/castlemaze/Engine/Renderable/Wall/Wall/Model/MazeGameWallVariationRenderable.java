/*
 * Abstract base for walls drawn with the shared "wall" model at y 4.5, with their textures chosen
 * through the variation-textured base class. Subclasses give the base texture name and the
 * variation count.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeVariationTexturedTiledRenderable;

public abstract class MazeGameWallVariationRenderable extends AMazeVariationTexturedTiledRenderable
{
    /**
     * used wall model name
     */
    private static final String MAZEGAME_WALL_MODEL_NAME = "wall";

    public MazeGameWallVariationRenderable(int id, Vector2 position)
    {
        super(id, position);
        // Set after super() so it replaces any y the base constructor left; 4.5 is also the breach
        // model's height.
        this.position.y    = 4.5f;
    }

    @Override
    public String getModelName()
    {
        return MAZEGAME_WALL_MODEL_NAME;
    }
}
