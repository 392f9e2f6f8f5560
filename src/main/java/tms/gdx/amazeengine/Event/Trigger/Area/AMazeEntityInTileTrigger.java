/*
 * Decides whether a named entity lies within one tile, judged by the position of its first
 * renderable. The id is stored at construction and resolved in doneLoading, which must run after
 * that entity is registered. Until resolution succeeds, isTriggered returns false.
 */
package tms.gdx.amazeengine.Event.Trigger.Area;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;

/**
 * Evaluate if the given entity is in the given tile position
 */
public class AMazeEntityInTileTrigger extends AMazeTrigger {

    private Vector2 tilePosition = new Vector2();
    private String entityId;
    private AMazeEntity entity = null;

    public AMazeEntityInTileTrigger(String entityId, Vector2 position) {
        this.entityId = entityId;
        tilePosition.set(position);
    }

    @Override
    public void doneLoading() {
        // A missing id is only logged. The entity field stays null and the trigger stays false.
        AMazeEntity registeredEntity = AMazeEngine.entity.getRegisteredEntity(entityId);
        if ( registeredEntity == null ) {
            Gdx.app.log("AMazeEngine", "Entity id : " + entityId + " not found !");
            return;
        }
        entity = registeredEntity;
    }

    @Override
    public boolean isTriggered() {
        if ( entity == null ) { return false; }
        if ( entity.getRenderables() == null ) { return false; }
        // With no renderables, or a null first renderable, there is no position to test, so the
        // result is false.
        if ( entity.getRenderables().size == 0 ) { return false; }
        if ( entity.getRenderables().get(0) == null ) { return false; }
        Vector3 emin = entity.getRenderables().get(0).getPosition();
        // Tile (2,3) accepts x 8..12 and z 12..16, edges included. A point exactly on a shared
        // edge therefore matches both neighbouring tiles.
        return ( ( emin.z >= ( tilePosition.y * 4.0f ) ) && ( emin.z <= ( tilePosition.y * 4.0f + 4.0f ) ) && ( emin.x >= ( tilePosition.x * 4.0f ) ) && ( emin.x <= ( tilePosition.x * 4.0f + 4.0f ) ) );
    }

}
