package tms.gdx.amazeengine.Renderable.Model;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * Model instance that keeps a world-space hitbox: the model bounds scaled by a hitbox scale, then
 * transformed like the model.
 */
public class AMazeModelInstance extends ModelInstance {

    /**
     * World-space bounds, valid after updateBounds().
     */
    public BoundingBox bounds = new BoundingBox();

    // Model-space bounds, computed once as it is costly
    private BoundingBox localBounds = new BoundingBox();
    /**
     * Reused by every updateBounds() call, so no vectors are allocated per frame.
     */
    private Vector3 tmpMin = new Vector3();
    private Vector3 tmpMax = new Vector3();

    public AMazeModelInstance(Model model) {
        super(model);
        calculateBoundingBox(localBounds);
    }

    /**
     * Call after each transform change. The hitbox scale multiplies the model bounds about the
     * model origin.
     */
    public void updateBounds(Vector3 hitBoxScale) {
        // Scaling comes before the transform, so the hitbox scale acts on the model's own axes.
        // For example, (1, 2, 1) doubles the model's height even when the instance is rotated.
        tmpMin.set(localBounds.min).scl(hitBoxScale);
        tmpMax.set(localBounds.max).scl(hitBoxScale);
        bounds.set(tmpMin, tmpMax).mul(transform);
    }
}
