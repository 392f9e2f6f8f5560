package tms.gdx.amazeengine.Entity.Tiled.Switchable;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.Ray;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Action.Property.AMazeSetPropertyFalseAction;
import tms.gdx.amazeengine.Event.Action.Property.AMazeTogglePropertyAction;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerAroundTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Property.AMazeIsEntityPropertyTrueTrigger;
import tms.gdx.amazeengine.Event.Trigger.Selection.AMazeIsEntitySelectedTrigger;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

/**
 * Entity representing a block (AMazeBlockTiledEntity) that can be selected.
 * The selection is done simply by pressing select key when the entity is at a certain proximity (tile distance <1.5).
 * It is often used to select a block to push by a player, or a block to used by an interaction.
 */
public abstract class AMazeSelectableObjectTiledEntity extends AMazeSolidTiledEntity {

    /**
     * This one id names the animation played on selection, the animation checked for termination
     * and the initial animation state, so renaming it changes all three.
     */
    private final static String AMAZE_SELECTED_ANIMATION_ID = "Selected";

    private float animationSpeed = 1.0f;
    private boolean selected = false;
    private boolean delayed = false;

    /**
     * Create a new selectable block entity at specified position.<br>
     * By default :<br>
     * When the selection delay is false, the selection need the player to be 1 tile away to be activated.<br>
     * When the selection delay is true, the selection need the player to be 1.5 tile away to be activated, and descativated otherwise when the animation is terminated.
     * @param id int representing an inner unique id.
     * @param tilePos Vector2 representing the tile position of the entity, with tile being integers.
     */
    public AMazeSelectableObjectTiledEntity(int id, Vector2 tilePos){
        super(tilePos);
    }

    /**
     * Set the speed of the animation, 1 is normal speed.
     * @param animationSpeed float representing the speed of animation, 1 is default, lower is more slow, higher is faster.
     */
    protected void setAnimationSpeed(float animationSpeed){
        this.animationSpeed = animationSpeed;
    }

    /**
     * Selection delay decides how long the selection lasts, by setting it to true, when the selection happens, the selection stay true until the animation is finished.
     * It is often used when using the selection for an interaction with an item for example.
     * By setting it to false, the selection is toggled each time the selection happens.
     * It is often used when using the selection to push a block for example.
     * @param delayed boolean representing if selection is triggered on event or delayed...
     */
    protected void setDelayed(boolean delayed){
        // The flag only chooses which events are built here, so it must be set after the tile
        // position is known.
        this.delayed = delayed;
        if(delayed){
            // In delayed mode the toggle event takes a suffixed id, so that the clearing event
            // below can use the plain entity id. Both events live in the chunk that holds the
            // tile.
            AMazeEvent selectOnEvent = new AMazeEvent(this.getId()+"_selected", AMazeTileUtils.tileToChunkPosition(this.getTilePosition()), true);
            // The player must be within 1.5 tiles and have selected this entity.
            selectOnEvent.registerTrigger(new AMazePlayerAroundTileTrigger(this.getTilePosition(), 1.5f));
            selectOnEvent.registerTrigger(new AMazeIsEntitySelectedTrigger(this.getId()));
            selectOnEvent.registerAction(new AMazeTogglePropertyAction(this.getId(), "selected"));
            super.addEvent(selectOnEvent);

            // Sets "selected" back to false only once it is true and the animation has ended, so a
            // delayed selection lasts exactly one animation run.
            AMazeEvent selectOnEventOff = new AMazeEvent(this.getId(), AMazeTileUtils.tileToChunkPosition(this.getTilePosition()), true);
            selectOnEventOff.registerTrigger(new AMazeIsEntityPropertyTrueTrigger(this.getId(), "selected"));
            selectOnEventOff.registerTrigger(new AMazeIsEntityPropertyTrueTrigger(this.getId(), "animationTerminated"));
            selectOnEventOff.registerAction(new AMazeSetPropertyFalseAction(this.getId(), "selected"));
            super.addEvent(selectOnEventOff);
        }
        else {
            // In non-delayed mode a single event is used, with the tighter 1.0 tile radius, and
            // each selection flips the property.
            AMazeEvent selectOnEvent = new AMazeEvent(this.getId(), AMazeTileUtils.tileToChunkPosition(this.getTilePosition()), true);
            selectOnEvent.registerTrigger(new AMazePlayerAroundTileTrigger(this.getTilePosition(), 1.0f));
            selectOnEvent.registerTrigger(new AMazeIsEntitySelectedTrigger(this.getId()));
            selectOnEvent.registerAction(new AMazeTogglePropertyAction(this.getId(), "selected"));
            super.addEvent(selectOnEvent);
        }
    }

    protected abstract AMazeRenderable getRenderable();

    @Override
    public boolean isUpdatable() {
        return true;
    }

    @Override
    public void create(AMazeAssetLoader loader){
        // A renderable is required because the selection animation, the termination check and the
        // ray tests all read it. Failing here stops the entity before it is created without one.
        if(this.getRenderable() == null){throw new AMazeEngineException(super.getId()+" : renderable can't be null !");}
        super.addRenderable(this.getRenderable());
        super.create(loader);
    }

    /**
     * Play the selection animation.
     */
    public void toggleSelected(){
        // Selections made while the animation is still playing are ignored, so repeated presses do
        // not restart it.
        if(!this.isAnimationTerminated()){return;}
        // Only delayed mode sets the flag here; otherwise the state changes only through
        // setSelected.
        if(delayed)
            selected = true;
        super.setAnimation(AMAZE_SELECTED_ANIMATION_ID, animationSpeed);
    }

    /**
     * Return the selection state of block.
     * @return Boolean, true if selected, false otherwise.
     */
    public Boolean isSelected() {
        return selected;
    }

    /**
     * Set the selection state for this object Entity.
     * It is called by events to handle the selection delay.
     * @param selected Boolean representing the selection state, true is selected, false otherwise.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public Boolean isAnimationTerminated(){
        return this.getRenderable().isAnimationTerminated(AMAZE_SELECTED_ANIMATION_ID);
    }

    /**
     * Check whether a ray hits the bounding box of the entity's renderable.
     * @param ray Ray to test.
     * @return boolean, true if the ray hits the bounding box, false otherwise or if there is no renderable or bounding box.
     */
    @Override
    public boolean intersectRay(Ray ray){
        // The checks short-circuit, so a missing renderable or bounding box gives false without
        // running the intersection test.
        return this.getRenderable() != null && this.getRenderable().getBoundingBox() != null && Intersector.intersectRayBoundsFast(ray, this.getRenderable().getBoundingBox());
    }

    @Override
    public float distanceToRay(Ray ray){
        // -1 stands for no renderable. Otherwise the result is the squared distance from the ray
        // origin to the renderable's center: an origin at (0,0,0) and a center at (3,4,0) give 25,
        // not 5. Compare it only with other squared values.
        if(this.getRenderable() == null){return -1;}
        return ray.origin.dst2(this.getRenderable().center);
    }

    @Override
    public String getInitialAnimationState(){
        return AMAZE_SELECTED_ANIMATION_ID;
    }

    @Override
    public Boolean isSelectable(){
        return true;
    }

}
