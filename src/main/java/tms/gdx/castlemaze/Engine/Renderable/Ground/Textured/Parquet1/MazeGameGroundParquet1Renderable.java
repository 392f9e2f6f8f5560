/*
 * A single-texture parquet tile on AMazeGroundRenderable; uid and position go straight to the
 * parent and getTextureName always returns ground_parquet1.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Parquet1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundParquet1Renderable extends AMazeGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME = "ground_parquet1";

  public MazeGameGroundParquet1Renderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  protected String getTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }
}
