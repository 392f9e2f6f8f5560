package tms.gdx.castlemaze.Engine.Renderable.Test;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * Test renderable that shows one named model with a fixed texture on a tile.
 */
public class MazeGameModelTestRenderable extends AMazeTiledRenderable {
    private static final String MAZEGAME_DOOR_MODEL_NAME = "playerBertram";
    private static final String MAZEGAME_TEXTURE_NAME = "blue";

    /**
     * Instantiates a new Maze game model test renderable.
     *
     * @param position     the raw index
     * @param tilePosition the tile position
     */
    public MazeGameModelTestRenderable(int position, Vector2 tilePosition) {
        // The first argument is passed as the raw index despite its name.
        super(position, tilePosition);
        // Overrides the height from the superclass so the model stands on the ground.
        this.position.y = 0;
        // Resets scale to 1 in case the superclass set a different scale.
        this.scale.set(1f, 1f, 1f);
    }

    @Override
    public String getModelName() {
        return MAZEGAME_DOOR_MODEL_NAME;
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
