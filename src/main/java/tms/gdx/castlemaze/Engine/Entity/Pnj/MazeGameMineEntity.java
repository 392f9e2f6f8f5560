package tms.gdx.castlemaze.Engine.Entity.Pnj;

import org.json.JSONObject;

import tms.gdx.amazeengine.Entity.Pnj.AMazePnjMovingAdjacentTileEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Mine.Textured.MazeGameMine1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Mine.Textured.MazeGameMine2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Mine.Textured.MazeGameMine3Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Pnj.Mine.Textured.MazeGameMine4Renderable;

/**
 * Mine that moves between adjacent tiles with an endlessly looping move animation, faster while
 * chasing.
 */
public class MazeGameMineEntity extends AMazePnjMovingAdjacentTileEntity {

  // constants
  private static final String MAZEGAME_MINE_BLOODY = "bloody";
  private static final String MAZEGAME_MINE_SNOW = "snow";
  private static final String MAZEGAME_MINE_SNOW_BLOODY = "snowBloody";

  // renderable
  private AMazeRenderable renderable;

  /**
   * MazeGameMineEntity constructor
   * @param mazeGameMineItemJsonObject maze game mine item JSON object
   */
  public MazeGameMineEntity(JSONObject mazeGameMineItemJsonObject) {
    // initialize
    super(mazeGameMineItemJsonObject);

    // The move animation repeats indefinitely instead of stopping after a single move.
    super.setInfiniteMoveAnimation(true);

    // set mine color
    String mineColor = null;
    if (mazeGameMineItemJsonObject.has("mineColor")) {
      mineColor = mazeGameMineItemJsonObject.getString("mineColor");
    }
    // With no "mineColor" key the first variant is used; an unrecognized value leaves renderable
    // null.
    if (mineColor == null) {
      renderable = new MazeGameMine1Renderable();
    }
    else if (mineColor.equals(MAZEGAME_MINE_BLOODY)) {
      renderable = new MazeGameMine2Renderable();
    }
    else if (mineColor.equals(MAZEGAME_MINE_SNOW)) {
      renderable = new MazeGameMine3Renderable();
    }
    else if (mineColor.equals(MAZEGAME_MINE_SNOW_BLOODY)) {
      renderable = new MazeGameMine4Renderable();
    }

    // set maze game mine floating height
    initialPosition.y = 2f;
  }

  /**
   * Get AMaze renderable
   * @return AMaze renderable
   */
  @Override
  protected AMazeRenderable getRenderable() {
    return renderable;
  }

  /**
   * Update mine
   * @param deltaTime delta time
   * @return return true if entity can be udpated
   */
  @Override
  public boolean update(final float deltaTime) {

    // base update
    if (super.update(deltaTime) == false) {
      return false;
    }

    // mine will go faster when setting it to chase mode
    switch (super.getState()) {
      // The speed is derived from the base value every frame, so it never compounds; base 2.0
      // gives 3.5 in CHASE.
      case CHASE: super.setCurrentAnimationSpeed(super.getAnimationSpeed() * 1.75f); break;
      // Any state other than CHASE restores the base speed, undoing the chase boost.
      default: super.setCurrentAnimationSpeed(super.getAnimationSpeed());
    }

    return true;
  }
}
