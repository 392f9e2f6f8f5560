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
 * Register a toggle property action for event
 */
public class AMazeTogglePropertyAction extends AMazeAction {
    /**
     * Ids are resolved later, in doneLoading, once entities are registered.
     */
    private Array<String> entitiesId = new Array<String>();
    private String propertyFullName = null;
    private Method toggleMethod = null;
    private Array<AMazeEntity> entities = new Array<AMazeEntity>();

    /**
     * Constructs a toggle AMaze action with ONE entity ID and property name.
     *
     * @param id           id of the entity concerned
     * @param propertyName suffix used to build the method name (toggle{propertyName}) to call
     */
    public AMazeTogglePropertyAction(String id, String propertyName) {
        this.entitiesId.add(id);
        // For example, "light" becomes "toggleLight". Unlike the set actions, the method must take
        // no parameters.
        this.propertyFullName = "toggle" + AMazeStringUtils.upperCaseFirst(propertyName);
    }

    /**
     * Constructs a toggle AMaze actions with SEVERALS entities ID and property name.
     *
     * @param array        Sevrals entities id concerned
     * @param propertyName Properties name to be toggle
     */
    public AMazeTogglePropertyAction(JSONArray array, String propertyName) {
        String id = "";
        for (int i = 0; i < array.length(); i++) {
            id = array.getString(i);
            // Empty ids are skipped.
            if (id != null && id.length() > 0) {
                this.entitiesId.add(id);
            }
        }
        this.propertyFullName = "toggle" + AMazeStringUtils.upperCaseFirst(propertyName);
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
                // An unknown id stops resolution here, and later ids in the list are never added.
                return;
            }
            entities.add(e);
        }

        // Try to get a method with this name
        try {
            // The no-argument method is found on the first entity's class and then applied to all
            // entities.
            toggleMethod = entities.get(0).getClass().getMethod(propertyFullName);
            // if we can't find a method with this name...
        } catch (NoSuchMethodException e) {
            // toggleMethod stays null when this branch is taken, so doAction only logs.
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
                // Running the event twice flips the property back, because each run toggles its
                // current state.
                toggleMethod.invoke(entity);
            } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                Gdx.app.log("AMazeEngine", "Entity id : " + entity.getId() + "  can't call method : " + propertyFullName + " : " + e.getMessage());
            } catch (NullPointerException e) {
                // This branch is reached when toggleMethod was never resolved. It is logged for
                // each entity.
                Gdx.app.log("AMazeEngine", "Entity id : " + entity + "  can't call method : " + propertyFullName + " : " + e.getMessage());
            }
        }
    }
}
