package tms.gdx.amazeengine.Collision;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntMap;

import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Utils.AMazeHashKeyBuilder;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/**
 * Tests a position against the solid tiles around its current tile and returns a corrected
 * position clamped inside that tile.
 */
public class AMazeEntityCollidingDetection
{
	final private static float AMAZE_ENTITY_HITBOX        = 1.0f;
	/**
	 * Corners use a quarter of the side margin, so with a hitbox of 1.0 a corner tile is tested
	 * only within 0.25 of both edges.
	 */
	final private static float AMAZE_ENTITY_CORNER_HITBOX = AMAZE_ENTITY_HITBOX * 0.25f;

	private IntMap<AMazeSolidTiledEntity> solidEntities = new IntMap<>();

	private Vector3 collisionPos   = new Vector3(-1.0f, -1.0f, -1.0f);
	private Vector3 lastPosition   = new Vector3(-1.0f, -1.0f, -1.0f);
	private boolean isColliding    = false;

	private int mapTileSize;

	public AMazeEntityCollidingDetection(IntMap<AMazeSolidTiledEntity> solidEntities,
	                                     int mapTileSize)
	{
		this.solidEntities = solidEntities;
		this.mapTileSize   = mapTileSize;
	}

    /**
     * If the entity is colliding, return the collision position.
     *
     * @param position the position of the player within the game world.
     * @return the collision position, or null if there is no collision.
     */
	public Vector3 isCollidingEntity(Vector3 position)
	{
		//Avoid unnecessary computation.
		if (position.equals(lastPosition) && !isColliding)
			return null;

		// A y of -1 marks "no collision"; every clamped result uses y 3.25, and the check against
		// y > 0 at the end relies on this.
		collisionPos.set(-1.0f, -1.0f, -1.0f);
		isColliding = false;

		final Vector2 tile = AMazeTileUtils.tileFromPosition(position.x, position.z);

		final int   tileX    = (int)tile.x;
		final int   tileY    = (int)tile.y;
		// World coordinates of the tile's low corner; tile (2, 3) with a tile size of 4 gives (8,
		// 12).
		final float xTilePos = tile.x * mapTileSize;
		final float zTilePos = tile.y * mapTileSize;

		//Check for collisions on the sides of the player/robot.
		boolean isCollidingWest = false;
		boolean isCollidingEast = false;
		boolean isCollidingSouth = false;
		boolean isCollidingNorth = false;

		int tileHashKey;
		// Each side is tested only when the position is within the hitbox margin of that edge.
		if (position.x < xTilePos + AMAZE_ENTITY_HITBOX)
		{
			tileHashKey = AMazeHashKeyBuilder.buildHashKey(tileX - 1, tileY);
			isCollidingWest = solidEntities.containsKey(tileHashKey) &&
					solidEntities.get(tileHashKey).isSolid();
		}

		if (position.x > xTilePos + mapTileSize - AMAZE_ENTITY_HITBOX)
		{
			tileHashKey = AMazeHashKeyBuilder.buildHashKey(tileX + 1, tileY);
			isCollidingEast = solidEntities.containsKey(tileHashKey) &&
					solidEntities.get(tileHashKey).isSolid();
		}

		if (position.z < zTilePos + AMAZE_ENTITY_HITBOX)
		{
			tileHashKey = AMazeHashKeyBuilder.buildHashKey(tileX, tileY - 1);
			isCollidingSouth = solidEntities.containsKey(tileHashKey) &&
					solidEntities.get(tileHashKey).isSolid();
		}

		if (position.z > zTilePos + mapTileSize - AMAZE_ENTITY_HITBOX)
		{
			tileHashKey = AMazeHashKeyBuilder.buildHashKey(tileX, tileY + 1);
			isCollidingNorth = solidEntities.containsKey(tileHashKey) &&
					solidEntities.get(tileHashKey).isSolid();
		}

		//Check for collisions on the corners of the player/robot.
		boolean isCollidingNE = false;
		boolean isCollidingNW = false;
		boolean isCollidingSE = false;
		boolean isCollidingSW = false;

		if (position.z > zTilePos + mapTileSize - AMAZE_ENTITY_CORNER_HITBOX &&
			position.x > xTilePos + mapTileSize - AMAZE_ENTITY_CORNER_HITBOX)
		{
			tileHashKey = AMazeHashKeyBuilder.buildHashKey(tileX + 1, tileY + 1);
			isCollidingNE = solidEntities.containsKey(tileHashKey) &&
					solidEntities.get(tileHashKey).isSolid();
		}

		if (position.z > zTilePos + mapTileSize - AMAZE_ENTITY_CORNER_HITBOX &&
			position.x < xTilePos + AMAZE_ENTITY_CORNER_HITBOX)
		{
			tileHashKey = AMazeHashKeyBuilder.buildHashKey(tileX - 1, tileY + 1);
			isCollidingNW = solidEntities.containsKey(tileHashKey) &&
					solidEntities.get(tileHashKey).isSolid();
		}

		if (position.z < zTilePos + AMAZE_ENTITY_CORNER_HITBOX &&
			position.x > xTilePos + mapTileSize - AMAZE_ENTITY_CORNER_HITBOX)
		{
			tileHashKey = AMazeHashKeyBuilder.buildHashKey(tileX + 1, tileY - 1);
			isCollidingSE = solidEntities.containsKey(tileHashKey) &&
					solidEntities.get(tileHashKey).isSolid();
		}

		if (position.z < zTilePos + AMAZE_ENTITY_CORNER_HITBOX &&
			position.x < xTilePos + AMAZE_ENTITY_CORNER_HITBOX)
		{
			tileHashKey = AMazeHashKeyBuilder.buildHashKey(tileX - 1, tileY - 1);
			isCollidingSW = solidEntities.containsKey(tileHashKey) &&
					solidEntities.get(tileHashKey).isSolid();
		}

		//Now we check the cardinal directions and adjust the collision position as necessary.
		if (isCollidingWest)
			collisionPos.set(xTilePos + 1, 3.25f, position.z);

		if (isCollidingEast)
			collisionPos.set(xTilePos + mapTileSize - 1, 3.25f, position.z);

		if (isCollidingSouth)
			collisionPos.set(position.x, 3.25f, zTilePos + 1);

		if (isCollidingNorth)
			collisionPos.set(position.x, 3.25f, zTilePos + mapTileSize - 1);

		//For NE, NW, SE, and SW, we need to consider the number of walls that the player is colliding
		// with as well.
		if ((isCollidingEast && isCollidingNorth) || isCollidingNE)
			collisionPos.set(xTilePos + mapTileSize - 1, 3.25f, zTilePos + mapTileSize - 1);

		if ((isCollidingEast && isCollidingSouth) || isCollidingSE)
			collisionPos.set(xTilePos + mapTileSize - 1, 3.25f, zTilePos + 1);

		if ((isCollidingWest && isCollidingNorth) || isCollidingNW)
			collisionPos.set(xTilePos + 1, 3.25f, zTilePos + mapTileSize - 1);

		if ((isCollidingWest && isCollidingSouth) || isCollidingSW)
			collisionPos.set(xTilePos + 1, 3.25f, zTilePos + 1);

		// While colliding, the early return is skipped, so the same position is checked again on
		// the next call.
		lastPosition.set(position);

		if (collisionPos.y > 0)
		{
			isColliding = true;
			// Stores the corrected point, so a caller that moves to it next frame matches
			// lastPosition.
			lastPosition.set(collisionPos);
			// Returns the shared field, so each call overwrites it; copy it if it must be kept.
			return collisionPos;
		}

		return null;
	}

    /**
     * Check if a tile is solid or not.
     *
     * @param tilePos the tile to check.
     * @return a boolean describing whether or not the tile is solid.
     */
	public boolean isTileSolid(Vector2 tilePos)
	{
		final int yHashKey = AMazeHashKeyBuilder.buildHashKey(tilePos);

		// A tile that has no entry counts as not solid.
		return solidEntities.containsKey(yHashKey) && solidEntities.get(yHashKey).isSolid();
	}

    /**
     * Move a tile from one location to another.
     *
     * @param fromPosition the tile to move.
     * @param toPosition the new location of the tile.
     * @return a boolean describing whether or not the move was successful or not.
     */
	public boolean moveTileSolid(Vector2 fromPosition, Vector2 toPosition)
	{
		int fromKey = AMazeHashKeyBuilder.buildHashKey(fromPosition);
		int toKey = AMazeHashKeyBuilder.buildHashKey(toPosition);

		// Only moves onto a free key, so an existing entry is never overwritten.
		if (solidEntities.containsKey(fromKey) && !solidEntities.containsKey(toKey))
		{
			solidEntities.put(toKey, solidEntities.get(fromKey));
			solidEntities.remove(fromKey);
			return true;
		}

		return false;
	}

	public void dispose()
	{
		solidEntities.clear();
	}
}
