/*
 * Table variant that only supplies the texture name "tableBloody1". Its model, scale, render layer
 * and clipping rules are all inherited from MazeGameTableRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Table;

import com.badlogic.gdx.math.Vector2;

public class MazeGameTableBloody1Renderable extends MazeGameTableRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "tableBloody1";

    public MazeGameTableBloody1Renderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }


}
