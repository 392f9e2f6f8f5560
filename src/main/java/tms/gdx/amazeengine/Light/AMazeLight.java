/*
 * Holds the base state shared by engine lights: position, direction, angle, color, attenuation and
 * intensity, plus on, global and clipped flags. Each setter compares the new value with the
 * current one and, only if it differs, stores it and asks the render system to refresh its active
 * lights. update() clips a non-global light whose horizontal distance from the current camera is
 * greater than a positive clip distance. doneLoading and dispose are empty here, and subclasses
 * may override them.
 */
package tms.gdx.amazeengine.Light;

import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;

//-------------------------------------------------------------------------------------------------
public abstract class AMazeLight {
    //---------------------------------------------------------------------------------------------
    public  Vector3 position          = new Vector3();
    /**
     * By default the light points straight down the negative y axis.
     */
    public  Vector3 direction         = new Vector3(0.0f, -1.0f, 0.0f);
    public  float   angle             = 1.0f;
    public  Vector3 color             = new Vector3(1.0f, 1.0f, 1.0f);
    public  Vector3 attenuation       = new Vector3(1.0f, 0.0f, 0.0f);
    public  float   intensity         = 1.0f;
    private boolean on                = true;
    private boolean global            = false;
    /**
     * Any value of zero or below turns clipping off, since update only tests when it is greater
     * than 0.
     */
    public  float   clipDistance      = -1.0f;
    private boolean clipped           = false;

    //---------------------------------------------------------------------------------------------
    public void update(float deltaTime) {
        // Height is ignored. For example, a light at (10, 5, 0) with the camera at (13, 0, 4) is 5
        // units away, so it is clipped when clipDistance is 4. If clipping is later turned off or
        // the light becomes global, the clipped flag keeps its last value.
        if (clipDistance > 0 && !global) {
            Vector3 cameraPosition = AMazeEngine.entity.getCurrentCameraPosition();
            setClipped(Vector3.dst(position.x, 0.0f, position.z, cameraPosition.x, 0.0f, cameraPosition.z) > clipDistance);
        }
    }

    //---------------------------------------------------------------------------------------------
    public void doneLoading() {
    }

    //---------------------------------------------------------------------------------------------
    public void dispose() {
    }

    //---------------------------------------------------------------------------------------------
    protected void refreshLights() {
        AMazeEngine.render.refreshActiveLights();
    }

    //---------------------------------------------------------------------------------------------
    public boolean isOn() {
        return on;
    }

    //---------------------------------------------------------------------------------------------
    public void setOn(boolean newOn) {
        // The one-argument form always asks for a refresh.
        setOn(newOn, true);
    }

    //---------------------------------------------------------------------------------------------
    public void setOn(boolean newOn, boolean bRefreshLights) {
        if (on == newOn) {
            return;
        }
        on = newOn;
        // Switching a clipped light changes only the flag, and passing false leaves the refresh to
        // some later change.
        if (bRefreshLights && !clipped) {
            refreshLights();
        }
    }

    //---------------------------------------------------------------------------------------------
    public boolean isClipped() {
        return clipped;
    }

    //---------------------------------------------------------------------------------------------
    public void setClipped(boolean newClipped) {
        if (clipped == newClipped) {
            return;
        }
        clipped = newClipped;
        // A change in clipping always refreshes, whether the light is on or not.
        refreshLights();
    }

    //---------------------------------------------------------------------------------------------
    public float getClipDistance() {
        return clipDistance;
    }

    //---------------------------------------------------------------------------------------------
    public void setClipDistance(float newClipDistance) {
        // No refresh happens here; the new distance takes effect at the next update.
        clipDistance = newClipDistance;
    }

    //---------------------------------------------------------------------------------------------
    public Vector3 getPosition() {
        return position;
    }

    //---------------------------------------------------------------------------------------------
    public void setPosition(Vector3 newPosition) {
        if (position.equals(newPosition)) {
            return;
        }
        // The components are copied, so the caller's vector is not kept.
        position.set(newPosition);
        refreshLights();
    }

    //---------------------------------------------------------------------------------------------
    public Vector3 getDirection() {
        return direction;
    }

    //---------------------------------------------------------------------------------------------
    public void setDirection(Vector3 newDirection) {
        if (direction.equals(newDirection)) {
            return;
        }
        direction.set(newDirection);
        refreshLights();
    }

    //---------------------------------------------------------------------------------------------
    public float getAngle() {
        return angle;
    }

    //---------------------------------------------------------------------------------------------
    public void setAngle(float newAngle) {
        if (angle == newAngle) {
            return;
        }
        angle = newAngle;
        refreshLights();
    }

    //---------------------------------------------------------------------------------------------
    public Vector3 getColor() {
        return color;
    }

    //---------------------------------------------------------------------------------------------
    public void setColor(Vector3 newColor) {
        if (color.equals(newColor)) {
            return;
        }
        color.set(newColor);
        refreshLights();
    }

    //---------------------------------------------------------------------------------------------
    public Vector3 getAttenuation() {
        return attenuation;
    }

    //---------------------------------------------------------------------------------------------
    public void setAttenuation(Vector3 newAttenuation) {
        if (attenuation.equals(newAttenuation)) {
            return;
        }
        // Unlike the other vector setters, this stores the caller's vector itself rather than
        // copying its components, so later changes to that vector change this light.
        attenuation = newAttenuation;
        refreshLights();
    }

    //---------------------------------------------------------------------------------------------
    public float getIntensity() {
        return intensity;
    }

    //---------------------------------------------------------------------------------------------
    public void setIntensity(float newIntensity) {
        if (intensity == newIntensity) {
            return;
        }
        intensity = newIntensity;
        refreshLights();
    }

    //---------------------------------------------------------------------------------------------
    public boolean isGlobal() {
        return global;
    }

    //---------------------------------------------------------------------------------------------
    public void setGlobal(boolean newGlobal) {
        // Becoming global neither refreshes nor clears the clipped flag, and update stops testing
        // the distance from then on.
        global = newGlobal;
    }
}
//-------------------------------------------------------------------------------------------------
