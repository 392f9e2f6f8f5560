package tms.gdx.amazeengine.Event.Action.Player;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Event.Action.AMazeAction;

/**
 * Set the player to a randomizer alteration
 *
 */
public class AMazeSetPlayerRandomAlterationAction extends AMazeAction {

	@Override
	public void doAction() {
		// An invincible player is left untouched, so no roll can replace or remove invincibility.
		if (AMazeEngine.entity.getPlayerState() == AMazePlayer.State.INVINCIBLE) {
			return;
		}
		// Rolls 0 to 9 with equal odds; rolls 1, 3 and 7 all end with the player immune, a 30%
		// chance.
		switch (AMazeEngine.rng.nextInt(10)) {
			// Injured
			case 0:
				AMazeEngine.entity.setPlayerState(AMazePlayer.State.INJURED);
				break;
			// Reload the level timer, then fall through to the immune state
			case 1:
			// No break here: after the timer change, rolls 1 and 3 also run the immune branch
			// below.
			case 3:
				AMazeEngine.globals.reloadLevelTimer(30.0f);
			// Reset the state and make the player immune
			case 7:
				// Resets to NONE before setting IMMUNE, so no earlier state is carried into the
				// immune state.
				AMazeEngine.entity.setPlayerState(AMazePlayer.State.NONE);
				AMazeEngine.entity.setPlayerState(AMazePlayer.State.IMMUNE);
				break;
			// Disoriented
			case 2:
				AMazeEngine.entity.setPlayerState(AMazePlayer.State.DISORIENTED);
				break;
			// Reload the level timer
			case 4:
				// A negative amount, the opposite of rolls 1 and 3.
				AMazeEngine.globals.reloadLevelTimer(-30.0f);
				break;
			// Set player invincible
			case 5:
				AMazeEngine.entity.setPlayerState(AMazePlayer.State.INVINCIBLE);
				break;
			// Set the player poisoned
			case 6:
				AMazeEngine.entity.setPlayerState(AMazePlayer.State.POISON);
				break;
			// Set the player blind
			case 8:
				AMazeEngine.entity.setPlayerState(AMazePlayer.State.BLIND);
				break;
			// Set the player slow
			case 9:
				AMazeEngine.entity.setPlayerState(AMazePlayer.State.SLOW);
				break;
			// Not reached, since nextInt(10) only returns 0 to 9.
			default:
				break;
			}

	}

}
