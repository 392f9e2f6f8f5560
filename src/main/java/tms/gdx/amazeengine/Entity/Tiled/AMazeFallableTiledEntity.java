package tms.gdx.amazeengine.Entity.Tiled;

import com.badlogic.gdx.math.Vector2;

/**
 * Fallable AMaze tiled entity.
 */
public abstract class AMazeFallableTiledEntity extends AMazeTiledEntity
{
  /**
   * Fallable by default unless the two-argument constructor says otherwise.
   */
  private boolean fallable = true;

  public AMazeFallableTiledEntity(Vector2 position) {
    super(position);
  }

  public AMazeFallableTiledEntity(Vector2 position, boolean fallable) {
    super(position);
    this.fallable = fallable;
  }

  /**
   * Get fallable boolean
   * @return boolean
   */
  public boolean isFallable() {
    return this.fallable;
  }

  /**
   * Set fallable boolean
   * @param value
   */
  public void setFallable(boolean value) {
    this.fallable = value;
  }

  /**
   * Toggle fallable boolean
   */
  public void toggleFallable() {
    this.fallable = !this.fallable;
  }
}
