package tms.gdx.amazeengine.Event;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Sequential events force the engine to execute its events from
 * first index to last index. Once the last event has been activated, the
 * current index is set to 0, so the engine starts again to check events.<br/>
 * Events cannot be activated before their index is reached.<br/>
 */
public class AMazeSequentialEvents extends AMazeEvent {

    //----Constructors
    public AMazeSequentialEvents(String id) {
        super(id);
    }

    public AMazeSequentialEvents(String id, Vector2 position) {
        super(id, position);
    }

    public AMazeSequentialEvents(String id, Vector2 position, boolean infinite) {
        super(id, position, infinite);
    }

    public AMazeSequentialEvents(String id, boolean infinite) {
        super(id, infinite);
    }

    //----Methods
    public void registerEvent(AMazeEvent event) {
        if (event != null) {
            this.events.add(event);
            this.eventsActivationCount.add(0);
        }
    }

    /**
     * Every child event starts disabled except the first, so only the child at the current index
     * can fire.
     */
    @Override
    public void doneLoading() {
        super.doneLoading();

        for (int i = 0; i < this.events.size; ++i) {
            this.events.get(i).setEnabled(false);
        }

        if (this.events.size > 0) {
            this.events.get(0).setEnabled(true);
        }
    }

    @Override
    public void update(float delta) {
        //verify if the event is enabled
        if (super.isEnabled()
                && this.isTriggerable()) {
            //verify if the current event has a temporising
            if (!this.temporising.hasTemporising()) {
                this._update();
            } else {
                this.temporising.start();
                this.temporising.update(delta);

                if (this.temporising.isTimeout()) {
                    this.temporising.stop();
                    this._update();
                }
            }
        }
    }

    /**
     * A step is complete when the current child's activation count rises above the value saved for
     * it. With no children, events.get(0) throws here.
     */
    private void _update() {
        //get current event triggered
        AMazeEvent triggeredEvent = this.events.get(this.currentIndex);
        //store the current activation count of the current event
        int activationCount = this.eventsActivationCount.get(this.currentIndex);
        //enable current event
        triggeredEvent.setEnabled(true);

        //verify if the current activation count of this event has changed
        //  the current activation count must represent the current step
        //  the event has finish it's actions since the last update call
        if (triggeredEvent.getActivationCount() > activationCount) {
            //disable current event
            triggeredEvent.setEnabled(false);
            //increment current action step
            ++this.currentIndex;
            //store the activation count of the next event
            this.prepareNextEvent();
        }

        //verify if the last step of all events has been done
        //  set the current action step to zero in order to do the first
        //  sequential event
        if (this.currentIndex >= this.events.size) {
            // A full pass over all children counts as one activation of the sequence, so a
            // sequence with the default maximum of 1 stops after its first pass.
            super.incrementActivationCount();
            this.currentIndex = 0;
            this.prepareNextEvent();
        }
    }

    private void prepareNextEvent() {
        // The activation count saved for the next child is the baseline used to detect its next
        // activation.
        if (this.currentIndex < this.events.size) {
            AMazeEvent nextEvent = this.events.get(this.currentIndex);
            this.eventsActivationCount.set(this.currentIndex,
                    nextEvent.getActivationCount());
        }
    }

    //----Members
    private Array<AMazeEvent> events = new Array<>();
    private Array<Integer> eventsActivationCount = new Array<>();

    private int currentIndex = 0;

}
