/*
 * A pavement tile on AMazeGroundRenderable that returns fixed names from both getTextureName and
 * the public getNormalMapName, while uid and position go straight to the parent.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundPavement1Renderable extends AMazeGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME   = "ground_pavement1";
  /**
   * Same normal map name as the bloody, toxic, toxic-border and plain pavement classes.
   */
  private static final String MAZEGAME_NORMALMAP_NAME = "ground_pavement1_N";

  public MazeGameGroundPavement1Renderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  protected String getTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }

  @Override
  public String getNormalMapName() {
    return MAZEGAME_NORMALMAP_NAME;
  }
}
