/*
 * Builds a selectable object entity, such as wall armor, an image board or a sign, from a cell
 * code. The constructor first turns occlusion off, then lets the matching branch add a wall
 * renderable behind wall-mounted objects and turn occlusion and minimap visibility back on. The
 * object's own renderable is kept in a field for getRenderable. A final check marks delayed armor,
 * delayed boards and every sign as delayed.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Switchable;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Switchable.AMazeSelectableObjectTiledEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Selectable.Sign.MazeGameSign1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Selectable.Sign.MazeGameSign1SnowRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Selectable.WallArmor.MazeGameWallArmor1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Selectable.WallBoard.MazeGameWallImageBoard1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1SnowRenderable;

// This class manages all different entity types and registers them to the corresponding renderable entities.
public class MazeGameSelectableObjectEntity extends AMazeSelectableObjectTiledEntity {

    /**
     * Null if the code matches none of the bands.
     */
    private AMazeRenderable renderable;

    /**
     * Wall armor and the image board each have a plain band and a delayed band, with the delayed
     * one starting four above its plain partner: 70005 after 70001, and 70105 after 70101.
     */
    private static final int MAZEGAME_SELECTABLE_WALLARMOR_1_START_INDEX = 70001;
    private static final int MAZEGAME_SELECTABLE_DELAYED_WALLARMOR_1_START_INDEX = 70005;
    private static final int MAZEGAME_SELECTABLE_SIGN_1_START_INDEX = 71001;
    private static final int MAZEGAME_SELECTABLE_WALLARMOR_1_SNOW_START_INDEX = 70009;
    private static final int MAZEGAME_SELECTABLE_SIGN_1_SNOW_START_INDEX = 71005;
    private static final int MAZEGAME_SELECTABLE_IMAGEBOARD_1_START_INDEX = 70101;
    private static final int MAZEGAME_SELECTABLE_DELAYED_IMAGEBOARD_1_START_INDEX = 70105;

    public MazeGameSelectableObjectEntity(int cellCode, Vector2 position){
        super(cellCode, position);
        // Occlusion defaults to off, so signs and codes that match no band do not occlude; only
        // the wall-mounted branches set it back to true.
        super.setOccluder(false);
        // Plain and delayed armor build the same renderables here; the difference is applied only
        // by setDelayed at the end.
        if(isInRangeIndex(cellCode,MAZEGAME_SELECTABLE_WALLARMOR_1_START_INDEX) || isInRangeIndex(cellCode,MAZEGAME_SELECTABLE_DELAYED_WALLARMOR_1_START_INDEX)){
            super.addRenderable(new MazeGameWallBrick1Renderable(cellCode,position));
            renderable = new MazeGameWallArmor1Renderable(cellCode,position);
            super.setOccluder(true);
            super.setVisibleInMinimap(true);
        }else if(isInRangeIndex(cellCode,MAZEGAME_SELECTABLE_WALLARMOR_1_SNOW_START_INDEX)){
            super.addRenderable(new MazeGameWallBrick1SnowRenderable(cellCode,position));
            renderable = new MazeGameWallArmor1Renderable(cellCode,position);
            super.setOccluder(true);
            super.setVisibleInMinimap(true);
        }else if(isInRangeIndex(cellCode,MAZEGAME_SELECTABLE_IMAGEBOARD_1_START_INDEX) || isInRangeIndex(cellCode,MAZEGAME_SELECTABLE_DELAYED_IMAGEBOARD_1_START_INDEX)){
            super.addRenderable(new MazeGameWallBrick1Renderable(cellCode,position));
            renderable = new MazeGameWallImageBoard1Renderable(cellCode,position);
            super.setOccluder(true);
            super.setVisibleInMinimap(true);
        }else if(isInRangeIndex(cellCode,MAZEGAME_SELECTABLE_SIGN_1_START_INDEX)){
            renderable = new MazeGameSign1Renderable(cellCode,position);
        }else if(isInRangeIndex(cellCode,MAZEGAME_SELECTABLE_SIGN_1_SNOW_START_INDEX)){
            renderable = new MazeGameSign1SnowRenderable(cellCode,position);
        }
        // Evaluated for every code, separately from the branch above. For example, 71001 takes the
        // sign branch, stays non-occluding and comes out delayed. A code matched only by the plain
        // image board band gets a wall and occlusion but is not delayed.
        super.setDelayed(isInRangeIndex(cellCode, MAZEGAME_SELECTABLE_DELAYED_WALLARMOR_1_START_INDEX) ||
                isInRangeIndex(cellCode, MAZEGAME_SELECTABLE_DELAYED_IMAGEBOARD_1_START_INDEX) ||
                isInRangeIndex(cellCode,MAZEGAME_SELECTABLE_SIGN_1_START_INDEX) ||
                isInRangeIndex(cellCode,MAZEGAME_SELECTABLE_SIGN_1_SNOW_START_INDEX));
    }

    @Override
    protected AMazeRenderable getRenderable() {
        return renderable;
    }
}
