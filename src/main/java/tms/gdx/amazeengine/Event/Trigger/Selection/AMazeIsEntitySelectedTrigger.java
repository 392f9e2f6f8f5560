/*
 * Fires when the user has picked the entity with the stored id and that entity is selectable and
 * has finished animating. On each check the trigger reads both the pick and the entity fresh from
 * the engine.
 */
package tms.gdx.amazeengine.Event.Trigger.Selection;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

public class AMazeIsEntitySelectedTrigger extends AMazeTrigger {

    private String entityId;

    public AMazeIsEntitySelectedTrigger(String entityId){
        this.entityId = entityId;
    }

    @Override
    public boolean isTriggered() {
        // did the user pick something ? (there's a pickedEntity)
        String pickedEntityId = AMazeEngine.globals.getUserPickEntityId();
        AMazeEntity entity = AMazeEngine.entity.getRegisteredEntity(this.entityId);
        // The null checks come first, so getId and equals never run on a missing entity or pick,
        // and all five conditions must hold.
        return
            entity != null && 
            pickedEntityId != null &&
            entity.getId().equals(pickedEntityId) &&
            entity.isSelectable() &&
            entity.isAnimationTerminated();
    }
}
