/*
 * Describes the fixed base of a lever mounted on a maze wall. The constructor turns the index into
 * one of four wall sides, centres the base on that side of the cell and pushes it slightly outside
 * the wall line. It rotates the base to face that side, places it 3.5 units up, and renders it in
 * the first cached dynamic layer.
 */
package tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

/**
 * Inherithing class is a Selectable - Model - Lever Base (Wal)
 *
 */
public abstract class MazeGameWallLeverBaseRenderable extends AMazeRenderable {

    private final static String MAZEGAME_LEVER_MODEL_NAME = "leverBase";

    public MazeGameWallLeverBaseRenderable(int index, Vector2 cellCoords) {
        super();

        // Maps any index to a side from 0 to 3; for example, index 5 and index -3 both give 1. For
        // Integer.MIN_VALUE, Math.abs stays negative, but the remainder is 0, so the result is
        // side 0.
        int dir = Math.abs(index) % 4;

        // a maze cell is 4 units wide
        float x = cellCoords.x * 4f;
        float z = cellCoords.y * 4f;

        // Each side centres the base on one cell edge (+2) and moves it 0.05 beyond that edge. For
        // cell (1,2) with dir 2: x = 4 + 2 = 6 and z = 8 + 4.05 = 12.05.
        switch (dir) {
            case 1:
                z += 2f;
                x -= 0.05f;
                break;
            case 2:
                x += 2f;
                z += 4f + 0.05f;
                break;
            case 3:
                z += 2f;
                x += 4f + 0.05f;
                break;
            default:
                x += 2f;
                z -= 0.05f;
                break;
        }
        // The yaw is 90 + dir*90, giving 90, 180, 270 or 360 degrees for sides 0 to 3.
        setRotation(0, 90 + (dir * 90), 0);

        // A new Vector3 replaces the position object, so any value set before this line is
        // discarded. The height is fixed at 3.5 for all sides.
        this.position = new Vector3(x, 3.5f, z);

        scale.x = 0.75f;
        scale.y = 2.25f;
        scale.z = 0.75f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_LEVER_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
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
