/*
 * A toxic pavement tile built on MazeGameGroundVariationRenderable that reports a fixed base
 * texture name, a count of three variations and the shared pavement normal map name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGameGroundVariationRenderable;

public class MazeGameGroundPavement1ToxicRenderable extends MazeGameGroundVariationRenderable {

  private static final String  MAZEGAME_TEXTURE_NAME    = "ground_pavement1_toxic";
  private static final String  MAZEGAME_NORMALMAP_NAME  = "ground_pavement1_N";
  /**
   * Three variations, the same count as the bloody pavement class; the variation base name and the
   * normal map name are independent constants.
   */
  private static final int     MAZEGAME_VARIATION_COUNT = 3;

  public MazeGameGroundPavement1ToxicRenderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  public String getNormalMapName() {
    return MAZEGAME_NORMALMAP_NAME;
  }

  @Override
  protected String getBaseVariationTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }

  @Override
  protected int getVariationCount() {
    return MAZEGAME_VARIATION_COUNT;
  }

}
