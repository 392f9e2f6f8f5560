/*
 * Abstract base for a shortened wall piece. It reuses the shared "wall" model but places it higher
 * and scales it down on y, and subclasses choose the texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameWallLittleTopRenderable extends AMazeTiledRenderable
{
    /**
     * used wall model name
     */
    private static final String MAZEGAME_WALL_MODEL_NAME = "wall";

    public MazeGameWallLittleTopRenderable(int id, Vector2 position)
    {
        super(id, position);
        // Both values are set after super(), so they override the base defaults; y 7.89 with a y
        // scale of .74 gives a reduced copy of the full wall model.
        this.position.y    = 7.89f;
        scale.y            = .74f;
    }

    @Override
    public String getModelName()
    {
        return MAZEGAME_WALL_MODEL_NAME;
    }
}
