package tms.gdx.amazeengine.Event.Action.PostProcessing;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Register a set bloom properties action for event
 */
public class AMazeSetBloomPropertiesAction extends AMazeAction {
    private float intensity;

    /**
     * Constructs a set bloom intensity AMaze action
     *
     * @param intensity bloom intensity to apply
     */
    public AMazeSetBloomPropertiesAction(float intensity) {
        // The value is stored as given and only passed to the renderer when the event runs, so it
        // is not range-checked here.
        this.intensity = intensity;
    }

    @Override
    public void doAction() {
        // Each run applies the same fixed intensity, so firing the event again does not stack.
        AMazeEngine.render.setBloomIntensity(intensity);
    }
}
