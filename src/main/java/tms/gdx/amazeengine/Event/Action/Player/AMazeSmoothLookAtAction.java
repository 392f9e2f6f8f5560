package tms.gdx.amazeengine.Event.Action.Player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * AMazeAction to smoothly change the player look at
 *
 */
public class AMazeSmoothLookAtAction extends AMazeAction {

	private Vector3 lookAt = new Vector3();
	/**
	 * Default duration in seconds when none is given.
	 */
	private float timeout = 1.0f;
	
	/**
	 * Constructor
	 * @param lookAt Vector2 - the look at in the maze plan
	 */
	public AMazeSmoothLookAtAction(Vector2 lookAt) {
		// Maps a maze cell to world space at the cell centre on a 4-unit grid, at a fixed eye
		// height of 3.25; cell (1, 2) becomes (6, 3.25, 10).
		this.lookAt.set(lookAt.x * 4 + 2.0f, 3.25f, lookAt.y * 4 + 2.0f);
	}
	
	/**
	 * Constructor
	 * @param lookAt Vector2 - the look at in the maze plan
	 * @param timeout float - the time in seconds
	 */
	public AMazeSmoothLookAtAction(Vector2 lookAt, float timeout) {
		this(lookAt);
		// Replaces the one-second default.
		this.timeout = timeout;
	}
	
	@Override
	public void doAction() {
		AMazeEngine.entity.setSmoothLookAt(lookAt, timeout);
	}

}
