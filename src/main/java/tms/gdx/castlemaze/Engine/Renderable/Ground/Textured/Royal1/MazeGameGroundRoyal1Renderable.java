/*
 * A ground tile on AMazeGroundRenderable that passes uid and position straight to the parent and
 * returns the fixed name ground_royal1 from getTextureName.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Royal1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundRoyal1Renderable extends AMazeGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME = "ground_royal1";

  public MazeGameGroundRoyal1Renderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  protected String getTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }
}
