package tms.gdx.castlemaze.Engine.Renderable.Selectable.Sign;

import com.badlogic.gdx.math.Vector2;

/**
 * The type Maze game sign 1 renderable.
 */
public class MazeGameSign1Renderable extends MazeGameSignRenderable {
    /**
     * The constant MAZEGAME_TEXTURE_NAME.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "sign1";

    /**
     * Instantiates a new Maze game sign 1 renderable.
     *
     * @param rawIndex     the raw index
     * @param tilePosition the tile position
     */
    public MazeGameSign1Renderable(int rawIndex, Vector2 tilePosition) {
        // Scale and height come from the parent constructor; this class only chooses the texture.
        super(rawIndex, tilePosition);
    }

    /**
     * Picks the plain sign texture for the shared sign model.
     */
    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
