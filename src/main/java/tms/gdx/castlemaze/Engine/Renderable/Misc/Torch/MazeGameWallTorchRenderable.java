/*
 * Abstract base for wall torches. It does not extend the tiled base; it computes its own world
 * position and facing from a tile coordinate and a side index, then shares one model, scale,
 * render layer and clipping rules with its two texture subclasses.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Torch;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

public abstract class MazeGameWallTorchRenderable extends AMazeRenderable {

    private static final String MAZEGAME_WALLTORCH_MODEL_NAME = "wallTorch";

    public MazeGameWallTorchRenderable(int index, Vector2 tilePosition) {
        // The index picks which side of the tile the torch hangs on; it is placed
        // at the middle of that side, slightly outside the tile's edge.
        int wallIndex = Math.abs(index) % 4;
        // Tile coordinates are multiplied by 4, so one tile spans 4 world units and tile (2, 3)
        // starts at x 8, z 12. The tile's y becomes world z.
        float x = tilePosition.x * 4.0f;
        float z = tilePosition.y * 4.0f;

        // For side 1 on tile (2, 3), z moves to mid-tile at 14 and x to 8 minus 0.28, which is
        // 7.72. The 0.28 offsets are double literals, so these sums are computed in double and
        // cast back.
        if (wallIndex == 1) {
            z = z + 2.0f;
            x = (float) (x - 0.28);
        }
        else if (wallIndex == 2) {
            x = x + 2.0f;
            z = (float) (z + 4.0f + 0.28);
        }
        else if (wallIndex == 3) {
            z = z + 2.0f;
            x = (float) (x + 4.0f + 0.28);
        }
        else {
            // Side 0 also catches Integer.MIN_VALUE. Math.abs leaves that value negative, but it
            // is a multiple of 4, so wallIndex is still 0.
            x = x + 2.0f;
            z = (float) (z - 0.28);
        }

        // The yaw is 90 plus 90 per side, giving 90, 180, 270 and 360 degrees for sides 0 to 3.
        setRotation(0, 90 + (90 * wallIndex), 0);

        // A new vector replaces the position field. The height is a fixed 5.5 rather than anything
        // derived from the tile.
        position = new Vector3(x, 5.5f, z);

        this.scale.x = 0.75f;
        this.scale.y = 0.75f;
        this.scale.z = 0.75f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_WALLTORCH_MODEL_NAME;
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
