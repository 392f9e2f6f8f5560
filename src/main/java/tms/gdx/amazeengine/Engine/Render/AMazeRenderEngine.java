/*
 * Collects the renderables, lights and particles that entities register, and from them draws each
 * frame of the maze together with its HUD. Non-dynamic renderables and non-global lights are
 * handed to the chunk manager in doneLoading, while entities with DYNAMIC renderables are kept
 * aside and filtered by chunk. update serves refresh flags that other code raises through the
 * request methods, and runs half-second ticks that rebuild the active light set and the dynamic
 * renderables when the chunk manager reports a change. render draws an optional shadow map, the
 * level, the optional minimap and the HUD, or only a black screen and the HUD. The class also
 * forwards HUD menu events to a listener and restores saved sky, fog, ambient and bloom settings
 * from JSON.
 */
package tms.gdx.amazeengine.Engine.Render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.particles.ParticleSystem;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.Engine.AMazeBaseEngine;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Engine.Render.RenderEffect.AMazeLinearBlurValueController;
import tms.gdx.amazeengine.Engine.Render.Renderer.AMazeHudRenderer;
import tms.gdx.amazeengine.Engine.Render.Renderer.AMazeLevelRenderer;
import tms.gdx.amazeengine.Engine.Render.Renderer.AMazeMinimapRenderer;
import tms.gdx.amazeengine.Engine.Render.Renderer.AMazeParticleRenderer;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Sun.AMazeSunLightEntity;
import tms.gdx.amazeengine.Exception.AMazeShaderCompilerException;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;
import tms.gdx.amazeengine.Light.AMazeAmbientLight;
import tms.gdx.amazeengine.Light.AMazeLight;
import tms.gdx.amazeengine.Particle.AMazeParticleEffect;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

public class AMazeRenderEngine extends AMazeBaseEngine implements AMazeHudRenderer.IAMazeHudEventListener
{
    /**
     * Seconds between chunk checks; update compares the accumulated delta with a strict
     * greater-than, so the check runs on the first frame after more than 0.5 s has built up.
     */
    private static final float AMAZE_ENGINE_UPDATE_TICK_RATE = 0.5f;
    /**
     * Seconds between light rebuilds around the camera, which run whether or not a refresh was
     * requested.
     */
    private static final float AMAZE_ENGINE_LIGHT_UPDATE_TICK_RATE = 0.5f;
    /**
     * Delay before a pending layer-1 cache refresh is served; its timer only advances while such a
     * request is pending.
     */
    private static final float AMAZE_ENGINE_LAYER_1_UPDATE_TICK_RATE = 0.25f;
    private static final float AMAZE_DEFAULT_FOG_FACTOR = 0.75f;
    private static final int AMAZE_MAX_ACTIVE_PARTICLES = 10;
    /**
     * Total light slots, shared by the global lights and the chunk manager. The chunk manager gets
     * what is left after the global lights, e.g. 3 global lights leave it a budget of 5.
     */
    public static final int AMAZE_MAX_ACTIVE_LIGHTS = 8;

    /**
     * Each timer is reset to zero when it fires, not reduced by the tick rate, so any overshoot
     * past the threshold is dropped.
     */
    private float tickTimer;
    private float tickLayer1Timer;
    private float tickLightTimer;

    /**
     * Entities that own at least one DYNAMIC renderable; buildDynamicRenderables rescans them
     * whenever the chunk manager reports a change.
     */
    private Array<AMazeEntity> dynamicEntities;
    /**
     * DYNAMIC renderables drawn this frame, limited to global entities and to entities in the
     * player's chunk.
     */
    private Array<AMazeRenderable> dynamicRenderables;

    /**
     * Non-dynamic renderables that doneLoading passes to the chunk manager for caching.
     */
    private Array<AMazeRenderable> renderables;
    /**
     * These flags are set by the public request methods and cleared in update, so several requests
     * within one frame lead to a single cache rebuild.
     */
    private boolean renderStaticCacheRefreshRequested;
    private boolean renderDynamicCacheLayer1RefreshRequested;
    private boolean renderDynamicCacheLayer2RefreshRequested;
    /**
     * Lights whose isGlobal was true when they were registered; each one that is on and not
     * clipped takes a slot ahead of any chunked light.
     */
    private Array<AMazeLight> globalLights;
    /**
     * Non-global lights, passed to the chunk manager, which picks some of them within the
     * remaining slot budget.
     */
    private Array<AMazeLight> entityLights;
    /**
     * Global lights first, then the chunk manager's lights; this list is what the level renderer's
     * light buffer receives.
     */
    private Array<AMazeLight> activeLights;
    private boolean activeLightRefreshRequested;
    private Array<AMazeParticleEffect> particles;
    private AMazeAmbientLight ambientLight;
    private AMazeHudRenderer.IAMazeHudEventListener hudEventListener;

    private AMazeRenderChunkManager chunkManager;
    private AMazeLevelRenderer levelRenderer;
    private AMazeHudRenderer hudRenderer;
    private AMazeParticleRenderer particleRenderer;
    private AMazeMinimapRenderer minimapRenderer;
    private boolean postProcessingEnabled;
    private boolean shadowRenderingEnabled;

    /**
     * Sky color restored from saved state; it is applied again as the clear color on create and
     * after every reported chunk change.
     */
    private Vector3 skyBaseColor;
    private float fogBaseFactor;

    private AMazeLinearBlurValueController bounceBlurEffect;

    /**
     * Static and shared by every instance; it is created and enabled only when the debug level is
     * above zero, so it can be null.
     */
    public static GLProfiler profiler;

    /**
     * When true, render skips the scene and draws only a black screen and the HUD.
     */
    private boolean renderBlackScreen;

    public AMazeRenderEngine()
    {
        super();
        tickTimer = 0;
        tickLayer1Timer = 0;
        tickLightTimer = 0;
        dynamicEntities = new Array<>();
        dynamicRenderables = new Array<>();
        renderables = new Array<>();
        renderStaticCacheRefreshRequested = false;
        renderDynamicCacheLayer1RefreshRequested = false;
        renderDynamicCacheLayer2RefreshRequested = false;
        globalLights = new Array<>();
        entityLights = new Array<>();
        activeLights = new Array<>();
        activeLightRefreshRequested = false;
        particles = new Array<>();
        hudEventListener = null;
        chunkManager = new AMazeRenderChunkManager();
        levelRenderer = null;
        hudRenderer = null;
        particleRenderer = null;
        minimapRenderer = null;
        skyBaseColor = new Vector3();
        fogBaseFactor = AMAZE_DEFAULT_FOG_FACTOR;
        bounceBlurEffect = null;
        renderBlackScreen = false;
    }

    /**
     * A null entity is ignored. Lights go through registerLight, so a light object that is already
     * registered is skipped, but particles are appended with no duplicate check.
     */
    public void registerEntity(AMazeEntity entity)
    {
        if (entity == null) return;
        if (entity.getRenderables() != null)
        {
            Array<AMazeRenderable> entityRenderables = entity.getRenderables();
            boolean hasDynamicRenderable = false;
            for (int i = 0; i < entityRenderables.size; i++)
            {
                AMazeRenderable r = entityRenderables.get(i);
                if (r.getRenderType() == AMazeRenderableRenderType.DYNAMIC) hasDynamicRenderable = true;
                else this.renderables.add(r);
            }
            // The entity is added only once, however many dynamic renderables it has.
            if (hasDynamicRenderable) dynamicEntities.add(entity);
        }
        if (entity.getLights() != null)
        {
            Array<AMazeLight> entityLights = entity.getLights();
            for (int i = 0; i < entityLights.size; i++)
                registerLight(entityLights.get(i));
        }
        if (entity.getParticles() != null)
        {
            particles.addAll(entity.getParticles());
        }
    }

    /**
     * Rebuilt from scratch on each call. Only DYNAMIC renderables are collected, because the
     * others were already given to the chunk cache at registration.
     */
    private void buildDynamicRenderables()
    {
        dynamicRenderables.clear();
        for (int i = 0 ; i < dynamicEntities.size; i++)
        {
            AMazeEntity e = dynamicEntities.get(i);
            if (e == null || e.getRenderables() == null) continue;
            // Mixed-sign positions such as (-1, 3) match neither branch and are skipped. Equality
            // with the player's chunk is tested only for positions where both coordinates are
            // non-negative.
            Vector2 cp = e.getChunkPosition();
            //Check if it is a global entity (negative chunk position) or in the player's chunk
            if ((cp.x < 0 && cp.y < 0) || (cp.x >= 0 && cp.y >= 0
                    && cp.equals(AMazeEngine.entity.getPlayerChunkPosition())))
            {
                Array<AMazeRenderable> entityRenderables = e.getRenderables();
                for (int j = 0; j < entityRenderables.size; j++)
                {
                    AMazeRenderable r = entityRenderables.get(j);
                    //Check if the renderables dynamic type is DYNAMIC so that it was not added to the chunk cache
                    if (r.getRenderType() == AMazeRenderableRenderType.DYNAMIC)
                        dynamicRenderables.add(r);
                }
            }

        }
    }

    /**
     * A global light that is off or clipped is left out of this build but stays registered, so it
     * comes back on a later rebuild once it is on and unclipped.
     */
    public void buildActiveLights()
    {
        activeLights.clear();
        for (int i = 0 ; i < globalLights.size; i++)
        {
            AMazeLight light = globalLights.get(i);
            if (!light.isOn() || light.isClipped()) continue;
            activeLights.add(light);
        }
        // The chunk manager's budget was computed from globalLights.size, which counts every
        // registered global light, including the ones skipped above.
        activeLights.addAll(chunkManager.getChunkedLights());
    }

    /**
     * contains with true compares references, so registering the same object twice keeps one
     * entry. The list is chosen by isGlobal at the time of the call; a null light is ignored.
     */
    public void registerLight(AMazeLight light)
    {
        if (light == null) return;
        if (light.isGlobal())
        {
            if (!globalLights.contains(light, true)) globalLights.add(light);
        }
        else
        {
            if (!entityLights.contains(light, true)) entityLights.add(light);
        }
    }

    /**
     * Removes by reference from the list that isGlobal selects now. The change reaches the light
     * buffer only when the active lights are rebuilt, at the next light tick or refresh.
     */
    public void unRegisterLight(AMazeLight light)
    {
        if (light == null) return;
        if (light.isGlobal())
        {
            if (globalLights.contains(light, true)) globalLights.removeValue(light, true);
        }
        else
        {
            if (entityLights.contains(light, true)) entityLights.removeValue(light, true);
        }
    }

    /**
     * Any earlier state is disposed first. Renderer objects are created only if missing, so they
     * are reused across levels, and timers and flags are reset before init. If the shader fails to
     * compile, the stack trace is printed and create returns early, skipping HUD, particle and
     * minimap init, the ambient light, sky and fog setup, and super.create.
     */
    @Override
    public void create(AMazeAssetLoader assetLoader, AMazeLevel currentLevel)
    {
        if (!isDisposed()) dispose(assetLoader);

        //Setup global profiler (only used on debug levels)
        if (AMazeGlobalsEngine.debug_level > 0)
        {
            if (profiler == null) profiler = new GLProfiler(Gdx.graphics);
            profiler.enable();
        }

        if (levelRenderer == null) levelRenderer = new AMazeLevelRenderer();
        if (hudRenderer == null) hudRenderer = new AMazeHudRenderer();
        if (particleRenderer == null) particleRenderer = new AMazeParticleRenderer();
        if (minimapRenderer == null) minimapRenderer = new AMazeMinimapRenderer();

        tickTimer = 0;
        tickLightTimer = 0;
        tickLayer1Timer = 0;
        renderStaticCacheRefreshRequested = false;
        renderDynamicCacheLayer1RefreshRequested = false;
        renderDynamicCacheLayer2RefreshRequested = false;
        activeLightRefreshRequested = false;
        renderBlackScreen = false;
        shadowRenderingEnabled = false;

        try
        {
            levelRenderer.init();
        } catch (AMazeShaderCompilerException e)
        {
            e.printStackTrace();
            return;
        }
        hudRenderer.init(this, assetLoader);
        particleRenderer.init();
        minimapRenderer.init();

        // White ambient light at intensity 0.4; restoreEngineState may replace it with one at the
        // saved intensity.
        ambientLight = new AMazeAmbientLight(new Vector3(1, 1, 1), 0.4f);
        skyBaseColor.set(0, 0, 0);
        setSkyBaseColor();
        fogBaseFactor = AMAZE_DEFAULT_FOG_FACTOR;
        setFogBaseFactor();

        // The blur controller is built with the configuration's LOD bias as its base value; render
        // falls back to the same value while the effect is not started.
        float bloomBase = AMazeEngine.globals.getConfiguration().getLodBias();
        bounceBlurEffect = new AMazeLinearBlurValueController(bloomBase, 3.5f, 2.0f);

        // Called last, once every renderer and the ambient light exist.
        super.create(assetLoader, currentLevel);
    }

    /**
     * Order matters here: the chunk manager must be built from the registered renderables and
     * entity lights before it selects lights around the player position. The active lights are
     * then built and uploaded, and the dynamic renderables are gathered for the starting chunk.
     */
    @Override
    public void doneLoading(AMazeAssetLoader assetLoader)
    {
        hudRenderer.doneLoading(assetLoader);
        chunkManager.create(renderables, entityLights);
        chunkManager.doneLoading(AMazeEngine.entity.getPlayerPosition(), AMAZE_MAX_ACTIVE_LIGHTS - globalLights.size);
        buildActiveLights();
        levelRenderer.updateLightBuffer(activeLights);
        buildDynamicRenderables();
        minimapRenderer.doneLoading();

        super.doneLoading(assetLoader);
    }

    /**
     * Only the level renderer is rebound on resume; the other renderers are left as they are.
     */
    @Override
    public void resume()
    {
        levelRenderer.rebind();
    }

    /**
     * Refresh requests are served first, then the timed ticks, then the HUD. The bounce blur
     * advances only while the game is not paused, but the HUD keeps updating.
     */
    @Override
    public void update(float delta)
    {
        tickTimer += delta;
        tickLightTimer += delta;

        //Light cache refresh requested
        if (activeLightRefreshRequested)
        {
            activeLightRefreshRequested = false;
            // The budget counts the global lights, so the chunked and global lights together stay
            // within AMAZE_MAX_ACTIVE_LIGHTS when every global light is active.
            chunkManager.updateLightCache(AMazeEngine.entity.getCurrentCameraPosition(), AMAZE_MAX_ACTIVE_LIGHTS - globalLights.size);
            buildActiveLights();
            levelRenderer.updateLightBuffer(activeLights);
        }

        //Terrain cache refresh requested
        if (renderStaticCacheRefreshRequested)
        {
            renderStaticCacheRefreshRequested = false;
            chunkManager.updateRenderStaticCache();
        }

        //Dynamic Layer 1 Renderables cache refresh requested
        if (renderDynamicCacheLayer1RefreshRequested)
        {
            // With a delta of 0.1 s the timer reads 0.1, 0.2, then 0.3 on the third frame, which
            // passes 0.25, so the cache is rebuilt then and the timer resets.
            tickLayer1Timer += delta;
            if (tickLayer1Timer > AMAZE_ENGINE_LAYER_1_UPDATE_TICK_RATE)
            {
                tickLayer1Timer = 0;
                renderDynamicCacheLayer1RefreshRequested = false;
                chunkManager.updateRenderDynamicLayer1Cache();
            }
        }

        //Dynamic Layer 2 Renderables cache refresh requested
        if (renderDynamicCacheLayer2RefreshRequested)
        {
            renderDynamicCacheLayer2RefreshRequested = false;
            chunkManager.updateRenderDynamicLayer2Cache();
        }

        if (tickTimer > AMAZE_ENGINE_UPDATE_TICK_RATE)
        {
            tickTimer = 0;
            // When the chunk manager reports a change, the dynamic renderables, lights, ambient
            // color, sky color and ambient intensity are all reapplied for the new surroundings.
            if (chunkManager.update(AMazeEngine.entity.getPlayerChunkPosition(), AMAZE_MAX_ACTIVE_LIGHTS - globalLights.size))
            {
                buildDynamicRenderables();
                buildActiveLights();
                levelRenderer.updateLightBuffer(activeLights);
                setAmbientLightBaseColor();
                setSkyBaseColor();
                setAmbientLightBaseIntensity();
            }
        }

        // This runs even when no refresh was requested; in a frame that also had a request, the
        // light cache can be rebuilt twice.
        if (tickLightTimer > AMAZE_ENGINE_LIGHT_UPDATE_TICK_RATE)
        {
            tickLightTimer = 0;
            chunkManager.updateLightCache(AMazeEngine.entity.getCurrentCameraPosition(), AMAZE_MAX_ACTIVE_LIGHTS - globalLights.size);
            buildActiveLights();
            levelRenderer.updateLightBuffer(activeLights);
        }

        hudRenderer.update(delta);

        if (AMazeEngine.globals.isPaused()) return;

        bounceBlurEffect.update(delta);
    }

    public void render()
    {
        // The HUD is still drawn over the black screen, so dialogs stay usable.
        if (renderBlackScreen)
        {
            levelRenderer.renderBlackScreen();
            hudRenderer.render();
            return;
        }

        float bloomBase = AMazeEngine.globals.getConfiguration().getLodBias();
        // While the bounce blur is running its value drives the level pass; otherwise the base
        // value is used.
        float bloom = bounceBlurEffect.isStarted() ? bounceBlurEffect.getBlurValue() : bloomBase;

        AMazeSunLightEntity sunLight = null;
        // The shadow map is drawn before the main pass. sunLight stays null when shadows are off
        // or there is no sun entity, and the level renderer then receives null.
        if (shadowRenderingEnabled)
        {
            sunLight = AMazeEngine.entity.getSunEntity();
            if (sunLight != null) levelRenderer.renderShadowMap(chunkManager, sunLight);
        }

        levelRenderer.render(AMazeEngine.entity.getCurrentCamera(), chunkManager, dynamicRenderables, activeLights, ambientLight, sunLight, bloom);

        if (AMazeEngine.globals.getConfiguration().isMinimapDisplayed()) minimapRenderer.render();

        hudRenderer.render();
    }

    @Override
    public void resize(int width, int height)
    {
        hudRenderer.resize(width, height);
    }

    public Stage getHudStage()
    {
        return hudRenderer.getStage();
    }

    /**
     * Only raises a flag; the rebuild happens in the next update.
     */
    public void updateRenderStaticCache()
    {
        renderStaticCacheRefreshRequested = true;
    }

    /**
     * Only the two cached layers have flags; DYNAMIC and any other type are ignored here.
     */
    public void updateRenderDynamicCache(AMazeRenderableRenderType type)
    {
        switch (type)
        {
            case DYNAMIC_CACHED_LAYER_1:
                renderDynamicCacheLayer1RefreshRequested = true;
                break;
            case DYNAMIC_CACHED_LAYER_2:
                renderDynamicCacheLayer2RefreshRequested = true;
                break;
            default:
                break;
        }
    }

    public void refreshActiveLights()
    {
        activeLightRefreshRequested = true;
    }

    public ParticleSystem getParticleSystem()
    {
        return particleRenderer.getParticleSystem();
    }

    public void showLevelDialog(String textLabel)
    {
        hudRenderer.showLevelDialog(textLabel);
    }

    public void showLevelLostDialog(String textLabel)
    {
        hudRenderer.showLevelLostDialog(textLabel);
    }

    public void showInScreenMessage(String message)
    {
        hudRenderer.showInScreenMessage(message);
    }
    public void showInScreenLongMessage(String message)
    {
        hudRenderer.showInScreenMessage(message, false);
    }

    public void highlightBackPackButton()
    {
        hudRenderer.highlightBackPackButton();
    }

    /**
     * While the player is BLIND or INVINCIBLE the ambient light is left unchanged; requests made
     * in those states are dropped, not queued.
     */
    public void setAmbientLightIntensity(float ambientLightIntensity)
    {
        if (AMazeEngine.entity.getPlayerState() != AMazePlayer.State.BLIND &&
                AMazeEngine.entity.getPlayerState() != AMazePlayer.State.INVINCIBLE)
            ambientLight.setIntensity(ambientLightIntensity);
    }

    public void setAmbientLightBaseIntensity()
    {
        if (AMazeEngine.entity.getPlayerState() != AMazePlayer.State.BLIND &&
                AMazeEngine.entity.getPlayerState() != AMazePlayer.State.INVINCIBLE)
            ambientLight.setBaseIntensity();
    }

    public void setAmbientLightColor(Vector3 ambientLightColor)
    {
        if (AMazeEngine.entity.getPlayerState() != AMazePlayer.State.BLIND &&
                AMazeEngine.entity.getPlayerState() != AMazePlayer.State.INVINCIBLE)
            ambientLight.setColor(ambientLightColor);
    }

    public void setAmbientLightBaseColor()
    {
        if (AMazeEngine.entity.getPlayerState() != AMazePlayer.State.BLIND &&
                AMazeEngine.entity.getPlayerState() != AMazePlayer.State.INVINCIBLE)
            ambientLight.setBaseColor();
    }

    public void setSkyColor(Vector3 skyColor)
    {
        setSkyColor(skyColor.x, skyColor.y, skyColor.z);
    }

    /**
     * Only BLIND blocks sky changes; INVINCIBLE still allows them, unlike the ambient light
     * setters.
     */
    public void setSkyColor(float r, float g, float b)
    {
        if (AMazeEngine.entity.getPlayerState() == AMazePlayer.State.BLIND) return;
        levelRenderer.setClearColor(r, g, b);
    }

    public void setSkyBaseColor()
    {
        setSkyColor(skyBaseColor.x, skyBaseColor.y, skyBaseColor.z);
    }

    /**
     * Does not change fogBaseFactor, so setFogBaseFactor can return the fog to the base value
     * later.
     */
    public void setFogFactor(float f)
    {
        levelRenderer.setFogFactor(f);
    }

    public void setFogBaseFactor()
    {
        levelRenderer.setFogFactor(fogBaseFactor);
    }

    /**
     * Ignored unless post-processing was enabled through applyConfiguration; the flag starts out
     * false.
     */
    public void setBloomIntensity(float bloomIntensity)
    {
        if (postProcessingEnabled) levelRenderer.setBloomIntensity(bloomIntensity);
    }

    public void setBloomBaseIntensity()
    {
        if (postProcessingEnabled) levelRenderer.setBloomBaseIntensity();
    }

    public void startBounceBlurEffect()
    {
        bounceBlurEffect.start();
    }

    /**
     * Calls into levelRenderer, so it needs create to have built the renderer first.
     */
    private void setPostProcessingEnabled(boolean postProcessingEnabled)
    {
        this.postProcessingEnabled = postProcessingEnabled;
        levelRenderer.setPostProcessingEnabled(this.postProcessingEnabled);
    }

    public void setSunShadowRenderingEnabled(boolean renderSunShadows)
    {
        AMazeEngine.globals.getConfiguration().hasExternSunShadows();
    }

    private void setShadowRenderingEnabled(boolean shadowRenderingEnabled)
    {
        this.shadowRenderingEnabled = shadowRenderingEnabled;
        levelRenderer.enableShadowsRendering(shadowRenderingEnabled);
    }

    public void setRenderBlackScreen(boolean renderBlackScreen)
    {
        this.renderBlackScreen = renderBlackScreen;
    }

    /**
     * Identity lookups with a linear scan over both the chunk manager's renderables and the
     * dynamic list.
     */
    public boolean isInRenderedChunk(AMazeRenderable renderable)
    {
        return chunkManager.getChunkedRenderables().contains(renderable, true) ||
                dynamicRenderables.contains(renderable, true);
    }

    /**
     * Receives the HUD menu events this engine forwards; it may be null, and dispose clears it.
     */
    public void setHudEventListener(AMazeHudRenderer.IAMazeHudEventListener hudEventListener)
    {
        this.hudEventListener = hudEventListener;
    }

    @Override
    public void onSaveAndQuitLevelSelected()
    {
        if (hudEventListener != null) hudEventListener.onSaveAndQuitLevelSelected();
    }

    @Override
    public void onQuitLevelSelected()
    {
        if (hudEventListener != null) hudEventListener.onQuitLevelSelected();
    }

    @Override
    public void onRetryLevelSelected()
    {
        if (hudEventListener != null) hudEventListener.onRetryLevelSelected();
    }

    /**
     * The HUD settings are applied only once the HUD renderer exists; post-processing is always
     * set.
     */
    @Override
    public void applyConfiguration(AMazeConfiguration currentConfiguration)
    {
        setPostProcessingEnabled(currentConfiguration.hasPostProcessing());
        if (hudRenderer != null)
        {
            hudRenderer.setDisplayTouchpad(currentConfiguration.isTouchpadDisplayed());
            hudRenderer.setHudScale(currentConfiguration.getHudScale());
        }
    }

    /**
     * Renderers are disposed, but their references are kept, so the next create runs init on the
     * same instances instead of allocating new ones.
     */
    @Override
    public void dispose(AMazeAssetLoader assetLoader)
    {
        chunkManager.dispose();
        if (levelRenderer != null) levelRenderer.dispose();
        if (particleRenderer != null) particleRenderer.dispose();
        if (hudRenderer != null) hudRenderer.dispose(assetLoader);
        if (minimapRenderer != null) minimapRenderer.dispose();

        dynamicEntities.clear();
        dynamicRenderables.clear();

        renderables.clear();
        globalLights.clear();
        entityLights.clear();
        activeLights.clear();
        hudEventListener = null;

        super.dispose(assetLoader);
    }

    /**
     * Each key is optional. A saved ambient intensity replaces the ambient light with a new white
     * one. The skyColor array is read as red, green and blue at indices 0 to 2, then applied
     * through setSkyBaseColor, which does nothing while the player is BLIND. A saved bloom
     * intensity takes effect only if post-processing is enabled.
     */
    @Override
    public void restoreEngineState(JSONObject jsonRepresentation)
    {
        if (jsonRepresentation.has("ambientLightIntensity"))
            ambientLight = new AMazeAmbientLight(new Vector3(1, 1, 1), (float) jsonRepresentation.getDouble("ambientLightIntensity"));
        if (jsonRepresentation.has("bloomIntensity"))
            setBloomIntensity((float) jsonRepresentation.getDouble("bloomIntensity"));
        if (jsonRepresentation.has("skyColor"))
        {
            JSONArray skyColor = jsonRepresentation.getJSONArray("skyColor");
            skyBaseColor.set((float) skyColor.getDouble(0), (float) skyColor.getDouble(1), (float) skyColor.getDouble(2));
            setSkyBaseColor();
        }
        if (jsonRepresentation.has("shadowRenderingEnabled"))
            setSunShadowRenderingEnabled(jsonRepresentation.getBoolean("shadowRenderingEnabled"));
        if (jsonRepresentation.has("fogFactor"))
        {
            // Stored as the new base, so later calls to setFogBaseFactor return to the saved value
            // rather than the default 0.75.
            fogBaseFactor = (float) jsonRepresentation.getDouble("fogFactor");
            setFogBaseFactor();
        }
    }
}
