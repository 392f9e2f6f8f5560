/*
 * Decides whether the straight line from the current camera to a ground-plane point crosses an
 * occluding tile, sampling it every three world units. The varargs overload returns true only when
 * every given position is occluded. All calls reuse the same static scratch vectors.
 */
package tms.gdx.amazeengine.Collision;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

public class AMazeEntityOcclusionClipping
{
    final private static int segmentLength = 3;

    private static Vector2 nextTile = new Vector2();
    private static Vector3 entityToCameraVector = new Vector3();

    public static boolean isEntityOccluded(Vector3... positions)
    {
        for (Vector3 position : positions)
        {
            // One visible position ends the check early. An empty array returns true.
            if (!isEntityOccluded(position))
                return false;
        }

        return true;
    }

    public static boolean isEntityOccluded(Vector2 position)
    {
        return isEntityOccluded(position.x, position.y);
    }

    public static boolean isEntityOccluded(Vector3 position)
    {
        return isEntityOccluded(position.x, position.z);
    }

    public static boolean isEntityOccluded(float x, float z)
    {
        final Vector3 cameraPos = AMazeEngine.entity.getCurrentCameraPosition();
        //Left segment is the distance that the entity is from the camera.
        entityToCameraVector.set(x - cameraPos.x, 0f, z - cameraPos.z);
        final float leftSegmentLength  = Vector3.len(entityToCameraVector.x, 0f, entityToCameraVector.z);
        // Unit direction from the camera toward the entity, so step i lands i segments along the
        // line.
        entityToCameraVector = entityToCameraVector.nor();
        // Example: a distance of 10 gives 10/3 = 3, so samples fall at 3 and 6 units. Below 6
        // units nothing is sampled and the method returns false.
        final int segmentCount = (int)leftSegmentLength / segmentLength;

        for (int i = 1; i < segmentCount; ++i)
        {
            // The literal 3f matches segmentLength.
            nextTile.set(AMazeTileUtils.tileFromPosition(cameraPos.x + (entityToCameraVector.x * i * 3f),
                    cameraPos.z + (i * entityToCameraVector.z * 3f)));

            if (AMazeEngine.entity.isTileOccluder(nextTile))
                return true;
        }

        return false;
    }
}
