/*
 * Gives the cached barrel base the barrel1 texture name, the same name its DYNAMIC counterpart
 * returns, so the two barrel variants differ only in what their base classes set.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Textured;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Model.MazeGameBarrelRenderable;

public class MazeGameBarrel1Renderable extends MazeGameBarrelRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "barrel1";

    public MazeGameBarrel1Renderable(int index, Vector2 coords) {
        super(index, coords);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
