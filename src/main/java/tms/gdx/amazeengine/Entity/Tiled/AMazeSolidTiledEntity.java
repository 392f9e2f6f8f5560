package tms.gdx.amazeengine.Entity.Tiled;

import com.badlogic.gdx.math.Vector2;

/**
 * Solid AMaze tiled entity.
 */
public abstract class AMazeSolidTiledEntity extends AMazeTiledEntity
{
  /**
   * Solid and occluding by default; not shown on the minimap unless a subclass or setter enables
   * it.
   */
  private boolean solid = true;
  private boolean occluder = true;
  private boolean visibleInMinimap = false;

  /**
   * Create a new solid tiled entity
   * @param position Tiled position
   */
  public AMazeSolidTiledEntity(Vector2 position) {
    super(position);
  }

  /**
   * Create a new solid tiled entity
   * @param position Tiled position
   * @param addEntityToMap Solid state of the entity; false prevents collision with the tile
   */
  public AMazeSolidTiledEntity(Vector2 position, boolean addEntityToMap) {
    super(position);
    // The addEntityToMap flag only sets the initial solid state.
    this.solid = addEntityToMap;
  }

  /**
   * Get solid boolean
   * @return boolean
   */
  public boolean isSolid() {
    return this.solid;
  }

  /**
   * Set solid boolean
   * @param value
   */
  public void setSolid(Boolean value) {
    // Takes a boxed Boolean, so passing null throws on unboxing.
    this.solid = value;
  }

  /**
   * Toggle solid boolean
   */
  public void toggleSolid() {
    this.solid = !this.solid;
  }

  /**
   * Get occluder boolean
   * @return boolean
   */
  public boolean isOccluder() {
    return this.occluder;
  }

  /**
   * Set occluder boolean
   * @param value
   */
  public void setOccluder(Boolean value) {
    this.occluder = value;
  }

  /**
   * Get visible in minimap info
   * @return boolean
   */
  public boolean isVisibleInMinimap() {
    return this.visibleInMinimap;
  }

  /**
   * Set if object is visible in minimap
   * @param value
   */
  public void setVisibleInMinimap(boolean value) {
    this.visibleInMinimap = value;
  }

}
