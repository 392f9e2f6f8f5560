package tms.gdx.amazeengine.Light;

import com.badlogic.gdx.math.Vector3;

import java.util.Comparator;

//-------------------------------------------------------------------------------------------------
public class AMazeLightFromPlayerComparator implements Comparator<AMazeLight> {
    //---------------------------------------------------------------------------------------------
    public Vector3 playerPosition = new Vector3(0.0f, 0.0f, 0.0f);

    //---------------------------------------------------------------------------------------------
    @Override
    public int compare(AMazeLight light, AMazeLight otherLight) {
        // The distances are compared exactly, so lights whose distances differ by less than one
        // unit still order correctly, e.g. 3.9 sorts after 3.1.
        return Float.compare(Vector3.dst(light.position.x, light.position.y, light.position.z,
                                  playerPosition.x, playerPosition.y, playerPosition.z),
                Vector3.dst(otherLight.position.x, otherLight.position.y, otherLight.position.z,
                            playerPosition.x, playerPosition.y, playerPosition.z));
    }
}
//-------------------------------------------------------------------------------------------------
