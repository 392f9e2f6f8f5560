/*
 * Ghost variant built like the bloody ghost but with the "ghost1" frame pair. It shares the same
 * specular map name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Pnj.Ghost.Textured;

import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimation;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Ghost.Model.MazeGameGhostRenderable;

/**
 * Inherithing class is a Ghost - Texture whiteGhost
 *
 */
public class MazeGameWhiteGhostRenderable extends MazeGameGhostRenderable {

    private final static String MAZEGAME_TEXTURE_NAME = "ghost1_1";
    private final static String MAZEGAME_SPECULARMAP_NAME = "green192";

    public MazeGameWhiteGhostRenderable() {
        super();
        // Registered under "Move", the parent's initial animation state, so this frame cycle is
        // the one tied to the starting state.
        AMazeTextureAnimation anim = new AMazeTextureAnimation("Move");
        anim.setInfinite(true);
        anim.setPeriod(1.5f);
        anim.addTexture(MAZEGAME_TEXTURE_NAME);
        // Frames are added in order, so the loop alternates "ghost1_1" then "ghost1_2", with the
        // period of 1.5.
        anim.addTexture("ghost1_2");
        super.addTextureAnimation(anim);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MAZEGAME_SPECULARMAP_NAME;
    }
}
