/*
 * Gives the amphora model the pottery texture name; height, rotation, scale and clipping come from
 * the amphora base class.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Amphora;

import com.badlogic.gdx.math.Vector2;

public class MazeGameAmphora1Renderable extends MazeGameAmphoraRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "pottery";

    public MazeGameAmphora1Renderable(int index, Vector2 coords) {
        super(index, coords);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
