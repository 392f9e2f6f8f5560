/*
 * Describes a level pack. Its sku, name and order are fixed at construction. Optional data covers
 * the description, the pack's area on the selection map and its level selection screen. It also
 * holds free, available and incoming flags and the ids of levels it depends on. fromJSON is the
 * only place the optional fields are filled, and setAvailable is the only setter.
 */
package tms.gdx.amazeengine.LevelDefinition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AMazeLevelPack {

    private String sku;
    private String name;
    private int order;
    private String descriptionText;
    /**
     * Defaults kept when keys are absent: black description text, white level selection text, free
     * true, available and incoming false, no skin or images, and a map position of (0, 0).
     */
    private String descriptionTextColor = "black";
    private String descriptionImagePath = null;
    private boolean free = true;
    private boolean available = false;
    private boolean incoming = false;
    private String mapSelectionAreaSkinName = null;
    /**
     * One Vector2 per pack, updated in place by fromJSON, and the getter hands out this same
     * instance, so a caller that changes it moves the pack's area.
     */
    private Vector2 mapSelectionAreaPosition = new Vector2(0, 0);
    private String levelSelectionBackgroundImagePath = null;
    private String levelSelectionTextColor = "white";
    /**
     * Empty means no dependencies, because hasDependencies checks only its size, and
     * getLevelDependencyIds returns this live array.
     */
    private Array<String> levelDependencyIds = new Array<String>();

    public AMazeLevelPack(String sku, String name, int order){
        this.sku = sku;
        this.name = name;
        this.order = order;
    }

    public String getSku(){
        return this.sku;
    }

    public String getName(){
        return this.name;
    }

    /**
     * @return order of the level pack.
     */
    public int getOrder(){
        return this.order;
    }

    public String getDescriptionText(){
        return this.descriptionText;
    }

    public String getDescriptionTextColor(){
        return this.descriptionTextColor;
    }

    public String getDescriptionImagePath(){
        return this.descriptionImagePath;
    }

    public String getMapSelectionAreaSkinName(){
        return this.mapSelectionAreaSkinName;
    }

    public Vector2 getMapSelectionAreaPosition(){
        return this.mapSelectionAreaPosition;
    }

    public String getLevelSelectionBackgroundImagePath(){
        return this.levelSelectionBackgroundImagePath;
    }

    public String getLevelSelectionTextColor(){
        return this.levelSelectionTextColor;
    }

    public boolean isFree(){
        return this.free;
    }

    public boolean isAvailable(){
        return this.available;
    }

    public void setAvailable(boolean available){
        this.available = available;
    }

    public boolean isIncoming(){
        return this.incoming;
    }

    public boolean hasDependencies(){
        return this.levelDependencyIds.size != 0;
    }

    public Array<String> getLevelDependencyIds(){
        return this.levelDependencyIds;
    }

    public static AMazeLevelPack fromJSON(JSONObject json){
        try { 
            // sku, name and order are required, so a missing or unreadable one sends control to
            // the catch and the pack comes back null.
            String sku = json.getString("sku");
            String name = json.getString("name");
            int order = json.getInt("order");
            // Each optional key below is applied only when present, and a present key that cannot
            // be read as the expected type still throws and the whole pack becomes null.
            AMazeLevelPack levelPack = new AMazeLevelPack(sku, name, order);
           // description text
            if (json.has("descriptionText"))
                levelPack.descriptionText = json.getString("descriptionText");
            // description text color
            if (json.has("descriptionTextColor"))
                levelPack.descriptionTextColor = json.getString("descriptionTextColor");
            // description image
            if (json.has("descriptionImagePath"))
                levelPack.descriptionImagePath = json.getString("descriptionImagePath");
            // free ?
            if (json.has("free"))
                levelPack.free = json.getBoolean("free");
            // available ?
            if (json.has("available"))
                levelPack.setAvailable(json.getBoolean("available"));
            // incoming ?
            if (json.has("incoming"))
                levelPack.incoming = json.getBoolean("incoming");
            // map selection area skin name
            if (json.has("mapSelectionAreaSkinName"))
                levelPack.mapSelectionAreaSkinName = json.getString("mapSelectionAreaSkinName");
            // map selection area position
            if (json.has("mapSelectionAreaPosition")){
                // Only elements 0 and 1 are read as x and y, each narrowed from double to float,
                // so [120, 45.5] gives (120.0, 45.5). An array shorter than two throws and the
                // pack becomes null, and any extra entries are ignored.
                JSONArray position = json.getJSONArray("mapSelectionAreaPosition");
                levelPack.mapSelectionAreaPosition.set((float) position.getDouble(0), (float) position.getDouble(1));
            }
            // level selection background image
            if (json.has("levelSelectionBackgroundImagePath"))
                levelPack.levelSelectionBackgroundImagePath = json.getString("levelSelectionBackgroundImagePath");
            // level selection text color
            if (json.has("levelSelectionTextColor"))
                levelPack.levelSelectionTextColor = json.getString("levelSelectionTextColor");
            // level dependencies
            if (json.has("levelDependencyIds")){
                // Ids are appended in array order to the pack's empty list, and duplicates are
                // kept.
                JSONArray levelDependencies = json.getJSONArray("levelDependencyIds");
                for (int i=0; i<levelDependencies.length(); i++)
                    levelPack.levelDependencyIds.add(levelDependencies.getString(i));
            }
            return levelPack;
        } catch (JSONException je){
            // Failures are logged with the exception message and surface only as a null return.
            Gdx.app.log("AMazeLevelPack.fromJSON", je.getMessage());
            return null;
        }
    }
}
