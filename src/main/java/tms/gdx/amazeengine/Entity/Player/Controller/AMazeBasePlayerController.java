package tms.gdx.amazeengine.Entity.Player.Controller;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;

/**
 * AMazeBasePlayerController: base class for various player controllers (keyboard, knob, etc.)
 */
public abstract class AMazeBasePlayerController extends InputAdapter {

    /**
     * Bounds for setSensitivity; values outside 5..250 are ignored rather than clamped, leaving
     * the previous rotation speed in place.
     */
    public static final float AMAZE_CONTROLLER_SENSITIVITY_DEFAULT = 100.0f;
    public static final float AMAZE_CONTROLLER_SENSITIVITY_MAX = 250.0f;
    public static final float AMAZE_CONTROLLER_SENSITIVITY_MIN = 5.0f;

    /**
     * Controller enabled ?
     */
    private boolean enabled = true;
    /**
     * Inverted controller ?
     */
    private boolean inverted;
    /**
     * Player perspective (1st person view)
     */
    protected final Camera playerCamera;
    /**
     * Player perspective (third person view)
     */
    protected Camera playerOrbitalCamera;
    /**
     * Position deltas
     */
    protected AMazePlayerPhysics playerPhysics;

    /**
     * Update the player position using the configured Camera.
     *
     * @param deltaTime               the time in seconds since the last render.
     * @param axisMoveX               the move on X axis
     * @param axisMoveY               the move on Y axis
     * @param axisTurnX               the x-axis position of the controller.
     * @param axisTurnY               the y-axis position of the controller.
     * @return is the player moving ?
     */
    public abstract boolean updatePosition(float deltaTime,
                                           float axisMoveX,
                                           float axisMoveY,
                                           float axisTurnX,
                                           float axisTurnY);

    /**
     * Constructor with third person perspective enabled
     *
     * @param camera        first person camera
     * @param orbitalCamera third person camera
     * @param physics       player physics
     */
    public AMazeBasePlayerController(Camera camera, Camera orbitalCamera, AMazePlayerPhysics physics) {
        this.playerCamera = camera;
        this.playerOrbitalCamera = orbitalCamera;
        this.playerPhysics = physics;
        inverted = false;
    }

    /**
     * Constructor.
     * Controller for first person view
     *
     * @param camera  first person camera
     * @param physics player physics
     */
    public AMazeBasePlayerController(Camera camera, AMazePlayerPhysics physics) {
        // A null orbital camera selects first person mode everywhere: picking, movement and
        // turning all test playerOrbitalCamera against null.
        this(camera, null, physics);
    }

    /**
     * Touch input callback to select an entity
     *
     * @param screenX    X position of touch
     * @param screenY    Y position of touch
     * @param pointer    Which pointer is used (can be multi-input)
     * @param button     Which button is pushed
     * @return touch input has been consumed ?
     */
    @Override
    public boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        String selectedId = null;
        // Only button 0 picks; on a hit or a miss the pick id is overwritten, and on a miss it is
        // set to null, clearing any previous selection.
        if (button == 0) {
            selectedId = this.pickEntity(screenX, screenY);
            AMazeEngine.globals.setUserPickEntityId(selectedId);
        }
        // consume touch events just in case..
        return true;
    }

    /**
     * Pick entity from a screen X, Y position
     *
     * @param x  X position on screen
     * @param y  Y position on screen
     * @return id of picked entity
     */
    private String pickEntity(int x, int y) {
        Camera camera = null;
        String selectedId = null;
        // Picking uses the same camera the player sees through, so the third person camera wins
        // when present.
        if (null != this.playerOrbitalCamera) {
            camera = this.playerOrbitalCamera;
        } else {
            camera = this.playerCamera;
        }
        final Ray ray = camera.getPickRay(x, y);
        final Array<AMazeEntity> entities = AMazeEngine.entity.getEntities();
        // There is no nearest-hit test: when several selectable entities intersect the ray, the
        // last one in the engine's entity array wins.
        for (int i = 0 ; i < entities.size ; ++i) {
            final AMazeEntity entity = entities.get(i);
            if (entity.isSelectable()) {
                // The result of distanceToRay is discarded; it is called only for whatever it does
                // to the entity itself.
                entity.distanceToRay(ray);
                if (entity.intersectRay(ray)) {
                    selectedId = entity.getId();
                }
            }
        }
        return selectedId;
    }

    /**
     * Get controller status
     *
     * @return is the controller inverted ?
     */
    public boolean isInverted() {
        return this.inverted;
    }

    /**
     * Invert controller
     *
     * @param enabled enable ?
     */
    public void setInverted(boolean enabled) {
        this.inverted = enabled;
    }

    /**
     * Get controller status
     *
     * @return is it enabled ?
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Enable/disable controller
     *
     * @param enabled enable ?
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Reset controller
     */
    public void reset() {
    }

    /**
     * Set controller sensitivity
     */
    public void setSensitivity(float sensitivity) {
        // Both bounds are inclusive, so 5.0 and 250.0 are accepted.
        if ((sensitivity >= AMazeBasePlayerController.AMAZE_CONTROLLER_SENSITIVITY_MIN) &&
            (sensitivity <= AMazeBasePlayerController.AMAZE_CONTROLLER_SENSITIVITY_MAX)) {
            this.playerPhysics.setRotationSpeed(sensitivity);
        }
    }
}
