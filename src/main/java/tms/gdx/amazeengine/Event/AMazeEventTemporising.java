/*
 * Tracks an optional delay between an event being triggered and its actions running. A positive
 * timeout turns the delay on, start and stop bracket a run, update adds frame time while started,
 * and isTimeout reports when that time reaches the timeout.
 */
package tms.gdx.amazeengine.Event;

import org.json.JSONObject;

public class AMazeEventTemporising {

    private float timeout;
    private boolean started;

    private float currentTime;

    public AMazeEventTemporising() {
        this.timeout = 0f;
        this.started = false;
        this.currentTime = 0f;
    }

    public boolean hasTemporising() {
        // A timeout of zero or below means no delay.
        return this.timeout > 0;
    }

    public void setTimeout(float seconds) {
        this.timeout = seconds;
    }

    public void start() {
        if (this.started)
            return;

        // Resetting only on the first call lets callers invoke start on every frame.
        this.currentTime = 0f;
        this.started = true;
    }

    public void stop() {
        if (!this.started)
            return;

        this.currentTime = 0f;
        this.started = false;
    }

    public void update(float delta) {
        if (this.started)
            this.currentTime += delta;
    }

    public boolean isTimeout() {
        return this.hasTemporising() && this.currentTime >= this.timeout;
    }

    public void saveTemporisingState(JSONObject eventJSON) {
        eventJSON.put("started", this.started);
        // The floats are stored as doubles and cast back to float on restore.
        eventJSON.put("currentTime", (double) this.currentTime);
        eventJSON.put("timeout", (double) this.timeout);
    }

    public void restoreTemporisingState(JSONObject eventJSON) {
        this.started = eventJSON.getBoolean("started");
        this.currentTime = (float)eventJSON.getDouble("currentTime");
        this.timeout = (float)eventJSON.getDouble("timeout");
    }

}
