package tms.gdx.castlemaze.Engine.Entity.PlayerObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.Widget.AMazePlayerHudWidget;

/**
 * Antidote is a special player object, use to remove player bad effects - mainly POISON and BLIND.
 *
 * @see tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity
 */
public class MazeGamePlayerAntidoteEntity extends AMazePlayerObjectEntity {

    // sound
    private static final String MAZEGAME_ANTIDOTE_USED_SOUND = "pick_s";
    // style
    private static final String MAZEGAME_OBJECT_STYLE_NAME = "antidote";

    /**
     * Basic constructor.
     */
    public MazeGamePlayerAntidoteEntity() {

        // add taunts
        super.addTaunt(MAZEGAME_ANTIDOTE_USED_SOUND);
    }

    /**
     * Return the unique ID of this entity.
     *
     * @return Entity ID.
     */
    @Override
    public String getId() {
        // This string identifies the entity, so it should stay unique among entities and stable
        // across releases.
        return "MazeGamePlayerAntidoteEntity";
    }

    /**
     * This method is called only once when this entity is added in an engine - called until engine asset has been reloaded.
     */
    @Override
    public void reloadObject() {
        // Each reload adds one antidote to the existing count instead of resetting it, so the
        // stock grows with every reload.
        super.reloadObject();

        // increment counter
        this.count++;
    }

    /**
     * Consume and apply object effect - only if an antidote is left and the player
     * suffers from a bad state.
     */
    @Override
    public void consumeObject() {

        // get player current state
        AMazePlayer.State playerState = AMazeEngine.entity.getPlayerState();

        // reset some bad states if counter is greater than 0
        if (this.count > 0 && (playerState == AMazePlayer.State.POISON ||
                playerState == AMazePlayer.State.BLIND ||
                playerState == AMazePlayer.State.SLOW ||
                playerState == AMazePlayer.State.INJURED ||
                playerState == AMazePlayer.State.DISORIENTED)) {

            // decrement counter
            this.count--;

            // set player NONE then the reset state to IMMUNE will reset all bad effects applied
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.NONE);

            // set player IMMUNE state so game won't apply any bad state on player for a while.
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.IMMUNE);

            // set antidote used sound
            super.playTaunt(MAZEGAME_ANTIDOTE_USED_SOUND);
        }
    }

    /**
     * Set this antidote selected or not.
     *
     * @param isSelected true to select it, false instead.
     */
    @Override
    public void setSelected(boolean isSelected) {
        // The selection is applied only briefly: the object is consumed, then deselected again.
        // Selecting it therefore works as a one-shot use rather than a toggle, and calling it with
        // false still tries to consume.
        super.setSelected(isSelected);

        // consume this object
        this.consumeObject();

        // hide it immediately.
        super.setSelected(false);
    }

    /**
     * Return this entity name. For a player object, it's the object name.
     *
     * @return Entity name.
     */
    @Override
    protected String getName() {
        // The name comes from the i18n bundle, so the "antidote_name" key must exist in every
        // locale.
        return AMazeEngine.i18n.getString("antidote_name");
    }

    /**
     * Return level object skin style name - to set in the skin json configuration file.
     *
     * @return Skin style attribute.
     */
    @Override
    protected String getLevelObjectSkinStyle() {
        // This style name must match an entry in the skin json, or the object cannot be styled.
        return MAZEGAME_OBJECT_STYLE_NAME;
    }

    /**
     * Return true if this object can be selected by the player, false instead.
     *
     * @return Selectable state.
     */
    @Override
    public Boolean isSelectable() {
        // The object has to stay selectable, or setSelected, and with it consumeObject, would
        // never be reached from the player's selection.
        return true;
    }

    /**
     * Return the player widget associated to object that can be interacted by player.
     * Widget can be null if object does not have a HUD action.
     *
     * @return Player Hud widget.
     */
    @Override
    public AMazePlayerHudWidget getHudWidget() {
        // no hud actions associated
        return null;
    }
}
