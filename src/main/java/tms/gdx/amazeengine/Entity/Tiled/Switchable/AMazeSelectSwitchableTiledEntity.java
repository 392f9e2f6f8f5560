package tms.gdx.amazeengine.Entity.Tiled.Switchable;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.Ray;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Action.Property.AMazeTogglePropertyAction;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerAroundTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Selection.AMazeIsEntitySelectedTrigger;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeOnOffTexturedTiledRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/*
 *
 * This switch entity is toggled when the player selects it while standing near it.
 *
 */
public abstract class AMazeSelectSwitchableTiledEntity extends AMazeSolidTiledEntity {

    // ID used for "off" status animation.
    private static final String AMAZE_SWITCH_OFF_ANIMATION_ID = "Off";

    // ID used for "on" status animation.
    private static final String AMAZE_SWITCH_ON_ANIMATION_ID = "On";

    // Switch on state flag.
    private boolean switchOn;

    // This is the animation speed for bone animation.
    private float animationSpeed;

    /**
     * Default constructor.
     *
     * @param layerIndex The layer where the object is placed.
     * @param tilePosition The absolute position in world units (in game world starts from bottom).
     */
    public AMazeSelectSwitchableTiledEntity(int layerIndex, Vector2 tilePosition) {
        // The layer index is accepted but not used.
        super(tilePosition);

        // Switch off by default.
        switchOn = false;
        animationSpeed = 1f;

        // Create a new event.
        AMazeEvent event = new AMazeEvent(this.getId(), AMazeTileUtils.tileToChunkPosition(tilePosition), true);

        // Two triggers.
        event.registerTrigger(new AMazePlayerAroundTileTrigger(tilePosition, 2f));
        event.registerTrigger(new AMazeIsEntitySelectedTrigger(this.getId()));

        // Adds an action for toggling the switch on/off.
        event.registerAction(new AMazeTogglePropertyAction(this.getId(), "switchOn"));

        this.addEvent(event);
    }

    /*
     *
     * Sets the speed of the bone animation.
     *
     */
    protected void setAnimationSpeed(float speed) {

        this.animationSpeed = speed;
    }

    /**
     * Apply all the local settings to the entity objects and properties.
     *
     * @param assetLoader The asset loader instance.
     */
    @Override
    public void create(AMazeAssetLoader assetLoader) {

        if (getRenderable() == null) {

            // Throw an error if absent.
            throw new AMazeEngineException(super.getId() + " : renderable can't be null !");
        }

        // Add renderable for this entity.
        super.addRenderable(getRenderable());

        super.create(assetLoader);
    }

    /*
     *
     * This is the state of switchable object used by callable functions.
     *
     */
    public boolean isSwitchOn() {

        return switchOn;
    }

    /*
     *
     * Activates or deactivates the switchable object.
     *
     */
    public void setSwitchOn(Boolean switchOnState) {

        // The same state is ignored, so repeated property writes do not replay the animation.
        if (switchOn == switchOnState) {

            return;
        }

        // Switch call.
        forceSwitchOn(switchOnState);
    }

    /*
     *
     * Activates or deactivates the switchable object.
     *
     */
    private void forceSwitchOn(boolean switchOnState) {

        // The object internal switch state is set.
        switchOn = switchOnState;

        if (switchOnState) {

            // Switch to the "on" animation and texture.
            if (hasBoneAnimation())
                setAnimation(AMAZE_SWITCH_ON_ANIMATION_ID, animationSpeed);

            // The textures switch whether or not there is a bone animation, and this requires a
            // non-null renderable.
            getRenderable().setOnTextures();
        }
        else {

            // Switch to the "off" animation and texture.
            if (hasBoneAnimation())
                setAnimation(AMAZE_SWITCH_OFF_ANIMATION_ID, animationSpeed);

            getRenderable().setOffTextures();
        }
    }

    /*
     *
     * Toggles the switch state.
     *
     */
    public void toggleSwitchOn() {

        setSwitchOn(!switchOn);
    }

    /**
     * Check if the bone animation process is over, this method is used by entity manager to check animation states.
     *
     * @return True if animation loop is completed.
     */
    @Override
    public Boolean isAnimationTerminated() {

        if (hasBoneAnimation()) {

            return getRenderable().isAnimationTerminated();
        }

        // No animation.
        return true;
    }

    /*
     *
     * Ray intersection test against the renderable bounding box.
     *
     */
    @Override
    public boolean intersectRay(Ray worldRay) {

        // Without a renderable or bounding box the entity cannot be hit.
        if (getRenderable() == null || getRenderable().getBoundingBox() == null) {

            return false;
        }

        // Intersection test for this entity.
        return Intersector.intersectRayBoundsFast(worldRay, getRenderable().getBoundingBox());
    }

    /*
     *
     * Override this method as below for GUI selection algorithms.
     *
     */
    @Override
    public float distanceToRay(Ray worldRay) {

        if (getRenderable() == null) {

            // A value of -1 marks the case with no renderable. Otherwise the result is a squared
            // distance, so it is never negative.
            return -1f;
        }

        // The squared distance from the ray origin to the renderable centre is used for ordering
        // without a square root. For a centre 3 units away, this returns 9.
        return worldRay.origin.dst2(getRenderable().center);
    }

    /*
     *
     * Override this method in the extended class for configuring the default off animation state (when needed).
     * This is returned only when there is an effective action animation.
     *
     */
    @Override
    public String getInitialAnimationState() {

        // Default animation state.
        return AMAZE_SWITCH_OFF_ANIMATION_ID;
    }

    /*
     *
     * When this method returns true, then the entity can be selected.
     *
     */
    @Override
    public Boolean isSelectable() {

        // Always selectable, which the selection trigger of the toggle event requires.
        return true;
    }

    @Override
    public boolean saveEntityState(JSONObject json) {

        if (!super.saveEntityState(json)) {

            return false;
        }

        json.put("switchOn", switchOn);

        return true;
    }

    @Override
    public boolean restoreEntityState(JSONObject json) {

        if (!super.restoreEntityState(json)) {

            return false;
        }

        if (json.has("switchOn")) {

            switchOn = json.getBoolean("switchOn");
        }

        // Restore proper the animation according to the state.
        forceSwitchOn(switchOn);

        // Also restore proper initial state for bone armature.
        if (hasBoneAnimation() && switchOn) {

            // A restored on-state has to start from the On pose instead of the default Off.
            getRenderable().setInitialAnimationState(AMAZE_SWITCH_ON_ANIMATION_ID);
        }

        return true;
    }

    /*
     *
     * Override this method to get the correct mesh for this object.
     *
     */
    protected abstract AMazeOnOffTexturedTiledRenderable getRenderable();

    /*
     *
     * Override this method to manage bone animation for this switch.
     *
     */
    @SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted"})
    protected boolean hasBoneAnimation() {

        // This defaults to true. A subclass without an armature must return false.
        return true;
    }

    /*
     *
     * This function is called every frame by entity manager to check if the entity is updatable.
     *
     */
    @Override
    public boolean isUpdatable() {

        return true;
    }
}
