/*
 * Tornado variant that names the "tornado" texture and the "greenMid" specular map.
 */
package tms.gdx.castlemaze.Engine.Renderable.Pnj.Tornado.Textured;

import tms.gdx.castlemaze.Engine.Renderable.Pnj.Tornado.Model.MazeGameTornadoRenderable;

/**
 * Inherithing class is a Tornado - Texture tornado1
 *
 */
public class MazeGameTornado1Renderable extends MazeGameTornadoRenderable {

    private final static String MAZEGAME_SPECULARMAP_NAME = "greenMid";
    private final static String MAZEGAME_TEXTURE_NAME = "tornado";

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MAZEGAME_SPECULARMAP_NAME;
    }


}
