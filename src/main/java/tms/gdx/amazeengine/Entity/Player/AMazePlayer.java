/*
 * Runs the maze player as a perspective camera: the camera's position is the player's position. In
 * third-person mode an orbital camera and a rendered body follow that camera. The constructor
 * reads the start tile, look target and view distance from JSON, and create then places the camera
 * and picks a keyboard or knob controller. Each update refreshes the tile and chunk, samples
 * rewind points, and advances the appearing, smooth-look and state timers, while movement arrives
 * through updatePlayerPosition. setState applies timed effects after undoing the previous one, and
 * the save and restore methods persist position, direction, state and the oldest rewind point.
 */
package tms.gdx.amazeengine.Entity.Player;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Factory.AMazeAbstractEntityFactory;
import tms.gdx.amazeengine.Entity.Player.Controller.AMazeBasePlayerController;
import tms.gdx.amazeengine.Entity.Player.Controller.AMazePlayerKeyboardController;
import tms.gdx.amazeengine.Entity.Player.Controller.AMazePlayerKnobController;
import tms.gdx.amazeengine.Entity.Player.Controller.AMazePlayerPhysics;
import tms.gdx.amazeengine.Renderable.Player.AMazePlayerRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/**
 * AMaze Player entity
 */
public class AMazePlayer extends AMazeEntity
{
    //***********************************************************************
    // Constants
    //***********************************************************************
    public static final float AMAZE_PLAYER_ORBITAL_DST_MAX = 4.5f;
    /**
     * Both orbital placement methods clamp the orbital camera distance to the range from 0.5 to
     * 4.5.
     */
    public static final float AMAZE_PLAYER_ORBITAL_DST_MIN = 0.5f;
    public static final float AMAZE_PLAYER_ORBITAL_DEFAULT_Y = 3.25f;

    //***********************************************************************
    // Entity states
    //***********************************************************************

    /**
     * Enumeration of states the player can get into.
     */
    public enum State
    {
        /**
         * REWIND is never kept as currentState, because setState turns a rewind request into
         * IMMUNE after moving the player.
         */
        NONE,
        INVINCIBLE,
        IMMUNE,
        POISON,
        BLIND,
        SLOW,
        INJURED,
        REWIND,
        DISORIENTED,
        FALLING
    }

    //***********************************************************************
    // Private Members
    //***********************************************************************

    private AMazePlayerPhysics playerPhysics = new AMazePlayerPhysics();

    /**
     * playerCamera holds the real player position and direction, and getPosition returns its
     * vector directly. playerOrbitalCamera is only read when thirdPersonMode is true, and several
     * methods return early when it is null.
     */
    private PerspectiveCamera playerCamera;
    private PerspectiveCamera playerOrbitalCamera;
    /**
     * Refreshed from the camera position at the start of each update, so between updates it can
     * lag behind setPosition calls.
     */
    private Vector2 currentTilePosition = new Vector2();
    private Vector2 currentChunkPosition = new Vector2();
    private Vector3 initialPosition;
    private Vector2 initialTile;
    private Vector3 initialLookAt;

    /**
     * Sound keys registered with the base entity in the constructor, then played or stopped by
     * playMovingSound.
     */
    private String footStepSound = "footstep_slow_amp";
    private String footStepSlowSound = "footstep_slow_slow_amp";
    private AMazePlayerRenderable playerRenderable;
    private AMazeBasePlayerController cameraController;
    /**
     * View distance in tiles while BLIND in first person, which gives a camera far plane of 3 * 4
     * = 12.
     */
    private static final float blindedFarTiles = 3f;
    /**
     * Used as the ambient light color for as long as the player is INVINCIBLE.
     */
    private Vector3 invincibleColor = new Vector3(1,1,0);

    // Rewind positions, a new one is stored every
    // AMAZE_PLAYER_REWIND_STEP_TIMEOUT seconds.
    private float rewindTimer = 0;
    /**
     * With 6 slots sampled every 5 seconds, the oldest slot (last) ends up from 25 to 30 seconds
     * back, and REWIND teleports the player there.
     */
    private static final float AMAZE_PLAYER_REWIND_STEP_TIMEOUT = 5;
    private static final int AMAZE_PLAYER_REWIND_POS_COUNT = 6;
    /**
     * Newest sample goes at the front and the oldest is dropped from the back, so the size stays
     * at 6 after create fills it.
     */
    private Queue<Vector3> rewindPositions = new Queue<Vector3>(AMAZE_PLAYER_REWIND_POS_COUNT);

    // How much far tiles the player can see, customizable with 'farTiles' json property
    public static final int AMAZE_PLAYER_MAX_FAR_TILES = 10;
    /**
     * Multiplied by 4 to get the camera far plane, so the default of 10 tiles gives a far plane of
     * 40.
     */
    private int farTileCount = AMAZE_PLAYER_MAX_FAR_TILES;
    public static final float AMAZE_PLAYER_FOV = 67f;
    public static final float AMAZE_PLAYER_FOV_MAX = 125f;
    /**
     * Also the fixed eye height: movement forces the camera y back to this value unless
     * debug_level is above 2.
     */
    public static final float AMAZE_PLAYER_HEIGHT = 3.25f;

    /**
     * While FALLING, the state ends after this many seconds, and the view can be tilted only
     * during the first tenth of it (0.25 s).
     */
    private static final float AMAZE_PLAYER_FALLING_TIMEOUT = 2.5f;
    /**
     * Units per second that the camera drops while FALLING, so a full 2.5 s fall lowers it by
     * 12.5.
     */
    private float fallingVelocity = 5;

    private static final float AMAZE_PLAYER_APPEARING_TIMEOUT = 0.5f;
    // Appearing (black screen) transition
    private float appearingTimer = 0;
    /**
     * While true, updatePosition ignores all input, and update clears the flag after 0.5 s.
     */
    private boolean appearing = false;

    // Field of view change speed while poisoned
    private static final float AMAZE_POISON_FOV_VELOCITY = 50f;

    // Smooth look at
    private boolean smoothLookAt = false;
    /**
     * pow3In maps progress p to p cubed, so the turn starts slowly: at half time the blend is only
     * 0.125.
     */
    private Interpolation smoothLookAtInterpolator = Interpolation.pow3In;
    /**
     * Start and end are world points, and the interpolated point is passed to setLookAt on each
     * update.
     */
    private Vector3 smoothLookAtStart = new Vector3(0,0,0);
    private Vector3 smoothLookAtEnd = new Vector3(0,0,0);
    private Vector3 smoothLookAtTmpVector = new Vector3(0,0,0);
    /**
     * Animation length in seconds. With a delay of 0, the first update ends the animation at once.
     */
    private float smoothLookAtDelay = 0;
    private float smoothLookAtTimer = 0;

    // Player Current state
    private State currentState;
    // Generic timeout for temporary state (timed items which give this item).
    private float currentStateTimer = 0;
    /**
     * A timeout of 0 disables the timer check in update, which is the value while the state is
     * NONE.
     */
    private float currentStateTimeout = 0;

    // ThirdPersonMode System
    private boolean thirdPersonMode = false;

    /**
     * Shared scratch vector, overwritten by create, doneLoading, updatePosition, setLookAt and the
     * orbital placement methods.
     */
    private Vector3 tmpVector = new Vector3();

    //***********************************************************************
    // States timeouts
    //***********************************************************************
    private static final float AMAZE_PLAYER_POISON_TIMEOUT = 20f;
    private static final float AMAZE_PLAYER_BLIND_TIMEOUT = 20f;
    private static final float AMAZE_PLAYER_INVINCIBLE_TIMEOUT = 20f;
    private static final float AMAZE_PLAYER_INJURED_TIMEOUT = 20f;
    private static final float AMAZE_PLAYER_DISORIENTED_TIMEOUT = 20f;
    private static final float AMAZE_PLAYER_SLOW_TIMEOUT = 20f;
    private static final float AMAZE_PLAYER_IMMUNE_TIMEOUT = 6f;

    //***********************************************************************
    // Constructors
    //***********************************************************************

    /**
     * AMazePlayer Instantiation
     */
    private AMazePlayer() {}

    /**
     * AMazePlayer Instantiation<br>
     * @param args Data given by the user to create
     * this Entity.
     * @param factory AMazeEntityFactory instance.
     */
    public AMazePlayer(JSONObject args, AMazeAbstractEntityFactory factory)
    {
        // Required keys: getJSONArray throws if tilePosition or lookAt is missing. Tile indices
        // are converted to world units as index * 4 + 2.
        JSONArray tilePosition = args.getJSONArray("tilePosition");
        initialTile = new Vector2(tilePosition.getInt(0),tilePosition.getInt(1));

        JSONArray lookAt = args.getJSONArray("lookAt");
        // The look target is a world point at eye height. For example, lookAt (3,5) gives (14,
        // 3.25, 22).
        initialLookAt = new Vector3(lookAt.getInt(0) * 4 + 2, AMAZE_PLAYER_HEIGHT, lookAt.getInt(1) * 4 + 2);

        // Number of far tiles visible by the player
        // If not given the default value will be loaded.
        if (args.has("farTiles")) {
            int farTiles = args.getInt("farTiles");
            // Only values from 1 to 9 are accepted. Zero, negatives, and 10 or more keep the
            // default of 10.
            if (farTiles > 0 && farTiles < AMAZE_PLAYER_MAX_FAR_TILES)
                farTileCount = farTiles;
        }

        // ThirdPersonMode
        AMazeConfiguration.PlayerCameraMode mode = AMazeEngine.globals.getConfiguration()
                .getPlayerCameraMode();
        if (AMazeGlobalsEngine.debug_level > 2)
            mode = AMazeConfiguration.PlayerCameraMode.THIRDPERSON;

        // The viewport takes the current screen size when the player is built.
        playerCamera = new PerspectiveCamera(
                AMAZE_PLAYER_FOV,
                Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());

        // Allow to see far tiles
        playerCamera.near = .1f;
        // For example, farTiles 5 gives a far plane of 20 world units.
        playerCamera.far = farTileCount * 4;

        // Both footstep sounds are registered up front so playSound and stopSound can find them by
        // key later.
        super.addSound(footStepSound);
        super.addSound(footStepSlowSound);
    }

    /**
     * Component initialisation and
     * game variable initialisation.
     * This method will be called 1 time at the beginning of the Entity life.
     * @param manager Manager instance.
     */
    @Override
    public void create(AMazeAssetLoader manager)
    {
        // Must run after the constructor, because it reads initialTile and initialLookAt and
        // creates cameraController, which update, setState and the movement methods all use.
        super.create(manager);

        // Initial Position
        initialPosition = new Vector3(
                initialTile.x * 4 + 2,
                AMAZE_PLAYER_HEIGHT,
                initialTile.y * 4 + 2);
        // The start point uses the same conversion as the look target: tile (2,7) becomes (10,
        // 3.25, 30).
        playerCamera.position.set(initialPosition);
        playerCamera.lookAt(initialLookAt);
        playerCamera.update();

        // 3rdPersonMode
        if (thirdPersonMode) {
            // The orbital camera is placed 4.5 units behind the player along the view direction,
            // at eye height.
            tmpVector.set(playerCamera.direction.nor());
            playerOrbitalCamera.position.set(initialPosition.x - tmpVector.x * AMAZE_PLAYER_ORBITAL_DST_MAX,
                    AMAZE_PLAYER_HEIGHT,
                    initialPosition.z - tmpVector.z * AMAZE_PLAYER_ORBITAL_DST_MAX);
            playerOrbitalCamera.lookAt(playerCamera.position);
            playerOrbitalCamera.update();
        }

        // Tile and chunk are set here so that getters are valid before the first update.
        currentTilePosition.set(AMazeTileUtils
                .tileFromPosition(getPosition()));
        currentChunkPosition.set(AMazeTileUtils
                .entityPositionToChunkPosition(getPosition()));

        // Init rewind positions with the current position
        rewindPositions.clear();
        // Each slot gets its own copy, because resetRewindPositions later changes the stored
        // vectors in place, and a shared instance would be changed everywhere at once.
        for(int i = 0; i < AMAZE_PLAYER_REWIND_POS_COUNT; ++i)
            rewindPositions.addFirst(getPosition().cpy());

        // Actual Controller Switch
        switch (Gdx.app.getType()) {
            // Android gets the on-screen knob controller and every other platform gets the
            // keyboard one. Both drive the same player camera, orbital camera and physics.
            case Android:
                cameraController = new AMazePlayerKnobController(playerCamera, playerOrbitalCamera, playerPhysics);
                break;
            default:
                cameraController = new AMazePlayerKeyboardController(playerCamera, playerOrbitalCamera, playerPhysics);
                break;
        }

        // state
        currentState = State.NONE;
    }

    /**
     * Called after the asset loading process
     * to load associated 3D models.
     * @param manager Manager instance.
     */
    @Override
    public void doneLoading(AMazeAssetLoader manager)
    {
        // In third person, the body is placed on the ground (y = 0) under the camera and turned to
        // face the orbital camera's horizontal direction.
        super.doneLoading(manager);

        if (thirdPersonMode) {
            playerRenderable.setPositionAndApply(playerCamera.position.x, 0, playerCamera.position.z);

            tmpVector.set(playerOrbitalCamera.direction.x, 0, playerOrbitalCamera.direction.z);
            playerRenderable.setRotationAndApply(tmpVector.nor(), Vector3.Y);
        }
    }

    /**
     * Update the entity according to the game loop
     * which is usually driven by user actions.
     * @param delta the timing delta since last update
     * @return boolean true if everything went fine
     */
    @Override
    public boolean update(float delta)
    {
        // When the base entity update fails, none of the player timers advance that frame.
        if (!super.update(delta))
            return false;

        currentTilePosition.set(AMazeTileUtils
                .tileFromPosition(getPosition()));
        currentChunkPosition.set(AMazeTileUtils
                .entityPositionToChunkPosition(getPosition()));

        // Update rewind timer and rewind positions
        rewindTimer += delta;
        // Timer reaches 5 s → the oldest point is dropped and the current one is pushed. The timer
        // resets to 0 inside processNewRewindPosition.
        if (rewindTimer >= AMAZE_PLAYER_REWIND_STEP_TIMEOUT)
            processNewRewindPosition();

        // End the appearing transition after its timeout
        if (isAppearing()) {
            appearingTimer += delta;
            if (appearingTimer >= AMAZE_PLAYER_APPEARING_TIMEOUT)
                setAppearing(false);
        }

        // Update Camera rotation smoothly
        if (smoothLookAt) {
            smoothLookAtTimer += delta;
            // Once the delay has passed, the animation stops, its timer and delay reset, and the
            // controller is enabled again.
            if (smoothLookAtTimer >= smoothLookAtDelay) {
                smoothLookAt = false;
                smoothLookAtTimer = 0;
                smoothLookAtDelay = 0;
                cameraController.setEnabled(true);
            } else {
                // Progress is capped at 1 and eased, so timer 1 with delay 2 gives 0.5³ = 0.125 of
                // the way to the target.
                float alpha = smoothLookAtInterpolator.apply(Math.min(
                        1, smoothLookAtTimer / smoothLookAtDelay));

                // slerp
                smoothLookAtTmpVector.set(smoothLookAtStart).slerp(
                        smoothLookAtEnd, alpha);
                setLookAt(smoothLookAtTmpVector);
            }
        }

        // Update current state timer
        if (currentStateTimeout > 0 && currentState != State.NONE) {
            // The check is strict, so a 20 s effect ends on the first frame after 20 s.
            // setState(NONE) also runs resetState.
            currentStateTimer += delta;
            if (currentStateTimer > currentStateTimeout)
                setState(State.NONE);

            // Field of view rises by 50 degrees per second from 67 and stops once it reaches 125
            // or more, which takes about 1.2 s.
            if (currentState == State.POISON) {
                // Increase camera FOV
                PerspectiveCamera currentCamera = playerCamera;
                if (thirdPersonMode)
                    currentCamera = playerOrbitalCamera;

                if (currentCamera.fieldOfView < AMAZE_PLAYER_FOV_MAX) {
                    currentCamera.fieldOfView += AMAZE_POISON_FOV_VELOCITY * delta;
                    currentCamera.update();
                }
            }
            else if (currentState == State.FALLING) {
                // During a fall only the first-person camera drops. The height is restored the
                // next time movement runs once the state is no longer FALLING.
                playerCamera.position.y -= fallingVelocity * delta;
                playerCamera.update();
            }
        }

        // Outside POISON, a widened view shrinks back toward 67 at the same 50 degrees per second.
        if (currentState != State.POISON) {
            PerspectiveCamera currentCamera = playerCamera;
            if (thirdPersonMode)
                currentCamera = playerOrbitalCamera;

            if (currentCamera.fieldOfView > AMAZE_PLAYER_FOV) {
                currentCamera.fieldOfView -= AMAZE_POISON_FOV_VELOCITY * delta;
                currentCamera.update();
            }
        }

        // Returning true here only means the base entity update succeeded, since all the steps
        // above always run to the end.
        return true;
    }

    // Wrapper function to update player position
    // within desktop and Android.
    public void updatePlayerPosition(float deltaTime) {
        // Non Android platforms update position without controller values
        if (Gdx.app.getType() != Application.ApplicationType.Android)
            updatePosition(deltaTime, 0, 0, 0, 0);
    }

    /**
     * On Android the caller supplies the knob input. On other platforms this call does nothing and
     * the no-argument overload moves the player instead.
     */
    public void updatePlayerPosition(float deltaTime, float forwardVal, float strafeVal,
                                     float rotatePitchDelta, float rotateYawDelta)
    {
        // Android update player position from controller
        if (Gdx.app.getType() == Application.ApplicationType.Android)
            updatePosition(deltaTime, forwardVal, strafeVal, rotatePitchDelta, rotateYawDelta);
    }

    /**
     * Shared movement step. The controller moves the camera and reports whether it moved, and
     * sound and the third-person body follow from that result.
     */
    private void updatePosition(float deltaTime, float forwardVal, float strafeVal,
                                 float rotatePitchDelta, float rotateYawDelta)
    {
        // No movement while appearing
        if (appearing)
            return;

        // Do not allow to move on falling state with
        // slight view control.
        if (currentState == State.FALLING) {
            // Footsteps are silenced while falling, whatever the input.
            playMovingSound(false);

            // Allow to tilt the camera a bit
            if (currentStateTimer <= AMAZE_PLAYER_FALLING_TIMEOUT / 10f)
                cameraController.updatePosition(deltaTime, forwardVal, strafeVal, rotatePitchDelta, rotateYawDelta);
            else
                cameraController.updatePosition(deltaTime, 0, 0, 0, 0);

            // While falling, the body follows the sinking camera at eye height below it, instead
            // of staying on the ground as in normal movement.
            if (thirdPersonMode)
                playerRenderable.setPositionAndApply(playerCamera.position.x,
                        playerCamera.position.y - AMAZE_PLAYER_HEIGHT,
                        playerCamera.position.z);

            return;
        }

        // Normal case: the controller applies input and physics and reports whether the camera
        // actually moved.
        boolean hasMoved = cameraController.updatePosition(deltaTime, forwardVal, strafeVal, rotatePitchDelta, rotateYawDelta);

        // 3rdPersonMode
        if (thirdPersonMode) {
            playerRenderable.setPositionAndApply(playerCamera.position.x, 0, playerCamera.position.z);

            // The body turns only when movement happened, so standing still keeps its last
            // heading.
            if (hasMoved) {
                tmpVector.set(playerOrbitalCamera.direction.x, 0, playerOrbitalCamera.direction.z);
                playerRenderable.setRotationAndApply(tmpVector.nor(), Vector3.Y);
            }
        }

        // Avoid any position y change for most debug modes
        if (AMazeGlobalsEngine.debug_level <= 2)
            playerCamera.position.y = AMAZE_PLAYER_HEIGHT;

        // Moving plays the looping footstep that fits the state. Standing still stops both
        // footstep sounds.
        playMovingSound(hasMoved);
    }

    // ***********************************************************************
    // Getters & Setters for entity properties
    // ***********************************************************************

    /**
     * Gets the Player entity name.
     *
     * @return String entity name
     */
    @Override
    public String getId()
    {
        // Fixed identifier that does not depend on the JSON input.
        return "AMazePlayer";
    }

    /**
     * @return true if third person mode is enabled
     */
    public boolean thirdPersonModeEnabled() { return thirdPersonMode; }

    /**
     * @return Camera instance of the player
     */
    public Camera getCamera() { return (thirdPersonMode) ? playerOrbitalCamera : playerCamera; }

    /**
     * @return AMazeBasePlayerController for keyboard and android knob controller.
     */
    public AMazeBasePlayerController getPlayerController() { return cameraController; }
    /**
     * setAppearing calls this on each change of the appearing flag.
     */
    public void resetController() { cameraController.reset(); }
    public void setControllerEnabled(boolean isEnable) { cameraController.setEnabled(isEnable); }

    /**
     * @return AMazePlayer position vector
     */
    public Vector3 getPosition() { return playerCamera.position; }

    /**
     * Direction returned is the one from the playerCamera even if 3rdPersonMode
     * is enabled.
     * @return AMazePlayer look direction vector through the camera.
     */
    public Vector3 getDirection() { return playerCamera.direction; }


    /**
     * @return AMazePlayer tile position
     */
    public Vector2 getTilePosition() { return currentTilePosition; }

    /**
     * Inherited from AMazeEntity interface.
     * @return Chunk position where the Player is located now.
     */
    @Override
    public Vector2 getChunkPosition() { return currentChunkPosition; }

    /**
     * @return boolean true if Player is at its initial position
     */
    public boolean isInInitialPosition() {
        // Exact float comparison, so any movement at all, even a tiny one, makes this false.
        return getPosition().equals(initialPosition);
    }

    /**
     * Set the AMazePlayer x, y and z position
     * @param pos Vector containing the new position
     */
    public void setPosition(Vector3 pos) {
        // In third person, the current orbital distance is kept so that setOrbitalCameraDistance
        // can restore it after the move. A value of -1 stands for no saved distance.
        float savedDistance = -1f;
        if (thirdPersonMode)
            savedDistance = Vector3.dst(playerCamera.position.x, playerCamera.position.y, playerCamera.position.z,
                    playerOrbitalCamera.position.x, playerOrbitalCamera.position.y, playerOrbitalCamera.position.z);

        // Set new player position
        playerCamera.position.x = pos.x;
        playerCamera.position.y = pos.y;
        playerCamera.position.z = pos.z;
        // The camera matrices are rebuilt so the frustum tests and rendering use the new position.
        playerCamera.update();

        // 3rdPersonMode position
        if (thirdPersonMode) {
            playerRenderable.setPositionAndApply(pos.x, 0, pos.y);
            setOrbitalCameraDistance(savedDistance);
        }
    }

    /**
     * Add the AMazePlayer x, y and z position with the provided vector
     * @param pos Vector containing the new position
     */
    public void addToPosition(Vector3 pos) {
        // After the sum, setPosition is called with the camera's own vector: the components do not
        // change, but the camera update and the third-person sync still run.
        playerCamera.position.x += pos.x;
        playerCamera.position.y += pos.y;
        playerCamera.position.z += pos.z;
        setPosition(playerCamera.position);
    }

    /**
     * The up vector is reset after lookAt so the view stays level with +Y as up.
     */
    public void setLookAt(Vector3 lookAt) {
        playerCamera.lookAt(lookAt);
        playerCamera.up.set(0,1,0);
        playerCamera.update();

        // 3rdPersonMode
        if (thirdPersonMode) {
            // The body turns only around the vertical axis, using the horizontal part of the new
            // direction, and the orbital camera is then moved back behind it.
            tmpVector.set(playerCamera.direction.x, 0, playerCamera.direction.z);
            playerRenderable.setRotationAndApply(tmpVector.nor(), Vector3.Y);
            alignOrbitalCameraOntoPlayerCamera();
        }
    }

    /**
     * In third person the turn is immediate. Otherwise the start point is one direction length
     * ahead of the player, and update blends toward lookAt over animationDelay seconds.
     */
    public void setSmoothLookAt(Vector3 lookAt, float animationDelay) {
        if (thirdPersonMode) {
            setLookAt(lookAt);
            return;
        }

        smoothLookAtDelay = animationDelay;
        smoothLookAtStart.set(getPosition()).add(getCamera().direction);
        smoothLookAtEnd.set(lookAt);
        smoothLookAtTimer = 0;
        smoothLookAt = true;
    }

    // ThirdPersonMode
    public void alignOrbitalCameraOntoPlayerCamera(float savedDistance) {
        // With no orbital camera there is nothing to move.
        if (playerOrbitalCamera == null)
            return;

        // A negative value keeps the current distance between the cameras, which is then clamped:
        // 6 becomes 4.5 and 0.2 becomes 0.5.
        if (savedDistance < 0)
            savedDistance = Vector3.dst(playerCamera.position.x, playerCamera.position.y, playerCamera.position.z,
                    playerOrbitalCamera.position.x, playerOrbitalCamera.position.y, playerOrbitalCamera.position.z);

        if (savedDistance > AMAZE_PLAYER_ORBITAL_DST_MAX)
            savedDistance = AMAZE_PLAYER_ORBITAL_DST_MAX;
        if (savedDistance < AMAZE_PLAYER_ORBITAL_DST_MIN)
            savedDistance = AMAZE_PLAYER_ORBITAL_DST_MIN;

        // Move and align the orbitalCamera behind the player
        tmpVector.set(playerCamera.direction).nor();
        // The orbital camera is placed opposite the player camera's full 3D direction, so looking
        // down raises it above and behind the player.
        playerOrbitalCamera.position.set(playerCamera.position.x - (tmpVector.x * savedDistance),
                playerCamera.position.y - (tmpVector.y * savedDistance),
                playerCamera.position.z - (tmpVector.z * savedDistance));
        playerOrbitalCamera.lookAt(playerCamera.position);
        playerOrbitalCamera.update();
    }

    /**
     * Keeps whatever distance the orbital camera already has.
     */
    public void alignOrbitalCameraOntoPlayerCamera() {
        alignOrbitalCameraOntoPlayerCamera(-1f);
    }

    /**
     * Unlike the align method, this keeps the orbital camera's own heading and changes only its
     * distance. A negative value means the maximum, 4.5.
     */
    public void setOrbitalCameraDistance(float savedDistance) {
        if (playerOrbitalCamera == null)
            return;

        if (savedDistance < 0)
            savedDistance = AMAZE_PLAYER_ORBITAL_DST_MAX;
        if (savedDistance > AMAZE_PLAYER_ORBITAL_DST_MAX)
            savedDistance = AMAZE_PLAYER_ORBITAL_DST_MAX;
        if (savedDistance < AMAZE_PLAYER_ORBITAL_DST_MIN)
            savedDistance = AMAZE_PLAYER_ORBITAL_DST_MIN;

        // Move and align the orbitalCamera behind the player
        tmpVector.set(playerOrbitalCamera.direction).nor();
        // For example, with a distance of 2 and an orbital direction of (0,0,1), the camera goes 2
        // units toward -z from the player.
        playerOrbitalCamera.position.set(playerCamera.position.x - (tmpVector.x * savedDistance),
                playerCamera.position.y - (tmpVector.y * savedDistance),
                playerCamera.position.z - (tmpVector.z * savedDistance));
        playerOrbitalCamera.lookAt(playerCamera.position);
        playerOrbitalCamera.up.set(0, 1, 0);
        playerOrbitalCamera.update();
    }

    /**
     * Check if a given point is into the player's field of view
     * @param box Point to be tested
     * @return true if the point is in the player's frustrum.
     */
    public boolean isPointInPlayerFrustum(Vector3 box) {
        // Player's frustrum should take account of its camera's fov.
        if (thirdPersonMode)
            return playerOrbitalCamera.frustum.pointInFrustum(box);
        else
            return playerCamera.frustum.pointInFrustum(box);
    }

    /**
     * Check if a given bounds is into the player's field of view
     * @param box Bounding box to be tested
     * @return true if the box is in the player's frustrum.
     */
    public boolean isBoundsInPlayerFrustum(BoundingBox box) {
        // Player's frustrum should take account of its camera's fov.
        if (thirdPersonMode)
            return playerOrbitalCamera.frustum.boundsInFrustum(box);
        else
            return playerCamera.frustum.boundsInFrustum(box);

    }

    /**
     * SLOW uses the slower footstep clip. Not moving stops both clips, so a clip left over from a
     * state change is also cut.
     */
    private void playMovingSound(boolean play) {
        if (play && currentState == State.SLOW)
            playSound(footStepSlowSound, true);
        else if (play)
            playSound(footStepSound, true);
        else {
            stopSound(footStepSound);
            stopSound(footStepSlowSound);
        }
    }

    /**
     * Undoes every effect a state can apply: slow factor, inverted controls, shortened view, sky
     * and ambient colors, and the screen filter. Most setState cases call this first so effects
     * never stack.
     */
    private void resetState() {
        playerPhysics.setSlowFactor(1f);
        cameraController.setInverted(false);

        if (thirdPersonMode) {
            // Only the active camera gets its far plane back, because BLIND only shortens the
            // active one.
            playerOrbitalCamera.far = farTileCount * 4;
            playerOrbitalCamera.update();
        }
        else {
            playerCamera.far = farTileCount * 4;
            playerCamera.update();
        }

        AMazeEngine.render.setSkyBaseColor();
        AMazeEngine.render.setAmbientLightBaseIntensity();
        AMazeEngine.render.setAmbientLightBaseColor();
        AMazeEngine.entity.getPlayerStateFilterEntity().setState(State.NONE);
    }

    /**
     * @return Player state
     */
    public State getState() { return currentState; }
    /**
     * Asking for the current state returns at once and does not restart its timer. INVINCIBLE
     * blocks IMMUNE, and INVINCIBLE, IMMUNE and FALLING block the other harmful states, while
     * INVINCIBLE and FALLING are always applied.
     */
    public void setState(State state) {
        if (state == currentState)
            return;

        switch(state)
        {
            case NONE:
                // The end message depends on the state being left: one text after INVINCIBLE,
                // another after any of the five alterations, and none after IMMUNE or FALLING.
                if (currentState == State.INVINCIBLE)
                    AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n
                            .getString("player_invincible_end_message"));
                else if (currentState == State.DISORIENTED || currentState == State.BLIND
                        || currentState == State.SLOW || currentState == State.INJURED
                        || currentState == State.POISON)
                    AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n
                            .getString("player_alteration_stop_message"));

                currentState = state;
                currentStateTimer = 0;
                currentStateTimeout = 0;
                resetState();
                break;
            // resetState runs before the yellow light is set, since resetState would otherwise
            // restore the base ambient color over it.
            case INVINCIBLE:
                currentStateTimer = 0;
                currentStateTimeout = AMAZE_PLAYER_INVINCIBLE_TIMEOUT;
                resetState();
                AMazeEngine.render.setAmbientLightColor(invincibleColor);
                AMazeEngine.render.setAmbientLightIntensity(2.5f);
                currentState = state;
                AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n
                        .getString("player_invincible_begin_message"));
                break;
            // IMMUNE does not call resetState, so any effects still applied are left in place
            // during the 6 s.
            case IMMUNE:
                if (currentState == State.INVINCIBLE)
                    return;

                currentState = state;
                currentStateTimer = 0;
                currentStateTimeout = AMAZE_PLAYER_IMMUNE_TIMEOUT;
                break;
            case POISON:
                if (currentState == State.INVINCIBLE
                        || currentState == State.IMMUNE
                        || currentState == State.FALLING)
                    return;

                currentState = state;
                currentStateTimer = 0;
                currentStateTimeout = AMAZE_PLAYER_POISON_TIMEOUT;
                // The previous effect is cleared before POISON's own tweaks: slow factor 1.5, the
                // poison screen filter, and the field-of-view growth handled in update.
                resetState();
                playerPhysics.setSlowFactor(1.5f);
                AMazeEngine.entity.getPlayerStateFilterEntity().setState(State.POISON);
                AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n
                        .getString("player_poisoned_message"));
                break;
            case INJURED:
                if (currentState == State.INVINCIBLE
                        || currentState == State.IMMUNE
                        || currentState == State.FALLING)
                    return;

                currentState = state;
                currentStateTimer = 0;
                currentStateTimeout = AMAZE_PLAYER_INJURED_TIMEOUT;
                resetState();
                playerPhysics.setSlowFactor(1.5f);
                AMazeEngine.entity.getPlayerStateFilterEntity().setState(State.INJURED);
                AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n
                        .getString("player_injured_message"));
                break;
            case BLIND:
                if (currentState == State.INVINCIBLE
                        || currentState == State.IMMUNE
                        || currentState == State.FALLING)
                    return;

                // currentState is assigned only after the camera and render changes, so those
                // calls still see the state being replaced.
                currentStateTimer = 0;
                currentStateTimeout = AMAZE_PLAYER_BLIND_TIMEOUT;
                resetState();
                playerPhysics.setSlowFactor(1.5f);

                if (thirdPersonMode) {
                    // In third person the orbital camera gets a fixed far plane. In first person
                    // the far plane becomes blindedFarTiles * 4 = 12.
                    playerOrbitalCamera.far = 17f;
                    playerOrbitalCamera.update();
                }
                else {
                    playerCamera.far = (int) (blindedFarTiles * 4);
                    playerCamera.update();
                }

                AMazeEngine.render.setSkyColor(0,0,0);
                AMazeEngine.render.setAmbientLightIntensity(0.2f);
                currentState = state;
                AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n
                        .getString("player_blinded_message"));
                break;
            case SLOW:
                if (currentState == State.INVINCIBLE
                        || currentState == State.IMMUNE
                        || currentState == State.FALLING)
                    return;

                currentState = state;
                currentStateTimer = 0;
                currentStateTimeout = AMAZE_PLAYER_SLOW_TIMEOUT;
                resetState();
                // SLOW uses a slow factor of 3, twice that of the other altered states, and the
                // running footstep is cut so the slow clip starts on the next movement.
                playerPhysics.setSlowFactor(3f);
                stopSound(footStepSound);
                stopSound(footStepSlowSound);
                AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n
                        .getString("player_slowed_message"));
                break;
            case DISORIENTED:
                if (currentState == State.INVINCIBLE
                        || currentState == State.IMMUNE
                        || currentState == State.FALLING)
                    return;

                currentState = state;
                currentStateTimer = 0;
                currentStateTimeout = AMAZE_PLAYER_DISORIENTED_TIMEOUT;
                resetState();
                playerPhysics.setSlowFactor(1.5f);
                AMazeEngine.entity.getPlayerStateFilterEntity().setState(State.DISORIENTED);
                // DISORIENTED asks the controller to invert the controls, and resetState sets them
                // back to normal.
                cameraController.setInverted(true);
                AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n
                        .getString("player_disoriented_message"));
                break;
            case REWIND:
                if (currentState == State.INVINCIBLE
                        || currentState == State.IMMUNE
                        || currentState == State.FALLING)
                    return;

                // A rewind grants 6 s of IMMUNE, which blocks any follow-up harmful state right
                // after the teleport.
                currentState = State.IMMUNE;
                currentStateTimer = 0;
                currentStateTimeout = AMAZE_PLAYER_IMMUNE_TIMEOUT;
                resetState();

                // Make the player appear back to its last rewind position
                setAppearing(true);
                // This is the live chunk vector, which only update changes, so it still holds the
                // chunk the player is leaving when forceChunkUpdate is called.
                Vector2 oldChunkPos = getChunkPosition();
                // Goes to the oldest sample, from 25 to 30 s back. All slots are then set to that
                // point so a second rewind cannot jump further back.
                setPosition(rewindPositions.last());
                resetRewindPositions(getPosition());
                AMazeEngine.event.forceChunkUpdate(oldChunkPos);
                AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n
                        .getString("player_rewind_message"));
                break;
            case FALLING:
                // FALLING skips resetState and any guard, so it replaces even INVINCIBLE while
                // leaving that state's lighting as it is.
                currentState = state;
                currentStateTimer = 0;
                currentStateTimeout = AMAZE_PLAYER_FALLING_TIMEOUT;
                break;
        }
    }

    /**
     * Called from update once the rewind timer reaches 5 s. The timer is cleared and the queue
     * rotates while keeping 6 entries.
     */
    private void processNewRewindPosition() {
        rewindTimer = 0;
        rewindPositions.removeLast();
        // A copy is stored because getPosition returns the camera's live vector, which keeps
        // changing as the player moves.
        rewindPositions.addFirst(getPosition().cpy());
    }

    /**
     * Sets the existing vectors in place and does not enqueue new ones, so the queue keeps its 6
     * entries.
     */
    private void resetRewindPositions(Vector3 position) {
        rewindTimer = 0;
        for(int i = 0; i < AMAZE_PLAYER_REWIND_POS_COUNT; ++i) {
            Vector3 entityPosition = rewindPositions.get(i);
            if (entityPosition != null)
                entityPosition.set(position);
        }
    }

    public void setMaxSpeedBaseFactor() { playerPhysics.setMaxSpeedBaseFactor(); }
    public void setMaxSpeedFactor(float factor) { playerPhysics.setMaxSpeedFactor(factor); }
    public boolean isAppearing() { return appearing; }
    /**
     * Each change resets the controller and the appearing timer and turns the black screen on or
     * off. Setting the same value again does nothing.
     */
    public void setAppearing(boolean appearing) {
        if (this.appearing == appearing)
            return;

        this.appearing = appearing;
        resetController();
        appearingTimer = 0;
        AMazeEngine.render.setRenderBlackScreen(appearing);
    }

    public void setInertialFactors(AMazePlayerPhysics.InertialFactors fact) {
        playerPhysics.setInertialFactors(fact);
    }

    // ***********************************************************************
    // Component specific interfaces
    // ***********************************************************************

    /**
     * @return boolean true, the player is always updatable
     */
    @Override
    public boolean isUpdatable() { return true; }

    /**
     * Save part of the AMazeEntity
     * into a JSON file.
     * @param root Entity root json
     * @return boolean true if all went fine
     */
    @Override
    public boolean saveEntityState(JSONObject root)
    {
        // Stops without writing anything when the base entity save fails.
        if (!super.saveEntityState(root))
            return false;

        // Current position
        JSONArray positions = new JSONArray();
        // The first-person camera is what gets saved, even in third person. lookAt stores the
        // direction vector, not a target point.
        positions.put((double) playerCamera.position.x);
        positions.put((double) playerCamera.position.y);
        positions.put((double) playerCamera.position.z);
        root.put("position", positions);

        // Current LookAt
        JSONArray lookAt = new JSONArray();
        lookAt.put((double) playerCamera.direction.x);
        lookAt.put((double) playerCamera.direction.y);
        lookAt.put((double) playerCamera.direction.z);
        root.put("lookAt", lookAt);

        // Current State
        if (currentState != State.NONE) {
            // Nothing is written for NONE, and the elapsed time is saved so a restored effect
            // keeps its remaining time.
            root.put("currentState", currentState);
            root.put("currentStateTimer", (double) currentStateTimer);
        }

        // Current Rewind position
        JSONArray rewindPosition = new JSONArray();
        // Only the oldest rewind point is kept, and on restore it fills all six slots.
        rewindPosition.put((double) rewindPositions.last().x);
        rewindPosition.put((double) rewindPositions.last().y);
        rewindPosition.put((double) rewindPositions.last().z);
        root.put("rewindPosition", rewindPosition);

        return true;
    }

    /**
     * Restore part of the AMazeEntity
     * from a JSON file data.
     * @param root Entity root json
     * @return boolean true if all went fine
     */
    @Override
    public boolean restoreEntityState(JSONObject root)
    {
        // Each section is optional, and any key that is missing leaves the current value as it is.
        if (!super.restoreEntityState(root))
            return false;

        // Current position
        if (root.has("position") && root.has("lookAt")) {
            JSONArray positions = root.getJSONArray("position");
            JSONArray lookAt = root.getJSONArray("lookAt");

            playerCamera.position.x = (float) positions.getDouble(0);
            playerCamera.position.y = (float) positions.getDouble(1);
            playerCamera.position.z = (float) positions.getDouble(2);

            // The saved direction is copied straight into the camera instead of going through
            // lookAt.
            playerCamera.direction.x = (float) lookAt.getDouble(0);
            playerCamera.direction.y = (float) lookAt.getDouble(1);
            playerCamera.direction.z = (float) lookAt.getDouble(2);

            playerCamera.update();
            // Only the tile is refreshed here, and the chunk catches up on the next update.
            currentTilePosition.set(AMazeTileUtils.tileFromPosition(getPosition()));
        }

        // Current State
        if (root.has("currentState")) {
            // setState applies the effect and sets its timer to 0, then the saved elapsed time
            // replaces it. For example, restoring POISON with 12 s elapsed leaves 8 s.
            setState(AMazePlayer.State.valueOf(root.getString("currentState")));
            currentStateTimer = (float) root.getDouble("currentStateTimer");
        }

        // Current Rewind position
        if (root.has("rewindPosition")) {
            JSONArray rewindPosition = root.getJSONArray("rewindPosition");
            Vector3 rewindVector = new Vector3();
            rewindVector.x = (float) rewindPosition.getDouble(0);
            rewindVector.y = (float) rewindPosition.getDouble(1);
            rewindVector.z = (float) rewindPosition.getDouble(2);

            // All six rewind slots get the saved point, and the rewind timer restarts at 0.
            resetRewindPositions(rewindVector);
        }

        return true;
    }
}
