package tms.gdx.amazeengine.Entity.Player.Controller;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;

/**
 * AMazePlayerKnobController: 3D player controller for knob
 */
public class AMazePlayerKnobController extends AMazeBasePlayerController {

    private final Vector3 tmp = new Vector3();
    private Vector3 playerDir = new Vector3(0.0f, 0.0f, 0.0f);

    /**
     * Constructor with third person perspective enabled
     *
     * @param camera camera use by the player controller (1st person perspective)
     * @param orbitalCamera camera for the same position (3rd person perspective)
     * @param physics player physics
     */
    public AMazePlayerKnobController(Camera camera, Camera orbitalCamera, AMazePlayerPhysics physics) {
        super(camera, orbitalCamera, physics);
        // Applied after super() so the configured view sensitivity replaces the physics' default
        // rotation speed; out of range values keep the default.
        super.setSensitivity(AMazeEngine.globals.getConfiguration().getViewSensitivity());
    }

    /**
     * Constructor. It creates a simple basic player controller
     *
     * @param camera  first person camera
     * @param physics player physics
     */
    public AMazePlayerKnobController(Camera camera, AMazePlayerPhysics physics) {
        super(camera, physics);
        super.setSensitivity(AMazeEngine.globals.getConfiguration().getViewSensitivity());
    }

    /**
     * Update player position (from knob) using the configured Camera.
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

        // Get player position delta from controls
        boolean movePlayer = false;
        this.playerDir.set(0.0f,0.0f,0.0f);
        // Axis values scale the direction before normalisation, so only their ratio matters here:
        // half deflection moves as fast as full deflection.
        if (axisMoveY > 0.0f) {
            tmp.set(camera.direction).nor().scl(sign * axisMoveY);
            this.playerDir.add(tmp);
            movePlayer = true;
        }
        // Because axisMoveY is negative here, the multiply alone reverses the direction; no extra
        // minus sign is needed.
        if (axisMoveY < 0.0f) {
            tmp.set(camera.direction).nor().scl(sign * axisMoveY);
            this.playerDir.add(tmp);
            movePlayer = true;
        }
        if (axisMoveX < 0.0f) {
            tmp.set(camera.direction).crs(camera.up).nor().scl(sign * axisMoveX);
            this.playerDir.add(tmp);
            movePlayer = true;
        }
        if (axisMoveX > 0.0f) {
            tmp.set(camera.direction).crs(camera.up).nor().scl(sign * axisMoveX);
            this.playerDir.add(tmp);
            movePlayer = true;
        }

        // Next character position
        tmp.set(super.playerPhysics.nextPosition(deltaTime, this.playerDir.nor()));

        // Update camera positions
        if (null != this.playerOrbitalCamera) {
            // Here both cameras stay at their height, unlike the keyboard controller, where the
            // orbital camera also moves vertically.
            this.playerCamera.position.add(tmp.x, 0.0f, tmp.z);
            this.playerOrbitalCamera.position.add(tmp.x, 0.0f, tmp.z);
        } else {
            this.playerCamera.position.add(tmp);
        }

        // Rotate camera angles
        if (axisTurnX != 0.0f) {
            // Turn rate is scaled by deltaTime, so it is in units per second, e.g. speed 100, axis
            // 1, 0.016 s gives about 1.6 per frame.
            final float axisTurnAbsX = axisTurnX * sign;
            if (null != this.playerOrbitalCamera) {
                this.playerOrbitalCamera.rotateAround(this.playerCamera.position,
                                                      this.playerOrbitalCamera.up,
                                                     -deltaTime * super.playerPhysics.getRotationSpeed() * axisTurnAbsX);
            } else {
                this.playerCamera.direction.rotate(this.playerCamera.up,
                                                  -deltaTime * super.playerPhysics.getRotationSpeed() * axisTurnAbsX);
            }
        }
        // Rotate camera angles
        tmp.set(camera.direction).crs(camera.up).nor();
        if (axisTurnY != 0.0f) {
            final float axisTurnAbsY = axisTurnY * sign;
            if (null != this.playerOrbitalCamera) {
                // sign is reused here as the limit factor; inversion was already applied through
                // axisTurnAbsY.
                sign = (axisTurnAbsY > 0.0f && this.playerOrbitalCamera.direction.y > 0.5f) ||
                       (axisTurnAbsY < 0.0f && this.playerOrbitalCamera.direction.y < -0.75f)  ? -1 : 1; // Limit camera angle
                this.playerOrbitalCamera.rotateAround(this.playerCamera.position,
                                                      tmp,
                                                      sign * deltaTime * super.playerPhysics.getRotationSpeed() * axisTurnAbsY);
            }  else {
                // The first person pitch limit is |y| > 0.75 here, tighter than the keyboard's
                // 0.9.
                sign = (axisTurnAbsY > 0.0f && this.playerCamera.direction.y > 0.75f) ||
                       (axisTurnAbsY < 0.0f && this.playerCamera.direction.y < -0.75f)  ? -1 : 1; // Limit camera angle
                this.playerCamera.direction.rotate(tmp, sign * deltaTime * super.playerPhysics.getRotationSpeed() * axisTurnAbsY);
            }
        }

        // Update cameras
        this.playerCamera.update(true);
        if (null != this.playerOrbitalCamera) {
            // Restored after rotateAround tilts it, so yaw stays around world vertical.
            this.playerOrbitalCamera.up.set(0.0f, 1.0f, 0.0f);
            this.playerOrbitalCamera.update(true);
        }
        // Return if player position has changed
        return movePlayer;
    }
}
