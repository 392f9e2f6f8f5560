/*
 * Mine variant that supplies the "mine4" texture. All model, scale and hitbox settings are
 * inherited.
 */
package tms.gdx.castlemaze.Engine.Renderable.Pnj.Mine.Textured;

import tms.gdx.castlemaze.Engine.Renderable.Pnj.Mine.Model.MazeGameMineRenderable;

/**
 * Inherithing class is a Mine - Texture mine4
 *
 */
public class MazeGameMine4Renderable extends MazeGameMineRenderable {

    private final static String MAZEGAME_TEXTURE_NAME = "mine4";

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
