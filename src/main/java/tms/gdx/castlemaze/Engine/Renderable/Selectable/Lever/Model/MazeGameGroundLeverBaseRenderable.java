/*
 * Describes the static base part of a lever that lies on the ground. It is a tiled renderable
 * built from a cell index and cell coordinates, lifted slightly, turned 90 degrees about the
 * vertical axis and stretched along x. It renders in the first cached dynamic layer and can be
 * clipped by the frustum and by occlusion.
 */
package tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * Inherithing class is a Selectable - Model - Lever
 *
 */
public abstract class MazeGameGroundLeverBaseRenderable extends AMazeTiledRenderable {

    private final static String MAZEGAME_LEVER_MODEL_NAME = "leverBaseGround";

    public MazeGameGroundLeverBaseRenderable(int index, Vector2 cellCoords) {
        super(index, cellCoords);
        // Only y is set here, just above the floor at 0.1; x and z are left as the tiled
        // superclass set them from index and cellCoords.
        position.y = 0.1f;
        rotate(0, 90, 0);
        // The scale is 2 along x and 0.75 on the other axes. Combined with the 90-degree turn,
        // this gives a long, flat bar.
        scale.x = 2f;
        scale.y = 0.75f;
        scale.z = 0.75f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_LEVER_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        // Uses the cached layer type, while the moving lever handle uses DYNAMIC.
        return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_1;
    }

    @Override
    protected float getClipDistance() {
        return 36;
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
