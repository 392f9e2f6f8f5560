/*
 * Describes an animated flame model for the maze. It names its model, texture and specular map,
 * starts in the "Move" animation state and is drawn as dynamic. It is clipped beyond 32, with a
 * shorter animation clip distance of 16.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Flame;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

public class MazeGameSimpleFlameRenderable extends AMazeRenderable {

    /// The model name of this model.
    private static final String MAZEGAME_SIMPLEFLAME_MODEL_NAME = "simpleFlame";

    // Textures
    /**
     * The texture name for the model
     */
    private static final String MAZEGAME_TEXTURE_NAME = "simpleFlame";

    /**
     * The specularmap name for the model.
     */
    private static final String MAZEGAME_SPECULARMAP_NAME = "green";

    @Override
    public String getModelName() {
        // The model and texture share the name "simpleFlame" but are kept as separate constants.
        return MAZEGAME_SIMPLEFLAME_MODEL_NAME;
    }

    @Override
    protected boolean isFrustumClippable() {
        return true;
    }

    @Override
    protected boolean isOccludingClippable() {
        return true;
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MAZEGAME_SPECULARMAP_NAME;
    }

    @Override
    public String getInitialAnimationState() {
        // The starting state is a literal, unlike the other names, which come from constants.
        return "Move";
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    protected float getAnimationClipDistance() {
        // This is half the clip distance of 32 returned below.
        return 16.0f;
    }

    @Override
    protected float getClipDistance() {
        return 32.0f;
    }

    @Override
    public boolean hasAnimation() {
        return true;
    }
}
