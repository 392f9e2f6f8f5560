/*
 * Gives the barrel support model the wood1 texture name; scale, height, render layer and clip
 * distance all come from the barrel support base class.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Textured;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Model.MazeGameBarrelSupportRenderable;

public class MazeGameBarrelSupport1Renderable extends MazeGameBarrelSupportRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "wood1";

    public MazeGameBarrelSupport1Renderable(int index, Vector2 coords) {
        super(index, coords);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
