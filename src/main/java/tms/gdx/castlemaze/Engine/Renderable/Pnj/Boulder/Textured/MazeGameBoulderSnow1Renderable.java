/*
 * Boulder variant that only picks the "snow1" texture and inherits everything else from the
 * boulder base class.
 */
package tms.gdx.castlemaze.Engine.Renderable.Pnj.Boulder.Textured;

import tms.gdx.castlemaze.Engine.Renderable.Pnj.Boulder.Model.MazeGameBoulderRenderable;

/**
 * Inherith class is a boulder - texture Snow 1
 */
public class MazeGameBoulderSnow1Renderable extends MazeGameBoulderRenderable {

    private final static String MAZEGAME_TEXTURE_NAME = "snow1";

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
