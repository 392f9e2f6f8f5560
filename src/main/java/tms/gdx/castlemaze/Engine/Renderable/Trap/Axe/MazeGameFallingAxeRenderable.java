/*
 * Places an animated axe trap model on one maze tile and keeps it drawn while a neighbouring tile
 * is visible. The constructor sets the model height to 0, scales it by 1.75 and uses rawIndex to
 * record the centre of one adjacent tile. Each frame, update runs the base update first and then
 * lifts clipping whenever that adjacent centre is not occluded.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.Axe;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Collision.AMazeEntityOcclusionClipping;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameFallingAxeRenderable extends AMazeTiledRenderable
{

	private static final String MAZEGAME_MODEL_NAME = "axe";

	// World centre of the neighbouring tile the trap reaches into
	private Vector2 secondTilePosition = new Vector2();

	public MazeGameFallingAxeRenderable(int index, Vector2 tile)
	{
		super(index, tile);
		position.y = 0.0f;
		scale.x = 1.75f;
		scale.y = 1.75f;
		scale.z = 1.75f;
		// rawIndex picks the neighbour: 1 is tile.y-1, 2 is tile.x-1, 3 is tile.y+1, and any other
		// value is tile.x+1. For example, rawIndex 1 on tile (3,5) gives the centre (14,18).
		if (rawIndex==1)
		{
			secondTilePosition.set(tile.x * 4.0f + 2.0f, (tile.y - 1.0f) * 4.0f + 2.0f);
		} else if (rawIndex==2)
		{
			secondTilePosition.set((tile.x - 1.0f) * 4.0f + 2.0f, tile.y * 4.0f + 2.0f);
		} else if (rawIndex==3)
		{
			secondTilePosition.set(tile.x * 4.0f + 2.0f, (tile.y + 1.0f) * 4.0f + 2.0f);
		} else
		{
			secondTilePosition.set((tile.x + 1.0f) * 4.0f + 2.0f, tile.y * 4.0f + 2.0f);
		}
	}

	@Override
	public String getModelName()
	{
		return MAZEGAME_MODEL_NAME;
	}

	@Override
	public AMazeRenderableRenderType getRenderType()
	{
		return AMazeRenderableRenderType.DYNAMIC;
	}

	@Override
	public boolean update(float delta)
	{
		if (super.update(delta) == false) return false;
		// Keep drawing while the neighbouring tile is still visible
		if (isClipped())
		{
			if (AMazeEntityOcclusionClipping.isEntityOccluded(secondTilePosition) == false)
			{
				super.setClipped(false);
			}
		}
		return true;
	}

	@Override protected float getClipDistance() { return 32.0f; }
	@Override public boolean hasAnimation() { return true; }
	@Override protected boolean isOccludingClippable() { return true; }

}
