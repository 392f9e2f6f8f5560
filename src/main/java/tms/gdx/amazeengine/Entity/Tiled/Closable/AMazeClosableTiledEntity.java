package tms.gdx.amazeengine.Entity.Tiled.Closable;

import com.badlogic.gdx.math.Vector2;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;

/**
 * Simple AMaze closable tiled entity abstract class. 
 */
public abstract class AMazeClosableTiledEntity extends AMazeSolidTiledEntity
{
  // Open and close sounds
  protected String openSound = null;
  /**
   * Null sounds are passed to addSound and playSound without a check.
   */
  protected String closeSound = null;

  // Indicates if door is open or close
  private boolean open = false;
  private boolean locked = false;

  public AMazeClosableTiledEntity(int property, Vector2 position) {
    super(position);
  }

  /**
   * Primary renderable of door
   * @return the primary renderable
   */
  protected abstract AMazeRenderable getRenderable();

  @Override
  public boolean isUpdatable() {
    return true;
  }

  @Override
  public void create(AMazeAssetLoader assetLoader)
  {
    // Add renderable
    if (this.getRenderable() == null) {
      // The renderable must be non-null before it is registered; subclasses rely on this check.
      throw new AMazeEngineException(super.getId() + " : renderable can't be null !");
    }
    super.addRenderable(this.getRenderable());
    
    // Add sounds
    super.addSound(this.openSound);
    super.addSound(this.closeSound);

    // Call super method
    super.create(assetLoader);
  }

  /**
   * Does object is open ?
   * @return boolean
   */
  public boolean isOpen() {
    return this.open;
  }

  /**
   * Set open or close the door
   * @param value
   */
  public void setOpen(Boolean value) {
    // Object is already in the good state or locked
    if (this.open == value || this.locked) {
      // Locked entities keep their state; setLocked(false) opens them.
      return;
    }

    // Set open
    this.open = value;

    // Play sounds according to state
    if (value) {
      this.playSound(this.openSound);
    } else {
      this.playSound(this.closeSound);
    }
    
    // Set solid if entity is closed
    super.setSolid(!value);
  }


  /**
   * Does object is locked ?
   * @return boolean
   */
  public boolean isLocked() {
    return this.locked;
  }

  /**
   * Set object locking state
   * @param value
   */
  public void setLocked(Boolean value) {
    if (this.locked == value) {
      return;
    }
    this.locked = value;

    // Open once unlocked
    if (!value) {
      // Unlocking always opens, with its sound; locking leaves the open state unchanged.
      this.setOpen(true);
    }    
  }

  /**
   * Toggle open state
   */
  public void toggleOpen() {
    this.setOpen(!this.open);
  }

  /**
   * Toggle locked state
   */
  public void toggleLocked() {
    this.setLocked(!this.locked);
  }

  /**
   * Get visible in minimap info
   * Only visible if object is closed
   * @return boolean
   */
  @Override
  public boolean isVisibleInMinimap() {
    // Overrides the stored minimap flag: visibility depends only on being closed.
    return !this.open;
  }



  @Override
  public boolean saveEntityState(JSONObject data) {
    if (!super.saveEntityState(data)) {
      return false;
    }

    data.put("locked", this.locked);
    data.put("open", this.open);

    return true;
  }


  @Override
  public boolean restoreEntityState(JSONObject entityJson) {
    if (!super.restoreEntityState(entityJson)) {
      return false;
    }

    if (entityJson.has("locked")) {
      this.locked = entityJson.getBoolean("locked");
    }

    // boolean solid have to be restored (we can't use setOpen, because if locked,
    //  entity can't be set open)
    if (entityJson.has("open")) {
      // Fields are set directly, because setOpen would refuse while locked and would play sounds.
      this.open = entityJson.getBoolean("open");
    }

    // Solidity is re-derived even when "open" is missing from the saved state.
    super.setSolid(!this.open);

    return true;
  }
}
