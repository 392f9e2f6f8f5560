/*
 * Orders libGDX renderables for drawing: depth-tested items come before those with depth testing
 * off, and within each group opaque items come before blended ones. Items in the same class are
 * ordered by squared camera distance, near to far when opaque and far to near when blended.
 */
package tms.gdx.amazeengine.Renderable;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.utils.RenderableSorter;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

public class AMazeRenderableSorter implements RenderableSorter, Comparator<Renderable> {
    private Camera camera;
    private final Vector3 tmpV1 = new Vector3();
    private final Vector3 tmpV2 = new Vector3();

    @Override
    public void sort(Camera camera, Array<Renderable> renderables) {
        // The camera is stored for compare, so compare is only meaningful during a sort call.
        this.camera = camera;
        renderables.sort(this);
    }

    /**
     * World position of a mesh part center: the bare translation when center is zero, translation
     * plus center when the transform has no rotation or scale, otherwise center transformed by the
     * full matrix.
     */
    private Vector3 getTranslation(final Matrix4 worldTransform, final Vector3 center, final Vector3 output) {
        if (center.isZero()) worldTransform.getTranslation(output);
        else if (!worldTransform.hasRotationOrScaling()) worldTransform.getTranslation(output).add(center);
        else output.set(center).mul(worldTransform);
        return output;
    }

    @Override
    public int compare(final Renderable o1, final Renderable o2) {
        boolean o1Rentrancy, o2Rentrancy;
        o1Rentrancy = o1.material.has(DepthTestAttribute.Type) && ((DepthTestAttribute)o1.material.get(DepthTestAttribute.Type)).depthFunc == GL20.GL_NONE;
        o2Rentrancy = o2.material.has(DepthTestAttribute.Type) && ((DepthTestAttribute)o2.material.get(DepthTestAttribute.Type)).depthFunc == GL20.GL_NONE;
        if (o1Rentrancy != o2Rentrancy) return o1Rentrancy ? 1 : -1;

        o1Rentrancy = o1.material.has(BlendingAttribute.Type) && ((BlendingAttribute)o1.material.get(BlendingAttribute.Type)).blended;
        o2Rentrancy = o2.material.has(BlendingAttribute.Type) && ((BlendingAttribute)o2.material.get(BlendingAttribute.Type)).blended;
        if (o1Rentrancy != o2Rentrancy) return o1Rentrancy ? 1 : -1;

        getTranslation(o1.worldTransform, o1.meshPart.center, tmpV1);
        getTranslation(o2.worldTransform, o2.meshPart.center, tmpV2);
        // Squared distances are scaled by 1000 and truncated to int, so 2.0004 and 2.0001 both
        // become 2000 and count as a tie.
        final float dst = (int)(1000 * camera.position.dst2(tmpV1)) - (int)(1000 * camera.position.dst2(tmpV2));
        final int result = dst < 0 ? -1 : (dst > 0 ? 1 : 0);
        // At this point o1Rentrancy holds the blending flag, which both items share, so blended
        // items reverse the distance order.
        return o1Rentrancy ? -result : result;
    }
}
