/*
 * Builds a teleport tile entity for the maze and attaches a stair renderable whose style is chosen
 * from the cell code. The constructor tests the code against each stair start index with the
 * inherited isInRangeIndex check in a fixed order: pavement first, then dirt, then parquet. The
 * first match adds one renderable through the base class, and a code that matches none adds no
 * renderable at all.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Teleport;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Teleport.AMazeTeleportTiledEntity;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Stair.MazeGameStairDirt1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Stair.MazeGameStairParquet1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Stair.MazeGameStairPavement1Renderable;

public class MazeGameTeleportTiledEntity extends AMazeTeleportTiledEntity {

   /**
    * Start indices for the stair cell codes. They are only ever compared through isInRangeIndex,
    * so changing one changes which codes select that stair style.
    */
   private static final int MAZEGAME_STAIR_DIRT1_START_INDEX = 100005;
   private static final int MAZEGAME_STAIR_PARQUET1_START_INDEX = 100009;
   private static final int MAZEGAME_STAIR_PAVEMENT1_START_INDEX = 100001;




    public MazeGameTeleportTiledEntity(int mazeCell, Vector2 position) {
        super(mazeCell, position);


        // ------------------------------------------------------------------------------------
        // STAIR PAVEMENT 1
        if (isInRangeIndex(mazeCell, MAZEGAME_STAIR_PAVEMENT1_START_INDEX)) {
            super.addRenderable(new MazeGameStairPavement1Renderable(mazeCell, position));
        }
        // ------------------------------------------------------------------------------------
        // STAIR DIRT 1
        else if (isInRangeIndex(mazeCell, MAZEGAME_STAIR_DIRT1_START_INDEX)) {
            super.addRenderable(new MazeGameStairDirt1Renderable(mazeCell, position));
        }
        // ------------------------------------------------------------------------------------
        // STAIR PARQUET 1
        else if (isInRangeIndex(mazeCell, MAZEGAME_STAIR_PARQUET1_START_INDEX)) {
            super.addRenderable(new MazeGameStairParquet1Renderable(mazeCell, position));
        }
    }
}
