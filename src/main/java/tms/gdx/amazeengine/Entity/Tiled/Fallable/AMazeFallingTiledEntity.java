/*
 * A tile the player can fall through. When the tile is fallable and the player steps onto it,
 * update puts the player into the FALLING state. When something else later moves the player out of
 * that state, update runs the actions of an event that never triggers by itself. That event is
 * registered in create. In doneLoading it gets a default lose action if nothing else added one.
 */
package tms.gdx.amazeengine.Entity.Tiled.Fallable;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Tiled.AMazeFallableTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Action.Win.AMazeLooseAction;
import tms.gdx.amazeengine.Event.Trigger.Event.AMazeUntriggerableTrigger;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

public abstract class AMazeFallingTiledEntity extends AMazeFallableTiledEntity {

    private boolean playerFalling = false;
    protected AMazeEvent customEvent;

    public AMazeFallingTiledEntity(int rotation, Vector2 tilePosition) {
        super(tilePosition);

        //Trigger - never fires by itself, actions are run manually once the player fell on the tile
        customEvent = new AMazeEvent(this.getId(), AMazeTileUtils.tileToChunkPosition(tilePosition), true);
        customEvent.registerTrigger(new AMazeUntriggerableTrigger());
    }

    @Override
    public void create(AMazeAssetLoader assets) {
        // The event is registered here rather than in the constructor; by now any subclass
        // constructor has finished, so the actions it added to customEvent are already in place.
        super.addEvent(customEvent);
        super.create(assets);
    }

    @Override
    public void doneLoading(AMazeAssetLoader assets) {

        //We suppose the falling players wants to loose :P
        if (!customEvent.hasActions()) {
            // The lose action is added only when no action was registered before loading finished,
            // so actions added by subclasses replace the default instead of joining it.
            customEvent.registerAction(new AMazeLooseAction());
        }

        super.doneLoading(assets);
    }

    public boolean isPlayerFalling() {
        return this.playerFalling;
    }

    /**
     * Sets the local flag and switches the player to FALLING; update then waits for the player to
     * leave that state before running the event's actions.
     */
    public void setPlayerFalling() {
        this.playerFalling = true;
        AMazeEngine.entity.setPlayerState(AMazePlayer.State.FALLING);
    }

    @Override
    public boolean update(float deltaTime) {

        // Stops when the base update reports false; at debug level 4 or higher the fall check is
        // skipped entirely.
        if (!super.update(deltaTime)) return false;
        if (AMazeGlobalsEngine.debug_level >= 4) return true;

        Vector2 myTilePosition = this.getTilePosition();
        Vector2 playerPosition = AMazeEngine.entity.getPlayerTilePosition();
        // The playerFalling flag makes this fire once per fall, even though the player stays on
        // the tile for many frames.
        if (this.isFallable() && playerPosition.equals(myTilePosition) && !playerFalling) {
            setPlayerFalling();
        }
        // The fall counts as finished when the player's state is no longer FALLING: the flag is
        // cleared and the actions run once for that fall.
        if (playerFalling && (AMazeEngine.entity.getPlayerState() != AMazePlayer.State.FALLING)) {
            playerFalling = false;
            //Trigger events workflow once the player stopped falling :
            AMazeEvent customEvent = AMazeEngine.event.getEvent(getId());
            // The event is looked up through the engine by this entity's id; if it is not found
            // there, no action runs.
            if (customEvent != null) customEvent.doActions();
        }

        return true;
    }

    @Override
    public boolean isUpdatable() {
        return true;
    }
}
