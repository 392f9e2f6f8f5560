package tms.gdx.amazeengine.Entity.Tiled.Switchable;

import com.badlogic.gdx.math.Vector2;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.Tiled.AMazeTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.AMazeOperator;
import tms.gdx.amazeengine.Event.Action.Event.AMazeDisableEventAction;
import tms.gdx.amazeengine.Event.Action.Event.AMazeEnableEventAction;
import tms.gdx.amazeengine.Event.Action.Property.AMazeSetPropertyFalseAction;
import tms.gdx.amazeengine.Event.Action.Property.AMazeSetPropertyTrueAction;
import tms.gdx.amazeengine.Event.Action.Property.AMazeTogglePropertyAction;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazeAnyMovableEntityInTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazeNoOneMovableEntityInTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerInTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerNotInTileTrigger;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeOnOffTexturedTiledRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/*
 *
 * A switchable ground entity represents a mesh that when activated by player causes a certain effect described in directive events.
 *
 */
public abstract class AMazeGroundSwitchableTiledEntity extends AMazeTiledEntity {

    // ID used for "off" status animation.
    private static final String AMAZE_SWITCH_OFF_ANIMATION_ID = "Off";

    // ID used for "on" status animation.
    private static final String AMAZE_SWITCH_ON_ANIMATION_ID = "On";

    // Switch on state flag.
    private boolean switchOn;

    // This is the animation speed for bone animation.
    private float animationSpeed;

    /**
     * Default constructor object.
     *
     * @param layerIndex The layer where the object is placed.
     * @param tilePosition The absolute position in world units (in game world starts from bottom).
     */
    public AMazeGroundSwitchableTiledEntity(int layerIndex, Vector2 tilePosition) {
        // The layer index is accepted but not used.
        super(tilePosition);

        // Switch off by default.
        switchOn = false;
        animationSpeed = 1f;
    }

    /*
     *
     * Sets the speed of the bone animation.
     * 
     */
    protected void setAnimationSpeed(float newAnimationSpeed) {

        animationSpeed = newAnimationSpeed;
    }

    /*
     *
     * Sets the event switching mode.
     *
     */
    protected void setSwitchType(SwitchType switchType) {

        // This should be called once. Each call adds new events whose IDs repeat the earlier ones.
        switch (switchType) {
            // In ON mode the switch stays on only while something occupies the tile, and switches
            // off again once it is empty.
            case ON -> {

                //Create a new turn on event.
                var onEvent = new AMazeEvent(this.getId() + "_on", AMazeTileUtils.tileToChunkPosition(getTilePosition()), true);

                // The event is triggered when player or an entity move inside the board.
                onEvent.setTriggerOperator(AMazeOperator.OR);
                // With the OR operator, either the player or any movable entity on the tile turns
                // the switch on.
                onEvent.registerTrigger(new AMazePlayerInTileTrigger(getTilePosition()));
                onEvent.registerTrigger(new AMazeAnyMovableEntityInTileTrigger(getTilePosition()));

                // Switch on property code.
                onEvent.registerAction(new AMazeSetPropertyTrueAction(getId(), "switchOn"));

                // Register the event action.
                this.addEvent(onEvent);

                // Create an additional event for switching off.
                var offEvent = new AMazeEvent(this.getId() + "_off", AMazeTileUtils.tileToChunkPosition(getTilePosition()), true);

                // Triggered when neither the player nor any movable entity is in the tile.
                offEvent.registerTrigger(new AMazePlayerNotInTileTrigger(getTilePosition()));
                // No operator is set on this event, so both empty-tile conditions are registered
                // on it.
                offEvent.registerTrigger(new AMazeNoOneMovableEntityInTileTrigger(getTilePosition()));

                // Switch off property code.
                offEvent.registerAction(new AMazeSetPropertyFalseAction(getId(), "switchOn"));

                // The _on and _off events both set the property, so the setSwitchOn guard ignores
                // repeated writes of the same value.
                this.addEvent(offEvent);
            }
            // Any type other than ON, TOGGLE included, builds the walk-over toggle.
            default -> {

                // Create a new toggling event with custom trigger.
                var event = new AMazeEvent(this.getId(), AMazeTileUtils.tileToChunkPosition(getTilePosition()), true);

                // Add this object world trigger.
                event.registerTrigger(new AMazePlayerInTileTrigger(getTilePosition()));

                // Toggle the switch on state.
                event.registerAction(new AMazeTogglePropertyAction(getId(), "switchOn"));

                // Disable the event, (this is because the entity is walkable surface).
                event.registerAction(new AMazeDisableEventAction(getId()));

                // Register the event action.
                this.addEvent(event);

                // Create an additional event for enabling when player leaves the tile.
                var back = new AMazeEvent(this.getId() + "_enable", AMazeTileUtils.tileToChunkPosition(getTilePosition()), true);

                // Add this object world trigger.
                back.registerTrigger(new AMazePlayerNotInTileTrigger(getTilePosition()));

                // Re-enable the toggling event.
                back.registerAction(new AMazeEnableEventAction(getId()));

                // Register the event action.
                this.addEvent(back);
            }
        }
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

        // The same state is ignored, so repeated property writes do not restart the animation.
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
    @SuppressWarnings("unused")
    public void toggleSwitchOn() {

        // Toggling goes through setSwitchOn, so the texture and animation change along with the
        // flag.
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
     * Override this method in the extended class for configuring the default off animation state (when needed).
     * This is returned only when there is an effective action animation.
     *
     */
    @Override
    public String getInitialAnimationState() {

        // Default animation state.
        return AMAZE_SWITCH_OFF_ANIMATION_ID;
    }

    @Override
    public boolean saveEntityState(JSONObject json) {

        if (!super.saveEntityState(json)) {

            return false;
        }

        // The switch state is saved only if the parent state saved successfully.
        json.put("switchOn", switchOn);

        return true;
    }

    @Override
    public boolean restoreEntityState(JSONObject json) {

        if (!super.restoreEntityState(json)) {

            return false;
        }

        if (json.has("switchOn")) {

            // A missing key keeps the constructor default, which is off.
            switchOn = json.getBoolean("switchOn");
        }

        // Restore proper the animation according to the state.
        forceSwitchOn(switchOn);

        // Also restore proper initial state for bone armature.
        if (hasBoneAnimation() && switchOn) {

            // A restored on-state has to start from the On pose, not the Off pose that
            // getInitialAnimationState returns.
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

        // The default assumes an armature is present. Subclasses without one must return false, or
        // the animation calls target a missing bone animation.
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

    /**
     * TOGGLE flips on each new step onto the tile. ON holds only while the tile is occupied.
     */
    public enum SwitchType {
        TOGGLE,
        ON
    }
}
