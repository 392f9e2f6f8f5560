/*
 * Draws an overlay that shows the player's current status. A subclass supplies the renderable, and
 * create registers it and starts in the NONE state, hidden. setState chooses a texture, a scale
 * and one motion mode for INJURED, POISON or DISORIENTED, and hides the overlay for any other
 * state. Two update paths run: on player movement the overlay moves to the camera position and,
 * when following direction, takes the camera's direction and up vectors, and each frame it spins
 * about the Y axis when auto-rotation is on. Both paths do nothing in NONE.
 */
package tms.gdx.amazeengine.Entity.Player.PlayerStateFilter;

import com.badlogic.gdx.graphics.Camera;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.PlayerState.AMazePlayerStateFilterRenderable;

public abstract class AMazePlayerStateFilterEntity extends AMazeEntity {

    private AMazePlayer.State state;
    private AMazePlayerStateFilterRenderable filter;

    private boolean autoRotation, followPlayerDirection;
    private static final float AMAZE_FILTER_ROTATION_VELOCITY = 10f;

    @Override
    public void create(AMazeAssetLoader assetLoader) {

        // getRenderable is called separately for addRenderable and for filter, so a subclass
        // should return the same object each time, as the default subclass does with its field.
        if (getRenderable() == null)
            throw new AMazeEngineException("AMazePlayerStateFilterEntity : renderable can't be null !");

        super.addRenderable(getRenderable());
        filter = getRenderable();
        // NONE takes the default branch, which hides the overlay without touching filter's
        // texture.
        setState(AMazePlayer.State.NONE);
        reset();
        super.create(assetLoader);
    }

    public AMazePlayer.State getState() {
        return state;
    }

    public void setState(AMazePlayer.State state) {
        this.state = state;

        /**
         * Check state selected and apply filter
         */
        switch (state) {
            case INJURED:
                super.setVisible(true);
                // reset clears both motion flags before one is set, so switching from DISORIENTED
                // to INJURED stops camera following and starts spinning, and never runs both.
                reset();
                filter.setTexture(filter.getInjuredTextureName());
                // Injured and disoriented use half scale, and poison uses full scale.
                filter.setScaleAndApply(0.5f, 0.5f, 0.5f);
                setAutoRotation(true);
                break;
            case POISON:
                super.setVisible(true);
                reset();
                filter.setTexture(filter.getPoisonTextureName());
                filter.setScaleAndApply(1f, 1f, 1f);
                setAutoRotation(true);
                break;
            case DISORIENTED:
                super.setVisible(true);
                reset();
                filter.setTexture(filter.getDisorientedTextureName());
                filter.setScaleAndApply(0.5f, 0.5f, 0.5f);
                setFollowPlayerDirection(true);
                break;
            // Every state not listed, NONE included, hides the overlay and clears both motion
            // modes.
            default:
                super.setVisible(false);
                reset();
                break;
        }
    }

    private void reset() {

        setAutoRotation(false);
        setFollowPlayerDirection(false);
    }

    private void setAutoRotation(boolean value) {
        autoRotation = value;
    }

    private void setFollowPlayerDirection(boolean value) {
        followPlayerDirection = value;
    }

    @Override
    public String getId() {
        return "AMazePlayerStateFilterEntity";
    }

    @Override
    public boolean isOnPlayerMovementUpdatable() {
        return true;
    }

    @Override
    public boolean updateOnPlayerMovement(float delta) {
        if (!super.updateOnPlayerMovement(delta))
            return false;

        // do nothing if state is none
        if (state == AMazePlayer.State.NONE)
            return true;

        Camera camera = AMazeEngine.entity.getPlayerCamera();

        // The position follows the camera, so the overlay stays centred on the player's viewpoint.
        filter.setPosition(camera.position);

        // as we follow player direction, set rotation to reflect user direction
        if (followPlayerDirection)
            filter.setRotation(camera.direction, camera.up);

        // Position and rotation are set first and then applied together in this one call.
        filter.applyTransformation();
        return true;
    }

    @Override
    public boolean isUpdatable() {
        return true;
    }

    @Override
    public boolean update(float delta) {

        if (!super.update(delta))
            return false;

        // do nothing if state is none
        if (state == AMazePlayer.State.NONE)
            return true;

        // The angle step scales with frame time, so with the default velocity of 10 and a delta of
        // 0.016 the filter turns 0.16 about Y that frame.
        if (autoRotation)
            filter.rotateAndApply(0, delta * getRotationVelocity(), 0);
        return true;
    }

    protected abstract AMazePlayerStateFilterRenderable getRenderable();

    /**
     * Subclasses can override this to change how fast auto-rotation spins.
     */
    protected float getRotationVelocity() {
        return AMAZE_FILTER_ROTATION_VELOCITY;
    }

    /**
     * default player state filter entity
     */
    public static class AMazeDefaultPlayerStateFilterEntity extends AMazePlayerStateFilterEntity {

        /**
         * Built once per instance, so getRenderable hands back the same object on every call,
         * which passes the null check in create.
         */
        private AMazePlayerStateFilterRenderable.AMazeDefaultPlayerStateFilterRenderable renderable = new AMazePlayerStateFilterRenderable.AMazeDefaultPlayerStateFilterRenderable();

        @Override
        protected AMazePlayerStateFilterRenderable getRenderable() {
            return renderable;
        }
    }
}
