/*
 * First book-and-candle variant, which supplies the "bookCandle1" texture and the "bookCandle1_S"
 * specular map to the shared book-candle renderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.bookCandle;

import com.badlogic.gdx.math.Vector2;

public class MazeGameBookCandle1Renderable extends MazeGameBookCandleRenderable {

    /**
     * getSpecularMapName returns this, so the base model gets a separate specular texture.
     */
    private static final String MAZEGAME_SPECULAR_NAME = "bookCandle1_S";
    private static final String MAZEGAME_TEXTURE_NAME  = "bookCandle1";

    public MazeGameBookCandle1Renderable(final int mazeTypeOrdinal, final Vector2 position) {
        super(mazeTypeOrdinal, position);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    protected String getSpecularMapName() {
        return MAZEGAME_SPECULAR_NAME;
    }
}
