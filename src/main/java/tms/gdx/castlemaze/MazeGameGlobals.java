/*
 * Holds the fixed settings and asset paths that MazeGameMain hands to the engine, asset loader and
 * level resolver. The map paths share one folder, and the manifest and its translations sit one
 * level above it.
 */
package tms.gdx.castlemaze;

public class MazeGameGlobals {
    // Game
    public static final String MAZEGAME_VERSION = "v0.3.215";
    /**
     * Passed unchanged to the engine's setDebugLevel when MazeGameMain is built.
     */
    public static final int MAZEGAME_DEBUG_LEVEL = 0;

    // Menu
    public static final String MAZEGAME_MENU_BACKGROUND_1_FULLPATH = "castlemaze/texture/ui/home";
    public static final String MAZEGAME_MENU_I18N_FILEPATH = "castlemaze/i18n/menu";

    // Map
    public static final String MAZEGAME_MANIFEST_FILEPATH = "castlemaze/level/manifest.json";
    public static final String MAZEGAME_MANIFEST_I18N_FILEPATH = "castlemaze/level/i18n/manifest";
    public static final String MAZEGAME_MAP_CONFIGURATION_FILEPATH = "castlemaze/level/Map/map.json";
    public static final String MAZEGAME_MAP_PACKFOG_FILEPATH = "castlemaze/level/Map/packFog";
    public static final String MAZEGAME_MAP_FILEPATH = "castlemaze/level/Map/map";
    public static final String MAZEGAME_MAP_I18N_FILEPATH = "castlemaze/level/Map/i18n/map";
    public static final String MAZEGAME_MAP_SKIN_NAME = "castlemaze/skin/map";

}
