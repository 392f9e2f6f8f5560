/*
 * Tomb variant that only supplies the texture name "tomb1". Its model, unit scale, render layer
 * and clipping come from MazeGameTombRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Tomb;

import com.badlogic.gdx.math.Vector2;

public class MazeGameTomb1Renderable extends MazeGameTombRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "tomb1";

    public MazeGameTomb1Renderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }


}
