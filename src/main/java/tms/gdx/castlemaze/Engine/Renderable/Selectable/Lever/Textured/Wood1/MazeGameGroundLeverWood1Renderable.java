/*
 * Wood-textured ground lever whose on and off states both use the same "wood1" texture name; the
 * raw index and tile position go unchanged to the ground lever model base class.
 */
package tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Textured.Wood1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Model.MazeGameGroundLeverRenderable;

public class MazeGameGroundLeverWood1Renderable extends MazeGameGroundLeverRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "wood1";

    public MazeGameGroundLeverWood1Renderable(int rawIndex, Vector2 tilePosition) {
        super(rawIndex, tilePosition);
    }

    @Override
    public String getOnTexture() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getOffTexture() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
