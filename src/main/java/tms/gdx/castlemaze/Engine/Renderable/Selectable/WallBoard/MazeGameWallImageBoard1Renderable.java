package tms.gdx.castlemaze.Engine.Renderable.Selectable.WallBoard;

import com.badlogic.gdx.math.Vector2;

/**
 * The type Maze game wall image board 1 renderable.
 */
public class MazeGameWallImageBoard1Renderable extends MazeGameWallmageBoardRenderable {
    /**
     * The constant MAZEGAME_TEXTURE_NAME.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wallImageBoard";
    /**
     * The constant MAZEGAME_VARIATION_COUNT.
     */
    private static final int MAZEGAME_VARIATION_COUNT = 3;

    /**
     * Instantiates a new Maze game wall image board 1 renderable.
     *
     * @param rawIndex     the raw index
     * @param tilePosition the tile position
     */
    public MazeGameWallImageBoard1Renderable(int rawIndex, Vector2 tilePosition) {
        // Placement comes from the parent; this class only supplies the texture base and variation
        // count.
        super(rawIndex, tilePosition);
    }

    @Override
    protected String getBaseVariationTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    /**
     * Three texture variations are available from the base name.
     */
    @Override
    protected int getVariationCount() {
        return MAZEGAME_VARIATION_COUNT;
    }
}
