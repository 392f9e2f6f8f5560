package tms.gdx.amazeengine.Entity.Player;

import tms.gdx.amazeengine.Engine.AMazeEngine;

/**
 * On pill obtained
 */
public class AMazePlayerEffectSetter {
    /**
     * Timed effect pill to set to the player
     */
    private String effectName;

    /**
     * Instantiates a new Player effect setter.
     *
     * @param effectName timed effect to set to the player on pill obtaining
     */
    public AMazePlayerEffectSetter(String effectName) {
        this.effectName = effectName;
    }

    /**
     * Function to assign the set timed pill on pick up
     */
    public void setEffect() {
        // Only the names listed here have an effect; any other name is ignored, and a null effect
        // name throws a NullPointerException.
        if(effectName.equals("invincible")) {
            AMazeEngine.entity.setPlayerState( AMazePlayer.State.INVINCIBLE);
        } else if(effectName.equals("poisoned")) {
            AMazeEngine.entity.setPlayerState( AMazePlayer.State.POISON);
        } else if(effectName.equals("blinded")) {
            AMazeEngine.entity.setPlayerState( AMazePlayer.State.BLIND);
        } else if(effectName.equals("slowed")) {
            AMazeEngine.entity.setPlayerState( AMazePlayer.State.SLOW);
        } else if(effectName.equals("rewind")) {
            AMazeEngine.entity.setPlayerState( AMazePlayer.State.REWIND);
        } else if(effectName.equals("disoriented")) {
            AMazeEngine.entity.setPlayerState( AMazePlayer.State.DISORIENTED);
        } else if(effectName.equals("injured")) {
            AMazeEngine.entity.setPlayerState( AMazePlayer.State.INJURED);
        } else if(effectName.equals("timeLoose30sec")) {
            // Unlike the other names this changes no player state; it passes -30 to
            // reloadLevelTimer.
            AMazeEngine.globals.reloadLevelTimer(-30f);
        }
    }

}
