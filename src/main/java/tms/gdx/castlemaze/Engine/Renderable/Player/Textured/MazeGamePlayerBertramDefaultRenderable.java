/*
 * Default textured version of the Bertram player model, which uses the "blue" texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Player.Textured;

import tms.gdx.castlemaze.Engine.Renderable.Player.Model.MazeGamePlayerBertramRenderable;

public class MazeGamePlayerBertramDefaultRenderable extends MazeGamePlayerBertramRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "blue";

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
