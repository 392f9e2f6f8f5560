package tms.gdx.castlemaze.Engine.Entity.Tiled.Test;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.AMazeTiledEntity;
import tms.gdx.castlemaze.Engine.Renderable.Test.MazeGameModelTestRenderable;

/**
 * Entity displaying a test model.
 */
public class MazeGameModelTestTiledEntity extends AMazeTiledEntity {

    /**
     * Create a test model entity
     *
     * @param mazeCell integer describing the position in the maze.
     * @param position real position in the world
     */
    public MazeGameModelTestTiledEntity(int mazeCell, Vector2 position) {
        // The mazeCell is not passed to the base class. Only the renderable receives it.
        super(position);
        super.addRenderable(new MazeGameModelTestRenderable(mazeCell, position));
    }
}
