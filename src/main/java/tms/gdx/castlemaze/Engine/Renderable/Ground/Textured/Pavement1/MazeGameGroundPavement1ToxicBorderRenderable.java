/*
 * A toxic-border pavement tile on AMazeGroundRenderable with a fixed texture name and a public
 * getNormalMapName override; the constructor forwards uid and position unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundPavement1ToxicBorderRenderable extends AMazeGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME   = "ground_pavement1_toxicborder";
  /**
   * Reuses the plain pavement normal map ground_pavement1_N rather than a border-specific name.
   */
  private static final String MAZEGAME_NORMALMAP_NAME = "ground_pavement1_N";

  public MazeGameGroundPavement1ToxicBorderRenderable(int uid, Vector2 position) {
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
