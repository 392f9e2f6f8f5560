/*
 * Fires when a registered player-object entity holds exactly a target count. doneLoading looks the
 * entity up by id once and keeps it, and isTriggered only compares its current count, so before
 * doneLoading runs the trigger answers false.
 */
package tms.gdx.amazeengine.Event.Trigger.PlayerObject;

import com.badlogic.gdx.Gdx;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazePlayerObjectCountEqualsTrigger extends AMazeTrigger {

    /**
     * Stays null until doneLoading finds a player-object entity, and while it is null isTriggered
     * returns false.
     */
    private AMazePlayerObjectEntity playerObject = null;
    private String playerObjectId;
    private int count;

    public AMazePlayerObjectCountEqualsTrigger(String playerObjectId, int count){
        this.playerObjectId = playerObjectId;
        this.count = count;
    }

    @Override
    public void doneLoading() {
        // An entity of another type makes the cast throw, which is logged and leaves playerObject
        // null, so the trigger can never fire.
        try {
            this.playerObject = (AMazePlayerObjectEntity) AMazeEngine.entity.getRegisteredEntity(this.playerObjectId);
        } catch (java.lang.ClassCastException e){
            Gdx.app.log("AMazeEngine", "PlayerObject id : " + playerObjectId + " not found !");
        }
    }

    /**
     * @return True if count is equal (otherwise false).
     */
    @Override
    public boolean isTriggered() {
        // Exact match only: with count 3, a player object holding 3 fires, while 2 or 4 do not.
        return playerObject != null && playerObject.getCount() == count;
    }
}
