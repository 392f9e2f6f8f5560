/*
 * Tree variant that only supplies the texture name "snow1". Its model, scale, render layer and
 * clipping come from MazeGameTreeRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Tree;

import com.badlogic.gdx.math.Vector2;

public class MazeGameTree3Renderable extends MazeGameTreeRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "snow1";

    public MazeGameTree3Renderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }


}
