package tms.gdx.amazeengine.Engine.Globals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.AMazeEvent;

/**
 * Holds pending solid entity moves and the user pick listeners. A tile value of (-1, -1) means no
 * move is pending.
 */
public class AMazeGlobalEventsManager {

    private String userPickEntityId;
    private Array<AMazeEvent> userPickListeners;

    // Solid entity moving things
    private boolean solidEntityMoving;
    private Vector2 moveCurrentTile;
    private Vector2 moveDstTile;

    public AMazeGlobalEventsManager() {
        this.userPickEntityId = null;
        this.userPickListeners = new Array<>();
        solidEntityMoving = false;
        moveCurrentTile = new Vector2(-1, -1);
        moveDstTile = new Vector2(-1, -1);
    }

    /**
     * Update method
     * @param delta
     */
    public void update(float delta) {
        // Perform a pending movable solid entity move
        if (solidEntityMoving) {
            // The move is applied on the next update, not when it is requested, and the
            // coordinates are then reset to -1 so a new move can be accepted.
            if (moveCurrentTile.x >= 0 && moveCurrentTile.y >= 0 && moveDstTile.x >= 0 && moveDstTile.y >= 0) {
                AMazeEngine.entity.moveTileSolid(moveCurrentTile, moveDstTile);
                solidEntityMoving = false;
                moveCurrentTile.set(-1, -1);
                moveDstTile.set(-1, -1);
            }
        }
    }

    /**
     * Register a user pickup listener event
     *
     * @param event
     */
    public void registerUserPickListener(AMazeEvent event) {
        // Compares by identity, so the same event instance is never registered twice.
        if (!userPickListeners.contains(event, true)) {
            userPickListeners.add(event);
        }
    }

    /**
     * Get user pick entity id
     *
     * @return
     */
    public String getUserPickEntityId() {
        return userPickEntityId;
    }

    /**
     * Set user pick entity id
     *
     * @param _userPickId
     */
    public void setUserPickEntityId(String _userPickId) {
        // The pick id is only readable during the forced listener updates below, because it is
        // cleared again on exit. Listeners therefore have to read it synchronously inside
        // update().
        userPickEntityId = _userPickId;
        if (_userPickId != null) {
            // We need to force all triggers to be active
            // however we restrict them to events located in the chunk where the user is located
            Vector2 _playerChunk = AMazeEngine.entity.getPlayerChunkPosition();
            for (int _i = 0; _i < userPickListeners.size; _i++) {
                // We check if the position of the events is in use
                AMazeEvent _tmp = userPickListeners.get(_i);
                // Only non-chunked listeners and those in the player's current chunk get a forced
                // update.
                if (!_tmp.isChunked() || (_tmp.isChunked() && _tmp.getChunkPosition().equals(_playerChunk))) {
                    userPickListeners.get(_i).update();
                }
            }
        }
        userPickEntityId = null;
    }

    public boolean isSolidEntityMoving() {
        return solidEntityMoving;
    }

    public Vector2 getMoveCurrentTile() {
        return moveCurrentTile;
    }

    public Vector2 getMoveDstTile() {
        return moveDstTile;
    }

    /**
     * Move solid movable entity
     *
     * @param _currentTile
     * @param _dstTile
     * @return
     */
    public boolean moveSolidEntity(Vector2 _currentTile, Vector2 _dstTile) {
        // Refuses when a move is pending, or when any coordinate is not -1, which also rejects a
        // move while another is still queued.
        if (solidEntityMoving || moveCurrentTile.x >= 0 || moveCurrentTile.y >= 0 || moveDstTile.x >= 0 || moveDstTile.y >= 0) {
            return false;
        }
        solidEntityMoving = true;
        moveCurrentTile.set(_currentTile);
        moveDstTile.set(_dstTile);
        return true;
    }

    /**
     * Set movable solid entity tile
     *
     * @param _currentTile
     * @param _dstTile
     * @return
     */
    public boolean setMovableSolidEntityTile(Vector2 _currentTile, Vector2 _dstTile) {
        // Same guard as moveSolidEntity, but the move is applied at once instead of on the next
        // update.
        if (solidEntityMoving || moveCurrentTile.x >= 0 || moveCurrentTile.y >= 0 || moveDstTile.x >= 0 || moveDstTile.y >= 0) {
            return false;
        }

        AMazeEngine.entity.moveTileSolid(_currentTile, _dstTile);
        solidEntityMoving = false;
        moveCurrentTile.set(-1, -1);
        moveDstTile.set(-1, -1);

        return true;
    }

    /**
     * Dispose method
     */
    public void dispose() {
        userPickListeners.clear();
    }


}
