package tms.gdx.castlemaze.Engine.Renderable.Selectable.WallArmor;

import com.badlogic.gdx.math.Vector2;

/**
 * The type Maze game wall armor 1 renderable.
 */
public class MazeGameWallArmor1Renderable extends MazeGameWallArmorRenderable {
    /**
     * The constant MAZEGAME_TEXTURE_NAME.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wallArmor";

    /**
     * Instantiates a new Maze game wall armor 1 renderable.
     *
     * @param rawIndex     the raw index
     * @param tilePosition the tile position
     */
    public MazeGameWallArmor1Renderable(int rawIndex, Vector2 tilePosition) {
        // Placement on the wall side is computed by the parent from rawIndex and tilePosition.
        super(rawIndex, tilePosition);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
