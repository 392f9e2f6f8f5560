/*
 * Places a timer pickup whose pick event reloads the level timer by an amount chosen from the tile
 * index. The constructor tries eight start indices in ascending order, and the first range that
 * isInRangeIndex accepts sets both the renderable and the amount. All ranges share the same
 * renderable class. The amount is passed to an AMazeTimerReloadAction registered on the base
 * class's pick event.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.PlayerObject.AMazeMapPlayerRenewableSinglePickObjectTiledEntity;
import tms.gdx.amazeengine.Event.Action.Timer.AMazeTimerReloadAction;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Timer.MazeGameMapTimerObjectRenderable;

/**
 * Map MazeGame timer entity class.
 */
public class MazeGameMapTimerEntity extends AMazeMapPlayerRenewableSinglePickObjectTiledEntity {
    /**
     * Start indices spaced four apart. The amounts grow from 15 for the first to 1800 for the
     * eighth, and each range is checked only when all earlier ones failed.
     */
    private static final int MAZEGAME_TIMER_1_START_INDEX = 64001;
    private static final int MAZEGAME_TIMER_2_START_INDEX = 64005;
    private static final int MAZEGAME_TIMER_3_START_INDEX = 64009;
    private static final int MAZEGAME_TIMER_4_START_INDEX = 64013;
    private static final int MAZEGAME_TIMER_5_START_INDEX = 64017;
    private static final int MAZEGAME_TIMER_6_START_INDEX = 64021;
    private static final int MAZEGAME_TIMER_7_START_INDEX = 64025;
    private static final int MAZEGAME_TIMER_8_START_INDEX = 64029;
    private AMazeRenderable renderable;

    public MazeGameMapTimerEntity(int index, Vector2 position) {
        super(position);

        // Stays 0 when no range matches. In that case renderable stays null, yet the reload action
        // below is still registered with 0.
        float reloadTimerValue = 0;
        if (isInRangeIndex(index, MAZEGAME_TIMER_1_START_INDEX)) {
            this.renderable = new MazeGameMapTimerObjectRenderable(index, position);
            reloadTimerValue = 15f;
        }
        else if (isInRangeIndex(index, MAZEGAME_TIMER_2_START_INDEX)) {
            this.renderable = new MazeGameMapTimerObjectRenderable(index, position);
            reloadTimerValue = 30f;
        }
        else if (isInRangeIndex(index, MAZEGAME_TIMER_3_START_INDEX)) {
            this.renderable = new MazeGameMapTimerObjectRenderable(index, position);
            reloadTimerValue = 60f;
        }
        else if (isInRangeIndex(index, MAZEGAME_TIMER_4_START_INDEX)) {
            this.renderable = new MazeGameMapTimerObjectRenderable(index, position);
            reloadTimerValue = 120f;
        }
        else if (isInRangeIndex(index, MAZEGAME_TIMER_5_START_INDEX)) {
            this.renderable = new MazeGameMapTimerObjectRenderable(index, position);
            reloadTimerValue = 300f;
        }
        else if (isInRangeIndex(index, MAZEGAME_TIMER_6_START_INDEX)) {
            this.renderable = new MazeGameMapTimerObjectRenderable(index, position);
            reloadTimerValue = 600f;
        }
        else if (isInRangeIndex(index, MAZEGAME_TIMER_7_START_INDEX)) {
            this.renderable = new MazeGameMapTimerObjectRenderable(index, position);
            reloadTimerValue = 900f;
        }
        else if (isInRangeIndex(index, MAZEGAME_TIMER_8_START_INDEX)) {
            this.renderable = new MazeGameMapTimerObjectRenderable(index, position);
            reloadTimerValue = 1800f;
        }

        // Registered once at construction, so every pick of this instance carries the same amount,
        // for example 300 for an index accepted by the fifth range.
        super.getPickEvent().registerAction(new AMazeTimerReloadAction(reloadTimerValue));
    }

    @Override
    protected AMazeRenderable getRenderable() {
        return this.renderable;
    }

    @Override
    protected String getPlayerObjectClassName() {
        // Both name methods return null; the effect of picking comes from the reload action
        // registered in the constructor.
        return null;
    }

    @Override
    protected String getPlayerObjectName() {
        return null;
    }
}
