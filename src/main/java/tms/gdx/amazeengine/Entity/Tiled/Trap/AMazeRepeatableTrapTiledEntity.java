package tms.gdx.amazeengine.Entity.Tiled.Trap;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Action.Property.AMazeSetPropertyFalseAction;
import tms.gdx.amazeengine.Event.Action.Property.AMazeSetPropertyTrueAction;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerAroundTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerNotAroundTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Property.AMazeIsEntityPropertyFalseTrigger;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/**
 * Entity representing a type of trap that repeat at a certain period of time a damage effect at a certain location.<br>
 * Extend this class if you want to create either a spike trap, a firetrap or a fall trap.<br>
 * By default: The trap take place :<br>
 *      when the player is in a 2 range of the trap location<br>
 *      and until the player go 3 tile range away from the trap.
 */
public abstract class AMazeRepeatableTrapTiledEntity extends AMazeSolidTiledEntity {

    /**
     * Each launch plays this animation, and it is also the initial state, so the renderable must
     * provide an animation under this name.
     */
    private static final String AMAZE_ANIMATION_ID = "Action";
    private float animationSpeed = 1.0f;

    private boolean enabled = true;
    private boolean trapOn = false;
    /**
     * This is the time in seconds between launches. It is only counted while the trap is on and
     * the previous animation has finished.
     */
    private float repeatPeriod = 5.0f;
    private float tickTimer = 0.0f;

    private AMazeEvent trapEffectEvent;


    /**
     * Create a new trap entity and place it at specified position.<br>
     * Keep in mind that trap only repeat this way :<br>
     * It is activated everytime the animation is terminated and that repetition time is elapsed.<br>
     * <b>Important:</b> the effect event is added in the create function after the default ones are.<br>
     * @param tilePos Vector2 representing the tile position of the entity, with tile being integers.
     * @param dripOn boolean passed on to the solid tiled entity.
     */
    public AMazeRepeatableTrapTiledEntity(Vector2 tilePos, boolean dripOn) {
        super(tilePos, dripOn);
        super.setOccluder(false);
        Vector2 chunkPos = AMazeTileUtils.tileToChunkPosition(tilePos);

        // When player is around trap, switch the trap on
        AMazeEvent trapOnEvent = new AMazeEvent(super.getId(), chunkPos, true);
        // The switch-on radius of 2 is smaller than the switch-off radius of 3. Between 2 and 3
        // tiles the state stays as it is, so a player at the edge does not flip the trap on and
        // off.
        trapOnEvent.registerTrigger(new AMazePlayerAroundTileTrigger(tilePos, 2.0f));
        trapOnEvent.registerAction(new AMazeSetPropertyTrueAction(this.getId(), "trapOn"));
        super.addEvent(trapOnEvent);

        // When player is at certain distance (3 range) from trap, switch the trap off.
        AMazeEvent trapEnableEvent = new AMazeEvent(super.getId()+"_enable", chunkPos, true);
        trapEnableEvent.registerTrigger(new AMazePlayerNotAroundTileTrigger(tilePos, 3.0f));
        trapEnableEvent.registerAction(new AMazeSetPropertyFalseAction(this.getId(), "trapOn"));
        super.addEvent(trapEnableEvent);

        // The effect event is built here but only added in create, after the on and off events.
        // This lets subclasses register its actions in their own constructors first.
        trapEffectEvent = new AMazeEvent(super.getId()+"_effect", chunkPos, true);
        // The event fires while the animation is running, so the effect only applies during each
        // launch.
        trapEffectEvent.registerTrigger(new AMazeIsEntityPropertyFalseTrigger(super.getId(), "AnimationTerminated"));
    }

    /**
     * Return the event that happens when the trap is activated.<br>
     * By default, it is triggered while the animation is not terminated.
     * It is added to the entity in the create function; add the specific actions to it in your subclass.<br>
     * Note: If the trap has a fixed effect, better use an AMazeStaticTrapTiledEntity.
     * @return AMazeEvent containing the trigger that can be repeated to activate the trap.
     */
    protected AMazeEvent getEffectEvent(){
        return this.trapEffectEvent;
    }

    /**
     * Set the repeat period of the trap effect, in seconds.
     * @param repeatPeriod float representing the repeat period in seconds, by default it is 5.0f.
     */
    protected void setRepeatPeriod(float repeatPeriod){
        this.repeatPeriod = repeatPeriod;
    }

    /**
     * Set the speed of the animation, < 1 is slower than origin.
     * @param animationSpeed float representing the speed of the animation
     */
    protected void setAnimationSpeed(float animationSpeed){
        this.animationSpeed = animationSpeed;
    }

    /**
     * Return the renderable component of the entity, default animated texture must be named "Action".
     * @return AMazeRenderable component of the entity with the animated texture.
     */
    protected abstract AMazeRenderable getRenderable();

    /**
     * Return the sound of the entity.
     * @return String representing the sound asset, or null if there is none.
     */
    protected abstract String getSound();

    @Override
    public boolean isUpdatable() {
        return true;
    }

    @Override
    public void create(AMazeAssetLoader loader){
        if(this.getRenderable() == null){throw new AMazeEngineException(super.getId()+" : renderable can't be null !");}
        super.addRenderable(this.getRenderable());
        // Sound is optional; a null sound is neither added nor played.
        if(this.getSound() != null)
            super.addSound(this.getSound());
        if(this.getEffectEvent() != null)
            super.addEvent(this.getEffectEvent());
        super.create(loader);
    }

    @Override
    public boolean update(float delta){
        if(!super.update(delta)){return false;}
        // The timer stops while the trap is disabled, off or still animating, so the period runs
        // from the end of each animation. With a 5 s period and a 1 s animation, launches come
        // about every 6 s.
        if(!enabled || !trapOn || !this.isAnimationTerminated())
            return true;

        tickTimer += delta;
        // The test is strict and the timer resets to zero, so any time past the period is dropped
        // rather than carried over.
        if(tickTimer > repeatPeriod){
            tickTimer = 0.0f;
            this.launchTrap();
        }
        return true;
    }

    /**
     * Start the trap animation and play its sound.
     */
    private void launchTrap(){
        if(!isEnabled()){return;}
        super.setAnimation(AMAZE_ANIMATION_ID, animationSpeed);
        if(this.getSound() != null) {
            super.playSound(this.getSound());
        }
    }

    /**
     * Set the trap to be activated or not.<br>
     * It is called by an event that checks if the player is around a certain range.<br>
     * @param trapOn true to start repeated injury
     */
    public void setTrapOn(Boolean trapOn) {
        // Calls that do not change the state, and calls while disabled, do nothing. Switching on
        // launches at once and clears the timer, so the next launch follows a full period after
        // that first animation.
        if(this.trapOn == trapOn || !this.isEnabled()){return;}
        this.trapOn = trapOn;
        this.tickTimer = 0.0f;
        if(trapOn){
            this.launchTrap();
        }
        else {
            if(this.getSound() != null) {
                this.stopSound(this.getSound());
            }
        }
    }

    /**
     * Return the enable state of the trap.
     * @return Boolean, true if the trap is enabled, false otherwise.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * Set the enabled state of the trap, called by an event to activate or deactivate the trap effect.
     * @param enabled Boolean representing the enabled state of the trap, true is activated, false otherwise.
     */
    public void setEnabled(Boolean enabled) {
        if(this.enabled == enabled){return;}
        if(!enabled){
            // Switch the trap off while still enabled, otherwise setTrapOn ignores the call
            this.setTrapOn(false);
            super.stopAnimation();
        }
        // The flag is written last, after the switch-off above has run.
        this.enabled = enabled;
    }

    /**
     * Return the animation terminated state for this Trap entity, by default it returns renderable.isAnimationTerminated or true if renderable null.
     * @return Boolean representing the animation terminated state.
     */
    @Override
    public Boolean isAnimationTerminated(){
        if(this.getRenderable() != null){ return this.getRenderable().isAnimationTerminated();}
        return true; // No renderable, must be terminated
    }

    /**
     * Return the name of the initial animated animation name.
     * @return String representing the name of the initial animation.
     */
    @Override
    public String getInitialAnimationState(){
        return AMAZE_ANIMATION_ID;
    }
}
