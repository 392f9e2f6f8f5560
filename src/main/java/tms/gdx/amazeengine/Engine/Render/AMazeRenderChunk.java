package tms.gdx.amazeengine.Engine.Render;

import com.badlogic.gdx.graphics.g3d.ModelCache;
import com.badlogic.gdx.utils.Array;

import tms.gdx.amazeengine.Light.AMazeLight;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;

/**
 * Rendering particularity, chunks.
 *
 * Map is divided into chunk of 32x32 tiles.
 */
public class AMazeRenderChunk {
    /**
     * List of renderables included in this chunk.
     */
    private Array<AMazeRenderable> renderables;

    /**
     * List of lights included in this chunk.
     */
    private Array<AMazeLight> lights;

    /**
     * Cache associated to this chunk.
     *
     * @see ModelCache
     */
    private ModelCache modelCache;

    /**
     * Class constructor.
     */
    public AMazeRenderChunk() {
        this.renderables = new Array<AMazeRenderable>();
        this.lights = new Array<AMazeLight>();

        this.modelCache = new ModelCache();
    }

    /**
     * Add renderable to this chunk.
     * Don't accept doublons.
     *
     * @param renderable AMazeRenderable to add.
     *
     * @see AMazeRenderable
     */
    public void addRenderable(AMazeRenderable renderable) {
        // Compares by identity, so two equal but distinct renderables are both kept.
        if (renderables.contains(renderable, true)) {
            return;
        }

        renderables.add(renderable);
    }

    /**
     * Get list of renderables.
     *
     * @return List of renderables.
     *
     * @see AMazeRenderable
     */
    public Array<AMazeRenderable> getRenderables() {
        return renderables;
    }

    /**
     * Add light to this chunk.
     * Don't accept doublons.
     *
     * @param light AMazeLight to add.
     *
     * @see AMazeLight
     */
    public void addLight(AMazeLight light) {
        // Compares by identity, as addRenderable does.
        if (lights.contains(light, true)) {
            return;
        }

        lights.add(light);
    }

    /**
     * Get list of lights.
     *
     * @return List of lights.
     *
     * @see AMazeLight
     */
    public Array<AMazeLight> getLights() {
        return lights;
    }

    /**
     * Dispose all cache and other stuffs inside this chunk.
     *
     * @see ModelCache
     */
    public void dispose() {
        renderables.clear();
        lights.clear();

        // Only the model cache holds GPU resources; the lists are only cleared, and the
        // renderables and lights stay owned by the caller.
        modelCache.dispose();
    }

    /**
     * Build model cache.
     * Only visible, non-clipped renderables are added.
     *
     * @see ModelCache
     */
    public void buildModelCache() {
        // Rebuilds the cache from scratch, so a renderable that turned hidden or clipped drops out
        // on the next build.
        modelCache.begin();

        for (int i = 0; i < renderables.size; i += 1) {
            AMazeRenderable renderable = renderables.get(i);

            if (renderable.isVisible() && (!renderable.isClipped())) {
                modelCache.add(renderable.getRenderable());
            }
        }

        modelCache.end();
    }

    /**
     * Get model cache.
     *
     * @return ModelCache of this chunk.
     *
     * @see ModelCache
     */
    public ModelCache getModelCache() {
        return modelCache;
    }
}
