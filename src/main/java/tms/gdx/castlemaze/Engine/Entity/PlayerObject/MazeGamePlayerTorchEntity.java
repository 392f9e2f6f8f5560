package tms.gdx.castlemaze.Engine.Entity.PlayerObject;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Light.AMazePointLight;
import tms.gdx.castlemaze.Engine.Entity.Pnj.MazeGameGhostEntity;

/**
 * Basic torch object representation.
 * This object is a real light source for the application.
 *
 * @see tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity
 * @see tms.gdx.amazeengine.Light.AMazePointLight
 */
public class MazeGamePlayerTorchEntity extends AMazePlayerObjectEntity {

    // torch count
    private static final int MAZEGAME_TORCH_MAX_COUNT = 60;
    /**
     * With a value of 1, a full torch lasts 60 seconds while it is selected.
     */
    private static final float MAZEGAME_TORCH_DECREASE_COUNT = 1; // in second
    /**
     * This is the intensity at the full count; the thresholds below scale it down to 90%, 75% or
     * 50%.
     */
    private static final float MAZEGAME_TORCH_MAX_INTENSITY = 3.5f;
    // style
    private static final String MAZEGAME_TORCH_STYLE_NAME = "torch";

    // count for torch
    private float torchCount = MAZEGAME_TORCH_MAX_COUNT;
    // torch current intensity
    private float torchIntensity = MAZEGAME_TORCH_MAX_INTENSITY;
    // cache for ghost
    private Array<AMazeEntity> ghosts = new Array<>();
    // light
    private AMazePointLight torchLight;

    /**
     * Basic constructor.
     */
    public MazeGamePlayerTorchEntity() {

        // initialization of light
        this.torchLight = new AMazePointLight(new Vector3());
        // The light starts at full intensity before any count-based dimming is applied.
        this.torchLight.intensity = MAZEGAME_TORCH_MAX_INTENSITY;
        // These are the constant, linear and quadratic attenuation terms.
        this.torchLight.attenuation = new Vector3(1f, .25f, 0.025f);
        this.torchLight.color = new Vector3(1f, .69f, 0.37f);
        // The light starts off and is only switched on once the torch is selected and not
        // exhausted.
        this.torchLight.setOn(false);
        this.torchLight.setGlobal(true);

        // add light
        super.addLight(this.torchLight);
    }

    /**
     * Return the unique ID of this entity.
     *
     * @return Entity ID.
     */
    @Override
    public String getId() {
        // This string identifies the torch entity and must stay unique.
        return "MazeGamePlayerTorchEntity";
    }

    /**
     * This method is called only once when this entity is added in an engine - called until engine asset has been reloaded.
     */
    @Override
    public void reloadObject() {
        // A reload refills the torch to the full 60 rather than adding to it.
        super.reloadObject();

        // set counts
        this.count = MAZEGAME_TORCH_MAX_COUNT;
        // Both counters must be reset together, because torchCount feeds the rounded int count.
        this.torchCount = MAZEGAME_TORCH_MAX_COUNT;
        // set visible or not?
        this.torchLight.setOn(!this.isExhausted() && this.isSelected());
    }

    /**
     * Consume and apply object effect - here torch object is a decorative object.
     */
    @Override
    public void consumeObject() {

    }

    /**
     * Return this entity name. For a player object, it's the object name.
     *
     * @return Entity name.
     */
    @Override
    public String getName() {
        // The name comes from the i18n key "torch_name".
        return AMazeEngine.i18n.getString("torch_name");
    }

    /**
     * Return level object skin style name - to set in the skin json configuration file.
     *
     * @return Skin style attribute.
     */
    @Override
    protected String getLevelObjectSkinStyle() {
        // This style name must match an entry in the skin json.
        return MAZEGAME_TORCH_STYLE_NAME;
    }

    /**
     * Return true if this object can be selected by the player, false instead.
     *
     * @return Selectable state.
     */
    @Override
    public Boolean isSelectable() {
        // The torch must be selectable; it burns down only while it is selected.
        return true;
    }

    /**
     * Set this torch selected or not. When torch is selected, ghost are invisible,
     * else ghosts are visible on screen.
     *
     * @param isSelected true to select it, false instead.
     */
    @Override
    public void setSelected(boolean isSelected) {
        // Ghosts are hidden whenever the torch is selected, even when it is exhausted and its
        // light stays off.
        super.setSelected(isSelected);

        // light is on only if torch is selected and not exhausted
        this.torchLight.setOn(!this.isExhausted() && isSelected);

        // if torch selected, then ghost should be invisible
        this.setGhostEnabled(!isSelected);
    }

    /**
     * Update this player object entity on each game loop - this method is also called if object is selected too.
     *
     * @param delta Delta time.
     * @return True if entity has been updated, false instead.
     */
    @Override
    public boolean update(float delta) {
        // The torch burns down here in update, while it is moved in updateOnPlayerMovement.
        if (!super.update(delta)) return false;

        // decrement count if selected only
        if (this.isSelected() && !this.isExhausted()) {

            // update count
            if (this.torchCount > 0) this.torchCount -= delta * MAZEGAME_TORCH_DECREASE_COUNT;
            // This clamp stops a large delta from pushing the count below zero.
            if (this.torchCount < 0) this.torchCount = 0;
            // set count
            this.count = Math.round(this.torchCount);

            // update intensity according to counter
            if (this.count >= (int) (0.75f * MAZEGAME_TORCH_MAX_COUNT)) {
                // Counts of 45 to 60 give full intensity.
                torchIntensity = MAZEGAME_TORCH_MAX_INTENSITY;
            } else if (this.count >= (int) (0.5f * MAZEGAME_TORCH_MAX_COUNT) && this.count < (int) (0.75f * MAZEGAME_TORCH_MAX_COUNT)) {
                // Counts of 30 to 44 give 90% intensity, about 3.15.
                torchIntensity = (0.9f * MAZEGAME_TORCH_MAX_INTENSITY);
            } else if (this.count >= (int) (0.25f * MAZEGAME_TORCH_MAX_COUNT) && this.count < (int) (0.5f * MAZEGAME_TORCH_MAX_COUNT)) {
                // Counts of 15 to 29 give 75% intensity, about 2.625.
                torchIntensity = (0.75f * MAZEGAME_TORCH_MAX_INTENSITY);
            } else if (this.count > 0 && this.count < (int) (0.25f * MAZEGAME_TORCH_MAX_COUNT)) {
                // Counts of 1 to 14 give 50% intensity, 1.75.
                torchIntensity = (0.5f * MAZEGAME_TORCH_MAX_INTENSITY);
            } else {
                // A count of 0 means the torch is burnt out: the intensity drops to zero and the
                // light goes off.
                torchIntensity = 0;
                // turn off light is necessary
                this.torchLight.setOn(false);
            }
            // The intensity is reapplied every frame while the torch is selected and not
            // exhausted.
            this.torchLight.setIntensity(torchIntensity);

            // set ghosts enabled or not - only if light is on
            this.setGhostEnabled(!this.torchLight.isOn());

            // True is returned only when the torch actually burned down during this frame.
            return true;
        }

        return false;
    }

    /**
     * Update this player object entity on each game loop - this method is also called if object is selected too.
     *
     * @param delta Delta time.
     * @return True if entity has been updated, false instead.
     */
    @Override
    public boolean updateOnPlayerMovement(float delta) {
        if (!super.updateOnPlayerMovement(delta)) return false;

        // move light only if selected
        if (this.isSelected() && !this.isExhausted()) {
            // set light position!
            this.torchLight.setPosition(AMazeEngine.entity.getPlayerPosition());
            // The light follows the player only while the torch is lit and selected.
            return true;
        }

        // Nothing is moved while the torch is unselected or exhausted.
        return false;
    }

    /**
     * Return true if object position & state should be updated on player movement.
     * If this method return true, then updateOnPlayerMovement(float) will be called AFTER main entity update(float) method.
     *
     * @return True to update object, false instead.
     */
    @Override
    public boolean isOnPlayerMovementUpdatable() {
        // indeed!
        return true;
    }

    /**
     * Set ghosts enabled or not.
     *
     * @param isGhostEnabled Enabled or not.
     */
    private void setGhostEnabled(boolean isGhostEnabled) {
        // fill ghost cache once
        if (this.ghosts.size == 0) {
            // The ghost list is built once, on first use, from the updatable entities. Ghosts
            // added later are missed, and if no ghost exists the engine is scanned again on every
            // call.
            Iterator iterator = AMazeEngine.entity.getUpdatableEntities().iterator();
            AMazeEntity entity;
            while (iterator.hasNext()) {
                entity = (AMazeEntity) iterator.next();
                // Only MazeGameGhostEntity instances are toggled by the torch.
                if (entity instanceof MazeGameGhostEntity) ghosts.add(entity);
            }
        }

        // set all ghost visible or not
        Iterator iterator = ghosts.iterator();
        // Every cached ghost gets the same visibility value.
        while (iterator.hasNext()) {
            ((AMazeEntity) iterator.next()).setVisible(isGhostEnabled);
        }
    }

    /**
     * Dispose resources used by this entity.
     *
     * @param assetLoader Asset loader.
     */
    @Override
    public void dispose(AMazeAssetLoader assetLoader) {
        // Clearing the cache makes it rebuild from the engine's current entities the next time it
        // is used.
        this.ghosts.clear();
        // The ghost cache is cleared before the parent disposes its resources.
        super.dispose(assetLoader);
    }
}
