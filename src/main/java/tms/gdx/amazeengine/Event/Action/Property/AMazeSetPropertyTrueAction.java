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
 * Register a set property true action for event
 */
public class AMazeSetPropertyTrueAction extends AMazeAction {
    /**
     * Ids are held until doneLoading resolves them against the registered entities.
     */
    private Array<String> entitiesId = new Array<String>();
    private String propertyFullName = null;
    private Method method = null;
    private Array<AMazeEntity> entities = new Array<AMazeEntity>();

    /**
     * Constructs a set property action with ONE entity ID and property name.
     * The specified property value will be set to true
     *
     * @param id           id of the entity concerned
     * @param propertyName suffix used to build the method name (set{propertyName}) to call
     */
    public AMazeSetPropertyTrueAction(String id, String propertyName) {
        this.entitiesId.add(id);
        // For example, "visible" becomes "setVisible". The setter is matched on a Boolean object
        // parameter.
        propertyFullName = "set" + AMazeStringUtils.upperCaseFirst(propertyName);
    }

    /**
     * Constructs a set property action with SEVERALS entity ID and property name
     * The specified property value will be set to true
     *
     * @param array        Sevrals entities id concerned
     * @param propertyName suffix used to build the method name (set{propertyName}) to call
     */
    public AMazeSetPropertyTrueAction(JSONArray array, String propertyName) {
        String id = "";
        for (int i = 0; i < array.length(); i++) {
            // Empty ids in the array are ignored.
            id = array.getString(i);
            if (id != null && id.length() > 0) {
                entitiesId.add(id);
            }
        }
        propertyFullName = "set" + AMazeStringUtils.upperCaseFirst(propertyName);
    }

    @Override
    public void doneLoading() {
        // Find an entity with this id
        for (int i = 0; i < entitiesId.size; i++) {
            String id = entitiesId.get(i);
            AMazeEntity e = AMazeEngine.entity.getRegisteredEntity(id);
            // If we don't find an entity with this id
            if (e == null) {
                Gdx.app.log("AMazeEngine", "Entity id : " + id + " not found !");
                // An unknown id ends the loop early, so only entities listed before it are
                // affected.
                return;
            }
            entities.add(e);
        }

        // Try to get a method with this name
        try {
            Class[] paramTypes = {Boolean.class};
            // Only the first entity's class is searched, and the resulting Method is reused for
            // all entities.
            method = entities.get(0).getClass().getMethod(propertyFullName, paramTypes);
            // if we can't find a method with this name...
        } catch (NoSuchMethodException e) {
            // When this branch is taken, method stays null, and every doAction logs a failure for
            // each entity.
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
                // The boxed true matches the Boolean.class parameter used for the lookup.
                method.invoke(entity, true);
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                Gdx.app.log("AMazeEngine", "Entity id : " + entity.getId() + "  can't call method : " + propertyFullName + " : " + e.getMessage());
            } catch (NullPointerException e) {
                // This branch covers an unresolved method. A failure for one entity does not stop
                // the others.
                Gdx.app.log("AMazeEngine", "Entity id : " + entity + "  can't call method : " + propertyFullName + " : " + e.getMessage());
            }
        }
    }
}
