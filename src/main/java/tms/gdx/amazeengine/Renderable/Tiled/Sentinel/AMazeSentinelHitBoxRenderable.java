/*
 * The hit-box form of the sentinel. It uses the dummy model at floor level with unit scale, the
 * poison texture and the green specular map. It renders in DYNAMIC_CACHED_LAYER_1 with blending,
 * and reports a fixed hit-box scale of 1 on every axis.
 */
package tms.gdx.amazeengine.Renderable.Tiled.Sentinel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public class AMazeSentinelHitBoxRenderable extends AMazeTiledRenderable {

    private static final String AMAZE_SENTINEL_MODEL_NAME = "dummy";
    private static final String AMAZE_TEXTURE_NAME = "poison";
    private static final String AMAZE_SPECULAR_MAP_NAME = "green";

    /**
     * This is static and returned by reference, so one Vector3 is shared by every instance.
     * Changing its components changes the hit box of all of them.
     */
    private static Vector3 hitboxScale = new Vector3(1, 1, 1);

    public AMazeSentinelHitBoxRenderable(Vector2 tile) {
        // As with the other sentinels, index 0 yields a Y rotation of -90 degrees. Position and
        // scale are then reset to floor level and unit size.
        super(0, tile);
        this.position.y = 0;
        this.scale.x = 1;
        this.scale.y = 1;
        this.scale.z = 1;
    }

    @Override
    protected Vector3 getHitBoxScale() {
        return hitboxScale;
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
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_1;
    }

    @Override
    public boolean enableBlending() {
        return true;
    }
}
