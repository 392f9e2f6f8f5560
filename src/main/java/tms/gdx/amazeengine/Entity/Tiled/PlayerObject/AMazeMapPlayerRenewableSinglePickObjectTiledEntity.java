package tms.gdx.amazeengine.Entity.Tiled.PlayerObject;

import com.badlogic.gdx.math.Vector2;

import org.json.JSONObject;

/*
 *
 * This class represents a tiled object with an animation when the player walks over it and can be picked once.
 * After being picked, the object reappears when the renew timeout elapses.
 *
 */
public abstract class AMazeMapPlayerRenewableSinglePickObjectTiledEntity extends AMazeMapPlayerSinglePickObjectTiledEntity {

    // The object renew time between the disappearing and reappearing in map.
    private float renewTimeout = 90f;

    // Current renew timer.
    private float renewTimer = 0f;

    /**
     * Instantiate object.
     *
     * @param tilePosition The object position in world.
     */
    public AMazeMapPlayerRenewableSinglePickObjectTiledEntity(Vector2 tilePosition) {
        super(tilePosition);
    }

    /*
     *
     * Call this method to set a different renew timeout in seconds (default is 90).
     *
     */
    public void setRenewTimeout(float renewInSeconds) {

        this.renewTimeout = renewInSeconds;
    }

    /**
     * Update entity.
     *
     * @param delta The elapsed time between rendering frames.
     * @return The result of the parent update.
     */
    @Override
    public boolean update(float delta) {

        // Update renew timer only if this entity is not visible.
        if (!this.isVisible() && renewTimeout > 0f) {

            // The timer only accumulates while the object is hidden, so it counts time since the
            // pick.
            renewTimer += delta;

            // With the default 90 s timeout and 1/60 s frames, the object reappears after about
            // 5400 frames hidden.
            if (renewTimer > renewTimeout) {

                // Remove the render delay timer.
                renewTimer = 0f;

                // Set as visible.
                super.setVisible(true);

                // Re-enable the entity pick event.
                super.getPickEvent().resetActivationCount();
            }
        }

        // Default mesh render logic.
        return super.update(delta);
    }

    /*
     *
     * Saves the map entity state to a JSON object.
     *
     */
    @Override
    public boolean saveEntityState(JSONObject json) {

        if (!super.saveEntityState(json)) {

            return false;
        }

        // Only the timer is saved, but restore also accepts an optional renewTimeout key.
        json.put("renewTimer", (double) renewTimer);

        return true;
    }

    /*
     *
     * Restore the map entity state from a JSON object.
     *
     */
    @Override
    public boolean restoreEntityState(JSONObject json) {

        if (!super.restoreEntityState(json)) {

            return false;
        }

        // Missing keys leave the current values in place, so older saves keep the defaults.
        if (json.has("renewTimer")) {

            renewTimer = (float) json.getDouble("renewTimer");
        }

        if (json.has("renewTimeout")) {

            renewTimeout = (float) json.getDouble("renewTimeout");
        }

        return true;
    }
}
