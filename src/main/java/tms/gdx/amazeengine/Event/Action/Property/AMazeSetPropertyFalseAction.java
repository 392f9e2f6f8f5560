package tms.gdx.amazeengine.Event.Action.Property;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Event.Action.AMazeAction;
import tms.gdx.amazeengine.Utils.AMazeStringUtils;

/**
 * Register a set property false action for event
 */
public class AMazeSetPropertyFalseAction extends AMazeAction {
    /**
     * Ids are kept until doneLoading, because entities may not be registered yet when the event is
     * parsed.
     */
    private Array<String> entitiesId = new Array<String>();
    private String propertyFullName = null;
    private Method method = null;
    /**
     * This list is filled in doneLoading and read in doAction. If it stays empty, doAction does
     * nothing.
     */
    private Array<AMazeEntity> entities = new Array<AMazeEntity>();

    /**
     * Constructs a set property action with ONE entity ID and property name.
     * The specified property value will be set to false
     *
     * @param entityId     id of the entity concerned
     * @param propertyName suffix used to build the method name (set{propertyName}) to call
     */
    public AMazeSetPropertyFalseAction(String entityId, String propertyName) {
        entitiesId.add(entityId);
        // For example, "visible" becomes "setVisible". The setter must take a Boolean object,
        // because that is the lookup type.
        propertyFullName = "set" + AMazeStringUtils.upperCaseFirst(propertyName);
    }

    /**
     * Constructs a set property action with SEVERALS entity ID and property name
     * The specified property value will be set to false
     *
     * @param array        Sevrals entities id concerned
     * @param propertyName suffix used to build the method name (set{propertyName}) to call
     */
    public AMazeSetPropertyFalseAction(JSONArray array, String propertyName) {
        String entityId = "";
        for (int i = 0; i < array.length(); i++) {
            // Empty ids are skipped so that they never reach the entity lookup.
            entityId = array.getString(i);
            if (entityId != null && entityId.length() > 0) {
                entitiesId.add(entityId);
            }
        }
        propertyFullName = "set" + AMazeStringUtils.upperCaseFirst(propertyName);
    }

    @Override
    public void doneLoading() {
        // Find an entity with this id
        for (int i = 0; i < entitiesId.size; i++) {
            String entityId = entitiesId.get(i);
            AMazeEntity e = AMazeEngine.entity.getRegisteredEntity(entityId);
            // If we don't find an entity with this id
            if (e == null) {
                Gdx.app.log("AMazeEngine", "Entity id : " + entityId + " not found !");
                // This return stops resolving the remaining ids, so entities found before it are
                // kept but any later ones are dropped.
                return;
            }
            entities.add(e);
        }

        // Try to get a method with this name
        try {
            Class[] paramTypes = {Boolean.class};
            // The setter is looked up on the first entity's class only and then used for every
            // entity. Entities of another class would fail at invoke time and be logged there.
            method = entities.get(0).getClass().getMethod(propertyFullName, paramTypes);
            // if we can't find a method with this name...
        } catch (NoSuchMethodException e) {
            // If no setter is found, method stays null, and each doAction call then logs through
            // the NullPointerException branch.
            Gdx.app.log("AMazeEngine", "Entity id : " + entities.get(0).getId() + " method : " + propertyFullName + " not found !");
        }
    }

    @Override
    public void doAction() {
        // For each register entity...
        for (int i = 0; i < entities.size; i++) {
            AMazeEntity entity = entities.get(i);

            // Try to invoke the method...
            try {
                // Invoking through reflection boxes false as a Boolean, which matches the
                // Boolean.class parameter used in the lookup.
                method.invoke(entity, false);
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                Gdx.app.log("AMazeEngine", "Entity id : " + entity.getId() + "  can't call method : " + propertyFullName + " : " + e.getMessage());
            } catch (NullPointerException e) {
                // This branch is reached when method was never resolved. A failure is logged for
                // each entity and does not stop the loop.
                Gdx.app.log("AMazeEngine", "Entity id : " + entity + "  can't call method : " + propertyFullName + " : " + e.getMessage());
            }
        }

    }
}
