/*
 * Fills in the texture names for the ground switch: the on and off states return the same base
 * texture, so the on state is set apart here only by the green specular name.
 */
package tms.gdx.castlemaze.Engine.Renderable.GroundSwitch;

import com.badlogic.gdx.math.Vector2;

public class MazeGameGroundSwitch1Renderable extends MazeGameGroundSwitchRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "steel_grey_darker1";
    private static final String MAZEGAME_ON_SPECULAR_NAME = "green";

    public MazeGameGroundSwitch1Renderable(int index, Vector2 coords) {
        super(index, coords);
    }

    @Override
    public String getOnTexture() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getOnSpecularTexture() {
        return MAZEGAME_ON_SPECULAR_NAME;
    }

    @Override
    public String getOffTexture() {
        // Same name as getOnTexture, so the base texture stays the same across both states.
        return MAZEGAME_TEXTURE_NAME;
    }
}
