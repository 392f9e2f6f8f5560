/*
 * Owns a particle system with a single point-sprite batch and draws it each frame through its own
 * model batch using the player camera. init must run once the player camera exists, because the
 * sprite batch needs that camera. Other code reaches the system through getParticleSystem to add
 * effects.
 */
package tms.gdx.amazeengine.Engine.Render.Renderer;

import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.particles.ParticleSystem;
import com.badlogic.gdx.graphics.g3d.particles.batches.PointSpriteParticleBatch;

import tms.gdx.amazeengine.Engine.AMazeEngine;

public class AMazeParticleRenderer {

	private ParticleSystem particleSystem;

    private PointSpriteParticleBatch pointSpriteBatch;

	private ModelBatch particleModelBatch;

	public AMazeParticleRenderer() {
		super();

		particleSystem = new ParticleSystem();
		pointSpriteBatch = new PointSpriteParticleBatch();
		particleSystem.add(pointSpriteBatch);

		particleModelBatch = new ModelBatch();
	}

	public void init() {
		pointSpriteBatch.setCamera(AMazeEngine.entity.getPlayerCamera());
	}

	public void render() {
		particleModelBatch.begin(AMazeEngine.entity.getPlayerCamera());
		{
			// The system must be updated and then go through begin, draw and end before the model
			// batch can render the renderables it has collected.
			particleSystem.update();
			particleSystem.begin();
			particleSystem.draw();
			particleSystem.end();
			particleModelBatch.render(particleSystem);
		}
		particleModelBatch.end();
	}

	public void dispose() {
		// Only the model batch is released here.
		particleModelBatch.dispose();
	}

	public ParticleSystem getParticleSystem() {
		return particleSystem;
	}
}
