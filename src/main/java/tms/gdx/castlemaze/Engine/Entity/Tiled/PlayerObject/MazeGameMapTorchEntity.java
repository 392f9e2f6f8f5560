/*
 * Builds a pickable torch tile: the constructor picks a torch renderable by tile index, and the
 * overrides give the superclass that renderable plus the class name and name key of the matching
 * player object.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.PlayerObject.AMazeMapPlayerMultiplePickObjectTiledEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Torch.MazeGameMapTorchObjectRenderable;

public class MazeGameMapTorchEntity
        extends AMazeMapPlayerMultiplePickObjectTiledEntity {

    private static final int MAZEGAME_TORCH_1_START_INDEX = 61001;

    private AMazeRenderable renderable;

    public MazeGameMapTorchEntity(final int ndx, final Vector2 gridPos) {
        super(gridPos);
        // When the index test fails, renderable stays null and getRenderable returns null.
        if (isInRangeIndex(ndx, MAZEGAME_TORCH_1_START_INDEX)) {
            renderable = new MazeGameMapTorchObjectRenderable(ndx, gridPos);
        }
    }

    @Override
    protected AMazeRenderable getRenderable() {
        return renderable;
    }

    @Override
    protected String getPlayerObjectClassName() {
        return "MazeGamePlayerTorchEntity";
    }

    @Override
    protected String getPlayerObjectName() {
        return "torch_name";
    }
}
