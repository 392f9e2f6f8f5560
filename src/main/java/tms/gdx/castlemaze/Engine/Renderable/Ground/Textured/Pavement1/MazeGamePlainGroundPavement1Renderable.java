/*
 * The plain-ground counterpart of MazeGameGroundPavement1Renderable: it extends
 * MazeGamePlainGroundRenderable and returns the same texture and normal map names, forwarding uid
 * and position unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGamePlainGroundRenderable;

public class MazeGamePlainGroundPavement1Renderable extends MazeGamePlainGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME   = "ground_pavement1";
  private static final String MAZEGAME_NORMALMAP_NAME = "ground_pavement1_N";

  public MazeGamePlainGroundPavement1Renderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  protected String getTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }

  /**
   * Public, unlike the protected getTextureName, so code outside the class hierarchy can read the
   * normal map name.
   */
  @Override
  public String getNormalMapName() {
    return MAZEGAME_NORMALMAP_NAME;
  }
}
