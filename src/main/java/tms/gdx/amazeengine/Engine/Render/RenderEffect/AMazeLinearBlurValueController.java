/*
 * Animates the blur as a triangle: after start it rises linearly from base toward target over one
 * period, falls back over the next period, then stops at base.
 */
package tms.gdx.amazeengine.Engine.Render.RenderEffect;

public class AMazeLinearBlurValueController extends AMazeBlurValueController {
    private float timerTick = 0.0f;
    private float period;
    private float quantum;

    public AMazeLinearBlurValueController(float baseBlurValue, float targetBlurValue, float period) {
        super(baseBlurValue, targetBlurValue);
        this.period = period;
        // Rate per second, e.g. base 0, target 4, period 2 gives 2 per second: about 4 at 2 s and
        // about 0 at 4 s.
        this.quantum = (targetBlurValue - baseBlurValue) / period;
    }

    @Override
    public void start() {
        if (started) return;
        // Unlike the parent, start restarts the clock and begins at base rather than jumping to
        // target.
        timerTick = 0.0f;
        blurValue = baseBlurValue;
        started = true;
    }

    @Override
    public void update(float deltaTime) {
        if (!started) return;
        this.timerTick += deltaTime;
        // Snapping to base removes drift from summing per-frame steps.
        if (this.timerTick > this.period * 2) {
            this.started = false;
            this.blurValue = this.baseBlurValue;
        } else if (this.timerTick < this.period) {
            this.blurValue += (quantum * deltaTime);
        } else if (this.timerTick >= this.period) {
            this.blurValue -= (quantum * deltaTime);
        }
    }
}
