/*
 * A snowy pavement tile on AMazeGroundRenderable returning ground_pavement1_snow; unlike the other
 * pavement classes it does not override getNormalMapName, so whatever the parent returns applies.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundPavement1Snow1Renderable extends AMazeGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME = "ground_pavement1_snow";

  public MazeGameGroundPavement1Snow1Renderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  protected String getTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }
}
