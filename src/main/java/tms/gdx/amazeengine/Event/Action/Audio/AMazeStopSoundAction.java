/*
 * An action that, when run, asks the engine's shared audio object to stop the sound named when the
 * action was built.
 */
package tms.gdx.amazeengine.Event.Action.Audio;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

public class AMazeStopSoundAction extends AMazeAction {

    //----Constructors
    public AMazeStopSoundAction(String sound) {
        this.sound = sound;
    }

    //----Methods
    @Override
    public void doAction() {
        AMazeEngine.audio.stopSound(this.sound);
    }

    //----Members
    private String sound;
}
