/*
 * Pulls an orbital camera in toward its look-at point until it sits on a tile that is not an
 * occluder. It tries ten distances from distMax downward and returns the first one that clears.
 */
package tms.gdx.amazeengine.Collision;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

public class AMazeOrbitalCameraCollidingDetection
{
    final private static int cameraPositionCount = 10;
    private static Vector2 nextTile = new Vector2();

    private Vector3 tmpVector = new Vector3();

    public float isCollidingEntity(Vector3 cameraLookAtPoint, Vector3 v, float distMin, float distMax)
    {
        // The camera is placed on the side opposite v.
        tmpVector.set(v).nor().scl(-1f);

        for (int i = cameraPositionCount ; i > 0; --i)
        {
            // Example: distMin 2 and distMax 12 give 12 at i=10 down to 3 at i=1.
            final float distMax_i = (((distMax - distMin) / 10f) * i) + distMin;
            nextTile.set(AMazeTileUtils.tileFromPosition(cameraLookAtPoint.x + (tmpVector.x * distMax_i),
                    cameraLookAtPoint.z + (tmpVector.z * distMax_i)));

            if (!AMazeEngine.entity.isTileOccluder(nextTile))
                return distMax_i;
        }

        // Reached when all ten samples hit occluders.
        return 0f;
    }
}
