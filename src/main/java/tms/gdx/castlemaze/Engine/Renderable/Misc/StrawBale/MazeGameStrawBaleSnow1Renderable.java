/*
 * Straw bale variant that only supplies the texture name "snow1", which the tomb and tree snow
 * variants also use. Everything else is inherited from MazeGameStrawBaleRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.StrawBale;

import com.badlogic.gdx.math.Vector2;

public class MazeGameStrawBaleSnow1Renderable extends MazeGameStrawBaleRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "snow1";

    public MazeGameStrawBaleSnow1Renderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }


}
