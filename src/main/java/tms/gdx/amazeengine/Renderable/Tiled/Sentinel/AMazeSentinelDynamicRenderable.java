/*
 * An animated sentinel drawn as the dummy model with the blue texture and the green specular map.
 * It starts in the Move animation state and renders as DYNAMIC with blending.
 */
package tms.gdx.amazeengine.Renderable.Tiled.Sentinel;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public class AMazeSentinelDynamicRenderable extends AMazeTiledRenderable {

    private static final String AMAZE_SENTINEL_MODEL_NAME = "dummy";
    private static final String AMAZE_TEXTURE_NAME = "blue";
    private static final String AMAZE_SPECULAR_MAP_NAME = "green";

    public AMazeSentinelDynamicRenderable(Vector2 tile) {
        // Index 0 gives a rawIndex of 0, so the superclass applies a Y rotation of (0 - 1) * 90 =
        // -90 degrees.
        super(0, tile);
        // Overrides the superclass height of 3 and its scale of 4 by 3 by 4, so the model keeps
        // its own size and sits at floor level.
        this.position.y = 0;
        this.scale.x = 1;
        this.scale.y = 1;
        this.scale.z = 1;
    }

    @Override
    public String getModelName() {
        return AMAZE_SENTINEL_MODEL_NAME;
    }

    @Override
    public String getTextureName() {
        return AMAZE_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return AMAZE_SPECULAR_MAP_NAME;
    }

    @Override
    public String getInitialAnimationState() {
        return "Move";
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    public boolean enableBlending() {
        return true;
    }

    @Override
    public boolean hasAnimation() {
        return true;
    }
}
