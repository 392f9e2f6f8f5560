package tms.gdx.amazeengine.Entity.Player.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntIntMap;

/**
 * AMazePlayerKeyboardController: 3D player controller for keyboard
 */
public class AMazePlayerKeyboardController extends AMazeBasePlayerController {

    private final static int FORWARD = Input.Keys.W;
    private final static int BACKWARD = Input.Keys.S;
    private final static int STRAFE_LEFT = Input.Keys.A;
    private final static int STRAFE_RIGHT = Input.Keys.D;
    private final static int UP = Input.Keys.Q;
    private final static int DOWN = Input.Keys.E;

    /**
     * Used as a set of held keys: the key code is stored as both key and value, and only
     * containsKey is ever queried.
     */
    private final IntIntMap keys = new IntIntMap();

    private final Vector3 tmp = new Vector3();
    private Vector3 playerDir = new Vector3(0.0f, 0.0f, 0.0f);

    /**
     * Constructor with third person perspective camera
     *
     * @param camera        first person camera
     * @param orbitalCamera third person camera
     * @param physics       player physics
     */
    public AMazePlayerKeyboardController(Camera camera, Camera orbitalCamera, AMazePlayerPhysics physics) {
        super(camera, orbitalCamera, physics);
    }

    /**
     * Constructor for basic player controller
     *
     * @param camera  first person camera
     * @param physics player physics
     */
    public AMazePlayerKeyboardController(Camera camera, AMazePlayerPhysics physics) {
        super(camera, physics);
    }

    /**
     * Key pressed
     *
     * @param keycode keycode used
     * @return key input has been consumed ?
     */
    @Override
    public boolean keyDown(int keycode) {
        keys.put(keycode, keycode);
        // Every key is consumed, including keys not mapped to movement, so later processors never
        // receive them.
        return true;
    }

    /**
     * Key released
     *
     * @param keycode keycode used
     * @return key input has been consumed ?
     */
    @Override
    public boolean keyUp(int keycode) {
        // The default value is irrelevant here; it is only returned when the key was absent.
        keys.remove(keycode, 0);
        return true;
    }

    /**
     * Reset controller
     */
    @Override
    public void reset() {
        // Clearing held keys stops movement that would otherwise continue if a key-up event is
        // never received, for example after focus loss.
        keys.clear();
    }

    /**
     * The view sensitivity is the knobs' turn speed in degrees per second; the mouse turns by the
     * rotation speed in degrees per pixel, so the setting is not applied here.
     */
    @Override
    public void setSensitivity(float sensitivity) {
    }

    /**
     * Touch drag (mouse) has been called
     *
     * @param screenX screen X position
     * @param screenY screen Y position
     * @param pointer pointer flag (0 = first, 1 = second, etc..)
     * @return touch input has been consumed ?
     */
    @Override
    public boolean touchDragged(final int screenX, final int screenY, final int pointer) {
        int sign = 1;
        if (super.isInverted()) {
            sign = -1;
        }
        // Uses the global input deltas rather than screenX/screenY, so the pointer argument is
        // ignored and any dragging pointer turns the view.
        final float axisTurnX = -Gdx.input.getDeltaX() * playerPhysics.getRotationSpeed();
        final float axisTurnY = -Gdx.input.getDeltaY() * playerPhysics.getRotationSpeed() * sign;
        // Inversion flips vertical turn here, and the horizontal turn is multiplied by sign below,
        // so inverted mode reverses both axes.
        if (this.playerOrbitalCamera != null) {
            // Special third person camera turn management
            this.playerOrbitalCamera.rotateAround(this.playerCamera.position, this.playerOrbitalCamera.up, axisTurnX * sign);
            tmp.set(this.playerOrbitalCamera.direction).crs(this.playerOrbitalCamera.up).nor();
            // When the orbital camera already points steeply up (y > 0.5) or down (y < -0.75) and
            // the drag would push further, the rotation is reversed, pushing back from the limit
            // instead of simply stopping.
            final int limit = (axisTurnY > 0.0f  && this.playerOrbitalCamera.direction.y > 0.5f) ||
                   (axisTurnY < 0.0f  && this.playerOrbitalCamera.direction.y < -0.75f) ? -1 : 1; // Limit camera angle
            this.playerOrbitalCamera.rotateAround(this.playerCamera.position, tmp, limit * axisTurnY);
            // rotateAround tilts the up vector; restoring world up keeps the next yaw around the
            // vertical and the strafe axis horizontal.
            this.playerOrbitalCamera.up.set(0.0f, 1.0f, 0.0f);
        } else {
            // Basic 1st person camera turn
            this.playerCamera.direction.rotate(this.playerCamera.up, axisTurnX * sign);
            // tmp is the camera's right axis, direction × up, used as the pitch axis.
            tmp.set(this.playerCamera.direction).crs(this.playerCamera.up).nor();
            // The first person limit is symmetric at |y| > 0.9, close to straight up or down,
            // where direction × up degenerates.
            final int limit = (axisTurnY > 0.0f && this.playerCamera.direction.y > 0.9f) ||
                   (axisTurnY < 0.0f && this.playerCamera.direction.y < -0.9f) ? -1 : 1; // Limit camera angle
            this.playerCamera.direction.rotate(tmp, limit * axisTurnY);
        }
        return true;
    }

    /**
     * Update player position (from keyboard) using the configured Camera.
     *
     * @param deltaTime               the time in seconds since the last render.
     * @param axisMoveX               the x-axis move of the controller.
     * @param axisMoveY               the y-axis move of the controller.
     * @param axisTurnX               the x-axis turn position of the controller.
     * @param axisTurnY               the y-axis turn position of the controller.
     * @return is the player moving ?
     */
    @Override
    public boolean updatePosition(final float deltaTime,
                                  final float axisMoveX,
                                  final float axisMoveY,
                                  final float axisTurnX,
                                  final float axisTurnY) {
        // Check if controller is activated
        if (!super.isEnabled()) {
            return false;
        }

        // Check if controller is inverted (controller mode)
        int sign = 1;
        if (super.isInverted()) {
            sign = -1;
        }

        // Check if third person or first person camera perspective is used
        final Camera camera = (this.playerOrbitalCamera != null) ? this.playerOrbitalCamera : this.playerCamera;

        // Get player position delta from keyboards controls
        boolean movePlayer = false;
        // The direction is rebuilt from scratch each frame from held keys; opposite keys cancel,
        // e.g. W + S gives a zero vector.
        this.playerDir.set(0.0f,0.0f,0.0f);
        if (keys.containsKey(FORWARD)) {
            // Inversion reverses forward/back and strafe but not UP/DOWN, which always use the
            // camera's up.
            tmp.set(camera.direction).nor().scl(sign);
            this.playerDir.add(tmp);
            movePlayer = true;
        }
        if (keys.containsKey(BACKWARD)) {
            tmp.set(camera.direction).nor().scl(-sign);
            this.playerDir.add(tmp);
            movePlayer = true;
        }
        if (keys.containsKey(STRAFE_LEFT)) {
            tmp.set(camera.direction).crs(camera.up).nor().scl(-sign);
            this.playerDir.add(tmp);
            movePlayer = true;
        }
        if (keys.containsKey(STRAFE_RIGHT)) {
            tmp.set(camera.direction).crs(camera.up).nor().scl(sign);
            this.playerDir.add(tmp);
            movePlayer = true;
        }
        if (keys.containsKey(UP)) {
            tmp.set(camera.up).nor();
            this.playerDir.add(tmp);
            movePlayer = true;
        }
        if (keys.containsKey(DOWN)) {
            tmp.set(camera.up).nor().scl(-1.0f);
            this.playerDir.add(tmp);
            movePlayer = true;
        }

        // Move camera
        tmp.set(super.playerPhysics.nextPosition(deltaTime, this.playerDir.nor()));
        // In third person the first person camera, which the orbital camera circles, stays at its
        // height while the orbital camera follows the full 3D move.
        if (null != this.playerOrbitalCamera) {
            this.playerCamera.position.add(tmp.x, 0.0f, tmp.z);
            this.playerCamera.update();
            this.playerOrbitalCamera.position.add(tmp.x, tmp.y, tmp.z);
            this.playerOrbitalCamera.update(true);
        } else {
            this.playerCamera.position.add(tmp);
            this.playerCamera.update(true);
        }

        // Return if player position has changed
        return movePlayer;
    }
}
