/*
 * Describes one level of a pack. It has an identity fixed in the constructor, display data read
 * from optional JSON keys, the ids of levels it depends on, and flags for available, incoming and
 * completed. fromJSON builds a level from its definition. getState and setState carry only the
 * completed flag, so progress is saved and restored apart from the definition. getUiState folds
 * the flags into one UI state key.
 */
package tms.gdx.amazeengine.LevelDefinition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AMazeLevel {

    public static final String AMAZE_LEVEL_ICON_SKIN = "level-widget-button";
    public static final String AMAZE_LEVEL_ICON_UNAVAILABLE_SKIN = "level-widget-button-unavailable";

    private String id;
    private String packId;
    private String name;
    private String path;
    private int order;
    /**
     * Defaults kept when the JSON lacks a key: row 0, no description, black description text, no
     * icon paths, and all three flags false.
     */
    private int row = 0;
    private String description = null;
    private String descriptionColor = "black";
    private String descriptionImagePath = null;
    private String iconUpPath = null;
    private String iconDownPath = null;
    private String iconUnavailableUpPath = null;
    private String iconUnavailableDownPath = null;
    private boolean available = false;
    private boolean incoming = false;
    private boolean completed = false;
    /**
     * Empty means the level has no dependencies, and hasDependencies tests only this size.
     */
    private Array<String> levelDependencyIds = new Array<String>();

    public AMazeLevel(String id, String packId, String name, String path, int order){
        this.id = id;
        this.name = name;
        this.path = path;
        this.order = order;
        this.packId = packId;
    }

    public String getId(){
        return this.id;
    }

    public String getName(){
        return this.name;
    }

    public String getPath(){
        return this.path;
    }

    public int getOrder(){
        return this.order;
    }

    public int getRow(){
        return this.row;
    }

    public String getPackId(){
        return this.packId;
    }

    public boolean isCompleted(){
        return this.completed;
    }

    public void setCompleted(boolean completed){
        this.completed = completed;
    }

    /**
     * @return true if this level has specific dependencies to unlock ; false otherwise.
     */
    public boolean hasDependencies(){
        return this.levelDependencyIds.size != 0;
    }

    /**
     * Returns the live array, not a copy, so changes a caller makes alter this level's
     * dependencies.
     */
    public Array<String> getLevelDependencyIds(){
        return this.levelDependencyIds;
    }

    public boolean isAvailable(){
        return this.available;
    }

    public void setAvailable(boolean available){
        this.available = available;
    }

    public String getIconUpPath(){
        return this.iconUpPath;
    }

    public String getIconDownPath(){
        return this.iconDownPath;
    }

    public String getIconUnavailableUpPath(){
        return this.iconUnavailableUpPath;
    }

    public String getIconUnavailableDownPath(){
        return this.iconUnavailableDownPath;
    }

    /**
     * Checks run in priority order, so incoming beats locked and locked beats completed: an
     * incoming, completed level reports "menu_level_incoming", and a completed but unavailable one
     * reports "menu_level_locked".
     */
    public String getUiState(){
        if (this.isIncoming()) return "menu_level_incoming";
        if (!this.isAvailable()) return "menu_level_locked";
        if (this.isCompleted()) return "menu_level_completed";
        return "menu_level_not_finished";
    }

    public String getDescription(){
        return this.description;
    }

    public String getDescriptionColor(){
        return this.descriptionColor;
    }

    public String getDescriptionImagePath(){
        return this.descriptionImagePath;
    }

    public boolean isIncoming(){
        return this.incoming;
    }

    /**
     * Only the completed flag goes into the saved state, and availability is not part of it.
     */
    public JSONObject getState(){
        JSONObject level = new JSONObject();
        level.put("completed", this.completed);
        return level;
    }

    public void setState(JSONObject state){
        try {
                // A missing or unreadable "completed" key throws JSONException.
                this.completed = state.getBoolean("completed");
        } catch(JSONException je){
            // On bad state the stack trace is printed and the level falls back to not completed,
            // instead of keeping its prior value.
            je.printStackTrace();
            this.completed = false;
        }
    }

    public static AMazeLevel fromJSON(JSONObject json){
        try {
            // id, packId, name, path and order are required, and if any is missing or unreadable
            // the JSONException jumps to the catch and the whole level comes back null.
            String id = json.getString("id");
            String packId = json.getString("packId");
            String name = json.getString("name");
            String path = json.getString("path");
            int order = json.getInt("order");
            // Each optional key below is applied only when present, and a present key that cannot
            // be read as the expected type still throws, so fromJSON returns null.
            AMazeLevel level = new AMazeLevel(id, packId, name, path, order);
            // row ?
            if (json.has("row"))
                level.row = json.getInt("row");
            // available ?
            if (json.has("available"))
                level.setAvailable(json.getBoolean("available"));
            // incoming ?
            if (json.has("incoming"))
                level.incoming = json.getBoolean("incoming");
            // iconUpPath
            if (json.has("iconUpPath"))
                level.iconUpPath = json.getString("iconUpPath");
            // iconDownPath
            if (json.has("iconDownPath"))
                level.iconDownPath = json.getString("iconDownPath");
            // iconUnavailableUpPath
            if (json.has("iconUnavailableUpPath"))
                level.iconUnavailableUpPath = json.getString("iconUnavailableUpPath");
            // iconUnavailableDownPath
            if (json.has("iconUnavailableDownPath"))
                level.iconUnavailableDownPath = json.getString("iconUnavailableDownPath");
            // description
            if (json.has("description"))
                level.description = json.getString("description");
            // description color
            if (json.has("descriptionColor"))
                level.descriptionColor = json.getString("descriptionColor");
            // description image
            if (json.has("descriptionImagePath"))
                level.descriptionImagePath = json.getString("descriptionImagePath");
            // level dependencies
            if (json.has("levelDependencyIds")){
                // Ids are appended in array order to the new level's empty list, and duplicates
                // are kept.
                JSONArray levelDependencies = json.getJSONArray("levelDependencyIds");
                for (int i=0; i<levelDependencies.length(); i++)
                    level.levelDependencyIds.add(levelDependencies.getString(i));
            }
            // Without an iconUnavailableDownPath key, that path stays null after
            // loading.
            return level;
        } catch (JSONException je){
            // Errors are logged under "AMazeLevel.fromJSON" and reach the caller only as a null
            // return, so callers must check for null.
            Gdx.app.log("AMazeLevel.fromJSON", je.getMessage());
            return null;
        }
    }
}
