/*
 * Builds one or more AMazeEvent objects from a single JSON definition, so one entry can stand for
 * several events that share triggers, actions and settings but differ by id. For each id it parses
 * the "triggers" and "actions" arrays again through the trigger and action factories, then applies
 * the optional settings. Any JSONException discards the whole batch and returns null.
 */
package tms.gdx.amazeengine.Event.Factory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.AMazeOperator;
import tms.gdx.amazeengine.Event.Action.AMazeAction;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Factory used to generate AMazeEvents from a JSON definition.
 */
public class AMazeEventFactory {

    /** generate one AMazeEvent per id of a JSON definition.
     * @param object the JSON source
     * @return the AMazeEvents if no error occurs, null otherwise
     */
    public static Array<AMazeEvent> fromJSON(JSONObject object) {
        Array<AMazeEvent> events = new Array<AMazeEvent>();

        try {

            Array<String> ids = new Array<String>();
            // "ids" takes precedence, and "id" is read only when "ids" is absent. An empty "ids"
            // array yields an empty result rather than null.
            if (object.has("ids")) {
                JSONArray array = object.getJSONArray("ids");
                for (int i = 0; i < array.length(); i++) {
                    ids.add(array.getString(i));
                }
            } else {
                String id = object.getString("id");
                ids.add(id);
            }

            for (int i = 0; i < ids.size; i++) {

                String id = ids.get(i);
                AMazeEvent event = new AMazeEvent(id);

                // This is read inside the id loop, so each event gets the result of a separate
                // factory call for every entry. Entries that a factory returns as null are
                // skipped, so an event may end up with fewer triggers or actions than listed.
                JSONArray triggers = object.getJSONArray("triggers");
                for (int j = 0; j < triggers.length(); j++) {
                    // get current triggers JSON object and generate
                    // an AMazeTrigger
                    AMazeTrigger trigger = AMazeTriggerFactory.fromJSON(triggers.getJSONObject(j));

                    // register trigger if it's not null
                    if (trigger != null) {
                        event.registerTrigger(trigger);
                    }
                }

                JSONArray actions = object.getJSONArray("actions");
                for (int j = 0; j < actions.length(); j++) {
                    // get current action JSON object and generate
                    // an AMazeAction
                    AMazeAction action = AMazeActionFactory.fromJSON(actions.getJSONObject(j));

                    // register action if it's not null
                    if (action != null) {
                        event.registerAction(action);
                    }
                }

                if (object.has("activationMaxCount")) {
                    event.setActivationMaxCount(object.getInt("activationMaxCount"));
                }

                if (object.has("triggerOperator")) {
                    // valueOf needs an exact enum constant name. An unknown name throws
                    // IllegalArgumentException, which the catch below does not handle.
                    event.setTriggerOperator(AMazeOperator.valueOf(object.getString("triggerOperator")));
                }

                if (object.has("temporising")) {
                    // The "temporising" key feeds the event's timeout.
                    event.setTimeout((float) object.getDouble("temporising"));
                }

                if (object.has("enabled")) {
                    event.setEnabled(object.getBoolean("enabled"));
                }

                if (object.has("chunkPosition")) {
                    JSONArray position = object.getJSONArray("chunkPosition");
                    event.setChunkPosition(new Vector2((float) position.getDouble(0), (float) position.getDouble(1)));
                }

                events.add(event);
            }

        } catch (JSONException e) {
            Gdx.app.log("AMazeEngine", e.getMessage());
            // Events already built for earlier ids are discarded as well.
            return null;
        }
        return events;
    }
}
