/*
 * Keeps an ambient light color equal to a color scaled by an intensity, and recomputes it whenever
 * either one changes. The values given to the constructor are remembered as the base color and
 * base intensity, so setBaseColor and setBaseIntensity restore them. getAmbientLight returns the
 * internal vector itself, so callers holding it see every later update.
 */
package tms.gdx.amazeengine.Light;

import com.badlogic.gdx.math.Vector3;

//-------------------------------------------------------------------------------------------------
public class AMazeAmbientLight {
    //---------------------------------------------------------------------------------------------
    private Vector3 baseColor = new Vector3(1.0f, 1.0f, 1.0f);
    private Vector3 color = new Vector3(1.0f, 1.0f, 1.0f);
    private Vector3 currentColor = new Vector3(0.15f, 0.15f, 0.15f);

    private float baseIntensity = 0.3f;
    private float intensity = 0.3f;

    //---------------------------------------------------------------------------------------------
    public AMazeAmbientLight(Vector3 _color, float _baseIntensity) {
        baseColor.set(_color);
        color.set(_color);
        currentColor.set(_color);
        baseIntensity = _baseIntensity;
        intensity = _baseIntensity;
        // For example, color (1, 0.5, 0) with intensity 0.3 gives an ambient color of (0.3, 0.15,
        // 0).
        updateColor();
    }

    //---------------------------------------------------------------------------------------------
    public void setIntensity(float newIntensity) {
        // Equal values return early, so nothing is recomputed.
        if (intensity == newIntensity) {
            return;
        }
        intensity = newIntensity;
        updateColor();
    }

    //---------------------------------------------------------------------------------------------
    public void setColor(Vector3 newColor) {
        // Vectors are compared component-wise, so an equal color returns early.
        if (color.equals(newColor)) {
            return;
        }
        color.set(newColor);
        updateColor();
    }

    //---------------------------------------------------------------------------------------------
    public void setBaseColor() {
        // The base color is copied into color, so later color changes leave the base untouched.
        setColor(baseColor);
    }

    //---------------------------------------------------------------------------------------------
    public void setBaseIntensity() {
        setIntensity(baseIntensity);
    }

    //---------------------------------------------------------------------------------------------
    private void updateColor() {
        currentColor.set(intensity * color.x, intensity * color.y, intensity * color.z);
    }

    //---------------------------------------------------------------------------------------------
    public Vector3 getAmbientLight() {
        return currentColor;
    }
}
//-------------------------------------------------------------------------------------------------
