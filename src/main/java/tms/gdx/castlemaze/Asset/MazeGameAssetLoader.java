package tms.gdx.castlemaze.Asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.HashMap;

/**
 * The MazeGame asset loader. Based on libGDX `AssetManager` for standard asset, but also supports custom asset
 * loading, where each asset may have an owner that is the only one allowed to unload it.<br>
 *     Generally speaking, custom asset loading allows the specification of a full path inside the <em>assets</em>
 *     folder instead of a name in the default amazeengine folders. Under the hood, it uses combination of
 *     `AssetManager` and maps to store the owner of each loaded asset. UI skins are built directly from `Gdx.files`.
 */
public class MazeGameAssetLoader {
    /**
     * Extensions are appended after a dot, so every name passed in must come without its
     * extension.
     */
    private static final String AMAZE_ASSET_ATLAS_EXT = "atlas";
    private static final String AMAZE_ASSET_I18N_FOLDER = "amazeengine/i18n/";
    private static final String AMAZE_ASSET_SKIN_EXT = "json";
    private static final String AMAZE_ASSET_SKIN_FOLDER = "amazeengine/skin/";
    private static final String AMAZE_ASSET_UI_TEXTURE_EXT = "png";
    private static final String AMAZE_ASSET_UI_TEXTURE_EXT_2 = "jpg";

    /**
     * Maps from full file name, extension included, to the owner object; a null value means no
     * owner, and any caller may take ownership or unload the entry.
     */
    private HashMap<String, Object> uiTextures = new HashMap<>();
    private HashMap<String, Object> texturesAtlas = new HashMap<>();
    private HashMap<String, Object> i18nBundles = new HashMap<>();
    /**
     * Unlike the other maps, skins are built here rather than by the AssetManager, so this map
     * holds the Skin itself next to its owner.
     */
    private HashMap<String, SkinOwner> skins = new HashMap<>();

    /**
     * Every texture, atlas and bundle is queued on this one manager, so update(), finishLoading()
     * and dispose() act on all of them together.
     */
    private AssetManager assetManager = new AssetManager();

    /**
     * Adds a texture to asset loading.
     * @param fileName Path of the texture in asset folder, without extension (eg. "amazeengine/gui/blabla" rather
     *                 than "blabla"). Only PNG and JPG are supported.
     */
    public void loadUiCustomTexture(String fileName)
    {
        this.loadUiCustomTexture(fileName, null);
    }

    /**
     * Adds a texture to asset loading.
     * @param fileName Path of the texture in asset folder, without extension (eg. "amazeengine/gui/blabla" rather
     *                 than "blabla"). Only PNG and JPG are supported.
     * @param owner Owner of the texture. Other owner may only add this one (and keep the first loaded texture) but can
     *              only be unloaded by this owner. If null, any object can add this texture.
     */
    public void loadUiCustomTexture(String fileName, Object owner)
    {
        String pngFileName = fileName + "." + MazeGameAssetLoader.AMAZE_ASSET_UI_TEXTURE_EXT;
        String jpgFileName = fileName + "." + MazeGameAssetLoader.AMAZE_ASSET_UI_TEXTURE_EXT_2;

        // An ownerless entry is claimed by the next caller that loads it. Passing a null owner
        // keeps it ownerless, and an entry that already has an owner is never reassigned.
        if (this.uiTextures.containsKey(pngFileName) && this.uiTextures.get(pngFileName) == null) {
            // Already exists but without owner, we set owner
            this.uiTextures.put(pngFileName, owner);
        } else if (this.uiTextures.containsKey(jpgFileName) && this.uiTextures.get(jpgFileName) == null) {
            // Already exists but without owner, we set owner
            this.uiTextures.put(jpgFileName, owner);
        }

        // The PNG name is checked first, so if both PNG and JPG files exist under one base name,
        // the PNG entry wins.
        if (this.uiTextures.containsKey(pngFileName) || this.uiTextures.containsKey(jpgFileName)) {
            // Already loading
            return;
        } else {
            // Only the PNG is checked on disk; when it is missing the JPG name is queued without a
            // check, and a missing JPG surfaces only later, when the AssetManager loads it.
            FileHandle file = Gdx.files.internal(pngFileName);
            if (!file.exists()) {
                // Falls back to the JPG version
                pngFileName = jpgFileName;
            }

            // When the manager already holds this file under another path, nothing is recorded in
            // uiTextures, so the texture getter and unload here will not see it.
            if (this.assetManager.isLoaded(pngFileName)) {
                // Already loading, just fake usage
            } else {
                this.uiTextures.put(pngFileName, owner);
                this.assetManager.load(pngFileName, Texture.class);
            }
        }
    }

    /**
     * Returns an existing loaded texture.
     * @param fileName Path of the texture in asset folder, without extension (eg. "amazeengine/gui/blabla" rather
     *                 than "blabla"). Only PNG and JPG are supported.
     * @return Existing Texture of fileName if already loaded, otherwise null.
     */
    public Texture getLoadedUiCustomTexture(String fileName) {
        String pngFileName = fileName + "." + MazeGameAssetLoader.AMAZE_ASSET_UI_TEXTURE_EXT;
        String jpgFileName = fileName + "." + MazeGameAssetLoader.AMAZE_ASSET_UI_TEXTURE_EXT_2;

        // A key in uiTextures only means the texture was queued; AssetManager.get throws if
        // loading has not finished, so call update() until it returns true, or finishLoading(),
        // first.
        if (this.uiTextures.containsKey(pngFileName)) {
            return this.assetManager.get(pngFileName, Texture.class);
        } else if (this.uiTextures.containsKey(jpgFileName)) {
            return this.assetManager.get(jpgFileName, Texture.class);
        }

        return null;
    }

    /**
     * Unload an existing loaded texture.
     * @param fileName Path of the texture in asset folder, without extension (eg. "amazeengine/gui/blabla" rather
     *                 than "blabla"). Only PNG and JPG are supported.
     */
    public void unloadUiCustomTexture(String fileName) {
        this.unloadUiCustomTexture(fileName, null);
    }

    /**
     * Unload an existing loaded texture.
     * @param fileName Path of the texture in asset folder, without extension (eg. "amazeengine/gui/blabla" rather
     *                 than "blabla"). Only PNG and JPG are supported.
     * @param owner Owner of the object. Only the owner can unload the texture. If texture has no owner, anyone can
     *              unload the texture.
     */
    public void unloadUiCustomTexture(String fileName, Object owner) {
        String pngFileName = fileName + "." + MazeGameAssetLoader.AMAZE_ASSET_UI_TEXTURE_EXT;
        String jpgFileName = fileName + "." + MazeGameAssetLoader.AMAZE_ASSET_UI_TEXTURE_EXT_2;

        // Both conditions must hold: the manager must have finished loading the file and this
        // loader must have recorded it. A texture that is still queued is left alone.
        if (this.assetManager.isLoaded(pngFileName) && this.uiTextures.containsKey(pngFileName)) {
            // Owners are compared by identity (==), not equals(). An ownerless texture may be
            // unloaded by anyone, including a caller passing a null owner.
            if (this.uiTextures.get(pngFileName) == null || this.uiTextures.get(pngFileName) == owner) {
                this.assetManager.unload(pngFileName);
                this.uiTextures.remove(pngFileName);
            }
        } else if (this.assetManager.isLoaded(jpgFileName) && this.uiTextures.containsKey(jpgFileName)) {
            if (this.uiTextures.get(jpgFileName) == null || this.uiTextures.get(jpgFileName) == owner) {
                this.assetManager.unload(jpgFileName);
                this.uiTextures.remove(jpgFileName);
            }
        }
    }

    /**
     * Adds a texture atlas to asset loading.
     * @param fileName Name of the skin in asset/amazeengine/skin folder.
     */
    public void loadTextureAtlas(String fileName) {
        this.loadTextureAtlas(fileName, null);
    }

    /**
     * Adds a texture atlas to asset loading.
     * @param fileName Name of the skin in asset/amazeengine/skin folder.
     * @param owner Owner of the object. Other owner may only add this one (and keep the first loaded texture atlas) but
     *              can only be unloaded by this owner. If null, any object can add this texture atlas.
     */
    public void loadTextureAtlas(String fileName, Object owner) {
        // Atlases loaded by short name live in the skin folder, so getCustomSkin on the same short
        // path finds the matching atlas.
        this.loadCustomTextureAtlas(MazeGameAssetLoader.AMAZE_ASSET_SKIN_FOLDER + fileName, owner);
    }

    /**
     * Adds a texture atlas to asset loading.
     * @param fileName Path of the texture atlas in asset folder, without extension (eg. "amazeengine/atlas/blabla"
     *                 rather than "blabla").
     */
    public void loadCustomTextureAtlas(String fileName) {
        this.loadCustomTextureAtlas(fileName, null);
    }

    /**
     * Adds a texture atlas to asset loading.
     * @param fileName Path of the texture atlas in asset folder, without extension (eg. "amazeengine/atlas/blabla"
     *                 rather than "blabla").
     * @param owner Owner of the object. Other owner may only add this one (and keep the first loaded texture atlas) but
     *              can only be unloaded by this owner. If null, any object can add this texture atlas.
     */
    public void loadCustomTextureAtlas(String fileName, Object owner) {
        fileName = fileName + "." + AMAZE_ASSET_ATLAS_EXT;

        // Same claim rule as for textures: only an ownerless entry takes the new owner.
        if (this.texturesAtlas.containsKey(fileName) && this.texturesAtlas.get(fileName) == null) {
            // Already exists but without owner, we set owner
            this.texturesAtlas.put(fileName, owner);
        }

        // Both branches below do nothing on purpose, so a second load call never queues the same
        // file twice.
        if (this.assetManager.isLoaded(fileName)) {
            // Already loading, just fake usage
        } else if (this.texturesAtlas.containsKey(fileName)) {
            // Already loading, just fake usage
        } else {
            this.texturesAtlas.put(fileName, owner);
            this.assetManager.load(fileName, TextureAtlas.class);
        }
    }

    /**
     * Returns an existing loaded texture atlas.
     * @param fileName Name of the skin in asset/amazeengine/skin folder.
     * @return Existing texture atlas of fileName if already loaded, otherwise an exception is thrown from AssetManager.
     */
    public TextureAtlas getLoadedTextureAtlas(String fileName) {
        return this.getLoadedCustomTextureAtlas(MazeGameAssetLoader.AMAZE_ASSET_SKIN_FOLDER + fileName);
    }

    /**
     * Returns an existing loaded texture atlas.
     * @param fileName Path of the texture atlas in asset folder, without extension (eg. "amazeengine/atlas/blabla"
     *                 rather than "blabla").
     * @return Existing texture atlas of fileName if already loaded, otherwise an exception is thrown from AssetManager.
     */
    public TextureAtlas getLoadedCustomTextureAtlas(String fileName) {
        fileName = fileName + "." + AMAZE_ASSET_ATLAS_EXT;

        // Throws GdxRuntimeException if the atlas is not loaded yet; getCustomSkin relies on that
        // and returns null.
        return this.assetManager.get(fileName, TextureAtlas.class);
    }

    /**
     * Unload an existing loaded texture atlas.
     * @param fileName Name of the skin in asset/amazeengine/skin folder.
     */
    public void unloadTextureAtlas(String fileName) {
        this.unloadTextureAtlas(fileName, null);
    }

    /**
     * Unload an existing loaded texture atlas.
     * @param fileName Name of the skin in asset/amazeengine/skin folder.
     * @param owner Owner of the object. Only the owner can unload the texture atlas. If texture atlas has no owner,
     *              anyone can unload the texture atlas.
     */
    public void unloadTextureAtlas(String fileName, Object owner) {
        this.unloadCustomTextureAtlas(MazeGameAssetLoader.AMAZE_ASSET_SKIN_FOLDER + fileName, owner);
    }

    /**
     * Unload an existing loaded texture atlas.
     * @param fileName Path of the texture atlas in asset folder, without extension (eg. "amazeengine/atlas/blabla"
     *                 rather than "blabla").
     */
    public void unloadCustomTextureAtlas(String fileName) {
        this.unloadCustomTextureAtlas(fileName, null);
    }

    /**
     * Unload an existing loaded texture atlas.
     * @param fileName Path of the texture atlas in asset folder, without extension (eg. "amazeengine/atlas/blabla"
     *                 rather than "blabla").
     * @param owner Owner of the object. Only the owner can unload the texture atlas. If texture atlas has no owner,
     *              anyone can unload the texture atlas.
     */
    public void unloadCustomTextureAtlas(String fileName, Object owner) {
        fileName = fileName + "." + AMAZE_ASSET_ATLAS_EXT;

        if (this.assetManager.isLoaded(fileName) && this.texturesAtlas.containsKey(fileName)) {
            // Removed from the map before unloading, so if unload throws, the entry is already
            // gone from ownership tracking.
            if (this.texturesAtlas.get(fileName) == null || this.texturesAtlas.get(fileName) == owner) {
                this.texturesAtlas.remove(fileName);
                this.assetManager.unload(fileName);
            }
        }
    }

    private FileHandle getSkinFileHandle(String fileName) {
        // For a skin, fileName is a path without extension; both the atlas and the JSON share that
        // base, e.g. "amazeengine/skin/ui" gives "ui.atlas" and "ui.json".
        fileName = fileName + "." + AMAZE_ASSET_SKIN_EXT;

        return Gdx.files.internal(fileName);
    }

    /**
     * Returns an existing loaded UI skin. Skin must be also loaded in texture atlas using `loadTextureAtlas` or
     * `loadCustomTextureAtlas`.
     * @param fileName Name of the skin in asset/amazeengine/skin folder.
     * @return Existing skin of fileName if already loaded, otherwise a new `Skin` object is loaded.
     */
    public Skin getSkin(String fileName) {
        return this.getSkin(fileName, null);
    }

    /**
     * Returns an existing loaded UI skin. Skin must be also loaded in texture atlas using `loadTextureAtlas` or
     * `loadCustomTextureAtlas`.
     * @param fileName Name of the skin in asset/amazeengine/skin folder.
     * @param owner Owner of the skin, only set when the skin is first loaded.
     * @return Existing skin of fileName if already loaded, otherwise a new `Skin` object is loaded.
     */
    public Skin getSkin(String fileName, Object owner) {
        return this.getCustomSkin(MazeGameAssetLoader.AMAZE_ASSET_SKIN_FOLDER + fileName, owner);
    }

    /**
     * Returns an existing loaded UI skin. Skin must be also loaded in texture atlas using `loadTextureAtlas` or
     * `loadCustomTextureAtlas`.
     * @param fileName Path of the skin and texture atlas in asset folder, without extension (eg.
     *                 "amazeengine/atlas/blabla" rather than "blabla").
     * @return Existing skin of fileName if already loaded, otherwise a new `Skin` object is loaded or null if skin is
     * not found.
     */
    public Skin getCustomSkin(String fileName) {
        return this.getCustomSkin(fileName, null);
    }

    /**
     * Returns an existing loaded UI skin. Skin must be also loaded in texture atlas using `loadTextureAtlas` or
     * `loadCustomTextureAtlas`.
     * @param fileName Path of the skin and texture atlas in asset folder, without extension (eg.
     *                 "amazeengine/atlas/blabla" rather than "blabla").
     * @param owner Owner of the skin, only set when the skin is first loaded.
     * @return Existing skin of fileName if already loaded, otherwise a new `Skin` object is loaded or null if skin is
     * not found.
     */
    public Skin getCustomSkin(String fileName, Object owner) {
        // A cached skin is returned to any caller, and a later owner argument is ignored; the
        // owner is fixed when the skin is first built.
        if (this.skins.containsKey(fileName) && this.skins.get(fileName) != null) {
            return this.skins.get(fileName).skin;
        } else {
            try {
                // The atlas must already be loaded, since this call throws instead of loading it.
                // The skin JSON is read straight from Gdx.files, outside the AssetManager.
                TextureAtlas atlas = this.getLoadedCustomTextureAtlas(fileName);
                FileHandle skinFile = this.getSkinFileHandle(fileName);
                Skin skin = new Skin();
                skin.addRegions(atlas);
                skin.load(skinFile);

                SkinOwner skinOwner = new MazeGameAssetLoader.SkinOwner();
                skinOwner.skin = skin;
                skinOwner.owner = owner;

                this.skins.put(fileName, skinOwner);

                return skin;
            } catch (GdxRuntimeException e) {
                return null;
            }
        }
    }

    /**
     * Unloads an existing loaded UI skin.
     * @param fileName Name of the skin in asset/amazeengine/skin folder.
     */
    public void unloadSkin(String fileName) {
        // Passes a null owner, so this only removes skins that have no owner.
        this.unloadCustomSkin(MazeGameAssetLoader.AMAZE_ASSET_SKIN_FOLDER + fileName, null);
    }

    /**
     * Unloads an existing loaded UI skin.
     * @param fileName Name of the skin in asset/amazeengine/skin folder.
     * @param owner Owner of the object. Only the owner can unload the skin. If skin has no owner, anyone can unload the
     *              skin.
     */
    public void unloadSkin(String fileName, Object owner) {
        this.unloadCustomSkin(MazeGameAssetLoader.AMAZE_ASSET_SKIN_FOLDER + fileName, owner);
    }

    /**
     * Unloads an existing loaded UI skin.
     * @param fileName Path of the skin in asset folder, without extension (eg. "amazeengine/skin/blabla" rather than
     *                 "blabla").
     */
    public void unloadCustomSkin(String fileName) {
        this.unloadCustomSkin(fileName, null);
    }

    /**
     * Unloads an existing loaded UI skin.
     * @param fileName Path of the skin in asset folder, without extension (eg. "amazeengine/skin/blabla" rather than
     *                 "blabla").
     * @param owner Owner of the object. Only the owner can unload the skin. If skin has no owner, anyone can unload the
     *              skin.
     */
    public void unloadCustomSkin(String fileName, Object owner) {
        if (!this.skins.containsKey(fileName)) {
            return;
        }

        // Owners are compared by identity. The skin is disposed here, but the atlas it was built
        // from stays loaded and must be unloaded on its own.
        if (this.skins.get(fileName) == null || this.skins.get(fileName).owner == null || this.skins.get(fileName).owner == owner) {
            if (this.skins.get(fileName) != null) {
                SkinOwner skin = this.skins.get(fileName);
                skin.skin.dispose();
                skin.owner = null;
            }

            this.skins.remove(fileName);
        }
    }

    /**
     * Adds a I18n bundle to asset loading.
     * @param fileName Name of the bundle in asset/amazeengine/i18n folder.
     */
    public void loadI18nBundle(String fileName) {
        this.loadI18nCustomBundle(MazeGameAssetLoader.AMAZE_ASSET_I18N_FOLDER + fileName);
    }

    /**
     * Adds a I18n bundle to asset loading.
     * @param fileName Name of the bundle in asset/amazeengine/i18n folder.
     * @param owner Owner of the bundle. Other owner may only add this one (and keep the first loaded bundle) but can only
     *              be unloaded by this owner. If null, any object can add this bundle.
     */
    public void loadI18nBundle(String fileName, Object owner) {
        this.loadI18nCustomBundle(MazeGameAssetLoader.AMAZE_ASSET_I18N_FOLDER + fileName, owner);
    }

    /**
     * Adds a I18n bundle to asset loading.
     * @param fileName Path of the bundle in asset folder (eg. "amazeengine/i18n/blabla" rather than "blabla").
     */
    public void loadI18nCustomBundle(String fileName) {
        this.loadI18nCustomBundle(fileName, null);
    }

    /**
     * Adds a I18n bundle to asset loading.
     * @param fileName Path of the bundle in asset folder (eg. "amazeengine/i18n/blabla" rather than "blabla").
     * @param owner Owner of the bundle. Other owner may only add this one (and keep the first loaded bundle) but can only
     *              be unloaded by this owner. If null, any object can add this bundle.
     */
    public void loadI18nCustomBundle(String fileName, Object owner) {
        // Same claim rule as for textures and atlases: only an ownerless entry takes the new
        // owner.
        if (this.i18nBundles.containsKey(fileName) && this.i18nBundles.get(fileName) == null) {
            // Already exists but without owner, we set owner
            this.i18nBundles.put(fileName, owner);
        }

        // Bundle names are used as given, with no extension added, and are passed to the
        // AssetManager as is.
        if (this.assetManager.isLoaded(fileName)) {
            // Already loading, just fake usage
        } else if (this.i18nBundles.containsKey(fileName)) {
            // Already loading, just fake usage
        } else {
            this.i18nBundles.put(fileName, owner);
            this.assetManager.load(fileName, I18NBundle.class);
        }
    }

    /**
     * Returns an existing loaded I18n bundle.
     * @param fileName Name of the bundle in asset/amazeengine/i18n folder.
     * @return Existing bundle of fileName if already loaded, otherwise an exception is thrown from AssetManager.
     */
    public I18NBundle getI18nBundle(String fileName) {
        return this.getI18nCustomBundle(MazeGameAssetLoader.AMAZE_ASSET_I18N_FOLDER + fileName);
    }

    /**
     * Returns an existing loaded I18n bundle.
     * @param fileName Path of the bundle in asset folder (eg. "amazeengine/i18n/blabla" rather than "blabla").
     * @return Existing bundle of fileName if already loaded, otherwise an exception is thrown from AssetManager.
     */
    public I18NBundle getI18nCustomBundle(String fileName) {
        // Throws if the bundle is not loaded yet, as for atlases.
        return this.assetManager.get(fileName, I18NBundle.class);
    }

    /**
     * Unloads an existing loaded I18n bundle.
     * @param fileName Name of the bundle in asset/amazeengine/i18n folder.
     */
    public void unloadI18nBundle(String fileName) {
        this.unloadI18nCustomBundle(MazeGameAssetLoader.AMAZE_ASSET_I18N_FOLDER + fileName);
    }

    /**
     * Unloads an existing loaded I18n bundle.
     * @param fileName Name of the bundle in asset/amazeengine/i18n folder.
     * @param owner Owner of the object. Only the owner can unload the bundle. If bundle has no owner, anyone can unload
     *              the bundle.
     */
    public void unloadI18nBundle(String fileName, Object owner) {
        this.unloadI18nCustomBundle(MazeGameAssetLoader.AMAZE_ASSET_I18N_FOLDER + fileName, owner);
    }

    /**
     * Unloads an existing loaded I18n bundle.
     * @param fileName Path of the bundle in asset folder (eg. "amazeengine/i18n/blabla" rather than "blabla").
     */
    public void unloadI18nCustomBundle(String fileName) {
        this.unloadI18nCustomBundle(fileName, null);
    }

    /**
     * Unloads an existing loaded I18n bundle.
     * @param fileName Path of the bundle in asset folder (eg. "amazeengine/i18n/blabla" rather than "blabla").
     * @param owner Owner of the object. Only the owner can unload the bundle. If bundle has no owner, anyone can unload
     *              the bundle.
     */
    public void unloadI18nCustomBundle(String fileName, Object owner) {
        if (this.assetManager.isLoaded(fileName) && this.i18nBundles.containsKey(fileName)) {
            if (this.i18nBundles.get(fileName) == null || this.i18nBundles.get(fileName) == owner) {
                this.assetManager.unload(fileName);
                this.i18nBundles.remove(fileName);
            }
        }
    }

    /**
     * Update the asset loader. If all the elements have been loaded, then return true.
     * @return Whether all the asset has been loaded, and all custom asset.
     */
    public boolean update() {
        // Skins are not loaded through the manager, so true here only covers textures, atlases and
        // bundles.
        return this.assetManager.update();
    }

    /**
     * Blocks until everything queued has been loaded.
     */
    public void finishLoading() {
        this.assetManager.finishLoading();
    }

    /**
     * Dispose the asset manager and every loaded skin.
     */
    public void dispose() {
        // The manager is disposed before the skins, and skins do not own their atlas, so the
        // atlases are freed by the manager and skin.dispose() frees only what the skin built
        // itself.
        this.assetManager.dispose();

        for (SkinOwner skin : this.skins.values()) {
            if (skin != null && skin.skin != null) {
                skin.skin.dispose();
            }
        }

        // All ownership records are cleared, so after dispose() any owner may load these files
        // again as if they were new.
        this.uiTextures.clear();
        this.texturesAtlas.clear();
        this.i18nBundles.clear();
        this.skins.clear();
    }

    /**
     * Pairs a built skin with the owner that first requested it. The owner is compared by identity
     * when unloading.
     */
    private class SkinOwner {
        public Skin skin;
        public Object owner = null;
    }
}
