/*
 * Builds an ice tile on MazeGamePlainGroundRenderable rather than AMazeGroundRenderable, passing
 * uid and position straight through and returning ice1 from getTextureName, the same name
 * MazeGameGroundIce1Renderable uses.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Ice;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGamePlainGroundRenderable;

public class MazeGamePlainGroundIce1Renderable extends MazeGamePlainGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME = "ice1";

  public MazeGamePlainGroundIce1Renderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  protected String getTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }
}
