/*
 * Builds a ground switch entity from a cell code. The constructor picks the switch type and
 * animation speed and stores the on/off renderable that getRenderable hands back.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Switchable;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Switchable.AMazeGroundSwitchableTiledEntity;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeOnOffTexturedTiledRenderable;
import tms.gdx.castlemaze.Engine.Renderable.GroundSwitch.MazeGameGroundSwitch1Renderable;

// This class manages all different entity types and registers them to the corresponding renderable entities.
public class MazeGameGroundSwitchableEntity extends AMazeGroundSwitchableTiledEntity {

    /**
     * Stays null when the cell code matches neither band, and getRenderable then returns null.
     */
    private AMazeOnOffTexturedTiledRenderable renderable;

    private static final int MAZEGAME_GND_TOGGLESWITCH_1_START_INDEX = 90001;
    private static final int MAZEGAME_GND_ONSWITCH_1_START_INDEX = 91001;

    public MazeGameGroundSwitchableEntity(int cellCode, Vector2 position){
        super(cellCode, position);

        // Toggle and on-only switches share the same renderable class and the same animation speed
        // of 2.5; only the switch type given to the base differs.
        if(isInRangeIndex(cellCode,MAZEGAME_GND_TOGGLESWITCH_1_START_INDEX)){
            renderable = new MazeGameGroundSwitch1Renderable(cellCode,position);
            super.setSwitchType(SwitchType.TOGGLE);
            super.setAnimationSpeed(2.5f);
        }else if(isInRangeIndex(cellCode,MAZEGAME_GND_ONSWITCH_1_START_INDEX)){
            renderable = new MazeGameGroundSwitch1Renderable(cellCode,position);
            super.setSwitchType(SwitchType.ON);
            super.setAnimationSpeed(2.5f);
        }
    }

    @Override
    protected AMazeOnOffTexturedTiledRenderable getRenderable() {
        return renderable;
    }
}
