/*
 * Plain-ground counterpart of MazeGameGroundPavement1Snow1Renderable on
 * MazeGamePlainGroundRenderable, returning ground_pavement1_snow and, like it, leaving
 * getNormalMapName to the parent; uid and position go through unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Ground.Model.MazeGamePlainGroundRenderable;

public class MazeGamePlainGroundPavement1Snow1Renderable extends MazeGamePlainGroundRenderable {

  private static final String MAZEGAME_TEXTURE_NAME = "ground_pavement1_snow";

  public MazeGamePlainGroundPavement1Snow1Renderable(int uid, Vector2 position) {
    super(uid, position);
  }

  @Override
  protected String getTextureName() {
    return MAZEGAME_TEXTURE_NAME;
  }
}
