/*
 * A plain sentinel drawn as the dummy model with the blue texture, the green specular map and
 * blending. It does not override the render type or the animation flag, so those come from the
 * base renderable.
 */
package tms.gdx.amazeengine.Renderable.Tiled.Sentinel;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public class AMazeSentinelRenderable extends AMazeTiledRenderable {

    private static final String AMAZE_SENTINEL_MODEL_NAME = "dummy";
    private static final String AMAZE_TEXTURE_NAME = "blue";
    private static final String AMAZE_SPECULAR_MAP_NAME = "green";

    public AMazeSentinelRenderable(Vector2 tile) {
        // Index 0 gives a Y rotation of -90 degrees. The lines after this replace the tiled height
        // and scale with floor level and unit size.
        super(0, tile);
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
    public boolean enableBlending() {
        return true;
    }
}
