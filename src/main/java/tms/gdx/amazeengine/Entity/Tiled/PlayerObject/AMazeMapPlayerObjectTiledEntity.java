package tms.gdx.amazeengine.Entity.Tiled.PlayerObject;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Tiled.AMazeTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Action.Audio.AMazePlayTauntAction;
import tms.gdx.amazeengine.Event.Action.Message.AMazeShowInScreenMessageAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeReloadPlayerObjectAction;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerInTileTrigger;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/*
 *
 * This abstract class represents a tiled entity that may be picked by player and converted in a player weapon or item.
 *
 * Note: remember to set entity visible = false if you want to hide the entity after pick action.
 *
 */
public abstract class AMazeMapPlayerObjectTiledEntity extends AMazeTiledEntity {

    // The object pick sound effect taunt path (normally pick).
    private String pickSound = "pick_s";

    // Pick event.
    private AMazeEvent pickEvent;

    /**
     * Instantiate map player object.
     *
     * @param worldPosition The object position in world.
     */
    public AMazeMapPlayerObjectTiledEntity(Vector2 worldPosition) {
        super(worldPosition);

        // The taunt is registered in the constructor so its sound is known before create() adds
        // the action that plays it.
        super.addTaunt(pickSound);

        // Create a new event with custom trigger.
        pickEvent = new AMazeEvent(super.getId(), AMazeTileUtils.tileToChunkPosition(worldPosition));
    }

    /**
     * Gets the pick event.
     *
     * @return The event.
     */
    public AMazeEvent getPickEvent() {
        return pickEvent;
    }

    /*
     *
     * Apply all the local settings to the entity objects and properties.
     *
     */
    @Override
    public void create(AMazeAssetLoader assetLoader) {

        // A null renderable is rejected here because create() and the animation overrides all rely
        // on it.
        if (getRenderable() == null) {

            // Handle the error if the mesh wasn't instantiated correctly.
            throw new AMazeEngineException(super.getId() + " : renderable can't be null !");
        }

        // Custom renderable object (mesh renderable).
        super.addRenderable(getRenderable());

        // Setup world event action trigger.
        pickEvent.registerTrigger(new AMazePlayerInTileTrigger(super.getTilePosition()));

        // Play an effect in response of the trigger activation (action 1).
        pickEvent.registerAction(new AMazePlayTauntAction(pickSound));

        // Add the player object reloading action with classname parameter.
        if (getPlayerObjectClassName() != null) {

            pickEvent.registerAction(new AMazeReloadPlayerObjectAction(getPlayerObjectClassName()));
        }

        // Show pick message to player.
        if (getPlayerObjectName() != null) {

            // The message is the localised object name, a space, and the localised picked suffix.
            pickEvent.registerAction(new AMazeShowInScreenMessageAction(AMazeEngine.i18n.getString(getPlayerObjectName()) + " " + AMazeEngine.i18n.getString("player_object_picked_message")));
        }

        // Add the event to the events collection.
        super.addEvent(pickEvent);

        // Call super method to process the eventual default events.
        super.create(assetLoader);
    }

    @Override
    public void doneLoading(AMazeAssetLoader assetLoader) {

        super.doneLoading(assetLoader);

        // The renderable animation is switched to a looping rotation only after the parent has
        // finished loading.
        if (getRenderable() != null) {

            getRenderable().setAnimation("Rotate", true);
        }
    }

    /*
     *
     * Override this method in the extended class for configuring the default animation state.
     * This is returned only when there is an effective bone animation.
     *
     */
    @Override
    public String getInitialAnimationState() {

        // The renderable's state is preferred, and the parent's default is used only when no
        // renderable exists.
        if (getRenderable() != null) {

            return getRenderable().getInitialAnimationState();
        }

        return super.getInitialAnimationState();
    }

    /*
     *
     * Called by entity manager to see if this entity has finished his initial animation state (if a bone).
     *
     */
    @Override
    public Boolean isAnimationTerminated() {

        if (getRenderable() != null) {

            return getRenderable().isAnimationTerminated();
        }

        return super.isAnimationTerminated();
    }

    /*
     *
     * Object item entities are always updatable.
     *
     */
    @Override
    public boolean isUpdatable() {
        // This returns true even while the object is hidden, so timers such as the renew countdown
        // keep advancing.
        return true;
    }

    // Overridable entity methods.

    /*
     *
     * Override this method to get the correct mesh for this object.
     *
     */
    protected abstract AMazeRenderable getRenderable();

    /*
     *
     * The player object class name loaded when this object is picked.
     *
     */
    protected abstract String getPlayerObjectClassName();

    /*
     *
     * The object name.
     *
     */
    protected abstract String getPlayerObjectName();
}
