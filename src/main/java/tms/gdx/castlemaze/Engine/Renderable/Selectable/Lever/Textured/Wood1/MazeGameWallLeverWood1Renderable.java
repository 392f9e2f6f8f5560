package tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Textured.Wood1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Model.MazeGameWallLeverRenderable;

/**
 * The type Maze game wall lever wood 1 renderable.
 */
public class MazeGameWallLeverWood1Renderable extends MazeGameWallLeverRenderable {
    /**
     * The constant MAZEGAME_TEXTURE_NAME.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wood1";

    /**
     * Instantiates a new Maze game wall lever wood 1 renderable.
     *
     * @param rawIndex     the raw index
     * @param tilePosition the tile position
     */
    public MazeGameWallLeverWood1Renderable(int rawIndex, Vector2 tilePosition) {
        // Only the textures differ from the parent; placement is left to the superclass
        // constructor.
        super(rawIndex, tilePosition);
    }
    /**
     * The on and off textures are the same name, so switching state never changes the texture.
     */
    @Override
    public String getOnTexture() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getOffTexture() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
