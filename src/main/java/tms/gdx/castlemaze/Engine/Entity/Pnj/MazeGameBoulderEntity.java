package tms.gdx.castlemaze.Engine.Entity.Pnj;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Pnj.AMazePnjMovingEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Boulder.Textured.MazeGameBoulderRock1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Boulder.Textured.MazeGameBoulderSnow1Renderable;

/**
 * Boulder entity
 */

public class MazeGameBoulderEntity extends AMazePnjMovingEntity {

  // constants
  private static final String MAZEGAME_BOULDER_ROCK = "rock";
  private static final String MAZEGAME_BOULDER_SNOW = "snow";
  private static final String MAZEGAME_BOULDER_SOUND = null;

  // boulder
  private AMazeRenderable boulder = null;
  /**
   * Target tile is required in the item JSON; the boulder always rolls from its initial position
   * toward this tile.
   */
  private Vector2 boulderTargetTile = null;
  /**
   * World position the player is moved to on hit; null means the hit falls back to the effect or
   * to injury.
   */
  private Vector3 playerHitPosition = null;
  private Vector3 playerHitLookAt = null;
  /**
   * A value of zero or less means no start delay; positive values are seconds counted from the
   * last visibility change.
   */
  private float startDelayTimeout = -1f;
  private float startDelayTimer = 0f;

  /**
   * MazeGameBoulderEntity constructor
   * @param mazeGameBoulderItemJsonObject maze game boulder item JSON object
   */
  public MazeGameBoulderEntity(JSONObject mazeGameBoulderItemJsonObject) {
    // initialize
    super(mazeGameBoulderItemJsonObject);

    // getJSONArray throws if "targetTile" is absent, so every boulder item must define it.
    JSONArray targetVector2Array = mazeGameBoulderItemJsonObject.getJSONArray("targetTile");
    boulderTargetTile = new Vector2(targetVector2Array.getInt(0), targetVector2Array.getInt(1));
    if (mazeGameBoulderItemJsonObject.has("playerHitTilePosition")) {
      JSONArray playerHitTileVector3Array = mazeGameBoulderItemJsonObject.getJSONArray("playerHitTilePosition");
      // Tile (x, y) maps to world (x * 4 + 2, 3.25, y * 4 + 2); for example, tile (3, 5) becomes
      // (14, 3.25, 22), the tile center.
      Vector2 playerHitTilePosition = new Vector2(playerHitTileVector3Array.getInt(0), playerHitTileVector3Array.getInt(1));
      // tile coordinates to world coordinates (tile center)
      playerHitPosition = new Vector3(
          playerHitTilePosition.x * 4f + 2f,
          3.25f, playerHitTilePosition.y * 4f + 2f);
    }
    if (mazeGameBoulderItemJsonObject.has("playerHitLookAt")) {
      JSONArray playerHitLookAtVector3Array = mazeGameBoulderItemJsonObject.getJSONArray("playerHitLookAt");
      // Same tile-to-world mapping as the hit position, so the look-at target is a tile center at
      // the same height.
      playerHitLookAt = new Vector3(
          playerHitLookAtVector3Array.getInt(0) * 4 + 2f,
          3.25f, playerHitLookAtVector3Array.getInt(1) * 4 + 2f);
    }
    if (mazeGameBoulderItemJsonObject.has("startDelayTimeout")) {
      startDelayTimeout = (float)mazeGameBoulderItemJsonObject.getDouble("startDelayTimeout");
    }

    // set boulder color
    String boulderColor = MAZEGAME_BOULDER_ROCK;
    if (mazeGameBoulderItemJsonObject.has("boulderColor")) {
      boulderColor = mazeGameBoulderItemJsonObject.getString("boulderColor");
    }
    // Any other color string leaves boulder null, which disables hit detection in update.
    if (boulderColor.equals(MAZEGAME_BOULDER_ROCK)) {
      boulder = new MazeGameBoulderRock1Renderable();
    }
    else if (boulderColor.equals(MAZEGAME_BOULDER_SNOW)) {
      boulder = new MazeGameBoulderSnow1Renderable();
    }

    // set boulder height
    initialPosition.y = 2f;

    // add boulder sound
    super.addSound(MAZEGAME_BOULDER_SOUND);
  }

  /**
   * Get AMaze renderable
   * @return AMaze renderable
   */
  @Override
  protected AMazeRenderable getRenderable() {
    return boulder;
  }

  /**
   * Set boulder visibility and reset start delay timer
   * @param isVisible if true the entity is visible
   */
  @Override
  public void setVisible(Boolean isVisible) {
    super.setVisible(isVisible);
    // Resetting here makes the start delay run again each time the boulder is shown or hidden.
    startDelayTimer = 0f;
  }

  /**
   * Update boulder
   * @param deltaTime delta time
   * @return return true if entity can be udpated
   */
  @Override
  public boolean update(final float deltaTime) {

    // base update
    if (super.update(deltaTime) == false) {
      return false;
    }

    // start delay timer: wait if needed before entity moves
    if ((startDelayTimeout > 0) && (startDelayTimer < startDelayTimeout)) {
      // Returning early skips both hit detection and movement until the delay has elapsed.
      startDelayTimer += deltaTime;
      return true;
    }

    // boulder
    if (boulder != null) {

      // check if boulder has hit player
      if ((AMazeEngine.entity.getPlayerState() != AMazePlayer.State.INVINCIBLE) &&
          (boulder.getBoundingBox().contains(AMazeEngine.entity.getPlayerPosition()))) {

        // a. move player to another position and make the player to fade in (if configured)
        if (playerHitPosition != null) {
          // Teleporting takes priority: when a hit position is configured, the effect and injury
          // branches are never reached.
          AMazeEngine.entity.setPlayerPosition(playerHitPosition);

          // a. set player look at (if set) from given position (see above)
          if (playerHitLookAt != null) {
            AMazeEngine.entity.setPlayerLookAt(playerHitLookAt);
          }

          // a. make player to fade in
          AMazeEngine.entity.setPlayerAppearing(true);
        }
        // b. set effect if set
        else if (effectSetter != null) {
          effectSetter.setEffect();
        }
        // c. set player injured
        else {
          AMazeEngine.entity.setPlayerState(AMazePlayer.State.INJURED);
        }
      }
    }

    // moving finished
    if (super.isMovingFinished()) {
      // move stone back to its initial position and trigger animation cycle again
      super.setCurrentPosition(initialPosition);
      // Restarting from initialPosition loops the roll forever; initialPosition.y was forced to 2
      // in the constructor.
      super.moveEntityToTile(boulderTargetTile);
    }

    return true;
  }
}
