package tms.gdx.castlemaze.Engine.Entity.Pnj;

import com.badlogic.gdx.math.Vector3;

import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Pnj.AMazePnjMovingRandomTileEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Tornado.Textured.MazeGameTornado1Renderable;

/**
 * Tornado entity
 */

public class MazeGameTornadoEntity extends AMazePnjMovingRandomTileEntity {

  // constants
  private static final String MAZEGAME_TORNADO_SOUND = "tornado";

  // tornado
  private AMazeRenderable tornado = null;

  /**
   * MazeGameTornadoEntity constructor
   * @param mazeGameTornadoItemJsonObject maze game tornado item JSON object
   */
  public MazeGameTornadoEntity(JSONObject mazeGameTornadoItemJsonObject) {
    // initialize
    super(mazeGameTornadoItemJsonObject);

    // set tornado
    tornado = new MazeGameTornado1Renderable();
    // The tornado sits just above the floor; unlike the other entities, it has a single fixed
    // renderable.
    initialPosition.y = 0.25f;

    // add tornado sound
    super.addSound(MAZEGAME_TORNADO_SOUND);
  }

  /**
   * Get AMaze renderable
   * @return AMaze renderable
   */
  @Override
  protected AMazeRenderable getRenderable() {
    return tornado;
  }

  /**
   * Update tornado
   * @param deltaTime delta time
   * @return return true if entity can be udpated
   */
  @Override
  public boolean update(final float deltaTime) {

    // base update
    if (super.update(deltaTime) == false) {
      return false;
    }

    // tornado
    if ((tornado != null) && (AMazeEngine.entity.getPlayerState() != AMazePlayer.State.INVINCIBLE)) {
      // check if tornado has hit player
      if (tornado.getBoundingBox().contains(AMazeEngine.entity.getPlayerPosition())) {
        // set effect if set, otherwise disorient player
          if (effectSetter != null) {
            effectSetter.setEffect();
          }
          else {
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.DISORIENTED);
          }
      }
    }

    // moving finished
    if (super.isMovingFinished()) {
      // move tornado to any (other than current) random tile
      super.moveEntityToRandomTile();
    }
    else {
      // player close to tornado
      Vector3 playerPosition = AMazeEngine.entity.getPlayerPosition();
      // Distance is measured in the horizontal plane only, with height zeroed for both points.
      float distance = Vector3.dst(playerPosition.x, 0f, playerPosition.z, tornado.center.x, 0f, tornado.center.z);
      // 24 world units is six tiles of size 4; playSound is called every frame while the tornado
      // is visible and in range.
      if ((tornado.isClipped() == false) && (distance < 24)) {
        // play tornado sound
        super.playSound(MAZEGAME_TORNADO_SOUND);
      }
    }

    return true;
  }
}
