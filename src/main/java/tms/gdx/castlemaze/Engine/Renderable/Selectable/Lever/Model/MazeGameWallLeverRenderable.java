/*
 * Describes the movable handle of a wall lever. Using the inherited rawIndex, it centres the
 * handle on one cell side and moves it 0.75 inward, toward the cell's interior, from the wall
 * line. It then scales it uniformly by 1.5 and gives it a tall hitbox. It is animated, renders
 * dynamically and can be clipped by the frustum and by occlusion.
 */
package tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeOnOffTexturedTiledRenderable;

/**
 * Inherithing class is a Selectable - Model - Lever
 *
 */
public abstract class MazeGameWallLeverRenderable extends AMazeOnOffTexturedTiledRenderable {

    private final static String MAZEGAME_LEVER_MODEL_NAME = "lever";
    /**
     * Stretched to 10 along y, so the hitbox is much taller than the handle. It is static and
     * shared by all wall levers.
     */
    private static Vector3 hitBoxScaleModifier = new Vector3(1f, 10f, 1f);

    public MazeGameWallLeverRenderable(int index, Vector2 cellCoords) {
        super(index, cellCoords);


        // a maze cell is 4 units wide
        float x = cellCoords.x * 4f;
        float z = cellCoords.y * 4f;

        // Any rawIndex other than 1, 2 or 3 takes the default branch. For cell (1,2) with rawIndex
        // 3: x = 4 + 3.25 = 7.25 and z = 8 + 2 = 10.
        switch (rawIndex) {
            case 1:
                z += 2f;
                x += 0.75f;
                break;
            case 2:
                x += 2f;
                z += 4f - 0.75f;
                break;
            case 3:
                z += 2f;
                x += 4f - 0.75f;
                break;
            default:
                x += 2f;
                z += 0.75f;
                break;
        }
        // The same -90 rotation is applied for every rawIndex, after the superclass constructor
        // has run.
        rotate(0, -90, 0);
        // A new Vector3 replaces the position object held until now, so any position the
        // superclass constructor set is discarded in favour of this wall-side point at height 3.5.
        this.position = new Vector3(x, 3.5f, z);


        scale.x = 1.5f;
        scale.y = 1.5f;
        scale.z = 1.5f;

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
        return hitBoxScaleModifier;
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
