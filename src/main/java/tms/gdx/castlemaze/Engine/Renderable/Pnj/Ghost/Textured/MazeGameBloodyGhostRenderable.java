/*
 * Ghost variant that cycles between two textures under the "Move" animation and uses a shared
 * specular map. Its first animation frame is the same texture that getTextureName reports.
 */
package tms.gdx.castlemaze.Engine.Renderable.Pnj.Ghost.Textured;

import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimation;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Ghost.Model.MazeGameGhostRenderable;

/**
 * Inherithing class is a Ghost - Texture bloodyGhost
 *
 */
public class MazeGameBloodyGhostRenderable extends MazeGameGhostRenderable {

    private final static String MAZEGAME_TEXTURE_NAME = "ghost2_1";
    private final static String MAZEGAME_SPECULARMAP_NAME = "green192";

    public MazeGameBloodyGhostRenderable() {
        super();
        // The name "Move" matches getInitialAnimationState in the parent, which ties this
        // animation to the starting state.
        AMazeTextureAnimation anim = new AMazeTextureAnimation("Move");
        anim.setInfinite(true);
        // Each animation uses the period 1.5 and loops with no end, alternating "ghost2_1" and
        // "ghost2_2" in the order they are added.
        anim.setPeriod(1.5f);
        anim.addTexture(MAZEGAME_TEXTURE_NAME);
        anim.addTexture("ghost2_2");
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
