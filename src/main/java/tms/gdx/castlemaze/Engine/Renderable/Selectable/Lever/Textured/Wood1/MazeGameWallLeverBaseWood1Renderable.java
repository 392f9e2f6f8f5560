package tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Textured.Wood1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Model.MazeGameWallLeverBaseRenderable;

/**
 * The type Maze game wall lever base wood1 renderable.
 */
public class MazeGameWallLeverBaseWood1Renderable extends MazeGameWallLeverBaseRenderable {
    /**
     * The constant MAZEGAME_TEXTURE_NAME.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wood1";

    /**
     * Instantiates a new Maze game wall lever base wood 1 renderable.
     *
     * @param rawIndex     the raw index
     * @param tilePosition the tile position
     */
    public MazeGameWallLeverBaseWood1Renderable(int rawIndex, Vector2 tilePosition) {
        // Only the texture name differs from the parent; placement is left entirely to the
        // superclass constructor.
        super(rawIndex, tilePosition);
    }

    /**
     * Every instance returns the same texture name, so all wood1 wall lever bases share one
     * texture.
     */
    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

}
