/*
 * Base for wall banners, which places the "wallBanner" model on the edge of a tile. It turns the
 * tile coordinates into world coordinates and picks the tile edge from rawIndex. Subclasses supply
 * the base texture name and the variation count.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.WallBanner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeVariationTexturedTiledRenderable;

public abstract class MazeGameWallBannerRenderable extends AMazeVariationTexturedTiledRenderable {

    private static final String MAZEGAME_WALLARMOR_MODEL_NAME = "wallBanner";

    public MazeGameWallBannerRenderable(final int mazeTypeOrdinal, final Vector2 position) {
        super(mazeTypeOrdinal, position);

        // Tile coordinates are scaled by 4 to get world units. For example, tile (3, 5) starts at
        // x 12 and z 20.
        float posX = position.x * 4.0f;
        float posZ = position.y * 4.0f;

        // Shift position to meet tile borders
        switch (rawIndex) {
            case 1:
                posZ += 2.0f;
                break;
            case 2:
                posX += 2.0f;
                posZ += 4.0f;
                break;
            case 3:
                posX += 4.0f;
                posZ += 2.0f;
                break;
            default:
                posX += 2.0f;
                break;
        }

        // The same half-turn applies to every edge case, since rawIndex does not change the
        // rotation.
        rotate(0.0f, -180.0f, 0.0f);

        // This is a new vector and not a change to the one the base made. The height is always
        // fixed at 1.5 here.
        this.position = new Vector3(posX, 1.5f, posZ);

        scale.x = 1.85f;
        scale.y = 1.85f;
        scale.z = 1.85f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_WALLARMOR_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_1;
    }

    @Override
    protected float getClipDistance() {
        return 32.0f;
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
