/*
 * Snow variant of the sign that supplies only the texture name "sign1_snow". Model, scale, height,
 * animation and clipping all come from MazeGameSignRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Selectable.Sign;

import com.badlogic.gdx.math.Vector2;

/**
 * The type Maze game sign 1 snow renderable.
 */
public class MazeGameSign1SnowRenderable extends MazeGameSignRenderable {
    /**
     * The constant MAZEGAME_TEXTURE_NAME.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "sign1_snow";

    public MazeGameSign1SnowRenderable(int rawIndex, Vector2 tilePosition) {
        super(rawIndex, tilePosition);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
