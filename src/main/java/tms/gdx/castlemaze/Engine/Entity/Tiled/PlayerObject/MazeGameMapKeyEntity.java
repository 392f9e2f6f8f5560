/*
 * Places one of four colored key pickups. The constructor picks the color from the first start
 * index that isInRangeIndex accepts. That choice fixes together the renderable, the player key
 * entity's simple class name and the name key, which the three getters return unchanged. Renewal
 * and picking stay with the renewable single-pick base class.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.PlayerObject.AMazeMapPlayerRenewableSinglePickObjectTiledEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Entity.PlayerObject.MazeGamePlayerBlueKeyEntity;
import tms.gdx.castlemaze.Engine.Entity.PlayerObject.MazeGamePlayerGreenKeyEntity;
import tms.gdx.castlemaze.Engine.Entity.PlayerObject.MazeGamePlayerGreyKeyEntity;
import tms.gdx.castlemaze.Engine.Entity.PlayerObject.MazeGamePlayerRedKeyEntity;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Key.MazeGameMapBlueKeyObjectRenderable;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Key.MazeGameMapGreenKeyObjectRenderable;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Key.MazeGameMapGreyKeyObjectRenderable;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Key.MazeGameMapRedKeyObjectRenderable;

/**
 * Map MazeGame key entity class.
 */
public class MazeGameMapKeyEntity extends AMazeMapPlayerRenewableSinglePickObjectTiledEntity {
    /**
     * Start indices spaced four apart, one per color. They are tried grey, red, blue, green in the
     * constructor, so an index is checked against a later color only when every earlier one
     * failed.
     */
    private static final int MAZEGAME_KEY_GREY_START_INDEX = 60001;
    private static final int MAZEGAME_KEY_RED_START_INDEX = 60005;
    private static final int MAZEGAME_KEY_BLUE_START_INDEX = 60009;
    private static final int MAZEGAME_KEY_GREEN_START_INDEX = 60013;
    private AMazeRenderable renderable;
    private String objectClassName;
    private String objectName;

    public MazeGameMapKeyEntity(int index, Vector2 position) {
        super(position);

        // When no color matches, all three fields stay null, and getRenderable,
        // getPlayerObjectClassName and getPlayerObjectName then return null.
        if (isInRangeIndex(index, MAZEGAME_KEY_GREY_START_INDEX)) {
            this.renderable = new MazeGameMapGreyKeyObjectRenderable(index, position);
            this.objectClassName = MazeGamePlayerGreyKeyEntity.class.getSimpleName();
            this.objectName = "grey_key_name";
        }
        else if (isInRangeIndex(index, MAZEGAME_KEY_RED_START_INDEX)) {
            // Unlike the other three colors, the red branch also hands its renderable to
            // addRenderable on the base class while storing it in the field.
            super.addRenderable(this.renderable = new MazeGameMapRedKeyObjectRenderable(index, position));
            this.objectClassName = MazeGamePlayerRedKeyEntity.class.getSimpleName();
            this.objectName = "red_key_name";
        }
        else if (isInRangeIndex(index, MAZEGAME_KEY_BLUE_START_INDEX)) {
            this.renderable = new MazeGameMapBlueKeyObjectRenderable(index, position);
            this.objectClassName = MazeGamePlayerBlueKeyEntity.class.getSimpleName();
            this.objectName = "blue_key_name";
        }
        else if (isInRangeIndex(index, MAZEGAME_KEY_GREEN_START_INDEX)) {
            this.renderable = new MazeGameMapGreenKeyObjectRenderable(index, position);
            this.objectClassName = MazeGamePlayerGreenKeyEntity.class.getSimpleName();
            this.objectName = "green_key_name";
        }
    }

    @Override
    protected AMazeRenderable getRenderable() {
        return this.renderable;
    }

    @Override
    protected String getPlayerObjectClassName() {
        // These values are set once in the constructor and never change afterwards, so a key's
        // color and identity are fixed for the entity's lifetime.
        return this.objectClassName;
    }

    @Override
    protected String getPlayerObjectName() {
        return this.objectName;
    }
}
