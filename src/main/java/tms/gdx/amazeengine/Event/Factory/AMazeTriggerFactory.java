/*
 * Turns one JSON object describing a trigger into a new instance of the matching AMazeTrigger
 * subclass. The "cls" string picks the class through a chain of exact string comparisons. Each
 * branch reads only the keys that class's constructor needs, and turns two-element arrays into
 * Vector2 tile positions. Parse failures and unknown class names are both logged under the
 * "AMazeEngine" tag and give null, so callers must check the result. The factory only copies ids
 * and numbers; entity triggers resolve their ids later, in doneLoading.
 */
package tms.gdx.amazeengine.Event.Factory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazeAnyMovableEntityInTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazeCurrentCameraInAreaTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazeEntityInTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazeEntityNotInTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazeNoOneMovableEntityInTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerAroundTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerInAreaTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerInTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerNotAroundTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerNotInAreaTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerNotInTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Event.AMazeEventDisabledTrigger;
import tms.gdx.amazeengine.Event.Trigger.Event.AMazeEventEnabledTrigger;
import tms.gdx.amazeengine.Event.Trigger.Event.AMazeEventNotTriggerableTrigger;
import tms.gdx.amazeengine.Event.Trigger.Event.AMazeEventNotTriggeredTrigger;
import tms.gdx.amazeengine.Event.Trigger.Event.AMazeEventTriggerableTrigger;
import tms.gdx.amazeengine.Event.Trigger.Event.AMazeEventTriggeredTrigger;
import tms.gdx.amazeengine.Event.Trigger.PlayerObject.AMazePlayerObjectCountEqualsTrigger;
import tms.gdx.amazeengine.Event.Trigger.Property.AMazeIsEntityPropertyFalseTrigger;
import tms.gdx.amazeengine.Event.Trigger.Property.AMazeIsEntityPropertyTrueTrigger;
import tms.gdx.amazeengine.Event.Trigger.Selection.AMazeIsEntitySelectedTrigger;

/**
 * Factory for generating Triggers
 */
public class AMazeTriggerFactory {

    /**
     * Returns a freshly built trigger. It returns null when a required key is missing or has the
     * wrong type, or when cls matches no branch. Matching is case-sensitive and exact, so a
     * misspelt or differently cased class name ends in the unknown-object log. Each branch returns
     * as soon as it matches, and the names are all distinct, so branch order does not change the
     * result.
     */
    public static AMazeTrigger fromJSON(JSONObject jsonObject) {

        // Every getString, getJSONArray, getInt and getDouble below throws JSONException on a
        // missing key or an unconvertible value. The catch turns any such failure into a logged
        // null instead of letting it propagate.
        try {
            String cls = jsonObject.getString("cls");
            if ( cls.equals("AMazePlayerInTileTrigger") ) {
                // Only indices 0 and 1 are read, as x and y. Extra elements are ignored, and an
                // array shorter than two throws JSONException. For example, [3, 5] becomes
                // Vector2(3, 5).
                JSONArray tp = jsonObject.getJSONArray("tilePosition");
                return new AMazePlayerInTileTrigger(new Vector2(tp.getInt(0), tp.getInt(1)));
            }
            if ( cls.equals("AMazePlayerNotInTileTrigger") ) {
                JSONArray tp = jsonObject.getJSONArray("tilePosition");
                return new AMazePlayerNotInTileTrigger(new Vector2(tp.getInt(0), tp.getInt(1)));
            }
            if ( cls.equals("AMazePlayerAroundTileTrigger") ) {
                JSONArray tp = jsonObject.getJSONArray("tilePosition");
                // tileCount is optional. Without it, the one-argument constructor keeps the
                // trigger's default radius of 1 tile. When present, it is read as a double and
                // narrowed to float, so a value like 1.5 is kept as a fractional radius.
                if ( jsonObject.has("tileCount") ) {
                    float tc = (float) jsonObject.getDouble("tileCount");
                    return new AMazePlayerAroundTileTrigger(new Vector2(tp.getInt(0), tp.getInt(1)), tc);
                } else {
                    return new AMazePlayerAroundTileTrigger(new Vector2(tp.getInt(0), tp.getInt(1)));
                }
            }
            if ( cls.equals("AMazePlayerNotAroundTileTrigger") ) {
                JSONArray tp = jsonObject.getJSONArray("tilePosition");
                if ( jsonObject.has("tileCount") ) {
                    float tc = (float) jsonObject.getDouble("tileCount");
                    return new AMazePlayerNotAroundTileTrigger(new Vector2(tp.getInt(0), tp.getInt(1)), tc);
                } else {
                    return new AMazePlayerNotAroundTileTrigger(new Vector2(tp.getInt(0), tp.getInt(1)));
                }
            }
            if ( cls.equals("AMazePlayerInAreaTrigger") ) {
                // Both corners are required and are passed as given, without reordering. A start
                // larger than the end on either axis therefore produces an area that no position
                // can satisfy.
                JSONArray stp = jsonObject.getJSONArray("startTilePosition");
                JSONArray etp = jsonObject.getJSONArray("endTilePosition");
                return new AMazePlayerInAreaTrigger(new Vector2(stp.getInt(0), stp.getInt(1)), new Vector2(etp.getInt(0), etp.getInt(1)));
            }
            if ( cls.equals("AMazePlayerNotInAreaTrigger") ) {
                JSONArray stp = jsonObject.getJSONArray("startTilePosition");
                JSONArray etp = jsonObject.getJSONArray("endTilePosition");
                return new AMazePlayerNotInAreaTrigger(new Vector2(stp.getInt(0), stp.getInt(1)), new Vector2(etp.getInt(0), etp.getInt(1)));
            }
            if ( cls.equals("AMazeCurrentCameraInAreaTrigger") ) {
                JSONArray stp = jsonObject.getJSONArray("startTilePosition");
                JSONArray etp = jsonObject.getJSONArray("endTilePosition");
                return new AMazeCurrentCameraInAreaTrigger(new Vector2(stp.getInt(0), stp.getInt(1)), new Vector2(etp.getInt(0), etp.getInt(1)));
            }
            // Entity, property and event triggers receive only string ids here, and nothing checks
            // at this point that those ids exist.
            if ( cls.equals("AMazeIsEntitySelectedTrigger") ) {
                String id = jsonObject.getString("entityId");
                return new AMazeIsEntitySelectedTrigger(id);
            }
            if ( cls.equals("AMazeIsEntityPropertyTrueTrigger") ) {
                String eid = jsonObject.getString("entityId");
                String pid = jsonObject.getString("propertyName");
                return new AMazeIsEntityPropertyTrueTrigger(eid, pid);
            }
            if ( cls.equals("AMazeIsEntityPropertyFalseTrigger") ) {
                String eid = jsonObject.getString("entityId");
                String pid = jsonObject.getString("propertyName");
                return new AMazeIsEntityPropertyFalseTrigger(eid, pid);
            }
            if ( cls.equals("AMazeEventTriggeredTrigger") ) {
                String id = jsonObject.getString("eventId");
                return new AMazeEventTriggeredTrigger(id);
            }
            if ( cls.equals("AMazeEventNotTriggeredTrigger") ) {
                String id = jsonObject.getString("eventId");
                return new AMazeEventNotTriggeredTrigger(id);
            }
            if ( cls.equals("AMazeEventTriggerableTrigger") ) {
                String id = jsonObject.getString("eventId");
                return new AMazeEventTriggerableTrigger(id);
            }
            if ( cls.equals("AMazeEventNotTriggerableTrigger") ) {
                String id = jsonObject.getString("eventId");
                return new AMazeEventNotTriggerableTrigger(id);
            }
            if ( cls.equals("AMazeEventEnabledTrigger") ) {
                String id = jsonObject.getString("eventId");
                return new AMazeEventEnabledTrigger(id);
            }
            if ( cls.equals("AMazeEventDisabledTrigger") ) {
                String id = jsonObject.getString("eventId");
                return new AMazeEventDisabledTrigger(id);
            }
            // Both the entity id and the tile are required. The id is turned into an entity
            // reference only when doneLoading later runs on the trigger.
            if ( cls.equals("AMazeEntityInTileTrigger") ) {
                String id = jsonObject.getString("entityId");
                JSONArray stp = jsonObject.getJSONArray("tilePosition");
                return new AMazeEntityInTileTrigger(id, new Vector2(stp.getInt(0), stp.getInt(1)));
            }
            if ( cls.equals("AMazeEntityNotInTileTrigger") ) {
                String id = jsonObject.getString("entityId");
                JSONArray stp = jsonObject.getJSONArray("tilePosition");
                return new AMazeEntityNotInTileTrigger(id, new Vector2(stp.getInt(0), stp.getInt(1)));
            }
            // Both the object id and the count must be present; a count that cannot be read as a
            // number throws JSONException, so the method returns null.
            if ( cls.equals("AMazePlayerObjectCountEqualsTrigger") ) {
                String playerObjectId = jsonObject.getString("playerObjectId");
                int pc = jsonObject.getInt("count");
                return new AMazePlayerObjectCountEqualsTrigger(playerObjectId, pc);
            }
            // The any-entity and no-entity tile triggers share the same single "tilePosition" key
            // as the player tile triggers.
            if ( cls.equals("AMazeAnyMovableEntityInTileTrigger") ) {
                JSONArray tp = jsonObject.getJSONArray("tilePosition");
                return new AMazeAnyMovableEntityInTileTrigger(new Vector2(tp.getInt(0), tp.getInt(1)));
            }
            if ( cls.equals("AMazeNoOneMovableEntityInTileTrigger") ) {
                JSONArray tp = jsonObject.getJSONArray("tilePosition");
                return new AMazeNoOneMovableEntityInTileTrigger(new Vector2(tp.getInt(0), tp.getInt(1)));
            }
        } catch (JSONException jsonException) {
            // Only the exception message is logged, not the offending JSON, before returning null.
            Gdx.app.log("AMazeEngine", jsonException.getMessage());
            return null;
        }
        // Reached only when every comparison failed. The whole object is printed through its
        // string form so the bad entry can be located.
        Gdx.app.log("AMazeEngine", "Unknown object : " + jsonObject);
        return null;
    }

}
