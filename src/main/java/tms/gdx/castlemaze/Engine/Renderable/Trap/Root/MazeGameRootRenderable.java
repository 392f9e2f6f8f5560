/*
 * Places an animated root trap against one edge of its tile and keeps it drawn while a
 * neighbouring tile is visible. The constructor uses rawIndex to shift the model 0.2 units past a
 * tile edge and to record the centre of the adjacent tile. Update runs the base update first and
 * then uses that centre to lift clipping when it is not occluded.
 */
package tms.gdx.castlemaze.Engine.Renderable.Trap.Root;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Collision.AMazeEntityOcclusionClipping;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameRootRenderable extends AMazeTiledRenderable
{

	private static final String MAZEGAME_MODEL_NAME = "root";

	// World centre of the neighbouring tile the trap reaches into
	private Vector2 secondTilePosition = new Vector2();

	public MazeGameRootRenderable(int index, Vector2 tile)
	{
		super(index, tile);
		// With tile (3,5): rawIndex 1 sets z to 24.2 with neighbour (14,18), and 3 sets z to 19.8
		// with neighbour (14,26). Value 2 sets x to 16.2, and any other value sets x to 11.8.
		if (rawIndex==1)
		{
			position.z = tile.y * 4.0f + 0.2f + 4.0f;
			secondTilePosition.set(tile.x * 4.0f + 2.0f, (tile.y - 1.0f) * 4.0f + 2.0f);
		} else if (rawIndex==2)
		{
			position.x = tile.x * 4.0f + 0.2f + 4.0f;
			secondTilePosition.set((tile.x - 1.0f) * 4.0f + 2.0f, tile.y * 4.0f + 2.0f);
		} else if (rawIndex==3)
		{
			position.z = tile.y * 4.0f - 0.2f;
			secondTilePosition.set(tile.x * 4.0f + 2.0f, (tile.y + 1.0f) * 4.0f + 2.0f);
		} else
		{
			position.x = tile.x * 4.0f - 0.2f;
			secondTilePosition.set((tile.x + 1.0f) * 4.0f + 2.0f, tile.y * 4.0f + 2.0f);
		}
		scale.set(1.0f, 1.0f, 1.0f);
	}

	@Override
	protected String getModelName()
	{
		return MAZEGAME_MODEL_NAME;
	}

	@Override
	public String getInitialAnimationState()
	{
		// Starts the model's animation in the "Action" state.
		return "Action";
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

	/**
	 * Unlike the axe, this class does not override isOccludingClippable and leaves it to the base
	 * class.
	 */
	@Override protected float getClipDistance() { return 32.0f; }
	@Override public boolean hasAnimation() { return true; }

}
