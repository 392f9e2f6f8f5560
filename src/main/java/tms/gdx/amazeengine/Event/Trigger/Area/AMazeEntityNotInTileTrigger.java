/*
 * Decides whether a named entity lies outside one tile, judged by its first renderable's position.
 * The id is resolved in doneLoading after registration, and until that succeeds isTriggered
 * returns false.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Evaluate if the given entity isn't in the given tile position
 */
public class AMazeEntityNotInTileTrigger extends AMazeTrigger {

    private Vector2 tilePosition = new Vector2();
    private String entityId;
    private AMazeEntity entity = null;

    public AMazeEntityNotInTileTrigger(String entityId, Vector2 position) {
        this.entityId = entityId;
        tilePosition.set(position);
    }

    @Override
    public void doneLoading() {
        // If the lookup fails, the id is logged and the entity field stays null.
        AMazeEntity registeredEntity = AMazeEngine.entity.getRegisteredEntity(entityId);
        if ( registeredEntity == null ) {
            Gdx.app.log("AMazeEngine", "Entity id : " + entityId + " not found !");
            return;
        }
        entity = registeredEntity;
    }

    @Override
    public boolean isTriggered() {
        // These guards run before the negation, so an unresolved entity or one without renderables
        // gives false, not true.
        if ( entity == null ) { return false; }
        if ( entity.getRenderables() == null ) { return false; }
        if ( entity.getRenderables().size == 0 ) { return false; }
        if ( entity.getRenderables().get(0) == null ) { return false; }
        Vector3 emin = entity.getRenderables().get(0).getPosition();
        // For tile (2,3), the result is true once x leaves 8..12 or z leaves 12..16. A point on an
        // edge counts as inside.
        return !( ( emin.z >= ( tilePosition.y * 4.0f ) ) && ( emin.z <= ( tilePosition.y * 4.0f + 4.0f ) ) && ( emin.x >= ( tilePosition.x * 4.0f ) ) && ( emin.x <= ( tilePosition.x * 4.0f + 4.0f ) ) );
    }

}
