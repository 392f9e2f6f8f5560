/*
 * Describes the shared 3D setup of an animated boulder: the "boulder" model, dynamic rendering, a
 * fixed hitbox scale and a clip distance. Concrete subclasses only supply the texture name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Pnj.Boulder.Model;

import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

/**
 * Inherithing class is a Boulder - Model
 *
 */
public abstract class MazeGameBoulderRenderable extends AMazeRenderable {

    private final static String MAZEGAME_MODEL_NAME = "boulder";
    /**
     * Static, so every boulder instance returns this same Vector3 object from getHitBoxScale, and
     * changing its components changes the hitbox scale of all boulders at once.
     */
    private static Vector3 hitbox = new Vector3(1.25f, 1.25f, 1.25f);

    public MazeGameBoulderRenderable() {
        super();
        // Starts at the origin with a uniform scale of 2; the final placement has to be set on
        // position after construction.
        position.x = 0;
        position.y = 0;
        position.z = 0;
        scale.x = 2f;
        scale.y = 2f;
        scale.z = 2f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    protected Vector3 getHitBoxScale() {
        return hitbox;
    }

    @Override
    protected float getClipDistance() {
        // Fixed at 36, the same value the ghost and mine models use, while the tornado uses 32.
        return 36;
    }

    @Override
    public boolean hasAnimation() {
        return true;
    }

}
