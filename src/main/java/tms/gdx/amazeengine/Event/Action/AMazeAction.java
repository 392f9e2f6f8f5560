package tms.gdx.amazeengine.Event.Action;

/**
 * Actions can be added to events. They are executed if  events are triggered.<br/>
 */
public abstract class AMazeAction {

    //----Methods
    abstract public void doAction();

    /**
     * Subclasses override this to finish setup once loading is over; the default does nothing.
     */
    public void doneLoading() {
    }

}
