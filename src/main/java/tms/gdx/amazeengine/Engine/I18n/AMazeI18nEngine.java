package tms.gdx.amazeengine.Engine.I18n;

import com.badlogic.gdx.utils.I18NBundle;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeBaseEngine;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;

/**
 * A specific engine for i18n.
 *
 * @see AMazeBaseEngine
 * @see I18NBundle
 * @see AMazeAssetLoader
 */
public class AMazeI18nEngine extends AMazeBaseEngine {
    /**
     * Name of the i18n engine bundle.
     */
    private final static String engineI18nBundleName = "engine";

    /**
     * Name of the i18n level bundle.
     */
    private final static String levelI18nBundleName = "level";

    /**
     * Path of the i18n custom bundle.
     */
    private String levelI18nBundlePath = null;

    /**
     * Engine i18n bundle.
     *
     * @see I18NBundle
     */
    private I18NBundle engineI18nBundle = null;

    /**
     * Level i18n bundle.
     *
     * @see I18NBundle
     */
    private I18NBundle levelI18nBundle = null;

    /**
     * Creation of the engine, load i18n bundles.
     *
     * @param assetLoader AMazeAssetLoader instance
     * @param level       AMazeLevel instance (usefull to load custom resources)
     *
     * @see AMazeAssetLoader
     * @see I18NBundle
     */
    @Override
    public void create(AMazeAssetLoader assetLoader, AMazeLevel level) {
        // Releases bundles from any earlier create first, so calling create again does not leave
        // the previous level's bundle loaded.
        dispose(assetLoader);

        // The level bundle path is rebuilt from the level, so dispose must run before this line to
        // unload the old path.
        levelI18nBundlePath = level.getPath() + "/i18n/" + levelI18nBundleName;

        assetLoader.loadI18nBundle(engineI18nBundleName, AMazeEngine.assetOwnerLock);
        assetLoader.loadI18nCustomBundle(levelI18nBundlePath, AMazeEngine.assetOwnerLock);

        // Blocks until both bundles are loaded; the getters below need finished assets.
        assetLoader.finishLoading(); // make sure engine resources are fully loaded.

        engineI18nBundle = assetLoader.getI18nBundle(engineI18nBundleName);
        levelI18nBundle = assetLoader.getI18nCustomBundle(levelI18nBundlePath);

        super.create(assetLoader, level);
    }

    /**
     * Destruction of the engine. It unloads all loaded bundles.
     *
     * @param assetLoader AMazeAssetLoader instance
     *
     * @see AMazeAssetLoader
     */
    @Override
    public void dispose(AMazeAssetLoader assetLoader) {
        if (assetLoader != null) {
            assetLoader.unloadI18nBundle(engineI18nBundleName, AMazeEngine.assetOwnerLock);
            // On the first create, levelI18nBundlePath is still null when this runs.
            assetLoader.unloadI18nCustomBundle(levelI18nBundlePath, AMazeEngine.assetOwnerLock);
        }

        engineI18nBundle = null;
        levelI18nBundle = null;

        super.dispose(assetLoader);
    }

    /**
     * get the localized string key in the engine or level bundle.
     *
     * @param key key of the string
     *
     * @return string, null if missing
     *
     * @see I18NBundle#get(String)
     */
    public String getString(String key) {
        String returnString = null;

        try {
            // A key missing from the engine bundle, or a null engine bundle, throws; that
            // exception is what triggers the lookup in the level bundle, so the engine bundle
            // takes priority.
            returnString = engineI18nBundle.get(key);
        } catch (Exception error) {
            try {
                returnString = levelI18nBundle.get(key);
            } catch (Exception error2) {
                // Keys found in neither bundle give null instead of an exception.
                return null;
            }
        }

        return returnString;
    }

    /**
     * get the localized formatted string key in the engine or level bundle.
     *
     * @param key       key of the string
     * @param arguments arguments to format the string
     *
     * @return string, null if missing
     *
     * @see I18NBundle#format(String, Object...)
     */
    public String getFormattedString(String key, Object... arguments) {
        String returnString = null;

        try {
            // Same fallback order as getString: engine bundle first, then level bundle.
            returnString = engineI18nBundle.format(key, arguments);
        } catch (Exception error) {
            try {
                returnString = levelI18nBundle.format(key, arguments);
            } catch (Exception error2) {
                return null;
            }
        }

        return returnString;
    }
}
