/*
 * Gives every wall tile the shared "wall" model and places it at a fixed height of 4.5.
 */
package tms.gdx.amazeengine.Renderable.Tiled.Wall;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class AMazeWallRenderable extends AMazeTiledRenderable {
	private static final String AMAZE_WALL_MODEL_NAME = "wall";
	
	public AMazeWallRenderable(int row_, Vector2 _position) {
		super(row_, _position);
		// Runs after the super constructor, so this fixed height replaces whatever y it stored.
		position.y = 4.5f;
	}
	
	@Override
	public String getModelName() {
		return AMAZE_WALL_MODEL_NAME;
	}
}
