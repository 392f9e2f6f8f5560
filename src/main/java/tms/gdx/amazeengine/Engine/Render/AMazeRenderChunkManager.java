package tms.gdx.amazeengine.Engine.Render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.ModelCache;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Light.AMazeLight;
import tms.gdx.amazeengine.Light.AMazeLightFromPlayerComparator;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/**
 * Rendering particularity, chunks.
 *
 * Map is divided into chunk of 32x32 tiles.
 */
public class AMazeRenderChunkManager {
    /**
     * Number of chunks.
     */
    public static final int AMAZE_CHUNK_NUMBER = 10;

    /**
     * Size of one chunk.
     */
    public static final int AMAZE_CHUNK_TILE_SIZE = 32;

    /**
     * List of static renderable chunks, used to build static cache.
     *
     * @see AMazeRenderChunk
     */
    private AMazeRenderChunk[][] staticChunks;

    /**
     * List of dynamic layer 1 renderable chunks.
     *
     * @see AMazeRenderChunk
     */
    private AMazeRenderChunk[][] dynamicLayer1Chunks;

    /**
     * List of dynamic layer 2 renderable chunks.
     *
     * @see AMazeRenderChunk
     */
    private AMazeRenderChunk[][] dynamicLayer2Chunks;

    /**
     * List of static model caches at the player chunk.
     *
     * @see AMazeRenderChunk
     */
    private Array<ModelCache> chunkedStaticModelCache;

    /**
     * List of dynamic layer 1 model caches at the player chunk.
     *
     * @see AMazeRenderChunk
     */
    private Array<ModelCache> chunkedDynamicLayer1ModelCache;

    /**
     * List of dynamic layer 2 model caches at the player chunk.
     *
     * @see AMazeRenderChunk
     */
    private Array<ModelCache> chunkedDynamicLayer2ModelCache;

    /**
     * List of all chunked renderables.
     *
     * @see AMazeRenderable
     */
    private Array<AMazeRenderable> chunkedRenderables;

    /**
     * List of all chunked lights
     *
     * @see AMazeLight
     */
    private Array<AMazeLight> chunkedLightCache;

    /**
     * Player position in the chunk system.
     */
    private Vector2 playerChunkPosition;

    /**
     * Comparator used to sort light by distance to player.
     */
    AMazeLightFromPlayerComparator lightComparator;

    /**
     * Constructor of the class.
     */
    public AMazeRenderChunkManager() {
        this.staticChunks = new AMazeRenderChunk[AMAZE_CHUNK_NUMBER][AMAZE_CHUNK_NUMBER];
        this.dynamicLayer1Chunks = new AMazeRenderChunk[AMAZE_CHUNK_NUMBER][AMAZE_CHUNK_NUMBER];
        this.dynamicLayer2Chunks = new AMazeRenderChunk[AMAZE_CHUNK_NUMBER][AMAZE_CHUNK_NUMBER];

        this.chunkedStaticModelCache = new Array<ModelCache>();
        this.chunkedDynamicLayer1ModelCache = new Array<ModelCache>();
        this.chunkedDynamicLayer2ModelCache = new Array<ModelCache>();

        this.chunkedRenderables = new Array<AMazeRenderable>();
        this.chunkedLightCache = new Array<AMazeLight>();

        // Starts at (-1, -1), which is outside the grid, so the first update with any valid chunk
        // position differs and triggers a build.
        this.playerChunkPosition = new Vector2(-1, -1);

        lightComparator = new AMazeLightFromPlayerComparator();
    }

    /**
     * Creation of the manager.
     * Take all renderables and lights, chunkify them and build chunk caches.
     *
     * @param renderables List of all chunkable renderables.
     * @param lights      List of all chunkable lights.
     *
     * @see AMazeRenderable
     * @see AMazeLight
     */
    public void create(Array<AMazeRenderable> renderables, Array<AMazeLight> lights) {
        // Chunks are never cleared here, so create must follow dispose; otherwise renderables and
        // lights are added on top of the previous grid.
        chunkify(renderables, lights);
    }

    /**
     * Perform this operation when loading level is done.
     * Build caches and update renderables and lights at player chunk position.
     *
     * @param playerPosition Player position in the 3D scene.
     * @param maxLights      engine limit of lights.
     *
     * @see Vector3
     */
    public void doneLoading(Vector3 playerPosition, int maxLights) {
        // Converts the 3D position into grid indices; only the single chunk under the player is
        // used by every cache below.
        Vector2 newPlayerChunkPosition = AMazeTileUtils.entityPositionToChunkPosition(playerPosition);
        playerChunkPosition.set(newPlayerChunkPosition);
        buildChunkedStaticModelCache(newPlayerChunkPosition);
        buildChunkedDynamicLayer1ModelCache(newPlayerChunkPosition);
        buildChunkedDynamicLayer2ModelCache(newPlayerChunkPosition);
        updateChunkedRenderables(newPlayerChunkPosition);
        // Lights are sorted by distance from the exact 3D position, not from the chunk, so the
        // nearest lights win the maxLights slots.
        buildChunkedLightCache(playerPosition, playerChunkPosition, maxLights);
    }

    /**
     * update method, called each frame.
     * If the chunk position has changed, recompute new chunk list at player position.
     *
     * @param newPlayerChunkPosition new player chunk position
     * @param maxLights              engine limit of lights.
     *
     * @return true, if player chunk has changed.
     */
    public boolean update(Vector2 newPlayerChunkPosition, int maxLights) {
        // Rebuilding only on a chunk change keeps per-frame cost low; moving inside a chunk does
        // not refresh lights, so updateLightCache is needed for that.
        if (playerChunkPosition.equals(newPlayerChunkPosition)) {
            return false;
        }

        // Copies the values rather than keeping the caller's vector, so later changes to the
        // argument do not affect this state.
        playerChunkPosition.set(newPlayerChunkPosition); // update player position

        buildChunkedStaticModelCache(playerChunkPosition);
        buildChunkedDynamicLayer1ModelCache(playerChunkPosition);
        buildChunkedDynamicLayer2ModelCache(playerChunkPosition);
        updateChunkedRenderables(playerChunkPosition);
        buildChunkedLightCache(AMazeEngine.entity.getPlayerPosition(), playerChunkPosition, maxLights);

        return true;
    }

    /**
     * Update static cache.
     */
    public void updateRenderStaticCache() {
        // Rebuilds only the list of caches; it does not rebuild the static chunk's model cache, so
        // static geometry changes stay invisible.
        buildChunkedStaticModelCache(playerChunkPosition);
    }

    /**
     * Update dynamic layer 1 cache.
     */
    public void updateRenderDynamicLayer1Cache() {
        buildChunkedDynamicLayer1ModelCache(playerChunkPosition);
    }

    /**
     * Update dynamic layer 2 cache.
     */
    public void updateRenderDynamicLayer2Cache() {
        buildChunkedDynamicLayer2ModelCache(playerChunkPosition);
    }

    /**
     * UpdateLights
     */
    public void updateLightCache(Vector3 playerPosition, int maxLights) {
        buildChunkedLightCache(playerPosition, playerChunkPosition, maxLights);
    }

    /**
     * Get the player chunk position.
     *
     * @return player chunk position.
     */
    public Vector2 getPlayerChunkPosition() {
        return playerChunkPosition;
    }

    /**
     * Get the list of static chunked model cache.
     *
     * @return list of static chunked model cache.
     */
    public Array<ModelCache> getChunkedStaticCache() {
        return chunkedStaticModelCache;
    }

    /**
     * Get the list of dynamic layer 1 chunked model cache.
     *
     * @return list of dynamic layer 1 chunked model cache.
     */
    public Array<ModelCache> getChunkedDynamicLayer1Cache() {
        return chunkedDynamicLayer1ModelCache;
    }

    /**
     * Get the list of dynamic layer 2 chunked model cache.
     *
     * @return list of dynamic layer 2 chunked model cache.
     */
    public Array<ModelCache> getChunkedDynamicLayer2Cache() {
        return chunkedDynamicLayer2ModelCache;
    }

    /**
     * Get the list of chunked renderables.
     *
     * @return list of chunked renderable.
     *
     * @see AMazeRenderable
     */
    public Array<AMazeRenderable> getChunkedRenderables() {
        return chunkedRenderables;
    }

    /**
     * Get the list of chunked lights.
     *
     * @return list of chunked lights.
     *
     * @see AMazeLight
     */
    public Array<AMazeLight> getChunkedLights() {
        return chunkedLightCache;
    }

    /**
     * Build chunked light cache.
     */
    private void buildChunkedLightCache(Vector3 playerPosition, Vector2 playerChunkPosition, int maxLights) {
        chunkedLightCache.clear();

        // Lights are only stored in staticChunks, even for chunks that have no static renderables.
        addLightChunkToCache(playerChunkPosition.x, playerChunkPosition.y); // add chunk at center&player position

        lightComparator.playerPosition.set(playerPosition);
        chunkedLightCache.sort(lightComparator);

        int count = 0;
        Iterator<AMazeLight> lightIterator = chunkedLightCache.iterator();
        while (lightIterator.hasNext()) {
            AMazeLight light = lightIterator.next();

            // count includes lights that are off or clipped, so they still use up slots; with
            // maxLights 4, if the 2nd nearest is off only 3 lights remain.
            count += 1;

            // A light is removed if it is off, clipped or past the limit. A maxLights of 0 or less
            // removes every light.
            if ((!light.isOn()) || (count > maxLights) || (light.isClipped())) {
                lightIterator.remove();
            }
        }
    }

    /**
     * Add light chunk to cache.
     *
     * @param chunkX Position X of the chunk to add.
     * @param chunkY Position Y of the chunk to add.
     */
    private void addLightChunkToCache(float chunkX, float chunkY) {
        int iChunkX = (int) chunkX;
        int iChunkY = (int) chunkY;

        // The cast truncates toward zero, so -0.5 becomes 0 and is accepted as chunk 0.
        if ((iChunkX < 0) || (iChunkY < 0) ||
                (iChunkX >= AMAZE_CHUNK_NUMBER) || (iChunkY >= AMAZE_CHUNK_NUMBER)) {
            return;
        }

        AMazeRenderChunk chunk = staticChunks[iChunkX][iChunkY];

        if (chunk == null) {
            return;
        }

        chunkedLightCache.addAll(chunk.getLights());
    }

    /**
     * Build chunked static cache.
     */
    private void buildChunkedStaticModelCache(Vector2 playerChunkPosition) {
        chunkedStaticModelCache.clear();

        addModelCacheChunkToStaticCache(playerChunkPosition.x, playerChunkPosition.y);
    }

    /**
     * Add static cache chunk to cache.
     *
     * @param chunkX Position X of the chunk to add.
     * @param chunkY Position Y of the chunk to add.
     */
    private void addModelCacheChunkToStaticCache(float chunkX, float chunkY) {
        int iChunkX = (int) chunkX;
        int iChunkY = (int) chunkY;

        if ((iChunkX < 0) || (iChunkY < 0) ||
                (iChunkX >= AMAZE_CHUNK_NUMBER) || (iChunkY >= AMAZE_CHUNK_NUMBER)) {
            return;
        }

        AMazeRenderChunk chunk = staticChunks[iChunkX][iChunkY];

        if (chunk == null) {
            return;
        }

        // Static caches are built once in buildCaches and reused here without a rebuild.
        chunkedStaticModelCache.add(chunk.getModelCache());
    }

    /**
     * Build chunked renderable cache.
     *
     * @param playerChunkPosition player chunk position.
     */
    private void buildChunkedDynamicLayer1ModelCache(Vector2 playerChunkPosition) {
        chunkedDynamicLayer1ModelCache.clear();

        addRenderableChunkToDynamicLayer1Cache(playerChunkPosition.x, playerChunkPosition.y);
    }

    /**
     * Add a renderable chunk to cache.
     *
     * @param chunkX Position X of the chunk to add.
     * @param chunkY Position Y of the chunk to add.
     */
    private void addRenderableChunkToDynamicLayer1Cache(float chunkX, float chunkY) {
        int iChunkX = (int) chunkX;
        int iChunkY = (int) chunkY;

        if ((iChunkX < 0) || (iChunkY < 0) ||
                (iChunkX >= AMAZE_CHUNK_NUMBER) || (iChunkY >= AMAZE_CHUNK_NUMBER)) {
            return;
        }

        AMazeRenderChunk chunk = dynamicLayer1Chunks[iChunkX][iChunkY];

        if (chunk == null) {
            return;
        }

        // Dynamic chunks rebuild their cache on every call so visibility and clipping changes are
        // picked up.
        chunk.buildModelCache();
        chunkedDynamicLayer1ModelCache.add(dynamicLayer1Chunks[iChunkX][iChunkY].getModelCache());
    }

    /**
     * Build chunked renderable cache.
     *
     * @param playerChunkPosition player chunk position.
     */
    private void buildChunkedDynamicLayer2ModelCache(Vector2 playerChunkPosition) {
        chunkedDynamicLayer2ModelCache.clear();

        addRenderableChunkToDynamicLayer2Cache(playerChunkPosition.x, playerChunkPosition.y);
    }

    /**
     * Add a renderable chunk to cache.
     *
     * @param chunkX Position X of the chunk to add.
     * @param chunkY Position Y of the chunk to add.
     */
    private void addRenderableChunkToDynamicLayer2Cache(float chunkX, float chunkY) {
        int iChunkX = (int) chunkX;
        int iChunkY = (int) chunkY;

        if ((iChunkX < 0) || (iChunkY < 0) ||
                (iChunkX >= AMAZE_CHUNK_NUMBER) || (iChunkY >= AMAZE_CHUNK_NUMBER)) {
            return;
        }

        AMazeRenderChunk chunk = dynamicLayer2Chunks[iChunkX][iChunkY];

        if (chunk == null) {
            return;
        }

        chunk.buildModelCache();
        chunkedDynamicLayer2ModelCache.add(dynamicLayer2Chunks[iChunkX][iChunkY].getModelCache());
    }

    /**
     * Update chunked renderable.
     *
     * @param playerChunkPosition player chunk position.
     */
    private void updateChunkedRenderables(Vector2 playerChunkPosition) {
        chunkedRenderables.clear();

        int playerChunkX = (int) playerChunkPosition.x;
        int playerChunkY = (int) playerChunkPosition.y;

        // add central static chunk
        if ((playerChunkX >= 0) && (playerChunkY >= 0) &&
                (playerChunkX < AMAZE_CHUNK_NUMBER) && (playerChunkY < AMAZE_CHUNK_NUMBER)) {
            AMazeRenderChunk chunk = staticChunks[playerChunkX][playerChunkY];

            if (chunk != null) {
                chunkedRenderables.addAll(chunk.getRenderables());
            }
        }

        // add central dynamic layer 1 chunk
        if ((playerChunkX >= 0) && (playerChunkY >= 0) &&
                (playerChunkX < AMAZE_CHUNK_NUMBER) && (playerChunkY < AMAZE_CHUNK_NUMBER)) {
            AMazeRenderChunk chunk = dynamicLayer1Chunks[playerChunkX][playerChunkY];

            if (chunk != null) {
                chunkedRenderables.addAll(chunk.getRenderables());
            }
        }

        // add central dynamic layer 2 chunk
        if ((playerChunkX >= 0) && (playerChunkY >= 0) &&
                (playerChunkX < AMAZE_CHUNK_NUMBER) && (playerChunkY < AMAZE_CHUNK_NUMBER)) {
            AMazeRenderChunk chunk = dynamicLayer2Chunks[playerChunkX][playerChunkY];

            if (chunk != null) {
                chunkedRenderables.addAll(chunk.getRenderables());
            }
        }
    }

    /**
     * Divide map into chunks.
     *
     * @param renderables list of all scene's renderable elements.
     * @param lights      list of all lights.
     */
    private void chunkify(Array<AMazeRenderable> renderables, Array<AMazeLight> lights) {
        for (int i = 0; i < renderables.size; i += 1) {
            AMazeRenderable renderable = renderables.get(i);
            Vector2 chunkPosition = AMazeTileUtils.entityPositionToChunkPosition(renderable.position);

            // Only the upper bound is checked; a negative chunk position is not filtered here and
            // is used as an array index.
            if ((chunkPosition.x >= AMAZE_CHUNK_NUMBER) || (chunkPosition.y >= AMAZE_CHUNK_NUMBER)) {
                Gdx.app.log("AMazeRenderChunkManager", "Chunk overflow !");
                continue;
            }

            // Renderables of any other render type are skipped and do not enter any chunk.
            if (renderable.getRenderType() == AMazeRenderableRenderType.STATIC_CACHED) {
                if (staticChunks[(int) chunkPosition.x][(int) chunkPosition.y] == null) {
                    staticChunks[(int) chunkPosition.x][(int) chunkPosition.y] = new AMazeRenderChunk();
                }

                staticChunks[(int) chunkPosition.x][(int) chunkPosition.y].addRenderable(renderable);
            } else if (renderable.getRenderType() == AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_1) {
                if (dynamicLayer1Chunks[(int) chunkPosition.x][(int) chunkPosition.y] == null) {
                    dynamicLayer1Chunks[(int) chunkPosition.x][(int) chunkPosition.y] = new AMazeRenderChunk();
                }

                dynamicLayer1Chunks[(int) chunkPosition.x][(int) chunkPosition.y].addRenderable(renderable);
            } else if (renderable.getRenderType() == AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_2) {
                if (dynamicLayer2Chunks[(int) chunkPosition.x][(int) chunkPosition.y] == null) {
                    dynamicLayer2Chunks[(int) chunkPosition.x][(int) chunkPosition.y] = new AMazeRenderChunk();
                }

                dynamicLayer2Chunks[(int) chunkPosition.x][(int) chunkPosition.y].addRenderable(renderable);
            }
        }

        for (int i = 0; i < lights.size; i += 1) {
            AMazeLight light = lights.get(i);
            Vector2 chunkPosition = AMazeTileUtils.entityPositionToChunkPosition(light.position);

            if ((chunkPosition.x >= AMAZE_CHUNK_NUMBER) || (chunkPosition.y >= AMAZE_CHUNK_NUMBER)) {
                Gdx.app.log("AMazeRenderChunkManager", "Chunk overflow !");
                continue;
            }

            // Lights create a static chunk when needed, so a chunk can exist that holds lights but
            // no renderables.
            if (staticChunks[(int) chunkPosition.x][(int) chunkPosition.y] == null) {
                staticChunks[(int) chunkPosition.x][(int) chunkPosition.y] = new AMazeRenderChunk();
            }

            staticChunks[(int) chunkPosition.x][(int) chunkPosition.y].addLight(light);
        }

        // Builds every chunk's cache once after the lists are filled, so static caches reflect the
        // visibility at load time.
        buildCaches();
    }

    /**
     * Build caches for each chunk.
     *
     * @see AMazeRenderChunk
     */
    private void buildCaches() {
        for (int i = 0; i < AMAZE_CHUNK_NUMBER; i += 1) {
            for (int j = 0; j < AMAZE_CHUNK_NUMBER; j += 1) {
                AMazeRenderChunk staticChunk = staticChunks[i][j];

                if (staticChunk != null) {
                    staticChunk.buildModelCache();
                }

                AMazeRenderChunk renderLayer1Chunk = dynamicLayer1Chunks[i][j];

                if (renderLayer1Chunk != null) {
                    renderLayer1Chunk.buildModelCache();
                }

                AMazeRenderChunk renderLayer2Chunk = dynamicLayer2Chunks[i][j];

                if (renderLayer2Chunk != null) {
                    renderLayer2Chunk.buildModelCache();
                }
            }
        }
    }

    /**
     * Dispose all elements.
     */
    public void dispose() {
        for (int i = 0; i < AMAZE_CHUNK_NUMBER; i += 1) {
            for (int j = 0; j < AMAZE_CHUNK_NUMBER; j += 1) {
                AMazeRenderChunk staticChunk = staticChunks[i][j];

                if (staticChunk != null) {
                    staticChunk.dispose();
                    // Slots are nulled so a later chunkify starts from an empty grid and allocates
                    // new ModelCaches.
                    staticChunks[i][j] = null;
                }

                AMazeRenderChunk renderLayer1Chunk = dynamicLayer1Chunks[i][j];

                if (renderLayer1Chunk != null) {
                    renderLayer1Chunk.dispose();
                    dynamicLayer1Chunks[i][j] = null;
                }

                AMazeRenderChunk renderLayer2Chunk = dynamicLayer2Chunks[i][j];

                if (renderLayer2Chunk != null) {
                    renderLayer2Chunk.dispose();
                    dynamicLayer2Chunks[i][j] = null;
                }
            }
        }

        // These lists hold references to caches that were just disposed, so they are cleared to
        // keep them from being rendered.
        chunkedStaticModelCache.clear();
        chunkedDynamicLayer1ModelCache.clear();
        chunkedDynamicLayer2ModelCache.clear();
        chunkedLightCache.clear();
        chunkedRenderables.clear();
    }
}
