/*
 * A light defined only by a position copied into the inherited vector; all other settings keep the
 * AMazeLight defaults.
 */
package tms.gdx.amazeengine.Light;

import com.badlogic.gdx.math.Vector3;

//-------------------------------------------------------------------------------------------------
public class AMazePointLight extends AMazeLight {
    //---------------------------------------------------------------------------------------------
    public AMazePointLight(Vector3 _position) {
        position.set(_position);
    }
}
//-------------------------------------------------------------------------------------------------
