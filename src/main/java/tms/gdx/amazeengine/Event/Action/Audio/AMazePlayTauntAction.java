/*
 * An action that, when run, asks the engine's shared audio object to play the taunt named when the
 * action was built.
 */
package tms.gdx.amazeengine.Event.Action.Audio;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

public class AMazePlayTauntAction extends AMazeAction {

    //----Constructors
    public AMazePlayTauntAction(String taunt) {
        this.taunt = taunt;
    }

    //----Methods
    @Override
    public void doAction() {
        AMazeEngine.audio.playTaunt(this.taunt);
    }

    //----Members
    private String taunt;
}
