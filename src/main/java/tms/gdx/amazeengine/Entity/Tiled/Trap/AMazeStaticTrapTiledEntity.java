package tms.gdx.amazeengine.Entity.Tiled.Trap;

import com.badlogic.gdx.math.Vector2;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.Tiled.AMazeTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerInTileTrigger;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/**
 * Entity representing a type of trap that stay activated on a tile.<br>
 * Its effect event is triggered when the player is in the tile.
 * Extend this class if you want to create either a trap tile or a lava tile.<br>
 * The enabled state is stored in the saved entity state.
 */
public abstract class AMazeStaticTrapTiledEntity extends AMazeTiledEntity {

    private boolean enabled = true;
    protected AMazeEvent effectEvent;

    /**
     * Create a new static trap entity and place it at specified position.
     * @param id int representing an inner unique id.
     * @param tilePos Vector2 representing the tile position of the entity, with tile being integers.
     */
    public AMazeStaticTrapTiledEntity(int id, Vector2 tilePos) {
        super(tilePos);
        // The effect event is created in the constructor so subclasses can add actions to it
        // before create registers it.
        effectEvent = new AMazeEvent(this.getId(), AMazeTileUtils.tileToChunkPosition(tilePos), true);
        effectEvent.registerTrigger(new AMazePlayerInTileTrigger(tilePos));
    }

    @Override
    public void create(AMazeAssetLoader loader){
        super.addEvent(effectEvent);
        super.create(loader);
    }

    /**
     * Return the enable state of the trap.
     * @return boolean, true if the trap is enabled, false otherwise.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set the enabled state of the trap, called by an event to activate or deactivate the trap effect.
     * @param enabled Boolean representing the enabled state of the trap, true is activated, false otherwise.
     */
    public void setEnabled(Boolean enabled) {
        if(this.enabled == enabled){return;}
        this.enabled = enabled;
        // The flag, the event's enabled state and the visibility always change together; restoring
        // saved state applies the same three.
        this.effectEvent.setEnabled(enabled);
        this.setVisible(enabled);
    }

    public void toggleEnabled() {
        this.setEnabled(!this.isEnabled());
    }

    @Override
    public boolean saveEntityState(JSONObject dataElement) {
        if(!super.saveEntityState(dataElement)){return false;}

        dataElement.put("enabled", this.enabled);

        return true;
    }

    @Override
    public boolean restoreEntityState(JSONObject dataElement) {
        if(!super.restoreEntityState(dataElement)){return false;}

        // When saved data has no "enabled" key, the current state is kept.
        if(dataElement.has("enabled")) {
            this.enabled = dataElement.getBoolean("enabled");
            this.effectEvent.setEnabled(this.enabled);
            this.setVisible(this.enabled);
        }

        return true;
    }

    @Override
    public boolean isUpdatable() {
        return true;
    }
}
