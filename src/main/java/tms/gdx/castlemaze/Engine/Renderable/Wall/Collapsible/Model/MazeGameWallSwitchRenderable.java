/*
 * Places an animated wall switch on one edge of a four-unit maze tile. The constructor turns tile
 * coordinates into world coordinates and offsets them to the edge picked by the rotation index. It
 * then turns the model toward that edge and stretches it.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

public abstract class MazeGameWallSwitchRenderable extends AMazeRenderable
{
	private static final String MAZEGAME_WALLINTERRUPT_MODEL_NAME			= "wallInterrupt";
	
	public MazeGameWallSwitchRenderable(final int rotationIndex, Vector2 tilePosition) 
	{
		super();
		
		// Math.abs before the modulo keeps the index in 0 to 3 for ordinary inputs, so -5 becomes
		// 1 rather than the -1 that -5 % 4 would give.
		final int actualRotationIndex = Math.abs(rotationIndex) % 4;
		
		float tileX = tilePosition.x * 4.0f;
		float tileZ = tilePosition.y * 4.0f;

		// place the switch on the tile edge matching its rotation
		if(actualRotationIndex == 1)
		{
			tileZ += 2.0f;
		}
		else if(actualRotationIndex == 2)
		{
			tileX += 2.0f;
			tileZ += 4.0f;
		}
		else if(actualRotationIndex == 3)
		{
			tileX += 4.0f;
			tileZ += 2.0f;
		}
		else
		{
			tileX += 2.0f;
		}

		// Yaw is index times 90 plus 90, so index 0 gives 90 degrees and index 2 gives 270.
		this.setRotation(0.0f, (actualRotationIndex * 90) + 90, 0.0f);
		this.position = new Vector3(tileX, 4.0f, tileZ);
		this.scale.x = 1.5f;
		this.scale.y = 2.0f;
		this.scale.z = 2.0f;
	}

	@Override
	public String getModelName() 
	{
		return MazeGameWallSwitchRenderable.MAZEGAME_WALLINTERRUPT_MODEL_NAME;
	}

	@Override
	protected boolean isFrustumClippable() 
	{
		return true;
	}

	@Override
	protected float getClipDistance() 
	{
		return 24.0f;
	}

	@Override
	public boolean hasAnimation() 
	{
		return true;
	}

	@Override
	public AMazeRenderableRenderType getRenderType() 
	{
		return AMazeRenderableRenderType.DYNAMIC;
	}
}
