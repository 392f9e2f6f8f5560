/*
 * Render categories; update skips per-frame clipping for STATIC_CACHED renderables.
 */
package tms.gdx.amazeengine.Renderable;

public enum AMazeRenderableRenderType {
    STATIC_CACHED,
    DYNAMIC_CACHED_LAYER_1,
    DYNAMIC_CACHED_LAYER_2,
    DYNAMIC
}
