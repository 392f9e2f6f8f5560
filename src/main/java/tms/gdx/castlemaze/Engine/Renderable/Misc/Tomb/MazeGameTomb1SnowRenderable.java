/*
 * Tomb variant that only supplies the texture name "snow1", which the straw bale and tree snow
 * variants also use. Everything else comes from MazeGameTombRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Tomb;

import com.badlogic.gdx.math.Vector2;

public class MazeGameTomb1SnowRenderable extends MazeGameTombRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "snow1";

    public MazeGameTomb1SnowRenderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }


}
