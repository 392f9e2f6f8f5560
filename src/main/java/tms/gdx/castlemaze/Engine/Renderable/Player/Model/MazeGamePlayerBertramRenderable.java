/*
 * Base for the player character model "playerBertram". It sets a fixed model rotation and scale
 * and names the "Run" and "Move" animation clips. Subclasses choose only the texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Player.Model;

import com.badlogic.gdx.utils.Array;

import tms.gdx.amazeengine.Renderable.Player.AMazePlayerRenderable;

public abstract class MazeGamePlayerBertramRenderable extends AMazePlayerRenderable {

    private static final String MAZEGAME_MODEL_NAME = "playerBertram";

    public MazeGamePlayerBertramRenderable() {
        // Turns the model -90 degrees about the first Euler axis. This offset is stored apart from
        // the player's own rotation.
        modelOffsetRotation.setEulerAngles(-90.0f, 0.0f, 0.0f);
        scale.set(0.85f, 0.85f, 0.85f);
    }

    @Override
    public String getRunningAnimation() {
        return "Run";
    }

    @Override
    public String getWalkingAnimation() {
        return "Move";
    }

    @Override
    protected String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    /**
     * This method and the three after it return null, so only the run and walk animation names are
     * given to the player base.
     */
    @Override
    public String getFallingAnimation() {
        return null;
    }

    @Override
    public Array<String> getIdleAnimations() {
        return null;
    }

    @Override
    public String getInitialAnimationState() {
        return null;
    }

    @Override
    public String getSlidingAnimation() {
        return null;
    }
}
