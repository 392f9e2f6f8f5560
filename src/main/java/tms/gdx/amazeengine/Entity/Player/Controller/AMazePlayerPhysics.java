package tms.gdx.amazeengine.Entity.Player.Controller;

import com.badlogic.gdx.math.Vector3;

/**
 * AMazePlayerPhysics: compute the next player position given 3D player controller and player status
 */
public class AMazePlayerPhysics {

    public static final float AMAZE_MAX_SPEED_FACTOR = 10.0f;

    /**
     * InertialFactors class: factors use to compute the inertial next player position
     */
    public static class InertialFactors {
        /**
         * Defaults match the physics' own field defaults, so a fresh instance only toggles
         * inertia.
         */
        public boolean inertiaEnabled;
        public float accelerationFactor;
        public float inertiaFactor;
        public InertialFactors() {
            this.inertiaEnabled = false;
            this.accelerationFactor = 0.1f;
            this.inertiaFactor = 20.0f;
        }
    };

    /**
     * Position management
     */
    // Enable inertia factors
    private boolean inertia = false;
    // Position change / rotation controller turn speed factor
    private float rotationSpeed = 0.5f;
    // Position change / maximum position speed factor (inertialMode)
    private float maxSpeedFactor = AMAZE_MAX_SPEED_FACTOR;
    // Position change / current position speed factor (inertialMode)
    private float currentSpeedFactor = 0.0f;
    // Position change / acceleration factor (inertialMode)
    private float accelerationFactor = 0.1f;
    // Position change / inertia factor (inertialMode)
    private float inertiaFactor = 20.0f;
    // Slow down factor
    private float slowFactor = 1.0f;

    // Temporary vectors (avoid reallocating)
    // Next position (from the direction computed by the 3D player position controller xxPlayerController)
    private Vector3 nextPosition = new Vector3(0.0f, 0.0f, 0.0f);
    // Current speed : delta movement from instant (delta time) and currentSpeedFactor   (inertialMode)
    private Vector3 currentSpeed = new Vector3(0.0f, 0.0f, 0.0f);
    // Accumulated speed : delta movement from instant (delta time) and accumulated velocity (inertialMode)
    private Vector3 accumulatedSpeed = new Vector3(0.0f, 0.0f, 0.0f);

    /**
     * Compute the next position of the character
     *
     * @param deltaTime delta time
     * @param direction controller direction
     * @return next character position
     */
    public Vector3 nextPosition(float deltaTime, Vector3 direction) {
        // After inertia is switched off, the leftover accumulated speed keeps decaying and the
        // controller direction is ignored until it reaches zero.
        if (!this.inertia && this.accumulatedSpeed.len() > 0.0f) {
            return nextInertialEndingPosition(deltaTime);
        }
        else if (this.inertia) {
            return nextInertialPosition(deltaTime, direction);
        }
        else {
            return nextClassicPosition(deltaTime, direction);
        }
    }

    /**
     * Compute the next position of the character (classic mode)
     *
     * @param deltaTime delta time
     * @param direction controller direction
     * @return next character position
     */
    private Vector3 nextClassicPosition(float deltaTime, Vector3 direction) {
        if (direction.len() == 0.0f) {
            this.currentSpeedFactor = 0.0f;
        } else {
            // Speed is constant whenever any input exists, e.g. max 10, slow 2 gives 5 units per
            // second along a unit direction.
            this.currentSpeedFactor = (maxSpeedFactor / this.slowFactor);
        }
        return this.nextPosition.set(direction).scl(currentSpeedFactor * deltaTime);
    }

    /**
     * Compute the next position of the character (inertial mode)
     *
     * @param deltaTime delta time
     * @param direction controller direction
     * @return next character position
     */
    private Vector3 nextInertialPosition(float deltaTime, Vector3 direction) {

        // Update the current speed factor linked to the current inertial linked factors
        if (direction.len() == 0.0f) {
            // With no input the factor falls to a negative value and is clamped to 0 below, so
            // acceleration restarts from zero.
            this.currentSpeedFactor = 0.0f - this.accelerationFactor * deltaTime;
        } else {
            this.currentSpeedFactor += this.accelerationFactor * deltaTime;
        }
        // The inertial top speed is a third lower than classic, e.g. 10 / (1.5 × 1) ≈ 6.67.
        if (this.currentSpeedFactor > (this.maxSpeedFactor / (1.5f * this.slowFactor))) {
            this.currentSpeedFactor = (this.maxSpeedFactor / (1.5f * this.slowFactor));
        }
        if (this.currentSpeedFactor < 0.0f) {
            this.currentSpeedFactor = 0.0f;
        }

        // Compute the current speed (delta position)
        this.currentSpeed.set(direction.nor()).scl(currentSpeedFactor);

        // Compute the accumulated speed (delta position)
        // The accumulated speed is null when "direction" is null
        // Then it is linearly decrease with "inertiaFactor" until null
        // Also apply an inertia threshold
        final float inertiaThresholdValue = 0.5f;

        if (this.currentSpeed.len() == 0.0f) { // Null current speed => linear deceleration
            // Each axis decays by inertiaFactor × deltaTime until it lies within ±0.5, then snaps
            // to zero. This keeps small values from oscillating around zero, e.g. 20 × 0.016 =
            // 0.32 per frame.
            if (this.accumulatedSpeed.x > inertiaThresholdValue) {
                this.accumulatedSpeed.x -= this.inertiaFactor * deltaTime;
            } else if (this.accumulatedSpeed.x < -inertiaThresholdValue) {
                this.accumulatedSpeed.x += this.inertiaFactor * deltaTime;
            } else {
                this.accumulatedSpeed.x = 0.0f;
            }
            if (this.accumulatedSpeed.y > inertiaThresholdValue) {
                this.accumulatedSpeed.y -= this.inertiaFactor * deltaTime;
            } else if (this.accumulatedSpeed.y < -inertiaThresholdValue) {
                this.accumulatedSpeed.y += this.inertiaFactor * deltaTime;
            } else {
                this.accumulatedSpeed.y = 0.0f;
            }
            if (this.accumulatedSpeed.z > inertiaThresholdValue) {
                this.accumulatedSpeed.z -= this.inertiaFactor * deltaTime;
            } else if (this.accumulatedSpeed.z < -inertiaThresholdValue) {
                this.accumulatedSpeed.z += this.inertiaFactor * deltaTime;
            } else {
                this.accumulatedSpeed.z = 0.0f;
            }
        }
        else {
            // Speed accumulates every frame, while limit caps only the length, so a direction
            // change blends with earlier momentum.
            this.accumulatedSpeed.add(this.currentSpeed);
            this.accumulatedSpeed.limit(this.maxSpeedFactor / (1.5f * this.slowFactor));
        }
        // The accumulated value is a velocity; scaling by deltaTime turns it into this frame's
        // displacement.
        return this.nextPosition.set(this.accumulatedSpeed).scl(deltaTime);
    }

    /**
     * Compute the next position of the character (inertial mode)
     *
     * @param deltaTime delta time
     * @return next character position
     */
    private Vector3 nextInertialEndingPosition(float deltaTime) {
        // The accumulated speed is null when "direction" is null
        // Then it is linearly decrease with "inertiaFactor" until null
        // Also apply an inertia threshold
        final float inertiaThresholdValue = 0.5f;

        if (this.accumulatedSpeed.x > inertiaThresholdValue) {
            this.accumulatedSpeed.x -= this.inertiaFactor * deltaTime;
        } else if (this.accumulatedSpeed.x < -inertiaThresholdValue) {
            this.accumulatedSpeed.x += this.inertiaFactor * deltaTime;
        } else {
            this.accumulatedSpeed.x = 0.0f;
        }
        if (this.accumulatedSpeed.y > inertiaThresholdValue) {
            this.accumulatedSpeed.y -= this.inertiaFactor * deltaTime;
        } else if (this.accumulatedSpeed.y < -inertiaThresholdValue) {
            this.accumulatedSpeed.y += this.inertiaFactor * deltaTime;
        } else {
            this.accumulatedSpeed.y = 0.0f;
        }
        if (this.accumulatedSpeed.z > inertiaThresholdValue) {
            this.accumulatedSpeed.z -= this.inertiaFactor * deltaTime;
        } else if (this.accumulatedSpeed.z < -inertiaThresholdValue) {
            this.accumulatedSpeed.z += this.inertiaFactor * deltaTime;
        } else {
            this.accumulatedSpeed.z = 0.0f;
        }
        // The returned vector is a reused field, so callers must copy it before the next call, as
        // the controllers do with tmp.set.
        return this.nextPosition.set(this.accumulatedSpeed).scl(deltaTime);
    }

    /**
     * Set slow down factor
     *
     * @param slowFactor slow factor to compute the next position
     */
    public void setSlowFactor(float slowFactor) {
        // A divisor in the speed formulas; zero would give infinite speed.
        this.slowFactor = slowFactor;
    }

    /**
     * Set (reset) physics maximum speed using the base (if slowdown has been configured)
     */
    public void setMaxSpeedBaseFactor() {
        this.maxSpeedFactor = AMAZE_MAX_SPEED_FACTOR;
    }

    /**
     * Set physics maximum speed
     *
     * @param maxSpeedFactor maximum speed factor of the physics
     */
    public void setMaxSpeedFactor(float maxSpeedFactor) {
        this.maxSpeedFactor = maxSpeedFactor;
    }

    /**
     * Get physics rotation speed
     */
    public float getRotationSpeed() {
        return this.rotationSpeed;
    }

    /**
     * Set physics rotation speed
     */
    public void setRotationSpeed(float speed) {
        this.rotationSpeed = speed;
    }

    /**
     * Set inertial factors
     */
    public void setInertialFactors(InertialFactors inertialFactors) {
        if (inertialFactors.inertiaEnabled) {
            // Re-enabling while already inertial is ignored, so new acceleration and inertia
            // factors cannot replace the active ones.
            if (this.inertia) {
                return;
            }
            this.inertia = inertialFactors.inertiaEnabled;
            this.accelerationFactor = inertialFactors.accelerationFactor;
            this.inertiaFactor = inertialFactors.inertiaFactor;
            // Seeds momentum from the classic speed so switching modes mid-move does not stop the
            // player. The seed lies on the fixed x/z diagonal, not the current heading.
            if (this.accumulatedSpeed.len() == 0.0f) {
                this.accumulatedSpeed.set(this.currentSpeedFactor, 0.0f, this.currentSpeedFactor);
            }
        } else {
            // Disabling keeps the accumulated speed, so the player coasts down through the decay
            // path in nextPosition using the new inertiaFactor.
            this.inertia = inertialFactors.inertiaEnabled;
            this.inertiaFactor = inertialFactors.inertiaFactor;
        }
    }
}
