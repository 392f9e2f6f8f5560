/*
 * Describes the movable handle of a ground lever, built on an on/off textured tiled renderable. It
 * is lowered half a unit, scaled by 2, and has an elongated hitbox. It is animated, renders
 * dynamically and can be clipped by the frustum and by occlusion.
 */
package tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeOnOffTexturedTiledRenderable;

/**
 * Inherithing class is a Selectable - Model - Lever (On ground)
 *
 */
public abstract class MazeGameGroundLeverRenderable extends AMazeOnOffTexturedTiledRenderable {

    private final static String MAZEGAME_LEVER_MODEL_NAME = "leverGround";
    /**
     * Stretched to 10 along z and 2.5 along x, so the hitbox reaches well beyond the visible
     * handle. It is static and shared by every ground lever instance.
     */
    private static Vector3 hitBoxModifier = new Vector3(2.5f, 1, 10f);

    public MazeGameGroundLeverRenderable(int index, Vector2 cellCoords) {
        super(index, cellCoords);
        // Only y is overridden; the horizontal position stays as the tiled superclass set it from
        // index and cellCoords.
        position.y = -0.5f;
        scale.x = 2f;
        scale.y = 2f;
        scale.z = 2f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_LEVER_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    protected Vector3 getHitBoxScale() {
        return hitBoxModifier;
    }

    @Override
    protected float getClipDistance() {
        return 36;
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
