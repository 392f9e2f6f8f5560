/*
 * Straw bale variant that only supplies the texture name "straw1". Its model, floor height, scale,
 * render type and clipping all come from MazeGameStrawBaleRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.StrawBale;

import com.badlogic.gdx.math.Vector2;

public class MazeGameStrawBale1Renderable extends MazeGameStrawBaleRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "straw1";

    public MazeGameStrawBale1Renderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }


}
