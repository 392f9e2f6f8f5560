package tms.gdx.amazeengine.Entity.Tiled.Closable;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.Ray;

import org.json.JSONObject;

/**
 * AMaze closable tiled entity model using BoneAnimation.
 */
public abstract class AMazeClosableBoneAnimatedTiledEntity extends AMazeClosableTiledEntity
{
  // Animation complete name for opened object
  private static final String AMAZE_OPEN_ANIMATION_ID = "Open";
  // Animation complete name for closed object
  private static final String AMAZE_CLOSE_ANIMATION_ID = "Close";

  // Animation speed
  private float animationSpeed = 1.0f;

  /**
   * Set open animation and close animation speed.
   * @param speed
   */
  protected void setAnimationSpeed(float speed) {
    this.animationSpeed = speed;
  }

  /**
   * Should occlusion be updated on open ? If true, the entity stops being an occluder
   * when opened and becomes one again when closed
   */
  protected boolean openOcclusion = false;


  /**
   * Instantiate a bone animated closable entity
   * @param property Tiled property
   * @param position Tiled position
   */
  public AMazeClosableBoneAnimatedTiledEntity(int property, Vector2 position) {
    super(property, position);
  }

  /**
   * Set open or close the door
   * @param value
   */
  @Override
  public void setOpen(Boolean value) {
    // Object is already in the good state or locked
    if (this.isOpen() == value || this.isLocked()) {
      // A locked entity ignores open and close requests, and so does one already in the requested
      // state.
      return;
    }

    // Play open or close animation
    if (value) {
      // The animation starts before super.setOpen, so the open and close sounds play alongside it.
      this.setAnimation(AMAZE_OPEN_ANIMATION_ID, this.animationSpeed);
    } else {
      this.setAnimation(AMAZE_CLOSE_ANIMATION_ID, this.animationSpeed);
    }

    // Occlusion follows the open state only if enabled
    if (this.openOcclusion) {
      // When enabled, an open entity stops occluding and a closed one occludes again.
      super.setOccluder(!value);
    }

    // Set solid and call super method
    super.setOpen(value);
  }

  /**
   * The check is repeated here so finishAnimation() does not skip an animation that is already
   * running when nothing changes.
   */
  public void setOpenWithoutAnimation(Boolean value) {
    // Object is already in the good state or locked
    if (this.isOpen() == value || this.isLocked()) {
      return;
    }

    // Open or close with animation
    this.setOpen(value);

    // Finish door animation immediately
    this.finishAnimation();
  }

  @Override
  public String getInitialAnimationState() {
    // Force default close animation bone state at creation
    return AMAZE_CLOSE_ANIMATION_ID;
  }

  /**
   * Toggle open state without animation
   */
  public void toggleOpenWithoutAnimation() {
    this.setOpenWithoutAnimation(!this.isOpen());
  }


  @Override
  public Boolean isAnimationTerminated() {
    // Assumes getRenderable() is non-null; intersectRay and distanceToRay check for null, but this
    // does not.
    return this.getRenderable().isAnimationTerminated();
  }

  @Override
  public boolean intersectRay(Ray ray) {
    // No renderable
    if (this.getRenderable() == null) {
      return false;
    }

    // No bounding box
    if (this.getRenderable().getBoundingBox() == null) {
      // Perhaps renderable aren't already loaded or object doesn't have a bounding box
      return false;
    }

    // Use ray/bounds intersection
    return Intersector.intersectRayBoundsFast(ray, this.getRenderable().getBoundingBox());
  }

  @Override
  public float distanceToRay(Ray ray) {
    // Check if renderable is not configured
    if (this.getRenderable() == null) {
      // -1 signals that no distance is available; otherwise the value is the squared distance, so
      // compare it only with other squared distances.
      return -1.0f;
    }

    // Calculate distance to object center point
    return ray.origin.dst2(this.getRenderable().center);
  }


  @Override
  public boolean restoreEntityState(JSONObject entityJson) {
    if (!super.restoreEntityState(entityJson)) {
      return false;
    }

    if (this.isOpen()) {
      // Restored open entities jump straight to the open pose instead of animating from closed.
      this.getRenderable().setInitialAnimationState(AMAZE_OPEN_ANIMATION_ID);
      this.finishAnimation();
    }

    // The animation speed is only restored when present, so older saves keep the current speed.
    if (entityJson.has("animationSpeed")) {
      this.animationSpeed = (float) entityJson.getDouble("animationSpeed");
    }

    return true;
  }
}
