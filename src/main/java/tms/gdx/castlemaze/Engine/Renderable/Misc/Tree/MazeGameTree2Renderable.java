/*
 * Tree variant that only supplies the texture name "wood3". Its model, scale, render layer and
 * clipping come from MazeGameTreeRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Tree;

import com.badlogic.gdx.math.Vector2;

public class MazeGameTree2Renderable extends MazeGameTreeRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wood3";

    public MazeGameTree2Renderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }


}
