/*
 * An action that, when run, asks the engine's shared audio object to play the sound named when the
 * action was built.
 */
package tms.gdx.amazeengine.Event.Action.Audio;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

public class AMazePlaySoundAction extends AMazeAction {

    //----Constructors
    public AMazePlaySoundAction(String sound) {
        this.sound = sound;
    }

    //----Methods
    @Override
    public void doAction() {
        AMazeEngine.audio.playSound(this.sound);
    }

    //----Members
    private String sound;
}
