/*
 * Abstract variation-textured wall that uses the shared "wall" model, lowered to y 3 and stretched
 * on y. Subclasses give the texture base name and the variation count.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeVariationTexturedTiledRenderable;

public abstract class MazeGameWallVegetationRenderable extends AMazeVariationTexturedTiledRenderable
{
    /**
     * used wall model name
     */
    private static final String MAZEGAME_WALL_MODEL_NAME = "wall";

    public MazeGameWallVegetationRenderable(int id, Vector2 position)
    {
        super(id, position);
        // Both are set after super() so they take effect; a y scale of 2 doubles the model along
        // y, while y moves down to 3 from the 4.5 the plain variation wall uses.
        this.position.y    = 3f;
        scale.y            = 2f;
    }

    @Override
    public String getModelName()
    {
        return MAZEGAME_WALL_MODEL_NAME;
    }
}
