package tms.gdx.amazeengine.Event.Action.Player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * AMazeAction to teleport the player
 *
 */
public class AMazeTeleportPlayerAction extends AMazeAction {

	private Vector3 position = new Vector3();
	private Vector3 lookAt = null;
	
	/**
	 * Constructor
	 * @param position Vector2 - the player position in the maze plan
	 */
	public AMazeTeleportPlayerAction(Vector2 position) {
		// Same cell-to-world mapping as the look-at: cell (x, y) lands at (4x + 2, 3.25, 4y + 2),
		// so cell (0, 0) is (2, 3.25, 2).
		this.position.set(position.x * 4 + 2.0f, 3.25f, position.y * 4 + 2.0f);
	}
	
	/**
	 * Constructor
	 * @param position Vector2 - the player position in the maze plan
	 * @param lookAt Vector2 - the player look at position in the maze plan
	 */
	public AMazeTeleportPlayerAction(Vector2 position, Vector2 lookAt) {
		this(position);
		// The look-at point gets the same grid mapping and eye height as the position, so the view
		// stays level.
		this.lookAt = new Vector3(lookAt.x * 4 + 2.0f, 3.25f, lookAt.y * 4 + 2.0f);
	}
	
	@Override
	public void doAction() {
		AMazeEngine.entity.setPlayerPosition(position);
		// Only the two-argument constructor sets a look-at; otherwise the current look direction
		// is kept.
		if (lookAt != null) {
			AMazeEngine.entity.setPlayerLookAt(lookAt);
		}
		
		// Runs after the position and look-at are set, so the appearing effect starts from the new
		// spot.
		AMazeEngine.entity.setPlayerAppearing(true);
	}

}
