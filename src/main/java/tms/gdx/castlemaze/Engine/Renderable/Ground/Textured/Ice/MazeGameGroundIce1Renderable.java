/*
 * A ground tile renderable that passes its uid and position unchanged to AMazeGroundRenderable and
 * answers getTextureName with the fixed name ice1, holding no state of its own.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Ice;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundIce1Renderable extends AMazeGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME = "ice1";

  public MazeGameGroundIce1Renderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  protected String getTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }
}
