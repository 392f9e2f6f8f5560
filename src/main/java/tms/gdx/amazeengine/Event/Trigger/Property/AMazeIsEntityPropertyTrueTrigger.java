/*
 * Fires when a named boolean property of a registered entity reads true, using reflection. The
 * constructor builds an "is" getter name, and doneLoading resolves the entity and that public
 * no-argument getter once. Each isTriggered call invokes the getter and returns its answer
 * directly, and a failed lookup or call reads as not triggered.
 */
package tms.gdx.amazeengine.Event.Trigger.Property;

import com.badlogic.gdx.Gdx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Event.Trigger.AMazeTrigger;
import tms.gdx.amazeengine.Utils.AMazeStringUtils;

public class AMazeIsEntityPropertyTrueTrigger extends AMazeTrigger {

    private String entityId;
    /**
     * Built as "is" plus the property name as AMazeStringUtils.upperCaseFirst returns it, and only
     * a public method with this exact name and no parameters is looked up.
     */
    private String propertyFullName = null;
    private AMazeEntity entity = null;
    /**
     * Null before doneLoading runs, or when it found no entity or no getter, so the invoke below
     * throws a NullPointerException that is logged on each check.
     */
    private Method isMethod = null;

    public AMazeIsEntityPropertyTrueTrigger(String entityId, String propertyName){
        this.entityId = entityId;
        this.propertyFullName = "is" + AMazeStringUtils.upperCaseFirst(propertyName);
    }

    /**
     * Find the corresponding entity (with provided entityId) in the current level, and tries to find the getter method
     * (for the provided property name)
     */
    @Override
    public void doneLoading() {
        this.entity = AMazeEngine.entity.getRegisteredEntity(entityId);
        if (this.entity == null) Gdx.app.log ("AMazeEngine", "Entity id : " + entityId + " not found !");
        else {
            try {
                this.isMethod = entity.getClass().getMethod(this.propertyFullName);
            } catch(NoSuchMethodException nsme){
                Gdx.app.log ("AMazeEngine", "Entity id : " + entityId + " method : " + this.propertyFullName + " not found !");
            }
        }
    }

    @Override
    public boolean isTriggered() {
        try {
            // The getter's boxed Boolean result is unboxed by the cast and returned as is.
            return (boolean) this.isMethod.invoke(this.entity);
        } catch (InvocationTargetException | NullPointerException | IllegalAccessException e) {
            Gdx.app.log ("AMazeEngine", "Entity id : " + entityId + "  can't call method : " + this.propertyFullName + " : " + e.getMessage());
            // Every caught failure, including a getter that itself throws, reads as not triggered.
            return false;
        }
    }
}
