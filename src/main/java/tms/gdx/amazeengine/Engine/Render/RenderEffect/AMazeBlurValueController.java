/*
 * Holds a blur strength that switches between a base and a target value: start moves it to the
 * target once, stop returns it to the base, and update does nothing here.
 */
package tms.gdx.amazeengine.Engine.Render.RenderEffect;

public class AMazeBlurValueController {
    protected boolean started = false;
    protected float baseBlurValue;
    protected float targetBlurValue;
    protected float blurValue;

    public AMazeBlurValueController(float baseBlurValue, float targetBlurValue) {
        this.baseBlurValue = baseBlurValue;
        this.targetBlurValue = targetBlurValue;
        this.blurValue = baseBlurValue;
    }

    public void start() {
        if (started) return;

        blurValue = targetBlurValue;
        started = true;
    }

    public void stop() {
        started = false;
        blurValue = baseBlurValue;
    }

    public boolean isStarted() {
        return started;
    }

    public float getBlurValue() {
        return blurValue;
    }

    /**
     * Empty here, so callers can call update every frame whatever the subclass; subclasses
     * override it to change blurValue over time.
     */
    public void update(float deltaTime) {

    }
}
