/*
 * Table variant that only supplies the texture name "wood2". Its model, 1.15 scale, render layer
 * and clipping come from MazeGameTableRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Table;

import com.badlogic.gdx.math.Vector2;

public class MazeGameTable1Renderable extends MazeGameTableRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wood2";

    public MazeGameTable1Renderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }


}
