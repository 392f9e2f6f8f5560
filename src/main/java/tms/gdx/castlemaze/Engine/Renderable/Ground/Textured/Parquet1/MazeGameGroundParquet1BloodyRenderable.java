/*
 * A parquet ground tile built on MazeGameGroundVariationRenderable: instead of a single texture
 * name it reports a base texture name and a variation count, both fixed constants, and passes uid
 * and position to the parent unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Parquet1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGameGroundVariationRenderable;

public class MazeGameGroundParquet1BloodyRenderable extends MazeGameGroundVariationRenderable {

  private static final String  MAZEGAME_TEXTURE_NAME   = "ground_parquet1_bloody";
  private static final int     MAZEGAME_VARIATION_COUNT = 2;

  public MazeGameGroundParquet1BloodyRenderable(int uid, Vector2 position) {
    super(uid, position);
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
