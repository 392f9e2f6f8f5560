package tms.gdx.amazeengine.Entity.Tiled.Closable;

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
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/**
 * Simple AMaze collapsible wall tiled entity abstract class. 
 */
public abstract class AMazeCollapsibleWallTiledEntity extends AMazeSolidTiledEntity
{
  // Animation complete name for opened object
  private static final String AMAZE_OPEN_ANIMATION_ID = "Open";
  // Animation complete name for closed object
  private static final String AMAZE_CLOSE_ANIMATION_ID = "Close";

  // Collapsing sound
  protected String collapseSound;

  // Indicates if door is open or close
  private boolean open = false;
  /**
   * Two-stage sequence: switchOpening runs the switch animation, then wallOpening runs the wall
   * animation; update() advances from one to the next.
   */
  private boolean switchOpening = false;
  private boolean wallOpening = false;

  public AMazeCollapsibleWallTiledEntity(int property, Vector2 position) {
    super(position);

    // Open the wall when the player is near and selects it
    AMazeEvent event = new AMazeEvent(
      this.getId(),
      AMazeTileUtils.tileToChunkPosition(position),
      true
    );

    // The event fires only when the player is within 2 tiles and the entity is selected; it then
    // toggles the "open" property once.
    AMazePlayerAroundTileTrigger triggerPlayer = new AMazePlayerAroundTileTrigger(position, 2.0f);
    event.registerTrigger(triggerPlayer);

    AMazeIsEntitySelectedTrigger triggerSelected = new AMazeIsEntitySelectedTrigger(this.getId());
    event.registerTrigger(triggerSelected);

    AMazeTogglePropertyAction actionOpen = new AMazeTogglePropertyAction(this.getId(), "open");
    event.registerAction(actionOpen);

    // Registered at construction with the chunk of the tile, so the event belongs to the same
    // chunk as the entity.
    super.addEvent(event);
  }

  /**
   * Get wall renderable of this entity
   * @return AMazeRenderable
   */
  protected abstract AMazeRenderable getWallRenderable();

  /**
   * Get switch renderable of this entity
   * @return AMazeRenderable
   */
  protected abstract AMazeRenderable getSwitchRenderable();

  @Override
  public boolean isUpdatable() {
    return true;
  }

  @Override
  public void create(AMazeAssetLoader assetLoader)
  {
    // Add renderable
    if (this.getWallRenderable() == null || this.getSwitchRenderable() == null) {
      throw new AMazeEngineException(super.getId() + " : renderable can't be null !");
    }
    super.addRenderable(this.getWallRenderable());
    super.addRenderable(this.getSwitchRenderable());
    
    // Add sounds
    super.addSound(this.collapseSound);

    // Call super method
    super.create(assetLoader);
  }

  @Override
  public boolean update(float delta) {
    if (!super.update(delta)) {
      return false;
    }

    // Make wall disappear
    if (this.wallOpening && this.getWallRenderable().isAnimationTerminated()) {
      this.wallOpening = false;
      this.getWallRenderable().setVisible(false);
    }


    // Make switch disappear and start the wall animation
    if (this.switchOpening && this.getSwitchRenderable().isAnimationTerminated()) {
      this.switchOpening = false;
      this.wallOpening = true;
      this.getSwitchRenderable().setVisible(false);
      // The collapse sound plays when the wall starts falling, not when the switch is used.
      this.setAnimation(this.getWallRenderable(), AMAZE_OPEN_ANIMATION_ID);
      this.playSound(this.collapseSound);
    }

    return true;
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
    // Object is already in the good state
    if (this.open == value) {
      return;
    }

    // Set open or close and start animation
    this.open = value;

    // Only opening animates. Closing just restores solid and occluder; the hidden renderables are
    // not shown again.
    if (value) {
      this.setAnimation(this.getSwitchRenderable(), AMAZE_OPEN_ANIMATION_ID);
      this.switchOpening = true;
      this.wallOpening = false;
    }

    // Set solid if entity is closed
    super.setSolid(!value);
    // An open wall is neither solid nor occluding, so the player can pass and see through.
    super.setOccluder(!value);
  }

  /**
   * Get visible in minimap info
   * Only visible if object is closed
   * @return boolean
   */
  @Override
  public boolean isVisibleInMinimap() {
    return !this.open;
  }


  /**
   * Selection and picking use the switch bounds only, not the wall.
   */
  @Override
  public boolean intersectRay(Ray ray) {
    // No renderable
    if (this.getSwitchRenderable() == null) {
      return false;
    }

    // No bounding box
    if (this.getSwitchRenderable().getBoundingBox() == null) {
      // Perhaps renderable aren't already loaded or object doesn't have a bounding box
      return false;
    }

    // Use ray/bounds intersection
    return Intersector.intersectRayBoundsFast(ray, this.getSwitchRenderable().getBoundingBox());
  }

  @Override
  public float distanceToRay(Ray ray) {
    // Check if renderable is not configured
    if (this.getSwitchRenderable() == null) {
      return -1.0f;
    }

    // Calculate distance to object center point
    return ray.origin.dst2(this.getSwitchRenderable().center);
  }

  @Override
  public String getInitialAnimationState() {
    // Force default close animation bone state at creation
    return AMAZE_CLOSE_ANIMATION_ID;
  }

  /**
   * Toggle open state, toggling to true
   */
  public void toggleOpen() {
    // A collapsed wall can't be rebuilt, so toggling only ever opens it.
    this.setOpen(true);
  }

  @Override
  public Boolean isAnimationTerminated() {
    // Terminated only when both wall and switch have finished.
    return this.getWallRenderable().isAnimationTerminated()
      && this.getSwitchRenderable().isAnimationTerminated();
  }


  @Override
  public Boolean isSelectable() {
    return true;
  }


  @Override
  public boolean saveEntityState(JSONObject data) {
    if (!super.saveEntityState(data)) {
      return false;
    }

    data.put("open", this.open);

    return true;
  }

  @Override
  public boolean restoreEntityState(JSONObject entityJson) {
    if (!super.restoreEntityState(entityJson)) {
      return false;
    }

    // Restore open state; an open wall is hidden and no longer solid
    if (entityJson.has("open")) {
      this.open = entityJson.getBoolean("open");
    }

    // Restored open walls skip the animation: both parts are hidden and collision is removed.
    if (this.open) {
      this.getWallRenderable().setVisible(false);
      this.getSwitchRenderable().setVisible(false);
      // Like setOpen, this clears occluder, so a restored open wall no longer counts as an
      // occluder.
      this.setSolid(false);
      this.setOccluder(false);
    }

    return true;
  }
}
