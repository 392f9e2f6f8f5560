/*
 * Wraps one libGDX AssetManager to queue, fetch and release models, world textures, UI textures,
 * atlases, skins, particle effects and i18n bundles, each under a fixed folder and extension. A
 * load call turns a name into a file path, records that path in a per-kind map whose value is the
 * owning object (null for none), and queues it with the manager. The caller must then drive update
 * or finishLoading before the matching get call can return the asset. Unload calls release an
 * entry only when the recorded owner is null or is the same reference passed in. Skins are built
 * on demand from an already loaded atlas and a JSON file that share one base path.
 */
package tms.gdx.amazeengine.Asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.HashMap;

import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.Engine.AMazeEngine;

public class AMazeAssetLoader
{
    /**
     * A model is looked up first as binary g3db and, if that file is missing, as JSON g3dj under
     * this folder.
     */
    private static final String AMAZE_ASSET_MODEL_FOLDER = "amazeengine/model/";
    private static final String AMAZE_ASSET_MODEL_EXT = "g3db";
    private static final String AMAZE_ASSET_MODEL_EXT_2 = "g3dj";

    /**
     * World textures try jpg first and then png; the UI constants below reverse that order and try
     * png first.
     */
    private static final String AMAZE_ASSET_TEXTURE_FOLDER = "amazeengine/texture/low/";
    private static final String AMAZE_ASSET_TEXTURE_EXT_2 = "png";
    private static final String AMAZE_ASSET_TEXTURE_EXT = "jpg";

    private static final String AMAZE_ASSET_TEXTURE_UI_FOLDER = "amazeengine/texture/ui/";
    private static final String AMAZE_ASSET_UI_TEXTURE_EXT_2 = "png";
    private static final String AMAZE_ASSET_UI_TEXTURE_EXT = "jpg";

    /**
     * The atlas and the skin JSON share this folder and a base path, so getCustomSkin can find
     * both from one path.
     */
    private static final String AMAZE_ASSET_SKIN_FOLDER = "amazeengine/skin/";
    private static final String AMAZE_ASSET_SKIN_EXT = "json";
    private static final String AMAZE_ASSET_ATLAS_EXT = "atlas";

    private static final String AMAZE_ASSET_PARTICLE_FOLDER = "amazeengine/particle/";
    private static final String AMAZE_ASSET_PARTICLE_EXT = "pfx";

    private static final String AMAZE_ASSET_I18N_FOLDER = "amazeengine/i18n/";

    /**
     * Created on the first loadParticle call, because it needs the particle system's batches from
     * the engine's renderer.
     */
    private ParticleEffectLoader.ParticleEffectLoadParameter assetParticleParams = null;
    /**
     * Each map below keys a full asset path to its owner object. A null value means any caller may
     * unload the entry, or a later load with an owner may claim it.
     */
    private HashMap<String, Object> models;
    private HashMap<String, Object> textures;
    private HashMap<String, Object> uiTextures;
    private HashMap<String, Object> texturesAtlas;
    private HashMap<String, Object> i18nBundles;
    /**
     * Holds built Skin objects rather than manager assets, keyed by the path without extension.
     */
    private HashMap<String, SkinOwner> skins;
    private AssetManager assetManager;
    /**
     * One parameter object shared by every world texture load; UI textures are queued without it
     * and get the manager's defaults.
     */
    private TextureLoader.TextureParameter assetTextureParams;

    /**
     * Pairs a built skin with the object allowed to unload it.
     */
    private class SkinOwner
    {
        public Skin skin;
        public Object owner = null;
    }

    public AMazeAssetLoader()
    {
        this.models = new HashMap<>();
        this.textures = new HashMap<>();
        this.uiTextures = new HashMap<>();
        this.texturesAtlas = new HashMap<>();
        this.i18nBundles = new HashMap<>();
        this.skins = new HashMap<>();
        this.assetManager = new AssetManager();
        this.assetTextureParams = new TextureLoader.TextureParameter();
        // Trilinear minification needs mipmaps, so genMipMaps is enabled together with
        // MipMapLinearLinear.
        this.assetTextureParams.minFilter = Texture.TextureFilter.MipMapLinearLinear;
        this.assetTextureParams.magFilter = Texture.TextureFilter.Linear;
        this.assetTextureParams.genMipMaps = true;
    }

    /**
     * Replaces only the two filters while genMipMaps stays true; because the parameter object is
     * shared, the new filters apply to world textures loaded after this call.
     */
    public void setConfiguration(AMazeConfiguration configuration)
    {
        this.assetTextureParams.magFilter = configuration.getMagFilter();
        this.assetTextureParams.minFilter = configuration.getMinFilter();
    }

    /**
     * The one-argument overloads throughout this class pass a null owner, so the asset stays
     * unowned and can be claimed later.
     */
    public void loadModel(String modelName)
    {
        this.loadModel(modelName, null);
    }

    public void loadModel(String modelName, Object owner)
    {
        // Both candidate paths are built because the key recorded at load time may carry either
        // extension.
        String mdl = AMAZE_ASSET_MODEL_FOLDER + modelName + "." + AMAZE_ASSET_MODEL_EXT;
        String mdl2 = AMAZE_ASSET_MODEL_FOLDER + modelName + "." + AMAZE_ASSET_MODEL_EXT_2;
        // Claim step: an already recorded unowned model takes the given owner, e.g.
        // loadModel("tree") then loadModel("tree", level) leaves level as owner. An owned entry is
        // never reassigned here.
        if(this.models.containsKey(mdl) && this.models.get(mdl) == null)
            this.models.put(mdl, owner);
        else
        if(this.models.containsKey(mdl2) && this.models.get(mdl2) == null)
            this.models.put(mdl2, owner);

        // A key recorded under either extension means the model is already queued, so it is never
        // queued twice.
        if(this.models.containsKey(mdl) || this.models.containsKey(mdl2))
            return;

        // If the g3db file is absent, the g3dj path is used without a check; if neither exists,
        // the failure surfaces when the manager loads that path.
        if(!Gdx.files.internal(mdl).exists())
            mdl = mdl2;

        // A path the manager already has but this map lacks returns without being recorded, so
        // getLoadedModel yields null for it.
        if(this.assetManager.isLoaded(mdl))
            return;

        this.models.put(mdl, owner);
        this.assetManager.load(mdl, Model.class);
    }

    /**
     * Returns null for names never recorded here; for recorded names AssetManager.get throws if
     * loading has not finished, so call update until true or call finishLoading first.
     */
    public Model getLoadedModel(String modelName)
    {
        String mdl = AMAZE_ASSET_MODEL_FOLDER + modelName + "." + AMAZE_ASSET_MODEL_EXT;
        String mdl2 = AMAZE_ASSET_MODEL_FOLDER + modelName + "." + AMAZE_ASSET_MODEL_EXT_2;
        if(this.models.containsKey(mdl))
            return this.assetManager.get(mdl, Model.class);
        else
        if(this.models.containsKey(mdl2))
            return this.assetManager.get(mdl2, Model.class);

        return null;
    }

    public void unloadModel(String modelName)
    {
        this.unloadModel(modelName, null);
    }

    public void unloadModel(String modelName, Object owner)
    {
        String mdl = AMAZE_ASSET_MODEL_FOLDER + modelName + "." + AMAZE_ASSET_MODEL_EXT;
        String mdl2 = AMAZE_ASSET_MODEL_FOLDER + modelName + "." + AMAZE_ASSET_MODEL_EXT_2;
        // Both checks must pass: the manager must report the model loaded, so a still-queued one
        // is left alone, and this map must know the path.
        if(this.assetManager.isLoaded(mdl) && this.models.containsKey(mdl))
        {
            // Owner check by reference: with level recorded, unloadModel("tree") or any other
            // object returns without effect, while unloadModel("tree", level) proceeds. Unowned
            // entries may be unloaded by anyone.
            if(this.models.get(mdl) != null && this.models.get(mdl) != owner)
                return;

            this.assetManager.unload(mdl);
            this.models.remove(mdl);
        }
        else
        if(this.assetManager.isLoaded(mdl2) && this.models.containsKey(mdl2))
        {
            if(this.models.get(mdl2) != null && this.models.get(mdl2) != owner)
                return;

            this.assetManager.unload(mdl2);
            this.models.remove(mdl2);
        }
    }

    public void loadTexture(String textureName)
    {
        this.loadTexture(textureName, null);
    }

    /**
     * Same flow as loadModel, but jpg is tried before png and the shared filter parameters go to
     * the manager.
     */
    public void loadTexture(String textureName, Object owner)
    {
        String tex = AMAZE_ASSET_TEXTURE_FOLDER + textureName + "." + AMAZE_ASSET_TEXTURE_EXT;
        String tex2 = AMAZE_ASSET_TEXTURE_FOLDER + textureName + "." + AMAZE_ASSET_TEXTURE_EXT_2;
        if(this.textures.containsKey(tex) && this.textures.get(tex) == null)
            this.textures.put(tex, owner);
        else
        if(this.textures.containsKey(tex2) && this.textures.get(tex2) == null)
            this.textures.put(tex2, owner);

        if(this.textures.containsKey(tex) || this.textures.containsKey(tex2))
            return;

        // For example "wall" resolves to amazeengine/texture/low/wall.jpg if that file exists,
        // otherwise to wall.png.
        if(!Gdx.files.internal(tex).exists())
            tex = tex2;

        if(this.assetManager.isLoaded(tex))
            return;

        this.textures.put(tex, owner);
        this.assetManager.load(tex, Texture.class, this.assetTextureParams);
    }

    /**
     * Same lookup order as loading, jpg key first; AssetManager.get throws if the texture is still
     * loading.
     */
    public Texture getLoadedTexture(String textureName)
    {
        String tex = AMAZE_ASSET_TEXTURE_FOLDER + textureName + "." + AMAZE_ASSET_TEXTURE_EXT;
        String tex2 = AMAZE_ASSET_TEXTURE_FOLDER + textureName + "." + AMAZE_ASSET_TEXTURE_EXT_2;
        if(this.textures.containsKey(tex))
            return this.assetManager.get(tex, Texture.class);
        else
        if(this.textures.containsKey(tex2))
            return this.assetManager.get(tex2, Texture.class);

        return null;
    }

    public void unloadTexture(String textureName)
    {
        this.unloadTexture(textureName, null);
    }

    /**
     * Mirrors unloadModel: the owner is compared by reference and the jpg key is checked before
     * the png key.
     */
    public void unloadTexture(String textureName, Object owner)
    {
        String tex = AMAZE_ASSET_TEXTURE_FOLDER + textureName + "." + AMAZE_ASSET_TEXTURE_EXT;
        String tex2 = AMAZE_ASSET_TEXTURE_FOLDER + textureName + "." + AMAZE_ASSET_TEXTURE_EXT_2;
        if(this.assetManager.isLoaded(tex) && this.textures.containsKey(tex))
        {
            if(this.textures.get(tex) != null && this.textures.get(tex) != owner)
                return;

            this.assetManager.unload(tex);
            this.textures.remove(tex);
        }
        else
        if(this.assetManager.isLoaded(tex2) && this.textures.containsKey(tex2))
        {
            if(this.textures.get(tex2) != null && this.textures.get(tex2) != owner)
                return;

            this.assetManager.unload(tex2);
            this.textures.remove(tex2);
        }
    }

    /**
     * Load texture from ui texture path
     * @param textureName texture name without extensions
     */
    public void loadUiTexture(String textureName)
    {
        // The UI folder is prefixed here, so textureName must hold only the bare name.
        this.loadUiCustomTexture(AMAZE_ASSET_TEXTURE_UI_FOLDER + textureName);
    }

    public void loadUiTexture(String textureName, Object owner)
    {
        this.loadUiCustomTexture(AMAZE_ASSET_TEXTURE_UI_FOLDER + textureName, owner);
    }

    /**
     * Load texture from custom path
     * @param textureName texture name without extensions or path to texture
     */
    public void loadUiCustomTexture(String textureName)
    {
        this.loadUiCustomTexture(textureName, null);
    }

    /**
     * Mirrors loadTexture but tries png first and passes no texture parameters, so no mipmaps are
     * requested for UI textures.
     */
    public void loadUiCustomTexture(String textureName, Object owner)
    {
        String tex = textureName + "." + AMAZE_ASSET_UI_TEXTURE_EXT_2;
        String tex2 = textureName + "." + AMAZE_ASSET_UI_TEXTURE_EXT;
        if(this.uiTextures.containsKey(tex) && this.uiTextures.get(tex) == null)
            this.uiTextures.put(tex, owner);
        else
        if(this.uiTextures.containsKey(tex2) && this.uiTextures.get(tex2) == null)
            this.uiTextures.put(tex2, owner);

        if(this.uiTextures.containsKey(tex) || this.uiTextures.containsKey(tex2))
            return;

        if(!Gdx.files.internal(tex).exists())
            tex = tex2;

        if(this.assetManager.isLoaded(tex))
            return;

        this.uiTextures.put(tex, owner);
        this.assetManager.load(tex, Texture.class);
    }

    public Texture getLoadedUiTexture(String textureName)
    {
        return this.getLoadedUiCustomTexture(AMAZE_ASSET_TEXTURE_UI_FOLDER + textureName);
    }

    /**
     * Expects the same extensionless path that was given at load time, png key checked first.
     */
    public Texture getLoadedUiCustomTexture(String textureName)
    {
        String tex = textureName + "." + AMAZE_ASSET_UI_TEXTURE_EXT_2;
        String tex2 = textureName + "." + AMAZE_ASSET_UI_TEXTURE_EXT;
        if(this.uiTextures.containsKey(tex))
            return this.assetManager.get(tex, Texture.class);
        else
        if(this.uiTextures.containsKey(tex2))
            return this.assetManager.get(tex2, Texture.class);

        return null;
    }

    public void unloadUiTexture(String textureName)
    {
        this.unloadUiCustomTexture(AMAZE_ASSET_TEXTURE_UI_FOLDER + textureName);
    }

    public void unloadUiTexture(String textureName, Object owner)
    {
        this.unloadUiCustomTexture(AMAZE_ASSET_TEXTURE_UI_FOLDER + textureName, owner);
    }

    public void unloadUiCustomTexture(String textureName)
    {
        this.unloadUiCustomTexture(textureName, null);
    }

    /**
     * Same owner rule as the other unload methods: null or the identical owner reference is
     * required when an owner is recorded.
     */
    public void unloadUiCustomTexture(String textureName, Object owner)
    {
        String tex = textureName + "." + AMAZE_ASSET_UI_TEXTURE_EXT_2;
        String tex2 = textureName + "." + AMAZE_ASSET_UI_TEXTURE_EXT;
        if(this.assetManager.isLoaded(tex) && this.uiTextures.containsKey(tex))
        {
            if(this.uiTextures.get(tex) != null && this.uiTextures.get(tex) != owner)
                return;

            this.assetManager.unload(tex);
            this.uiTextures.remove(tex);
        }
        else
        if(this.assetManager.isLoaded(tex2) && this.uiTextures.containsKey(tex2))
        {
            if(this.uiTextures.get(tex2) != null && this.uiTextures.get(tex2) != owner)
                return;

            this.assetManager.unload(tex2);
            this.uiTextures.remove(tex2);
        }
    }

    public void loadTextureAtlas(String atlasName)
    {
        this.loadTextureAtlas(atlasName, null);
    }

    public void loadTextureAtlas(String atlasName, Object owner)
    {
        this.loadCustomTextureAtlas(AMAZE_ASSET_SKIN_FOLDER + atlasName, owner);
    }

    public void loadCustomTextureAtlas(String path)
    {
        this.loadCustomTextureAtlas(path, null);
    }

    /**
     * Atlases use one extension, so there is no fallback file check.
     */
    public void loadCustomTextureAtlas(String path, Object owner)
    {

        String tex = path + "." + AMAZE_ASSET_ATLAS_EXT;
        // Claim step: an unowned recorded atlas takes the given owner.
        if(this.texturesAtlas.containsKey(tex) && this.texturesAtlas.get(tex) == null)
            this.texturesAtlas.put(tex, owner);

        // Unlike models and textures, this stops early both when the manager already holds the
        // atlas and when the map knows it.
        if(this.assetManager.isLoaded(tex) || this.texturesAtlas.containsKey(tex))
            return;

        this.texturesAtlas.put(tex, owner);
        this.assetManager.load(tex, TextureAtlas.class);
    }

    public TextureAtlas getLoadedTextureAtlas(String atlasName)
    {
        return this.getLoadedCustomTextureAtlas(AMAZE_ASSET_SKIN_FOLDER + atlasName);
    }

    /**
     * No map check: the manager throws if the atlas was never queued or has not finished loading.
     * getCustomSkin obtains its atlas through this call.
     */
    public TextureAtlas getLoadedCustomTextureAtlas(String path)
    {
        return this.assetManager.get(path + "." + AMAZE_ASSET_ATLAS_EXT, TextureAtlas.class);
    }

    public void unloadTextureAtlas(String atlasName)
    {
        this.unloadTextureAtlas(atlasName, null);
    }

    public void unloadTextureAtlas(String atlasName, Object owner)
    {
        this.unloadCustomTextureAtlas(AMAZE_ASSET_SKIN_FOLDER + atlasName, owner);
    }

    public void unloadCustomTextureAtlas(String path)
    {
        this.unloadCustomTextureAtlas(path, null);
    }

    public void unloadCustomTextureAtlas(String path, Object owner)
    {
        String tex = path + "." + AMAZE_ASSET_ATLAS_EXT;
        if(this.assetManager.isLoaded(tex) && this.texturesAtlas.containsKey(tex))
        {
            if(this.texturesAtlas.get(tex) != null && this.texturesAtlas.get(tex) != owner)
                return;

            // The map entry is dropped and then the manager unloads the atlas, only after the
            // owner check passed.
            this.texturesAtlas.remove(tex);
            this.assetManager.unload(tex);
        }
    }

    /**
     * skinName here is already a full path without extension; only the JSON extension is appended.
     */
    private FileHandle getSkinFileHandle(String skinName)
    {
        return Gdx.files.internal(skinName + "." + AMAZE_ASSET_SKIN_EXT);
    }

    public Skin getSkin(String skinName)
    {
        return getSkin(skinName, null);
    }

    public Skin getSkin(String skinName, Object owner)
    {
        return this.getCustomSkin(AMAZE_ASSET_SKIN_FOLDER + skinName, owner);
    }

    public Skin getCustomSkin(String path)
    {
        return this.getCustomSkin(path, null);
    }

    /**
     * A cached skin is returned whatever owner is passed, so the owner only takes effect on the
     * first successful build.
     */
    public Skin getCustomSkin(String path, Object owner)
    {
        if(this.skins.containsKey(path) && this.skins.get(path) != null)
            return this.skins.get(path).skin;

        try
        {
            // Throws GdxRuntimeException when path.atlas is not loaded yet, so
            // loadCustomTextureAtlas followed by update or finishLoading must come first.
            TextureAtlas textureAtlas = this.getLoadedCustomTextureAtlas(path);
            FileHandle fileHandle = this.getSkinFileHandle(path);
            Skin skin = new Skin();
            // Regions are added before the JSON is read so that drawables it names can resolve
            // against the atlas.
            skin.addRegions(textureAtlas);
            skin.load(fileHandle);
            SkinOwner skinOwner = new SkinOwner();
            skinOwner.skin = skin;
            skinOwner.owner = owner;
            this.skins.put(path, skinOwner);
            return skin;
        }
        catch (GdxRuntimeException ex)
        {
            // A missing atlas or unreadable JSON gives null and nothing is cached, so a later call
            // retries the build.
            return null;
        }
    }

    public void unloadSkin(String skinName)
    {
        this.unloadCustomSkin(AMAZE_ASSET_SKIN_FOLDER + skinName, null);
    }

    public void unloadSkin(String skinName, Object owner)
    {
        this.unloadCustomSkin(AMAZE_ASSET_SKIN_FOLDER + skinName, owner);
    }

    public void unloadCustomSkin(String path)
    {
       this.unloadCustomSkin(path, null);
    }

    public void unloadCustomSkin(String path, Object owner)
    {
        // Removal is allowed when the entry is null, unowned, or owned by the same reference;
        // otherwise nothing happens.
        if(this.skins.containsKey(path) && (this.skins.get(path) == null || this.skins.get(path).owner == null || this.skins.get(path).owner == owner))
        {
            if(this.skins.get(path) != null)
            {
                SkinOwner skinOwner = this.skins.get(path);
                // The atlas behind this skin keeps its own entry in texturesAtlas and is unloaded
                // separately through unloadTextureAtlas.
                skinOwner.skin.dispose();
                skinOwner.owner = null;
            }
            this.skins.remove(path);
        }
    }

    /**
     * Particles are not recorded in any ownership map; the manager alone decides whether the path
     * is already loaded.
     */
    public void loadParticle(String particleName)
    {
        // AMazeEngine.render must already have a particle system before the first call; the same
        // parameter object, holding those batches, is reused for every later particle.
        if(this.assetParticleParams == null)
            this.assetParticleParams = new ParticleEffectLoader.ParticleEffectLoadParameter(AMazeEngine.render.getParticleSystem().getBatches());

        String path = AMAZE_ASSET_PARTICLE_FOLDER + particleName + "." + AMAZE_ASSET_PARTICLE_EXT;
        if(this.assetManager.isLoaded(path))
            return;

        this.assetManager.load(path, ParticleEffect.class, this.assetParticleParams);
    }

    public ParticleEffect getLoadedParticle(String particleName)
    {
        //Each call returns its own copy of the loaded effect
        return this.assetManager.get(AMAZE_ASSET_PARTICLE_FOLDER + particleName + "." + AMAZE_ASSET_PARTICLE_EXT, ParticleEffect.class).copy();
    }

    /**
     * No owner check applies, so any caller can unload the shared effect by name.
     */
    public void unloadParticle(String particleName)
    {
        String path = AMAZE_ASSET_PARTICLE_FOLDER + particleName + "." + AMAZE_ASSET_PARTICLE_EXT;
        if(this.assetManager.isLoaded(path))
            this.assetManager.unload(path);
    }

    /**
     * Load I18n bundle from i18n path
     * @param bundleName bundle name without extensions
     */
    public void loadI18nBundle(String bundleName)
    {
        this.loadI18nCustomBundle(AMAZE_ASSET_I18N_FOLDER + bundleName);
    }

    /**
     * Load I18n bundle from i18n path
     * @param bundleName bundle name without extensions
     * @param owner object that can unload the bundle
     */
    public void loadI18nBundle(String bundleName, Object owner)
    {
        this.loadI18nCustomBundle(AMAZE_ASSET_I18N_FOLDER + bundleName, owner);
    }

    /**
     * Load I18n bundle from custom path
     * @param bundlePath custom path
     */
    public void loadI18nCustomBundle(String bundlePath)
    {
        this.loadI18nCustomBundle(bundlePath, null);
    }

    /**
     * bundlePath is handed to the manager unchanged, with no extension appended; the claim rule
     * matches the other kinds.
     */
    public void loadI18nCustomBundle(String bundlePath, Object owner)
    {
        if(this.i18nBundles.containsKey(bundlePath) && this.i18nBundles.get(bundlePath) == null)
            this.i18nBundles.put(bundlePath, owner);

        // Returns if either the manager holds the bundle or the map already knows the path, so the
        // bundle is queued once.
        if(this.assetManager.isLoaded(bundlePath) || this.i18nBundles.containsKey(bundlePath))
            return;

        this.i18nBundles.put(bundlePath, owner);
        this.assetManager.load(bundlePath, I18NBundle.class);
    }

    public I18NBundle getI18nBundle(String bundleName)
    {
        return this.getI18nCustomBundle(AMAZE_ASSET_I18N_FOLDER + bundleName);
    }

    /**
     * Throws from the manager if the bundle was never queued or is still loading.
     */
    public I18NBundle getI18nCustomBundle(String bundlePath)
    {
        return this.assetManager.get(bundlePath, I18NBundle.class);
    }

    /**
     * Unload I18n bundle from i18n path
     * @param bundleName bundle name without extensions
     */
    public void unloadI18nBundle(String bundleName)
    {
        this.unloadI18nCustomBundle(AMAZE_ASSET_I18N_FOLDER + bundleName);
    }

    public void unloadI18nBundle(String bundleName, Object owner)
    {
        this.unloadI18nCustomBundle(AMAZE_ASSET_I18N_FOLDER + bundleName, owner);
    }

    public void unloadI18nCustomBundle(String bundlePath)
    {
        this.unloadI18nCustomBundle(bundlePath, null);
    }

    public void unloadI18nCustomBundle(String bundlePath, Object owner)
    {
        // Both a finished load and a recorded entry are required; a bundle still in the queue is
        // not unloaded.
        if(!this.assetManager.isLoaded(bundlePath) || !this.i18nBundles.containsKey(bundlePath))
            return;

        if(this.i18nBundles.get(bundlePath) != null && this.i18nBundles.get(bundlePath) != owner)
            return;

        this.assetManager.unload(bundlePath);
        this.i18nBundles.remove(bundlePath);
    }

    /**
     * Processes part of the queue per call and returns true once every queued asset is loaded;
     * call it each frame before using the get methods.
     */
    public boolean update()
    {
        return this.assetManager.update();
    }

    /**
     * Blocks the calling thread until the whole queue is loaded.
     */
    public void finishLoading()
    {
        this.assetManager.finishLoading();
    }

    public void dispose()
    {
        // Skins are disposed first because the manager does not track them; the manager's clear
        // then unloads every asset it holds, ignoring all recorded owners.
        for(SkinOwner skinOwner : this.skins.values())
            if(skinOwner != null && skinOwner.skin != null)
                skinOwner.skin.dispose();

        this.models.clear();
        this.textures.clear();
        this.uiTextures.clear();
        this.texturesAtlas.clear();
        this.i18nBundles.clear();
        this.skins.clear();
        this.assetManager.clear();
    }
}
