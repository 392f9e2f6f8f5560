/*
 * A camera entity that temporarily replaces the player's view with a separate perspective camera.
 * A showFreeCamera call places and aims that camera, disables the player controller and starts a
 * countdown. Each update adds the frame delta to the countdown. Once it exceeds the timeout, the
 * camera is parked at (-1, -1, -1) and the controller is re-enabled. The enabled flag, pose,
 * timeout and elapsed time can be written to and read back from a JSON state object.
 */
package tms.gdx.amazeengine.Entity.Camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

public class AMazeFreeCameraEntity extends AMazeEntity {
    /**
     * By default free camera status times out after 3 seconds.
     * 
     * The free camera stays enabled during that time and then returns to default automatically.
     */
    public final static float AMAZE_ENGINE_DEFAULT_FREECAMERA_TIMEOUT = 3f;
    /**
     * Static and shared by every instance; it numbers each new instance's id and is reset by
     * dispose.
     */
    private static int instanceCount;
    private float freeCameraTimeout = AMAZE_ENGINE_DEFAULT_FREECAMERA_TIMEOUT;
    private float freeCameraTimer = 0;
    private boolean freeCameraEnabled = false;
    
    /**
     * Scratch vectors reused by the tile overload of showFreeCamera, overwritten on each call
     * rather than allocated per call.
     */
    private Vector3 tmpPositionTile = new Vector3();
    private Vector3 tmpDirectionTile = new Vector3();
    
    private String id;
    
    private Camera freeCamera;
    
    public AMazeFreeCameraEntity() {
        instanceCount++;
        this.id = "AMazeFreeCameraEntity_" + instanceCount;
        // Uses a 67 degree field of view and the screen size at construction time. The far plane
        // is copied from the player camera, so that camera must already exist when this entity is
        // built.
        this.freeCamera = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.freeCamera.near = 1f;
        this.freeCamera.far = AMazeEngine.entity.getPlayerCamera().far;
        this.freeCamera.position.set(-1, -1, -1);
        this.freeCamera.lookAt(-1, -1, -1);
    }

    @Override
    public String getId() {
        return this.id;
    }
    
    @Override
    public boolean update(float delta) {
        // isUpdatable is always true here, so the base call returns false only when the entity is
        // hidden; while hidden, the countdown pauses.
        if (!super.update(delta)) {
            return false;
        }

        if (this.freeCameraEnabled) {
            this.freeCameraTimer += delta;
            // With a 3 second timeout and 0.016 second frames, the timer first exceeds 3 after
            // about 188 frames (188 × 0.016 = 3.008).
            if (this.freeCameraTimer > this.freeCameraTimeout) {
                this.freeCameraTimer = 0;

                this.freeCameraEnabled = false;

                this.freeCamera.position.set(-1, -1, -1);
                this.freeCamera.lookAt(-1, -1, -1);
                this.freeCamera.update();

                // Returns control to the player in the same step that disables the free camera.
                AMazeEngine.entity.setControllerEnabled(true);
            }
        }

        return true;
    }
    
    public void showFreeCamera(Vector3 newPosition, Vector3 newLookAt) {
        showFreeCamera(newPosition, newLookAt, AMAZE_ENGINE_DEFAULT_FREECAMERA_TIMEOUT);
    }
    public void showFreeCamera(Vector2 newPositionTile, Vector2 newLookAtTile) {
        showFreeCamera(newPositionTile, newLookAtTile, AMAZE_ENGINE_DEFAULT_FREECAMERA_TIMEOUT);
    }
    /**
     * Converts tile coordinates to the world positions of the tile centres, then delegates to the
     * Vector3 overload.
     */
    public void showFreeCamera(Vector2 newPositionTile, Vector2 newLookAtTile, float newFreeCameraTimeout) {
        this.tmpPositionTile.set(AMazeTileUtils.tileToTileCenterPosition(newPositionTile));
        this.tmpDirectionTile.set(AMazeTileUtils.tileToTileCenterPosition(newLookAtTile));

        showFreeCamera(this.tmpPositionTile, this.tmpDirectionTile, newFreeCameraTimeout);
    }
    public void showFreeCamera(Vector3 newPosition, Vector3 newLookAt, float newFreeCameraTimeout) {
        this.freeCamera.position.set(newPosition);
        this.freeCamera.lookAt(newLookAt);
        this.freeCamera.update();

        // The timer is reset, so calling again while the camera is active restarts the countdown
        // with the new timeout.
        this.freeCameraTimeout = newFreeCameraTimeout;
        this.freeCameraTimer = 0;
        this.freeCameraEnabled = true;

        AMazeEngine.entity.setControllerEnabled(false);
    }

    public boolean isFreeCameraEnabled() {
        return this.freeCameraEnabled;
    }

    public Camera getFreeCamera() {
        return this.freeCamera;
    }

    @Override
    public boolean isUpdatable() {
        return true;
    }

    @Override
    public void dispose(AMazeAssetLoader assetLoader) {
        super.dispose(assetLoader);
        // Resets the shared counter for all instances, so the next instance constructed is
        // numbered 1 again.
        instanceCount = 0;
    }

    @Override
    public boolean saveEntityState(JSONObject entityState) {
        if (!super.saveEntityState(entityState)) {
            return false;
        }
        
        JSONArray posArr = new JSONArray();
        posArr.put((double) this.freeCamera.position.x);
        posArr.put((double) this.freeCamera.position.y);
        posArr.put((double) this.freeCamera.position.z);
        entityState.put("position", posArr);
        
        JSONArray lookAtArr = new JSONArray();
        // Stores the camera's direction vector under the "lookAt" key, and restore writes it back
        // into the direction.
        lookAtArr.put((double) this.freeCamera.direction.x);
        lookAtArr.put((double) this.freeCamera.direction.y);
        lookAtArr.put((double) this.freeCamera.direction.z);
        entityState.put("lookAt", lookAtArr);
        
        entityState.put("freeCameraEnabled", this.freeCameraEnabled);
        entityState.put("freeCameraTimeout", (double) this.freeCameraTimeout);
        entityState.put("freeCameraTimer", (double) this.freeCameraTimer);
        
        return true;
    }

    @Override
    public boolean restoreEntityState(JSONObject entityState) {
        if (!super.restoreEntityState(entityState)) {
            return false;
        }
        
        if (!entityState.has("position") || !entityState.has("lookAt")) {
            return true;
        }
        
        // When the saved state is disabled, the stored pose and timer are ignored and the camera
        // keeps whatever it currently holds.
        this.freeCameraEnabled = entityState.getBoolean("freeCameraEnabled");
        if (!this.freeCameraEnabled) {
            return true;
        }
        
        JSONArray posArr = entityState.getJSONArray("position");
        JSONArray lookAtArr = entityState.getJSONArray("lookAt");
        
        this.freeCamera.position.x = (float) posArr.getDouble(0);
        this.freeCamera.position.y = (float) posArr.getDouble(1);
        this.freeCamera.position.z = (float) posArr.getDouble(2);
        this.freeCamera.direction.x = (float) lookAtArr.getDouble(0);
        this.freeCamera.direction.y = (float) lookAtArr.getDouble(1);
        this.freeCamera.direction.z = (float) lookAtArr.getDouble(2);
        this.freeCamera.update();
        
        this.freeCameraTimeout = (float) entityState.getDouble("freeCameraTimeout");
        this.freeCameraTimer = (float) entityState.getDouble("freeCameraTimer");
        
        // Disables the controller again so that input matches the restored, still-active free
        // camera, as showFreeCamera does.
        AMazeEngine.entity.setControllerEnabled(false);
        
        return true;
    }
}
