/*
 * Boulder variant that only picks the "boulderRock1" texture; the model, scale, hitbox and
 * animation all come from the boulder base class.
 */
package tms.gdx.castlemaze.Engine.Renderable.Pnj.Boulder.Textured;

import tms.gdx.castlemaze.Engine.Renderable.Pnj.Boulder.Model.MazeGameBoulderRenderable;

/**
 * Inherithing class is a boulder - texture rock1
 *
 */
public class MazeGameBoulderRock1Renderable extends MazeGameBoulderRenderable {

    private final static String MAZEGAME_TEXTURE_NAME = "boulderRock1";

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }


}
