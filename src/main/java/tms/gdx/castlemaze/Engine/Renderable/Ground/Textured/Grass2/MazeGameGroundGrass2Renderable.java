/*
 * A ground tile renderable that passes its uid and position unchanged to AMazeGroundRenderable and
 * answers getTextureName with the fixed texture name grass2.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Grass2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundGrass2Renderable extends AMazeGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME = "grass2";

  public MazeGameGroundGrass2Renderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  protected String getTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }
}
