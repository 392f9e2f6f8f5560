/*
 * Builds a lever entity from a cell code: wall-mounted levers on two brick styles, or a ground
 * lever. Fixed parts such as the wall and the lever base are added with addRenderable. The moving
 * lever is kept in a field and returned through the getRenderable override as the on/off
 * renderable.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Switchable;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Switchable.AMazeSelectSwitchableTiledEntity;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeOnOffTexturedTiledRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Textured.Wood1.MazeGameGroundLeverBaseWood1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Textured.Wood1.MazeGameGroundLeverWood1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Textured.Wood1.MazeGameWallLeverBaseWood1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Selectable.Lever.Textured.Wood1.MazeGameWallLeverWood1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBrick2Renderable;

// This class manages all different entity types and registers them to the corresponding renderable entities.
public class MazeGameSelectSwitchableEntity extends AMazeSelectSwitchableTiledEntity {

    /**
     * Left null if the code matches none of the three bands.
     */
    private AMazeOnOffTexturedTiledRenderable renderable;

    private static final int MAZEGAME_WALL1_LEVER_1_START_INDEX = 30001;
    private static final int MAZEGAME_WALL2_LEVER_1_START_INDEX = 30101;
    private static final int MAZEGAME_GROUND_LEVER_1_START_INDEX = 31001;

    public MazeGameSelectSwitchableEntity(int cellCode, Vector2 position){
        super(cellCode, position);

        // Wall levers add the brick behind them first, then the lever base, and they are the only
        // variants that turn on minimap visibility. The two wall bands differ only in using Brick1
        // or Brick2 for that brick.
        if(isInRangeIndex(cellCode,MAZEGAME_WALL1_LEVER_1_START_INDEX)){
            super.addRenderable(new MazeGameWallBrick1Renderable(cellCode,position));
            super.addRenderable(new MazeGameWallLeverBaseWood1Renderable(cellCode,position));
            renderable = new MazeGameWallLeverWood1Renderable(cellCode,position);
            super.setVisibleInMinimap(true);
        }else if(isInRangeIndex(cellCode, MAZEGAME_WALL2_LEVER_1_START_INDEX)){
            super.addRenderable(new MazeGameWallBrick2Renderable(cellCode,position));
            super.addRenderable(new MazeGameWallLeverBaseWood1Renderable(cellCode,position));
            renderable = new MazeGameWallLeverWood1Renderable(cellCode,position);
            super.setVisibleInMinimap(true);
        }else if(isInRangeIndex(cellCode, MAZEGAME_GROUND_LEVER_1_START_INDEX)){
            super.addRenderable(new MazeGameGroundLeverBaseWood1Renderable(cellCode,position));
            renderable = new MazeGameGroundLeverWood1Renderable(cellCode,position);
            super.setSolid(false);
            super.setOccluder(false);
        }
    }

    @Override
    protected AMazeOnOffTexturedTiledRenderable getRenderable() {
        return renderable;
    }
}
