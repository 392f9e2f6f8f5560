package tms.gdx.castlemaze.Engine.Renderable.Misc.Shaft;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * The assets for a shaft class used on maze screen.
 */
public abstract class MazeGameShaftRenderable extends AMazeTiledRenderable {

    /// The model name of this model.
    private static final String MAZEGAME_MODEL_NAME = "shaft";

    /**
     * The shaft is raised 0.1 above the ground and stretched to 1.5 in height only. x and z scale
     * are left as the base set them.
     */
    public MazeGameShaftRenderable(int index, Vector2 tile) {
        super(index, tile);
        position.y = 0.1f;
        scale.y = 1.5f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }
}
