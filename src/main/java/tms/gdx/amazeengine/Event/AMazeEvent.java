/*
 * Models a game event: a set of triggers combined with AND or OR, a list of actions to run when
 * that combination holds, an optional delay, and a limit on how many times it may fire. Each
 * update checks the enabled flag, then calls isTriggered, which checks the activation limit before
 * asking the triggers. On success the count is raised and the actions run, either at once or after
 * the delay. The delay is handled by an AMazeEventTemporising object that update starts, advances
 * and stops. The activation count, the enabled flag and the delay state can be written to and read
 * back from a JSONObject.
 */
package tms.gdx.amazeengine.Event;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.json.JSONObject;

import tms.gdx.amazeengine.Event.Action.AMazeAction;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;
import tms.gdx.amazeengine.Event.Trigger.Selection.AMazeIsEntitySelectedTrigger;

public class AMazeEvent {

    private String id;
    private Array<AMazeTrigger> triggers;
    private AMazeOperator triggerOperator;
    private Array<AMazeAction> actions;

    private boolean enabled;
    protected AMazeEventTemporising temporising;

    /**
     * A negative value means no limit; the default of 1 lets the event fire once.
     */
    private int activationMaxCount;
    private int activationCount;

    /**
     * (-1,-1) marks an event with no chunk position; see isChunked.
     */
    private Vector2 chunkPosition;

    /**
     * All four constructors set the same defaults: AND operator, one allowed activation, no delay,
     * enabled and no chunk position.
     */
    public AMazeEvent(String id) {
        this.triggers = new Array<>();
        this.triggerOperator = AMazeOperator.AND;
        this.actions = new Array<>();
        this.temporising = new AMazeEventTemporising();
        this.activationMaxCount = 1;
        this.activationCount = 0;
        this.chunkPosition = new Vector2(-1, -1);
        this.enabled = true;
        this.id = id;
    }

    public AMazeEvent(String id, Vector2 position) {
        this.triggers = new Array<>();
        this.triggerOperator = AMazeOperator.AND;
        this.actions = new Array<>();
        this.temporising = new AMazeEventTemporising();
        this.activationMaxCount = 1;
        this.activationCount = 0;
        this.chunkPosition = new Vector2(-1, -1);
        this.enabled = true;
        // set copies the coordinates, so later changes to the caller's vector do not move this
        // event.
        this.chunkPosition.set(position);
        this.id = id;
    }

    public AMazeEvent(String id, Vector2 position, boolean infinite) {
        this.triggers = new Array<>();
        this.triggerOperator = AMazeOperator.AND;
        this.actions = new Array<>();
        this.temporising = new AMazeEventTemporising();
        this.activationMaxCount = 1;
        this.activationCount = 0;
        this.chunkPosition = new Vector2(-1, -1);
        this.enabled = true;
        this.chunkPosition.set(position);
        this.id = id;

        if (infinite) {
            setInfiniteActivations();
        }
    }

    public AMazeEvent(String id, boolean infinite) {
        this.triggers = new Array<>();
        this.triggerOperator = AMazeOperator.AND;
        this.actions = new Array<>();
        this.temporising = new AMazeEventTemporising();
        this.activationMaxCount = 1;
        this.activationCount = 0;
        this.chunkPosition = new Vector2(-1, -1);
        this.enabled = true;
        this.id = id;

        if (infinite) {
            setInfiniteActivations();
        }
    }

    public String getId() {
        return this.id;
    }

    public boolean hasTemporising() {
        return this.temporising.hasTemporising();
    }

    public Array<AMazeTrigger> getTriggers() {
        return this.triggers;
    }

    public void registerTrigger(AMazeTrigger trigger) {
        // contains with true compares by identity, so the same trigger object is added only once,
        // while equal but distinct objects are both kept; actions follow the same rule.
        if (!this.triggers.contains(trigger, true))
            this.triggers.add(trigger);
    }

    public boolean hasActions() {
        return this.actions.size > 0;
    }

    public Array<AMazeAction> getActions() {
        return this.actions;
    }

    public void registerAction(AMazeAction action) {
        if (!this.actions.contains(action, true))
            this.actions.add(action);
    }

    public AMazeOperator getTriggerOperator() {
        return this.triggerOperator;
    }

    /**
     * Merges another event into this one. Its triggers and actions are appended without the
     * duplicate check of the register methods, and its activation limit and operator replace this
     * event's. The chunk position is copied only when the other event has one.
     */
    public void addEvent(AMazeEvent event) {
        this.triggers.addAll(event.getTriggers());
        this.actions.addAll(event.getActions());
        this.activationMaxCount = event.getActivationMaxCount();

        if (this.triggerOperator != event.getTriggerOperator())
            this.triggerOperator = event.getTriggerOperator();

        if (event.isChunked())
            this.chunkPosition.set(event.getChunkPosition());
    }

    /**
     * Passes the end-of-loading call to every trigger first, then to every action.
     */
    public void doneLoading() {
        for (int i = 0; i < this.triggers.size; ++i) {
            this.triggers.get(i).doneLoading();
        }

        for (int i = 0; i < this.actions.size; ++i) {
            this.actions.get(i).doneLoading();
        }
    }

    /**
     * With a delta of 0, a delayed event's timer never advances, so only events without a delay
     * can fire through this overload.
     */
    public void update() {
        this.update(0f);
    }

    public void update(float delta) {
        //check if this event is enabled
        if (!this.enabled)
            return;

        //check if this event is triggered
        //and execute all actions
        if (this.isTriggered()) {
            // The count is raised before the actions run, so an action that reads it sees the new
            // value.
            if (!this.temporising.hasTemporising()) {
                this.incrementActivationCount();
                this.doActions();
            } else {
                // start does nothing once started, so time keeps adding up over consecutive
                // triggered updates. Example: a timeout of 2 with a delta of 0.5 fires on the
                // fourth triggered update, when currentTime reaches 2.0.
                this.temporising.start();
                this.temporising.update(delta);

                if (this.temporising.isTimeout()) {
                    // Stopping resets the timer, so a trigger that stays true must wait the full
                    // delay again before the next activation.
                    this.temporising.stop();
                    this.incrementActivationCount();
                    this.doActions();
                }
            }
        } else {
            // A single update in which the triggers do not hold throws away any delay in progress.
            if (this.temporising.hasTemporising())
                this.temporising.stop();
        }
    }

    public boolean isTriggerable() {
        int activationMaxCount = this.activationMaxCount;
        // Example: with a limit of 3, counts 0 to 2 allow triggering and 3 blocks it; a limit of
        // -1 always allows it.
        return activationMaxCount < 0 || this.activationCount < activationMaxCount;
    }

    //check if the position of this event is defined
    public boolean isChunked() {
        // Both coordinates must be zero or above, so a chunk at (0,0) counts as defined.
        return this.chunkPosition.x >= 0 && this.chunkPosition.y >= 0;
    }

    public Vector2 getChunkPosition() {
        return this.chunkPosition;
    }

    public void setChunkPosition(Vector2 chunkPosition) {
        // Keeps the caller's vector object itself, unlike the constructors, which copy it.
        this.chunkPosition = chunkPosition;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    //set enabling of this event to true or false
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public AMazeEventTemporising getTemporising() {
        return this.temporising;
    }

    //set the time the engine wait before apply this events actions once it is triggered
    public void setTimeout(float delay) {
        this.temporising.setTimeout(delay);
    }

    public int getActivationMaxCount() {
        return this.activationMaxCount;
    }

    public void setActivationMaxCount(int value) {
        this.activationMaxCount = value;
    }

    public int getActivationCount() {
        return this.activationCount;
    }

    public void incrementActivationCount() {
        // Only raises the count; isTriggerable compares it with the limit on the next check.
        ++this.activationCount;
    }

    public void resetActivationCount() {
        this.activationCount = 0;
    }

    public boolean isTriggered() {
        // An event past its activation limit reports false without asking any trigger.
        if (!this.isTriggerable())
            return false;

        boolean returnValue = true;

        // AND starts true and OR starts false, so with no triggers an AND event counts as
        // triggered and an OR event never does.
        if (this.triggerOperator == AMazeOperator.AND)
            returnValue = true;
        else
            returnValue = false;


        //look if one of the triggers is triggered
        for (int i = 0; i < this.triggers.size; ++i) {
            AMazeTrigger trigger = this.triggers.get(i);

            if (this.triggerOperator == AMazeOperator.OR) {
                // Both operators stop at the first trigger that decides the result, so later
                // triggers are not asked.
                if (trigger.isTriggered()) {
                    returnValue = true;
                    break;
                }
            } else if (this.triggerOperator == AMazeOperator.AND) {
                if (!trigger.isTriggered()) {
                    //return false if at least one of the trigger is not triggered
                    returnValue = false;
                    break;
                }
            }
        }

        return returnValue;
    }

    public void doActions() {
        for (int i = 0; i < this.actions.size; ++i) {
            this.actions.get(i).doAction();
        }
    }

    /**
     * -1 makes isTriggerable true for every count.
     */
    public void setInfiniteActivations() {
        this.activationMaxCount = -1;
    }

    public void setTriggerOperator(AMazeOperator operator) {
        this.triggerOperator = operator;
    }

    public boolean hasUserPickTrigger() {
        for (int i = 0; i < this.triggers.size; ++i) {
            AMazeTrigger trigger = this.triggers.get(i);

            // instanceof also matches subclasses of this trigger type.
            if (trigger instanceof AMazeIsEntitySelectedTrigger)
                return true;
        }

        return false;
    }

    /**
     * Empties the trigger and action lists; the count, flag and delay state stay as they are.
     */
    public void dispose() {
        this.triggers.clear();
        this.actions.clear();
    }

    public JSONObject saveEventState() {
        JSONObject eventJSON = new JSONObject();

        // Triggers, actions, operator and activation limit are not written here.
        eventJSON.put("activationCount", this.activationCount);
        eventJSON.put("enabled", this.enabled);

        // Delay fields go into the same JSON object, and only when a positive timeout is set.
        if (this.hasTemporising())
            this.temporising.saveTemporisingState(eventJSON);

        return eventJSON;
    }

    public void restoreEventState(JSONObject event) {
        // getInt and getBoolean throw a JSONException when the key is absent.
        this.activationCount = event.getInt("activationCount");
        this.enabled = event.getBoolean("enabled");

        // The check uses this event's current timeout, so that timeout must already be set for the
        // saved delay state to be read back.
        if (this.hasTemporising())
            this.temporising.restoreTemporisingState(event);
    }

}
