/*
 * Ground tile that returns the chunkArrow texture and also overrides the specular map name; the
 * other AMazeGroundRenderable tiles here override only the texture name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.ChunkArrow;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Ground.AMazeGroundRenderable;

public class MazeGameGroundChunkArrowRenderable extends AMazeGroundRenderable {
	private static final String MAZEGAME_TEXTURE_NAME = "chunkArrow";
	private static final String MAZEGAME_SPECULAR_NAME = "green";

	public MazeGameGroundChunkArrowRenderable(int id, Vector2 initialPos) {
		super(id, initialPos);
	}

	@Override
	protected String getTextureName() {
		return MAZEGAME_TEXTURE_NAME;
	}

	/**
	 * Returns green in place of whatever specular map name the base getSpecularMapName gives.
	 */
	@Override
	protected String getSpecularMapName() {
		return MAZEGAME_SPECULAR_NAME;
	};
}
