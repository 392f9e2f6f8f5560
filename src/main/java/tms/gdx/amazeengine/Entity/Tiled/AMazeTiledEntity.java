package tms.gdx.amazeengine.Entity.Tiled;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/**
 * Tiled entity abstract class from which all tiled entity class inherit.
 */
public abstract class AMazeTiledEntity extends AMazeEntity
{
  // Id prefix for map generated entities
  private static final String AMAZE_TILED_ENTITY_ID_PREFIX = "tiledEntity_";
  // Tiled entity position
  private Vector2 tilePosition = new Vector2();
  // Entity id. Generate automatically by concatening AMAZE_TILED_ENTITY_ID_PREFIX , x, y
  // position and id suffix
  private String id = null;

  /**
   * Returns a string concatened into the object id, which can be used to distinguish
   * different entities at the same position.
   * @return The string to concatene
   */
  protected String getIdSuffix() {
    // The default suffix is the simple class name, so two entities of different classes on one
    // tile get distinct ids.
    return this.getClass().getSimpleName();
  }

  /**
   * Tiled entity constructor
   * @param position Tiled position
   */
  public AMazeTiledEntity(Vector2 position) {
    super();
    this.tilePosition.set(position);
    // The chunk position is derived once here; tilePosition is set only at construction, so the
    // entity stays in this chunk.
    this.chunkPosition.set(AMazeTileUtils.tileToChunkPosition(position));

    // getIdSuffix() is a virtual call made from the constructor, so subclass overrides run before
    // their own fields are initialised.
    String idSuffix = (this.getIdSuffix() != null) ? this.getIdSuffix() : "";

    // The position is truncated to int, e.g. (3.7, 2.0) with suffix Door gives
    // "tiledEntity_3_2_Door".
    this.id = AMAZE_TILED_ENTITY_ID_PREFIX
      + Integer.toString((int) position.x) + "_"
      + Integer.toString((int) position.y) + "_"
      + idSuffix;
  }

  /**
   * Get tiled position of the current entity
   * @return Tiled position
   */
  public Vector2 getTilePosition() {
    return this.tilePosition;
  }

  @Override
  public String getId() {
    return this.id;
  }


  /**
   * Check if a property is in a range of properties.
   * It can be used to check if a property belongs to a group of properties
   * @param property
   * @param rangeStart
   * @return boolean
   */
  protected boolean isInRangeIndex(int property, int rangeStart) {
    // The range covers exactly four values: rangeStart to rangeStart + 3.
    if (property >= rangeStart && property < rangeStart + 4) {
      return true;
    } else {
      return false;
    }
  }
}
