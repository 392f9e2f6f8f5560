package tms.gdx.amazeengine.Entity.Tiled.Closable;

import com.badlogic.gdx.math.Vector2;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimatedTiledRenderable;

/**
 * AMaze closable tiled entity model based on a texture animated renderable.
 */
public abstract class AMazeClosableTextureAnimatedTiledEntity extends AMazeClosableTiledEntity
{
  /**
   * Constructor of the entity.
   */
  public AMazeClosableTextureAnimatedTiledEntity(int property, Vector2 position) {
    super(property, position);
  }

  @Override
  public void create(AMazeAssetLoader assetLoader)
  {
    // renderable is textured animated and a texture animation is set
    if (this.getRenderable() != null) {
      // The texture animation is assigned before super.create, which attaches the renderable and
      // loads assets.
      this.getRenderable().setTextureAnimation(this.getTextureAnimationId());
    }

    // call super method (assetLoader and attachment of the renderable is done here)
    super.create(assetLoader);
  }

  /**
   * Set open or close the door
   * @param value
   */
  @Override
  public void setOpen(Boolean value) {
    // Object is already in the good state or locked
    if (this.isOpen() == value || this.isLocked()) {
      return;
    }

    // Hidden when open
    super.setVisible(!value);
    // Pause animation when open
    this.getRenderable().setCurrentTextureAnimationPaused(value);

    super.setOpen(value);
  }


  @Override
  public boolean restoreEntityState(JSONObject entityJson) {
    if (!super.restoreEntityState(entityJson)) {
      return false;
    }

    // Visibility and pause state are rebuilt from the restored open flag, since restoring bypasses
    // setOpen.
    super.setVisible(!this.isOpen());
    this.getRenderable().setCurrentTextureAnimationPaused(this.isOpen());

    return true;
  }


  /**
   * Get renderable of closable object
   */
  @Override
  protected abstract AMazeTextureAnimatedTiledRenderable getRenderable();

  /**
   * Get TextureAnimation id of the texture animation of the object
   * @return String
   */
  protected abstract String getTextureAnimationId();
}
