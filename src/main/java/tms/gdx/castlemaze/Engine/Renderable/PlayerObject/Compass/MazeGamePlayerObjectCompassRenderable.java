/*
 * Describes the larger of the two player compass arrows to the renderer. It returns the
 * directionArrow model, green texture and green160 specular map, and reports a dynamic render
 * type. It also asks the base class to disable the depth test, which normally keeps nearer
 * geometry from hiding the arrow.
 */
package tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Compass;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

/**
 * The object wrapper for the player compass.
 */
public class MazeGamePlayerObjectCompassRenderable extends AMazeRenderable {
    private static final String MAZEGAME_MODEL_NAME = "directionArrow";
    private static final String MAZEGAME_TEXTURE_NAME = "green";
    private static final String MAZEGAME_SPECULARMAP_NAME = "green160";

    /**
     * Constructs Renderable instance for a GameComponent.
     */
    public MazeGamePlayerObjectCompassRenderable() {
        // Position starts at 1,1,1; the constructor takes no maze position, so nothing here ties
        // the arrow to a maze cell.
        this.position.x = 1.0f;
        this.position.y = 1.0f;
        this.position.z = 1.0f;
        // The uniform scale of 10 is two and a half times the 4 used by the little compass, which
        // shares this model and its materials.
        this.scale.x = 10.0f;
        this.scale.y = 10.0f;
        this.scale.z = 10.0f;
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
        return MazeGamePlayerObjectCompassRenderable.MAZEGAME_SPECULARMAP_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    protected boolean disableDepthTest() {
        return true;
    }
}
