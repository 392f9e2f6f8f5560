package tms.gdx.amazeengine.Event.Trigger;

/**
 * A trigger defines a restriction that must be valid to trigger an event
 */
public abstract class AMazeTrigger {

    /**
     * Runs once all entities are registered. Override it to resolve ids into references.
     */
    public void doneLoading() {}
    public abstract boolean isTriggered();

}
