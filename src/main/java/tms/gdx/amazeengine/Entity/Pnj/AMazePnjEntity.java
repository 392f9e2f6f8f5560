/*
 * Builds the shared state of a non-player entity from its serialized JSON: its id, starting tile,
 * the world position and facing point derived from that tile, an optional effect to apply to the
 * player, and the chunk that tile lies in. Subclasses read these protected fields to place and
 * move the entity.
 */
package tms.gdx.amazeengine.Entity.Pnj;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Player.AMazePlayerEffectSetter;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

public abstract class AMazePnjEntity extends AMazeEntity
{
	protected Vector2 initialTile;
	protected Vector3 initialPosition;
	protected Vector3 initialLookAt;
	private String entityId;
	protected AMazePlayerEffectSetter effectSetter;
	
	public AMazePnjEntity(JSONObject serializedEntity)
	{
		effectSetter = null;
		entityId = serializedEntity.getString("id");
		JSONArray jsonArray = serializedEntity.getJSONArray("tilePosition");
		initialTile = new Vector2(jsonArray.getInt(0), jsonArray.getInt(1));
		// Tiles are 4 world units wide and the +2 centres the entity, so tile (3,5) gives position
		// (14,0,22).
		initialPosition = new Vector3(initialTile.x * 4f + 2f, 0, initialTile.y * 4f + 2f);
		initialLookAt = new Vector3(initialTile.x * 4f, 0, (initialTile.y + 1) * 4f);
		if( serializedEntity.has("lookAt") )
		{
			JSONArray jsonArray2 = serializedEntity.getJSONArray("lookAt");
			// A lookAt tile is scaled to its corner without the +2, so lookAt (3,6) faces
			// (12,0,24).
			initialLookAt.set(jsonArray2.getInt(0) * 4, 0, jsonArray2.getInt(1) * 4);
		}
		if( serializedEntity.has("effect") )
		{
			effectSetter = new AMazePlayerEffectSetter(serializedEntity.getString("effect"));
		}
		chunkPosition.set(AMazeTileUtils.tileToChunkPosition(initialTile));
	}
	
	@Override
	public String getId()
	{
		return entityId;
	}
	
	@Override
	public boolean isUpdatable()
	{
		return true;
	}
}
