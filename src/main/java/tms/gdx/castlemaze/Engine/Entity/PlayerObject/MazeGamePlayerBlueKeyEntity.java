package tms.gdx.castlemaze.Engine.Entity.PlayerObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;

/**
 * Basic key object class and sub-class.
 *
 * @see tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity
 */
public class MazeGamePlayerBlueKeyEntity extends AMazePlayerObjectEntity {

    // style
    private static final String MAZEGAME_OBJECT_STYLE_NAME = "blue-key";

    /**
     * Return the unique ID of this entity.
     *
     * @return Entity ID.
     */
    @Override
    public String getId() {
        // This ID must differ from the ids of the other key colours, since each colour is a
        // separate entity.
        return "MazeGamePlayerBlueKeyEntity";
    }

    /**
     * This method is called only once when this entity is added in an engine - called until engine asset has been reloaded.
     */
    @Override
    public void reloadObject() {
        // Each reload adds one key, so the number of keys held grows with every reload.
        super.reloadObject();

        // increment counter
        this.count++;
    }

    /**
     * Consume and apply object effect (a key in this case).
     */
    @Override
    public void consumeObject() {
        // decrement count only
        if (this.count > 0) this.count--;
    }

    /**
     * Return this entity name. For a player object, it's the object name.
     *
     * @return Entity name.
     */
    @Override
    public String getName() {
        // The i18n key "blue_key_name" must exist in the resource bundle.
        return AMazeEngine.i18n.getString("blue_key_name");
    }

    /**
     * Return level object skin style name - to set in the skin json configuration file.
     *
     * @return Skin style attribute.
     */
    @Override
    protected String getLevelObjectSkinStyle() {
        return MAZEGAME_OBJECT_STYLE_NAME;
    }

    /**
     * Return true if this object can be selected by the player, false instead.
     *
     * @return Selectable state.
     */
    @Override
    public Boolean isSelectable() {
        // Keys cannot be selected; they are consumed by other game code, never by the player
        // choosing them.
        return false;
    }
}
