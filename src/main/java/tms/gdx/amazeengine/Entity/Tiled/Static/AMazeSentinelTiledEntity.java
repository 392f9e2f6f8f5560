package tms.gdx.amazeengine.Entity.Tiled.Static;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.AMazeTiledEntity;
import tms.gdx.amazeengine.Renderable.Tiled.Sentinel.AMazeSentinelRenderable;

/**
 * 
 * This class represents a sentry mesh
 *
 */
public class AMazeSentinelTiledEntity extends AMazeTiledEntity {

	/**
	 * Default constructor object.
	 * 
	 * @param index
	 *            The layer where the object is placed.
	 * @param worldPosition
	 *            The absolute position in world units (in game world starts
	 *            from bottom).
	 */
	public AMazeSentinelTiledEntity(int index, Vector2 worldPosition) {
		// The index argument is ignored, and the sentinel renderable is attached in the
		// constructor, so it exists before create().
		super(worldPosition);

		// The renderable is built at the same world position as the entity.
		super.addRenderable(new AMazeSentinelRenderable(worldPosition));
	}

}
