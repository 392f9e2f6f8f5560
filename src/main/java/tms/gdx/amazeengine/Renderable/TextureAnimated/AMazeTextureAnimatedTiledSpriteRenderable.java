/*
 * Abstract base for animated sprites standing on a maze tile. The sprite is raised above the floor
 * and turned, drawn with blending and no back-face culling, and clipped by frustum, occlusion and
 * distance. Its single texture animation must be supplied by the subclass before create runs.
 */
package tms.gdx.amazeengine.Renderable.TextureAnimated;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

public abstract class AMazeTextureAnimatedTiledSpriteRenderable extends AMazeTextureAnimatedTiledRenderable {

    private static final String AMAZE_SPRITE_MODEL_NAME = "sprite";

    public AMazeTextureAnimatedTiledSpriteRenderable(int index, Vector2 tile) {
        super(index, tile);
        // Overrides the superclass height of 3. The 45-degree turn is applied after the superclass
        // has already set its quarter-turn rotation.
        position.y = 0.75f;
        rotate(0, 45, 0);
    }

    @Override
    public void create(AMazeAssetLoader assetLoader) {

        // getTextureAnimation is called twice here, so it must keep returning the same non-null
        // object. The animation is registered before create is delegated to the superclass.
        if (getTextureAnimation() == null) {
            throw new AMazeEngineException("AMazeTextureAnimatedTiledSpriteRenderable : textureAnimation can't be null !");
        } else {
            super.addTextureAnimation(getTextureAnimation());
            super.create(assetLoader);
        }
    }

    @Override
    public String getModelName() {
        return AMAZE_SPRITE_MODEL_NAME;
    }

    public abstract AMazeTextureAnimation getTextureAnimation();

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_2;
    }

    @Override
    protected boolean disableBackFaceCulling() {
        return true;
    }

    @Override
    protected boolean enableBlending() {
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

    @Override
    protected float getClipDistance() {
        // At four units per tile, as set in AMazeTiledRenderable, 36 units is nine tiles.
        return 36.0f;
    }
}
