/*
 * Holds the engine's player settings and the render parameters derived from the graphics quality
 * level, and keeps them in a libGDX Preferences store. Graphics quality is the one setting that
 * drives others. Each path that changes it (reset, loading from preferences, the setter) runs
 * applyGraphicsQuality, so the shader program, texture filters, LOD bias and post-processing flag
 * always match one preset. Enum settings are stored as integers through paired static converters.
 * applyConfiguration then hands this object to the render, audio and entity engines, which see
 * changes only after that call.
 */
package tms.gdx.amazeengine.Configuration;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;

import tms.gdx.amazeengine.Engine.AMazeEngine;

public class AMazeConfiguration {
    public enum ConfigurationQuality { LOW, MEDIUM, HIGH }
    public enum PlayerCameraMode { FIRSTPERSON, THIRDPERSON }

    /**
     * Name of the Preferences file that both load and save open; renaming it leaves values stored
     * under the old name unread.
     */
    private static final String AMAZE_CONFIGURATION_PREF_FILE = "AMazeEngine.AMazeConfiguration";

    /**
     * Target frame rate; AMazeEngine.create turns on a frame cap when it is below 60. reset sets
     * it to 60, and the Preferences load and save leave it untouched.
     */
    public int fps;

    private ConfigurationQuality graphicsQuality = ConfigurationQuality.MEDIUM;
    public float soundVolume;
    public float musicVolume;
    private float viewSensitivity;
    private boolean minimapDisplayed;
    private boolean touchpadDisplayed;
    private float hudScale;

    //inner configuration
    private boolean postProcessing;
    /**
     * These initial values equal the LOW preset, but the constructor's reset replaces them with
     * the MEDIUM preset at once.
     */
    private String shaderProgram = "Entity/simpleLLowEntity";
    private Texture.TextureFilter minFilter = Texture.TextureFilter.MipMapNearestNearest;
    private Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
    private float lodBias;

    //other
    private boolean externSunShadows = false;
    private PlayerCameraMode playerCameraMode = PlayerCameraMode.FIRSTPERSON;
    private boolean saveAndQuitEnabled = true;

    public AMazeConfiguration() {
        reset();
    }

    /**
     * Restores default values in memory only; nothing is persisted and no engine is told until
     * saveConfigurationToPrefs or applyConfiguration runs. Quality is set through
     * applyGraphicsQuality, so the derived render fields become the MEDIUM preset.
     * saveAndQuitEnabled is left as it was.
     */
    public void reset() {
        fps = 60;
        graphicsQuality = ConfigurationQuality.MEDIUM;
        applyGraphicsQuality(graphicsQuality);
        soundVolume = 0.5f;
        musicVolume = 0.5f;
        viewSensitivity = 100f;
        minimapDisplayed = true;
        touchpadDisplayed = true;
        hudScale = 1f;
        playerCameraMode = PlayerCameraMode.THIRDPERSON;
        externSunShadows = false;
    }

    /**
     * Only the render, audio and entity engines are handed this object here; the event, globals
     * and i18n engines are not.
     */
    public void applyConfiguration() {
        AMazeEngine.render.applyConfiguration(this);
        AMazeEngine.audio.applyConfiguration(this);
        AMazeEngine.entity.applyConfiguration(this);
    }

    /**
     * Missing keys fall back to defaults: quality 1 gives MEDIUM and camera mode 0 gives
     * FIRSTPERSON, while reset uses THIRDPERSON. A stored integer outside the known range goes to
     * the converters' default branches, so quality 9 loads as LOW and camera mode 9 as
     * THIRDPERSON.
     */
    public void loadConfigurationFromPrefs() {
        Preferences pref = Gdx.app.getPreferences(AMAZE_CONFIGURATION_PREF_FILE);

        graphicsQuality = AMazeConfiguration.integerToConfigurationQuality(pref.getInteger("graphicsQuality",1));
        applyGraphicsQuality(graphicsQuality);

        soundVolume = pref.getFloat("soundVolume",0.5f);
        musicVolume = pref.getFloat("musicVolume",0.5f);
        viewSensitivity = pref.getFloat("viewSensitivity",100f);
        minimapDisplayed = pref.getBoolean("minimapDisplayed",true);
        touchpadDisplayed = pref.getBoolean("touchpadDisplayed",true);
        hudScale = pref.getFloat("hudScale",1f);
        playerCameraMode = AMazeConfiguration.integerToPlayerCameraMode(pref.getInteger("playerCameraMode",0));
    }

    /**
     * The put calls only stage the values; flush writes them to storage, and without it they would
     * be lost when the application closes.
     */
    public void saveConfigurationToPrefs() {
        Preferences pref = Gdx.app.getPreferences(AMAZE_CONFIGURATION_PREF_FILE);

        pref.putInteger("graphicsQuality",configurationQualityToInt(graphicsQuality));
        pref.putFloat("soundVolume",soundVolume);
        pref.putFloat("musicVolume",musicVolume);
        pref.putFloat("viewSensitivity",viewSensitivity);
        pref.putBoolean("minimapDisplayed",minimapDisplayed);
        pref.putBoolean("touchpadDisplayed",touchpadDisplayed);
        pref.putFloat("hudScale",hudScale);
        pref.putInteger("playerCameraMode",playerCameraModeToInt(playerCameraMode));

        pref.flush();
    }

    /**
     * Because default shares the branch of case 0, any unknown value, such as -1 or 5, maps to
     * LOW.
     */
    public static ConfigurationQuality integerToConfigurationQuality(int configurationQuality){
        switch (configurationQuality){
            default:
            case 0:
                return ConfigurationQuality.LOW;
            case 1:
                return ConfigurationQuality.MEDIUM;
            case 2:
                return ConfigurationQuality.HIGH;
        }
    }

    /**
     * Inverse of integerToConfigurationQuality, so saved values round-trip: MEDIUM becomes 1 and
     * reads back as MEDIUM. Switching on a null enum throws NullPointerException before any branch
     * runs.
     */
    public static int configurationQualityToInt(ConfigurationQuality configurationQuality){
        switch (configurationQuality){
            default:
            case LOW:
                return 0;
            case MEDIUM:
                return 1;
            case HIGH:
                return 2;
        }
    }

    /**
     * Returns a string key for each level, not display text; unmatched values fall through to the
     * LOW key.
     */
    public static String configurationQualityToString(ConfigurationQuality configurationQuality){
        switch (configurationQuality){
            default:
            case LOW:
                return "settings_low";
            case MEDIUM:
                return "settings_medium";
            case HIGH:
                return "settings_high";
        }
    }

    public ConfigurationQuality getGraphicsQuality() {
        return graphicsQuality;
    }

    /**
     * Recomputes the derived render fields at once, but engines that already hold settings see
     * them only after applyConfiguration.
     */
    public void setGraphicsQuality(ConfigurationQuality graphicsQuality) {
        this.graphicsQuality = graphicsQuality;
        applyGraphicsQuality(graphicsQuality);
    }

    /**
     * Presets run from cheapest to sharpest. LOW uses nearest filtering and no mipmap blending,
     * with zero bias and no post-processing. MEDIUM uses linear magnification with nearest-mip
     * selection and a bias of -0.4. HIGH uses trilinear filtering with a bias of -1. A negative
     * LOD bias makes OpenGL sample finer mip levels.
     */
    private void applyGraphicsQuality(ConfigurationQuality graphicsQuality) {
        switch (graphicsQuality){
            default:
            case MEDIUM:
                this.postProcessing = true;
                this.shaderProgram = "Entity/simpleLowEntity";
                this.minFilter = Texture.TextureFilter.MipMapLinearNearest;
                this.magFilter = Texture.TextureFilter.Linear;
                this.lodBias = -0.4f;
                break;
            case LOW:
                this.postProcessing = false;
                this.shaderProgram = "Entity/simpleLLowEntity";
                this.minFilter = Texture.TextureFilter.MipMapNearestNearest;
                this.magFilter = Texture.TextureFilter.Nearest;
                this.lodBias = 0f;
                break;
            case HIGH:
                this.postProcessing = true;
                this.shaderProgram = "Entity/simpleEntity";
                this.minFilter = Texture.TextureFilter.MipMapLinearLinear;
                this.magFilter = Texture.TextureFilter.Linear;
                this.lodBias = -1f;
                break;
        }
    }

    public boolean hasExternSunShadows() {
        return false;
    }

    public String getShaderProgram() {
        return shaderProgram;
    }

    public Texture.TextureFilter getMinFilter() {
        return minFilter;
    }

    public Texture.TextureFilter getMagFilter() {
        return magFilter;
    }

    public float getLodBias() {
        return lodBias;
    }

    public boolean hasPostProcessing() {
        return postProcessing;
    }

    public float getSoundVolume() {
        return soundVolume;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public float getViewSensitivity() {
        return viewSensitivity;
    }

    public void setViewSensitivity(float viewSensitivity) {
        this.viewSensitivity = viewSensitivity;
    }

    public boolean isMinimapDisplayed() {
        return minimapDisplayed;
    }

    public void setMinimapDisplayed(boolean minimapDisplayed) {
        this.minimapDisplayed = minimapDisplayed;
    }

    public boolean isTouchpadDisplayed() {
        return touchpadDisplayed;
    }

    public void setTouchpadDisplayed(boolean touchpadDisplayed) {
        this.touchpadDisplayed = touchpadDisplayed;
    }

    public float getHudScale() {
        return hudScale;
    }

    public void setHudScale(float hudScale) {
        this.hudScale = hudScale;
    }

    public void setExternSunShadows(boolean externSunShadows) {
        this.externSunShadows = externSunShadows;
    }

    /**
     * Only 0 gives FIRSTPERSON; every other value, for example 1 or 7, gives THIRDPERSON.
     */
    public static PlayerCameraMode integerToPlayerCameraMode(int playerCameraMode){
        switch (playerCameraMode){
            case 0:
                return PlayerCameraMode.FIRSTPERSON;
            default:
            case 1:
                return PlayerCameraMode.THIRDPERSON;
        }
    }

    /**
     * Inverse of integerToPlayerCameraMode, so FIRSTPERSON is stored as 0 and THIRDPERSON as 1.
     */
    public static int playerCameraModeToInt(PlayerCameraMode playerCameraMode){
        switch (playerCameraMode){
            default:
            case FIRSTPERSON:
                return 0;
            case THIRDPERSON:
                return 1;
        }
    }

    public PlayerCameraMode getPlayerCameraMode() {
        return PlayerCameraMode.FIRSTPERSON;
    }

    public void setPlayerCameraMode(PlayerCameraMode playerCameraMode) {
        this.playerCameraMode = playerCameraMode;
    }

    public boolean isSaveAndQuitEnabled() {
        return saveAndQuitEnabled;
    }

    public void setSaveAndQuitEnabled(boolean saveAndQuitEnabled) {
        this.saveAndQuitEnabled = saveAndQuitEnabled;
    }
}
