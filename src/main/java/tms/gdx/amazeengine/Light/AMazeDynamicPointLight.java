/*
 * A point light that circles its starting position in the horizontal plane, staying 20 units away
 * on x and z and keeping its original height. Its update replaces the base update, so distance
 * clipping is never recomputed for it.
 */
package tms.gdx.amazeengine.Light;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public class AMazeDynamicPointLight extends AMazePointLight {
    //---------------------------------------------------------------------------------------------
    private Vector3 originalPosition = new Vector3();
    private float   _angle           = 0.0f;
    private float   _distance        = 20.0f;

    //---------------------------------------------------------------------------------------------
    public AMazeDynamicPointLight(Vector3 _position) {
        super(_position);
        originalPosition.set(_position);
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public void update(float deltaTime) {
        // The angle grows by one radian per second, e.g. after 0.5 s the offset is about (17.6, 0,
        // 9.6).
        _angle += deltaTime / 1.0f;
        // The position changes on every frame, so each update triggers a refresh of the active
        // lights.
        setPosition(new Vector3(originalPosition.x + MathUtils.cos(_angle) * _distance, originalPosition.y, originalPosition.z + MathUtils.sin(_angle) * _distance));
    }
}
//-------------------------------------------------------------------------------------------------
