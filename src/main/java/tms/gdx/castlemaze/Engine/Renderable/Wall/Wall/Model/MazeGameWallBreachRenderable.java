/*
 * Abstract base for breached wall pieces. It fixes the model key to "wallBreach" and lifts the
 * piece to y 4.5, and subclasses pick the texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameWallBreachRenderable extends AMazeTiledRenderable
{
    /**
     * used wall model name
     */
    private static final String MAZEGAME_WALL_MODEL_NAME = "wallBreach";

    public MazeGameWallBreachRenderable(int id, Vector2 position)
    {
        super(id, position);
        // Assigned after super() so it replaces any y the base constructor left.
        this.position.y    = 4.5f;
    }

    @Override
    public String getModelName()
    {
        return MAZEGAME_WALL_MODEL_NAME;
    }
}
