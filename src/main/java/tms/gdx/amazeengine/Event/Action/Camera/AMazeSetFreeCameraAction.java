/*
 * An action that, when run, asks the engine's entity object to show a free camera at a tile
 * position, facing a tile direction, for a given timeout.
 */
package tms.gdx.amazeengine.Event.Action.Camera;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

public class AMazeSetFreeCameraAction extends AMazeAction {

    //----Constructors
    public AMazeSetFreeCameraAction(Vector2 positionTile, Vector2 directionTile) {
        // set copies the coordinates into this action's own vectors, so later changes to the
        // caller's vectors have no effect.
        this.positionTile.set(positionTile);
        this.directionTile.set(directionTile);
    }

    public AMazeSetFreeCameraAction(Vector2 positionTile, Vector2 directionTile, float timeout) {
        this.positionTile.set(positionTile);
        this.directionTile.set(directionTile);
        this.timeout = timeout;
    }

    //----Methods
    @Override
    public void doAction() {
        AMazeEngine.entity.showFreeCamera(this.positionTile, this.directionTile,
                this.timeout);
    }

    //----Members
    private Vector2 positionTile = new Vector2();
    private Vector2 directionTile = new Vector2();
    /**
     * The two-argument constructor leaves this default of 3 in place.
     */
    private float timeout = 3f;
}
