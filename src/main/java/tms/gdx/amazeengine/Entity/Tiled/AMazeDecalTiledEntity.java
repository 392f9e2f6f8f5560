package tms.gdx.amazeengine.Entity.Tiled;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;

/**
 * Tiled entity class compatible with decals : sprites, which must always look at player.
 * You have to override getRenderable() to return decal.
 */
public abstract class AMazeDecalTiledEntity extends AMazeSolidTiledEntity
{
  /**
   * Scratch vector reused on every player movement to avoid allocations.
   */
  private Vector3 tmpVec = new Vector3();

  /**
   * Get decal renderable
   * @return AMazeRenderable
   */
  protected abstract AMazeRenderable getRenderable();

  /**
   * Instantiate a new decal tiled entity
   * @param position Tiled position
   */
  public AMazeDecalTiledEntity(Vector2 position) {
    super(position);
  }

  /**
   * Instantiate a new decal tiled entity
   * @param position Tiled position
   * @param addEntityToMap Solid state of the entity; false prevents collision with the tile
   */
  public AMazeDecalTiledEntity(Vector2 position, boolean addEntityToMap) {
    super(position, addEntityToMap);
  }

  @Override
  public void create(AMazeAssetLoader assetLoader)
  {
    // Add renderable and call super method
    if (this.getRenderable() == null) {
      // getRenderable() must return the same non-null decal every call; it is added here and
      // rotated on later movement.
      throw new AMazeEngineException(super.getId() + " : renderable can't be null !");
    }
    super.addRenderable(this.getRenderable());
    super.create(assetLoader);
  }

  @Override
  public boolean updateOnPlayerMovement(float delta) {
    if (!super.updateOnPlayerMovement(delta)) {
      return false;
    }

    // Rotate the decal to match player position
    Camera camera = AMazeEngine.entity.getCurrentCamera();
    // Y is set to 0 so the decal turns only around the vertical axis toward the camera and does
    // not tilt.
    this.tmpVec.set(camera.position.x, 0f, camera.position.z);
    this.getRenderable().setLookAtTargetAndApply(tmpVec, camera.up);
    return true;
  }

  @Override
  public boolean isOnPlayerMovementUpdatable() {
    return true;
  }

  @Override
  public boolean isUpdatable() {
    return true;
  }
}
