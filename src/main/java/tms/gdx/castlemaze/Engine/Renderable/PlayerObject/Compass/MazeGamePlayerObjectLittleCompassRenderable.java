/*
 * Describes the smaller player compass arrow. It returns the same directionArrow model, green
 * texture, green160 specular map and dynamic render type as the larger compass. It differs only in
 * its scale of 4 and in not overriding disableDepthTest, so the base class decides depth testing.
 */
package tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Compass;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

/**
 * The object wrapper for the player compass.
 */
public class MazeGamePlayerObjectLittleCompassRenderable extends AMazeRenderable {
    private static final String MAZEGAME_MODEL_NAME = "directionArrow";
    private static final String MAZEGAME_TEXTURE_NAME = "green";
    private static final String MAZEGAME_SPECULARMAP_NAME = "green160";


    /**
     * Constructs Renderable instance for a GameComponent.
     */
    public MazeGamePlayerObjectLittleCompassRenderable() {
        // Same starting position of 1,1,1 as the larger compass; no maze position is passed in.
        this.position.x = 1.0f;
        this.position.y = 1.0f;
        this.position.z = 1.0f;
        // Uniform scale of 4 against 10 for the larger compass; keeping all three axes equal
        // avoids stretching the arrow.
        this.scale.x = 4.0f;
        this.scale.y = 4.0f;
        this.scale.z = 4.0f;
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
        return MazeGamePlayerObjectLittleCompassRenderable.MAZEGAME_SPECULARMAP_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }
}
