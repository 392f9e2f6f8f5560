/*
 * Wraps a named 3D particle effect through the asset loader's lifecycle: create queues the load,
 * doneLoading fetches the effect and applies the position and scale fields, and dispose unloads it
 * by name. Position and scale have to be set before doneLoading, because they are applied only
 * there. start and stop use the fetched effect, so they need doneLoading to have run. stop lets
 * the current emission cycle finish rather than cutting the particles off.
 */
package tms.gdx.amazeengine.Particle;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.emitters.Emitter;
import com.badlogic.gdx.graphics.g3d.particles.emitters.RegularEmitter;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;

//-------------------------------------------------------------------------------------------------
public class AMazeParticleEffect {
    //---------------------------------------------------------------------------------------------
    public  Vector3        position               = new Vector3();
    public  Vector3        scale                  = new Vector3(1.0f, 1.0f, 1.0f);

    private ParticleEffect particleEffect         = null;
    private String         particleEffectName;

    //---------------------------------------------------------------------------------------------
    public AMazeParticleEffect(String _particleEffectName) {
        particleEffectName = _particleEffectName;
    }

    //---------------------------------------------------------------------------------------------
    public void create(AMazeAssetLoader assetLoader) {
        assetLoader.loadParticle(particleEffectName);
    }

    //---------------------------------------------------------------------------------------------
    public void doneLoading(AMazeAssetLoader assetLoader) {
        particleEffect = assetLoader.getLoadedParticle(particleEffectName);
        particleEffect.translate(position);
        particleEffect.scale(scale);
    }

    //---------------------------------------------------------------------------------------------
    public void start() {
        // Only the first controller's emitter has its mode switched; any other controllers keep
        // their mode.
        Emitter emitter = particleEffect.getControllers().first().emitter;
        if (emitter instanceof RegularEmitter) {
            RegularEmitter regularEmitter = (RegularEmitter)emitter;

            // Emission is enabled again because stop may have left it in until-cycle-end mode, and
            // then the effect is set up again and restarted.
            regularEmitter.setEmissionMode(RegularEmitter.EmissionMode.Enabled);
        }
        particleEffect.init();
        particleEffect.start();
    }

    //---------------------------------------------------------------------------------------------
    public void stop() {
        Emitter emitter = particleEffect.getControllers().first().emitter;
        if (emitter instanceof RegularEmitter) {
            RegularEmitter regularEmitter = (RegularEmitter)emitter;

            // The emitter completes its current cycle and then stops emitting; the effect itself
            // is not stopped here.
            regularEmitter.setEmissionMode(RegularEmitter.EmissionMode.EnabledUntilCycleEnd);
        }
    }

    //---------------------------------------------------------------------------------------------
    public void dispose(AMazeAssetLoader assetLoader) {
        // Unloading is by name, and the fetched effect reference is still held afterwards.
        assetLoader.unloadParticle(particleEffectName);
    }
}
//-------------------------------------------------------------------------------------------------
