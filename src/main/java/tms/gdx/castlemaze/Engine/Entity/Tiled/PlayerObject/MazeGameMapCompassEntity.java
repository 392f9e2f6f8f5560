/*
 * Places a compass pickup on the multiple-pick base class. The renderable exists only when
 * isInRangeIndex accepts the index against the 62001 start, and is null otherwise. The base class
 * receives a player object class name and a name key.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.PlayerObject.AMazeMapPlayerMultiplePickObjectTiledEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Compass.MazeGameMapCompassObjectRenderable;

/**
 * Map MazeGame compass entity class.
 */
public class MazeGameMapCompassEntity extends AMazeMapPlayerMultiplePickObjectTiledEntity {
    private static final int MAZEGAME_COMPASS_1_START_INDEX = 62001;
    private AMazeRenderable renderable;

    public MazeGameMapCompassEntity(int index, Vector2 position) {
        super(position);
        if (isInRangeIndex(index, MAZEGAME_COMPASS_1_START_INDEX)) {
            this.renderable = new MazeGameMapCompassObjectRenderable(index, position);
        }
    }

    @Override
    protected AMazeRenderable getRenderable() {
        return this.renderable;
    }

    @Override
    protected String getPlayerObjectClassName() {
        // A literal rather than a class reference, but it equals the simple name the random entity
        // passes to reloadPlayerObject for the compass.
        return "MazeGamePlayerCompassEntity";
    }

    @Override
    protected String getPlayerObjectName() {
        return "compass_name";
    }
}
