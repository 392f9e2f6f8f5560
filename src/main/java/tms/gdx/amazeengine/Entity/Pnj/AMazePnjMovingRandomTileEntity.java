/*
 * Sends a non-player entity to a randomly chosen tile, either inside optional JSON bounds given
 * relative to its chunk or anywhere in its 32 by 32 tile chunk.
 */
package tms.gdx.amazeengine.Entity.Pnj;

import com.badlogic.gdx.math.Vector2;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;

public abstract class AMazePnjMovingRandomTileEntity extends AMazePnjMovingEntity
{	
	private Vector2 startTileBound;
	private Vector2 endTileBound;
	
	public AMazePnjMovingRandomTileEntity(JSONObject serializedEntity)
	{
		super(serializedEntity);
		startTileBound = new Vector2(-1, -1);
		endTileBound = new Vector2(-1, -1);
		if( serializedEntity.has("startTileBound") ){
			JSONArray jsonArray = serializedEntity.getJSONArray("startTileBound");
			startTileBound.set(jsonArray.getInt(0), jsonArray.getInt(1));
		}
		if( serializedEntity.has("endTileBound") ){
			JSONArray jsonArray = serializedEntity.getJSONArray("endTileBound");
			endTileBound.set(jsonArray.getInt(0), jsonArray.getInt(1));
		}
	}
	
	public void moveEntityToRandomTile()
	{
		int x;
		int y;
		// Bounds are used only when all four coordinates are non-negative, since -1 marks an unset
		// bound. For chunk (1,2) with bounds (4,4) to (10,12), x is 36 plus a random offset over a
		// span of 6 and y is 68 plus one over a span of 8.
		if( startTileBound.x >= 0 && startTileBound.y >= 0 &&
			endTileBound.x >= 0 && endTileBound.y >= 0 )
		{
			int distanceX = (int)(endTileBound.x - startTileBound.x);
			int distanceY = (int)(endTileBound.y - startTileBound.y);
			x = AMazeEngine.rng.nextInt(distanceX) + (int)startTileBound.x + (int)(chunkPosition.x * 32f);
			y = AMazeEngine.rng.nextInt(distanceY) + (int)startTileBound.y + (int)(chunkPosition.y * 32f);
		}else{
			x = AMazeEngine.rng.nextInt(32) + (int)chunkPosition.x * 32;
			y = AMazeEngine.rng.nextInt(32) + (int)chunkPosition.y * 32;
		}
		super.moveEntityToTile(x, y);
	}
}
