package tms.gdx.castlemaze.Widget.Map;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public abstract class MazeGameMapItem {
	
	/////////////////////////////////////////////////////////////////////////////////
	// PRIVATE ATTRIBUTES
	/////////////////////////////////////////////////////////////////////////////////
	
	private Action initialAction = null;			// Initial animation action - null to disable 
	private Action action = null;					// Destination animation action
	private boolean foreverAction = false;
	
	protected float initialPositionX = 0.0f;
	protected float initialPositionY = 0.0f;
	protected float initialScaleX = 1.0f;
	protected float initialScaleY = 1.0f;
	
	/////////////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	/////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * If not crushed with position definition, the animation will use the actor
	 * current one on the map for creation.
	 */
	public MazeGameMapItem() {
		
	}
	
	/**
	 * Gets the initial action.
	 *
	 * @return initialAction
	 */
	public Action getInitialAction(){ return initialAction; }
	
	/**
	 * Sets the initial action.
	 *
	 * @param action the new initial action
	 */
	public void setInitialAction(Action action){ initialAction = action; }
	
	/**
	 * Gets the action.
	 *
	 * @return action
	 */
	public Action getAction(){ return action; }
	
	/**
	 * Sets the action.
	 *
	 * @param action the new action
	 */
	public void setAction(Action action){ setAction(action, false); }
	
	/**
	 * Sets the action.
	 *
	 * @param action the action
	 * @param foreverAction the forever action
	 */
	public void setAction(Action action, boolean foreverAction){ this.action = action; this.foreverAction = foreverAction; }
	
	/**
	 * Animate.
	 *
	 * @return true, if successful
	 */
	public boolean animate() {
		Actor actor = getActor();
		// A missing actor or action counts as done, so the caller does not retry.
		if(actor == null || getAction() == null) return true;
		
		// Negociating choice to remove actual action - allow case of if an action has been burned 
		if(actor.hasActions() && (actor.getActions().size <= 1 || initialAction == null) && !foreverAction) return false;
		// Burn destination animation
		actor.addAction(getAction());
		return true;
	}
	
	/**
	 * Sets the to initial animation.
	 */
	public void setToInitialAnimation(){
		Actor actor = getActor(); 
		if(actor != null) {
			// Positions the actor
			actor.setPosition(initialPositionX, initialPositionY, Align.center);
			actor.setScale(initialScaleX, initialScaleY);
			actor.setOrigin(Align.center);
			actor.clearActions();
			// Actions are cleared first, so only the initial action runs after the reset.
			if(getInitialAction() != null) actor.addAction(getInitialAction());
		}
	}

	/**
	 * Sets the position.
	 *
	 * @param x the new position x
	 * @param y the new position y
	 */
	public void setPosition(float x, float y) {
		Actor actor = getActor(); 
		if(actor != null) {
			// Positions the actor
			actor.setOrigin(Align.center);
			// The stored coordinates are the actor's centre, and setToInitialAnimation reuses
			// them.
			initialPositionX = x;
			initialPositionY = y;
			actor.setPosition(initialPositionX, initialPositionY, Align.center);
		}
	}
	
	/**
	 * Sets the scale.
	 *
	 * @param x the new scale x
	 * @param y the new scale y
	 */
	public void setScale(float x, float y) {
		Actor actor = getActor(); 
		if(actor != null) {
			// Scales the actor
			actor.setOrigin(Align.center);
			initialScaleX = x;
			initialScaleY = y;
			actor.setScale(initialScaleX, initialScaleY);
		}
	}

	public abstract Actor getActor();
	
	/////////////////////////////////////////////////////////////////////////////////
	// EXTENDED CLASSES
	/////////////////////////////////////////////////////////////////////////////////
	
	public abstract static class MazeGameMapFadeInOutItem extends MazeGameMapItem {
		/**
		 * This returns a new instant alpha-zero action on each call, since an Action instance runs
		 * only once on an actor.
		 */
		public Action getInitialAction(){ return Actions.alpha(0.0f); }
		/**
		 * The item fades to 0.75 over 2 seconds, holds for 2 seconds, then fades out over 2
		 * seconds.
		 */
		public Action getAction(){ return Actions.sequence(Actions.alpha(0.75f, 2.0f, Interpolation.fade),
			Actions.delay(2.0f), Actions.fadeOut(2.0f, Interpolation.fade)); }
	}
}
