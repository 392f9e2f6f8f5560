package tms.gdx.castlemaze.Engine.Entity.Pnj;

import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Pnj.AMazePnjMovingRandomTileEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimatedRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Ghost.Textured.MazeGameBloodyGhostRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Ghost.Textured.MazeGameWhiteGhostRenderable;

/**
 * Ghost entity
 */

public class MazeGameGhostEntity extends AMazePnjMovingRandomTileEntity {

  // constants
  private static final String MAZEGAME_GHOST_WHITE = "white";
  private static final String MAZEGAME_GHOST_BLOODY = "bloody";
  private static final String MAZEGAME_GHOST_SOUND = "Ghost";
  private static final float MAZEGAME_SOUND_TIMEOUT = 7.5f;

  // ghost
  private AMazeTextureAnimatedRenderable ghost = null;
  /**
   * Starting at the timeout value makes the first sound play as soon as the timer exceeds it, on
   * the first visible frame.
   */
  private float soundTimer = MAZEGAME_SOUND_TIMEOUT;

  /**
   * MazeGameGhostEntity constructor
   * @param mazeGameGhostItemJsonObject maze game ghost item JSON object
   */
  public MazeGameGhostEntity(JSONObject mazeGameGhostItemJsonObject) {
    // initialize
    super(mazeGameGhostItemJsonObject);

    // set ghost color
    String ghostColor = MAZEGAME_GHOST_WHITE;
    if (mazeGameGhostItemJsonObject.has("ghostColor")) {
      ghostColor = mazeGameGhostItemJsonObject.getString("ghostColor");
    }
    // An unknown color leaves ghost null, and update later dereferences it through isClipped.
    if (ghostColor.equals(MAZEGAME_GHOST_WHITE)) {
      ghost = new MazeGameWhiteGhostRenderable();
    }
    else if (ghostColor.equals(MAZEGAME_GHOST_BLOODY)) {
      ghost = new MazeGameBloodyGhostRenderable();
    }

    // set ghost height and add ghost sound
    initialPosition.y = 0.5f;
    super.addSound(MAZEGAME_GHOST_SOUND);
  }

  /**
   * Get AMaze renderable
   * @return AMaze renderable
   */
  @Override
  protected AMazeRenderable getRenderable() {
    return ghost;
  }

  /**
   * Update ghost
   * @param deltaTime delta time
   * @return return true if entity can be udpated
   */
  @Override
  public boolean update(final float deltaTime) {

    // base update
    if (super.update(deltaTime) == false) {
      return false;
    }

    // ghost
    if ((ghost != null) && (effectSetter != null) && (AMazeEngine.entity.getPlayerState() != AMazePlayer.State.INVINCIBLE)) {
      // check if ghost has hit player
      if (ghost.getBoundingBox().contains(AMazeEngine.entity.getPlayerPosition())) {
        // set effect if set
        if (effectSetter != null) {
          effectSetter.setEffect();
        }
      }
    }

    // moving finished
    if (super.isMovingFinished()) {
      // move ghost to any (other than current) random tile
      super.moveEntityToRandomTile();
    }
    else {
      // increase ghost sound timer only if ghost is visible
      if (ghost.isClipped() == false) {
        // The timer only advances while the ghost is unclipped and moving, so it stays silent when
        // offscreen.
        soundTimer += deltaTime;
      }
      // if ghost is not visible sound timer is set as starting point in order to sound after ghost appears
      else {
        // Resetting to the timeout makes the next visible frame push the timer past it, so the
        // sound plays right after the ghost reappears.
        soundTimer = MAZEGAME_SOUND_TIMEOUT;
      }
    }

    // play ghost sound after configured timeout
    if (soundTimer > MAZEGAME_SOUND_TIMEOUT) {
      soundTimer = 0f;
      super.playSound(MAZEGAME_GHOST_SOUND);
    }

    // set moving animation
    if (ghost.isClipped() == false) {
      // The animation is set every frame while visible, so the renderable must tolerate repeated
      // calls with the same name.
      ghost.setTextureAnimation("Move");
    }

    return true;
  }
}
