/*
 * The plain-ground counterpart of MazeGameGroundParquet1Renderable: it extends
 * MazeGamePlainGroundRenderable, forwards uid and position unchanged, and returns the same name
 * ground_parquet1 from getTextureName.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Parquet1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGamePlainGroundRenderable;

public class MazeGamePlainGroundParquet1Renderable extends MazeGamePlainGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME = "ground_parquet1";

  public MazeGamePlainGroundParquet1Renderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  protected String getTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }
}
