package tms.gdx.amazeengine.Entity.Player;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Renderable.Player.AMazePlayerRenderable;

/**
 * Player model definition, from an ID to its name, skin name and renderable class
 */
public class AMazePlayerModelDefinition {

    /**
     * Model id
     */
    private String id;

    /**
     * Model name, to get from i18n files
     */
    private String name;

    /**
     * Model skin name, to get from i18n files
     */
    private String skinName;

    /**
     * Model renderable class
     */
    private Class<? extends AMazePlayerRenderable> playerRenderableCls;

    /**
     * Default constructor
     * @param id model id
     * @param name model name
     * @param skinName model skin
     * @param classRenderable class to use
     */
    public AMazePlayerModelDefinition(String id, String name, String skinName, Class<? extends AMazePlayerRenderable> classRenderable){
        this.id = id;
        this.name = name;
        this.skinName = skinName;
        this.playerRenderableCls = classRenderable;
    }

    /**
     * Get id
     * Model id
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * Get player renderable class
     * Model renderable class
     * @return player renderable class
     */
    public Class<? extends AMazePlayerRenderable> getPlayerRenderableCls() {
        return playerRenderableCls;
    }

    /**
     * Get name from i18n files
     * Model name, to get from i18n files
     * @return name
     */
    public String getName() {
        // The stored name is an i18n key, translated on every call, so the returned text follows
        // the current i18n bundle.
        return AMazeEngine.i18n.getString(this.name);
    }

    /**
     * Get skin name from i18n files
     * @return skin name
     */
    public String getSkinName() {
        // The stored skin name is an i18n key looked up on each call, not the display text itself.
        return AMazeEngine.i18n.getString(this.skinName);
    }
}
