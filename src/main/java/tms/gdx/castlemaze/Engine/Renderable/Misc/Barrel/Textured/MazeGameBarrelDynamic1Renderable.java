/*
 * Pairs the DYNAMIC barrel base with the barrel1 texture; the cached barrel subclass returns the
 * same name, so switching between the two changes the render type and clip distance but not the
 * texture name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Textured;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Model.MazeGameBarrelDynamicRenderable;

public class MazeGameBarrelDynamic1Renderable extends MazeGameBarrelDynamicRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "barrel1";

    public MazeGameBarrelDynamic1Renderable(int index, Vector2 coords) {
        super(index, coords);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
