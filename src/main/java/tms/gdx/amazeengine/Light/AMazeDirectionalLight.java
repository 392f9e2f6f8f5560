/*
 * A light defined by a position and a direction, both copied into the inherited vectors; every
 * other setting keeps the AMazeLight defaults.
 */
package tms.gdx.amazeengine.Light;

import com.badlogic.gdx.math.Vector3;

//-------------------------------------------------------------------------------------------------
public class AMazeDirectionalLight extends AMazeLight {
    //---------------------------------------------------------------------------------------------
    public AMazeDirectionalLight(Vector3 _position, Vector3 _direction) {
        position.set(_position);
        direction.set(_direction);
    }
}
//-------------------------------------------------------------------------------------------------
