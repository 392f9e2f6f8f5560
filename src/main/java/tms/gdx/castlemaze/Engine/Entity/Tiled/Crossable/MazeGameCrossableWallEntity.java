/*
 * Creates a crossable wall tile and adds a brick renderable chosen by the tile index range. Both
 * range checks are separate if statements rather than an else chain, so each one that matches adds
 * its own renderable.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Crossable;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Crossable.AMazeCrossableWallTiledEntity;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Crossable.Textured.MazeGameCrossableWallBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Crossable.Textured.MazeGameCrossableWallBrick2Renderable;

public class MazeGameCrossableWallEntity extends AMazeCrossableWallTiledEntity {
    private static final int MAZEGAME_CROSSABLEWALL_BRICK1_START_INDEX = 170001;
    private static final int MAZEGAME_CROSSABLEWALL_BRICK2_START_INDEX = 170101;

    public MazeGameCrossableWallEntity(int tileIndex, Vector2 tilePosition) {
        super(tileIndex, tilePosition);

        // This is the brick-1 texture range. An index in neither range adds no renderable.
        if (isInRangeIndex(tileIndex, MAZEGAME_CROSSABLEWALL_BRICK1_START_INDEX)) {
            super.addRenderable(new MazeGameCrossableWallBrick1Renderable(tileIndex, tilePosition));
        }

        if (isInRangeIndex(tileIndex, MAZEGAME_CROSSABLEWALL_BRICK2_START_INDEX)) {
            super.addRenderable(new MazeGameCrossableWallBrick2Renderable(tileIndex, tilePosition));
        }
    }
}
