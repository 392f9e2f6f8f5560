package tms.gdx.amazeengine.Event.Factory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.AMazeOperator;
import tms.gdx.amazeengine.Event.AMazeSequentialEvents;
import tms.gdx.amazeengine.Event.Action.AMazeAction;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Factory used to generate an AMazeSequentialEvents from a JSON definition.
 */
public class AMazeSequentialEventsFactory {

    /** generate an AMazeSequentialEvents from a JSON definition.
     * @param object the JSON source
     * @return the AMazeEvent if no error occurs, null otherwise
     */
    public static AMazeEvent fromJSON(JSONObject object ) {

        try {
            String id = object.getString("id");
            AMazeSequentialEvents events = new AMazeSequentialEvents(id);

            JSONArray triggers = object.getJSONArray("triggers");
            for (int j = 0; j < triggers.length(); j++) {
                // get current triggers JSON object and generate
                // an AMazeTrigger
                AMazeTrigger trigger = AMazeTriggerFactory.fromJSON(triggers.getJSONObject(j));

                // register trigger if it's not null
                if (trigger != null) {
                    events.registerTrigger(trigger);
                }
            }

            JSONArray actions = object.getJSONArray("actions");
            for (int j = 0; j < actions.length(); j++) {
                // get current action JSON object and generate
                // an AMazeAction
                AMazeAction action = AMazeActionFactory.fromJSON(actions.getJSONObject(j));

                // register action if it's not null
                if (action != null) {
                    events.registerAction(action);
                }
            }

            // The referenced events are looked up in the engine's existing registry, so they must
            // already be loaded before this definition. Unknown ids are skipped silently.
            JSONArray eventIds = object.getJSONArray("events");
            for (int i = 0; i < eventIds.length(); i++) {
                AMazeEvent event = AMazeEngine.event.getEvent(eventIds.getString(i));
                if (event != null) {
                    // Events are registered in the same order as in the "events" array.
                    events.registerEvent(event);
                }
            }

            if (object.has("activationMaxCount")) {
                events.setActivationMaxCount(object.getInt("activationMaxCount"));
            }

            if (object.has("triggerOperator")) {
                events.setTriggerOperator(AMazeOperator.valueOf(object.getString("triggerOperator")));
            }

            if (object.has("temporising")) {
                events.setTimeout((float) object.getDouble("temporising"));
            }

            // Unlike AMazeEventFactory, this factory reads no "enabled" key, so the sequence keeps
            // its constructor's enabled state.
            if (object.has("chunkPosition")) {
                JSONArray position = object.getJSONArray("chunkPosition");
                events.setChunkPosition(new Vector2((float) position.getDouble(0), (float) position.getDouble(1)));
            }

            return events;
        } catch (JSONException e) {
            // Runtime exceptions, such as a bad "triggerOperator", are not caught here and
            // propagate to the caller.
            Gdx.app.log("AMazeEngine", e.getMessage());
        }
        return null;
    }
}
