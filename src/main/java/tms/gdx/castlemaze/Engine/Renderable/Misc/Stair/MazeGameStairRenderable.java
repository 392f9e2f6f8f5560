package tms.gdx.castlemaze.Engine.Renderable.Misc.Stair;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * The assets for a stair class used on maze screen.
 */
public abstract class MazeGameStairRenderable extends AMazeTiledRenderable {

    /// The model name of this model.
    private static final String MAZEGAME_MODEL_NAME = "stair";

    /**
     * Tiles are 4 units wide. For tile (2,3), rawIndex 1 gives x=8, 2 gives z=16, 3 gives x=12 and
     * z=14, and anything else gives z=12. Only the listed axis is overwritten.
     */
    public MazeGameStairRenderable(int index, Vector2 tile) {
        super(index, tile);
        // Place the stair on the tile edge matching its orientation.
        if(rawIndex == 1) {
            position.x = tile.x * 4.0f;
        }
        else if(rawIndex == 2) {
            position.z = tile.y * 4.0f + 4.0f;
        }
        else if(rawIndex == 3) {
            position.x = tile.x * 4.0f + 4.0f;
            position.z = tile.y * 4.0f + 2.0f;
        }
        else {
            position.z = tile.y * 4.0f;
        }

        position.y = 0.0f;
        // A scale of 4/3 on x and z widens the model across a 4-unit tile.
        scale.x = 4.0f/3.0f;
        scale.y = 1.0f;
        scale.z = 4.0f/3.0f;

    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }
}
