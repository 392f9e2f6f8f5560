/*
 * Renders the antidote pickup on a tile, using the "antidoteTile" model and texture with a "green"
 * specular map. It plays a "Rotate" animation and is placed higher and smaller than the floor
 * decorations.
 */
package tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Antidote;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public class MazeGameMapAntidoteObjectRenderable extends AMazeTiledRenderable {

    private static final String MAZEGAME_MODEL_NAME = "antidoteTile";

    private static final String MAZEGAME_TEXTURE_NAME = "antidoteTile";

    private static final String MAZEGAME_SPECULARMAP_NAME = "green";

    public MazeGameMapAntidoteObjectRenderable(final int mazeTypeOrdinal, final Vector2 position) {
        super(mazeTypeOrdinal, position);

        // At 2.75 it sits above the plants (0.75), the book candles (0) and the wall banners
        // (1.5).
        this.position.y = 2.75f;

        scale.x = 0.75f;
        scale.y = 0.75f;
        scale.z = 0.75f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MAZEGAME_SPECULARMAP_NAME;
    }

    /**
     * The initial animation name goes together with hasAnimation returning true below. Each one
     * names the "Rotate" clip or marks the object as animated.
     */
    @Override
    public String getInitialAnimationState() {
        return "Rotate";
    }

    /**
     * Uses the plain DYNAMIC type instead of the first cached layer that the static decorations
     * use, which matches its animated model.
     */
    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    protected float getClipDistance() {
        return 32.0f;
    }

    @Override
    public boolean hasAnimation() {
        return true;
    }

    @Override
    protected boolean isFrustumClippable() {
        return true;
    }

    @Override
    protected boolean isOccludingClippable() {
        return true;
    }
}
