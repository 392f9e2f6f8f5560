/*
 * Places an antidote pickup on the map. The constructor creates the antidote renderable only when
 * isInRangeIndex accepts the index against the 63001 start. Otherwise renderable stays null and
 * getRenderable returns null. The pickup is identified to the renewable single-pick base class by
 * the MazeGamePlayerAntidoteEntity simple name and the antidote_name key.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.PlayerObject.AMazeMapPlayerRenewableSinglePickObjectTiledEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Entity.PlayerObject.MazeGamePlayerAntidoteEntity;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Antidote.MazeGameMapAntidoteObjectRenderable;

/**
 * Map MazeGame antidote entity class.
 */
public class MazeGameMapAntidoteEntity extends AMazeMapPlayerRenewableSinglePickObjectTiledEntity {
    private static final int MAZEGAME_ANTIDOTE_1_START_INDEX = 63001;
    private AMazeRenderable renderable;

    public MazeGameMapAntidoteEntity(int index, Vector2 position) {
        super(position);
        if (isInRangeIndex(index, MAZEGAME_ANTIDOTE_1_START_INDEX)) {
            this.renderable = new MazeGameMapAntidoteObjectRenderable(index, position);
        }
    }

    @Override
    protected AMazeRenderable getRenderable() {
        return this.renderable;
    }

    @Override
    protected String getPlayerObjectClassName() {
        return MazeGamePlayerAntidoteEntity.class.getSimpleName();
    }

    @Override
    protected String getPlayerObjectName() {
        // This is the same key the random entity passes to i18n.getString when it reloads an
        // antidote, so both pickups show the same translated name.
        return "antidote_name";
    }
}
