/*
 * A bloody pavement tile built on MazeGameGroundVariationRenderable that reports a fixed base
 * texture name and a count of three variations, and overrides the public getNormalMapName.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGameGroundVariationRenderable;

public class MazeGameGroundPavement1BloodyRenderable extends MazeGameGroundVariationRenderable {

  private static final String  MAZEGAME_TEXTURE_NAME    = "ground_pavement1_bloody";
  /**
   * The normal map is the plain ground_pavement1_N shared with the other pavement classes, so
   * every variation reports this one normal map name.
   */
  private static final String  MAZEGAME_NORMALMAP_NAME  = "ground_pavement1_N";
  private static final int     MAZEGAME_VARIATION_COUNT = 3;

  public MazeGameGroundPavement1BloodyRenderable(int uid, Vector2 position) {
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
