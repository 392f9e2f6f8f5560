package tms.gdx.amazeengine.Entity.Factory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Player.AMazePlayerModelDefinition;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Entity.Pnj.AMazePnjEntity;
import tms.gdx.amazeengine.Entity.Tiled.Static.AMazeSentinelTiledEntity;
import tms.gdx.amazeengine.Renderable.Player.AMazePlayerRenderable;

/**
 * Custom factory instance, for
 * <ul>
 * <li>building each entities</li>
 * <li>building the player model definition list</li>
 * </ul>
 */
public abstract class AMazeAbstractEntityFactory {

    /**
     * Default starting index for the sentinel entity
     */
    private static final int AMAZE_SENTINEL_START_INDEX = -1;

    /**
     * Ground tiled entities to build, from a CSV (ref of {@link #addGroundTiledEntity(Class, int, int)}, all ground csv index entities)
     */
    private Array<AMazeEntityIndex> groundCsvEntityIndexes = new Array<>();

    /**
     * Cached link between the used CSV index and their {@link AMazeEntity} class
     */
    private IntMap<Class> groundCsvEntityIndexesCache = new IntMap<>();

    /**
     * Wall tiled entities to build, from a CSV (ref of {@link #addWallTiledEntity(Class, int, int)}, all wall csv index entities)
     */
    private Array<AMazeEntityIndex> wallCsvEntityIndexes = new Array<>();

    /**
     * Cached link between the used CSV index and their {@link AMazeEntity} class
     */
    private IntMap<Class> wallCsvEntityIndexesCache = new IntMap<>();

    /**
     * Custom lights tiled entities to build, from a CSV (ref of {@link #addLightTiledEntity(Class, int, int)}, all custom lights csv index entities)
     */
    private Array<AMazeEntityIndex> lightCsvEntityIndexes = new Array<>();

    /**
     * Cached link between the used CSV index and their {@link AMazeEntity} class
     */
    private IntMap<Class> lightCsvEntityIndexesCache = new IntMap<>();

    /**
     * Player models to build, with a key (model id) and value the given model definition
     */
    private HashMap<String, AMazePlayerModelDefinition> playerModelDefinitions = new HashMap<>();

    /**
     * Default adding of a sentinel tiled entity to the wall indexes, starting at index -1 with a length of 1.
     */
    public AMazeAbstractEntityFactory() {
        // The wall list always starts with the sentinel entry covering only index -1, so a -1 in
        // the wall CSV builds an AMazeSentinelTiledEntity; the add methods below reject start
        // indexes under 1, so callers cannot add a second entry for -1 or 0.
        if(this.wallCsvEntityIndexes.size == 0)
            this.wallCsvEntityIndexes.add(new AMazeEntityIndex(AMazeSentinelTiledEntity.class, AMAZE_SENTINEL_START_INDEX, 1));
    }

    /**
     * From a specific csv index of the ground layer, associates a new {@link AMazeEntity} to build in the factory
     * @param entityCls Class to build
     * @param startIndex starts point for contiguous indexes of the ground csv
     * @param count amount of contiguous indexes of the ground csv
     */
    protected void addGroundTiledEntity(Class<? extends AMazeEntity> entityCls, int startIndex, int count) {
        // Ranges starting at 0 or below, or with no count, are silently dropped, so CSV value 0
        // can never map to a ground entity and fromGroundCSV returns null for it.
        if(startIndex > 0 && count > 0)
            this.groundCsvEntityIndexes.add(new AMazeEntityIndex(entityCls, startIndex, count));
    }

    /**
     * From a CSV index, build an instance of the associated {@link AMazeEntity}, declared before with
     * {@link #addGroundTiledEntity(Class, int, int)} method. Uses {@link AMazeAbstractEntityFactory#groundCsvEntityIndexesCache}
     * to speed-up the process, else uses the {@link AMazeAbstractEntityFactory#groundCsvEntityIndexes} list
     *
     * @param csvEntityIndex Associated CSV entity index to build
     * @param position position to set to the entity
     * @return null if none defined, the {@link AMazeEntity} otherwise
     */
    public AMazeEntity fromGroundCSV(int csvEntityIndex, Vector2 position) {
        Class cls = null;
        // Only hits are cached; an index that matched no range is searched again on every call,
        // and a range added after the first lookup is ignored for indexes already cached.
        if(this.groundCsvEntityIndexesCache.containsKey(csvEntityIndex))
            cls = groundCsvEntityIndexesCache.get(csvEntityIndex);
        else {
            // The loop does not stop at the first match, so when ranges overlap the last matching
            // entry wins and that class is what gets cached.
            for(int i = 0; i < this.groundCsvEntityIndexes.size; i++) {
                final AMazeEntityIndex entityIndex = this.groundCsvEntityIndexes.get(i);
                if(entityIndex.isInRange(csvEntityIndex)) {
                    cls = entityIndex.cls;
                    this.groundCsvEntityIndexesCache.put(csvEntityIndex, cls);
                }
            }
        }

        if(cls == null)
            return null;
        else {
            try {
                // The entity class must declare a constructor taking (int, Vector2); it receives
                // the raw CSV index, so one class registered for a range of 4 indexes can tell
                // which of the 4 it was built from.
                return (AMazeEntity)cls.getDeclaredConstructor(Integer.TYPE, Vector2.class)
                        .newInstance(csvEntityIndex, position);
            } catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
                // Any reflection failure, including an exception thrown inside the entity
                // constructor, is printed and turned into null, the same result as an unmapped
                // index.
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * From a specific CSV index of the wall layer, associates a new {@link AMazeEntity} to build in the factory
     * @param entityCls Class to build
     * @param startIndex starts point for contiguous indexes of the wall csv
     * @param count amount of contiguous indexes of the wall csv
     */
    protected void addWallTiledEntity(Class<? extends AMazeEntity> entityCls, int startIndex, int count) {
        if(startIndex > 0 && count > 0)
            this.wallCsvEntityIndexes.add(new AMazeEntityIndex(entityCls, startIndex, count));
    }

    /**
     * From a CSV index, build an instance of the associated {@link AMazeEntity}, declared before with
     * {@link #addWallTiledEntity(Class, int, int)} method. Uses {@link AMazeAbstractEntityFactory#wallCsvEntityIndexesCache}
     * to speed-up the process, else uses the {@link AMazeAbstractEntityFactory#wallCsvEntityIndexes} list
     *
     * @param csvEntityIndex Associated CSV entity index to build
     * @param position position to set to the entity
     * @return null if none defined, the {@link AMazeEntity} otherwise
     */
    public AMazeEntity fromWallCSV(int csvEntityIndex, Vector2 position) {
        Class cls = null;
        // Same cache rule as the ground lookup: only matched indexes are stored, so unmatched ones
        // are rescanned every call.
        if(this.wallCsvEntityIndexesCache.containsKey(csvEntityIndex))
            cls = wallCsvEntityIndexesCache.get(csvEntityIndex);
        else {
            // Later entries override earlier ones on overlap, so a wall range added over -1 would
            // not exist; the sentinel is first and only matched by -1.
            for(int i = 0; i < this.wallCsvEntityIndexes.size; i++) {
                final AMazeEntityIndex entityIndex = this.wallCsvEntityIndexes.get(i);
                if(entityIndex.isInRange(csvEntityIndex)) {
                    cls = entityIndex.cls;
                    this.wallCsvEntityIndexesCache.put(csvEntityIndex, cls);
                }
            }
        }

        if(cls == null)
            return null;
        else {
            try {
                // Requires an (int, Vector2) constructor on the wall entity class, including the
                // sentinel class.
                return (AMazeEntity)cls.getDeclaredConstructor(Integer.TYPE, Vector2.class)
                        .newInstance(csvEntityIndex, position);
            } catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * From a specific CSV index of the lights layer, associates a new {@link AMazeEntity} to build in the factory
     * @param entityCls Class to build
     * @param startIndex starts point for contiguous indexes of the lights csv
     * @param count amount of contiguous indexes of the lights csv
     */
    protected void addLightTiledEntity(Class<? extends AMazeEntity> entityCls, int startIndex, int count) {
        // Index 0 and negative starts are ignored, so the lights layer has no sentinel and 0 maps
        // to nothing.
        if(startIndex > 0 && count > 0)
            this.lightCsvEntityIndexes.add(new AMazeEntityIndex(entityCls, startIndex, count));
    }

    /**
     * From a CSV index, build an instance of the associated {@link AMazeEntity}, declared before with
     * {@link #addLightTiledEntity(Class, int, int)} method. Uses {@link AMazeAbstractEntityFactory#lightCsvEntityIndexesCache}
     * to speed-up the process, else uses the {@link AMazeAbstractEntityFactory#lightCsvEntityIndexes} list
     *
     * @param csvEntityIndex Associated CSV entity index to build
     * @param position position to set to the entity
     * @return null if none defined, the {@link AMazeEntity} otherwise
     */
    public AMazeEntity fromLightCSV(int csvEntityIndex, Vector2 position) {
        Class cls = null;
        if(this.lightCsvEntityIndexesCache.containsKey(csvEntityIndex))
            cls = lightCsvEntityIndexesCache.get(csvEntityIndex);
        else {
            // Last matching range wins when light ranges overlap.
            for(int i = 0; i < this.lightCsvEntityIndexes.size; i++) {
                final AMazeEntityIndex entityIndex = this.lightCsvEntityIndexes.get(i);
                if(entityIndex.isInRange(csvEntityIndex)) {
                    cls = entityIndex.cls;
                    this.lightCsvEntityIndexesCache.put(csvEntityIndex, cls);
                }
            }
        }

        if(cls == null)
            return null;
        else {
            try {
                // Requires an (int, Vector2) constructor; failures return null after printing the
                // stack trace.
                return (AMazeEntity)cls.getDeclaredConstructor(Integer.TYPE, Vector2.class)
                        .newInstance(csvEntityIndex, position);
            } catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Add a player model definition to the lexicon, if its id is not already present
     * @param id id of the skin
     * @param definition model definition, to add to the lexicon
     */
    protected void addPlayerModelDefinition(String id, AMazePlayerModelDefinition definition) {
        // First registration for an id wins; a later call with the same id is ignored rather than
        // replacing it.
        if(!playerModelDefinitions.containsKey(id))
            playerModelDefinitions.put(id, definition);
    }

    /**
     * Get a player model definition by its id, falling back to the default one
     * @param id id of the player model
     * @return null if none defined, the {@link AMazePlayerModelDefinition} otherwise
     */
    public AMazePlayerModelDefinition getPlayerModelDefinition(String id) {
        // With an empty lexicon this returns null even for a known-looking id; with any entry
        // present an unknown or null id falls back to the default instead of null.
        if(this.playerModelDefinitions.size() == 0)
            return null;
        else if(this.playerModelDefinitions.containsKey(id))
            return this.playerModelDefinitions.get(id);
        else
            return this.getDefaultPlayerModelDefinition();
    }

    /**
     * Return the default player model definition
     * @return null if none defined, the default declared {@link AMazePlayerModelDefinition} otherwise
     */
    public AMazePlayerModelDefinition getDefaultPlayerModelDefinition() {
        if(this.playerModelDefinitions.size() == 0)
            return null;
        else {
            // HashMap iteration order is not insertion order, so the "default" is whichever key
            // the map yields first, not necessarily the first one added.
            final String lastKey = (String)this.playerModelDefinitions.keySet().toArray()[0];
            return this.playerModelDefinitions.get(lastKey);
        }
    }

    /**
     * Build a {@link tms.gdx.amazeengine.Renderable.Player.AMazePlayerRenderable} using the given player model definition
     * @param modelDefinition player model definition to get the renderable class
     * @return null if none, the built {@link tms.gdx.amazeengine.Renderable.Player.AMazePlayerRenderable} class
     */
    public AMazePlayerRenderable buildPlayerRenderable(AMazePlayerModelDefinition modelDefinition) {
        // Throws NullPointerException if modelDefinition is null; it is not turned into a null
        // result.
        return this.buildPlayerRenderable(modelDefinition.getPlayerRenderableCls());
    }

    /**
     * Build a player renderable from a {@link tms.gdx.amazeengine.Renderable.Player.AMazePlayerRenderable} class
     * @param clazz class renderable, from a {@link AMazePlayerModelDefinition}
     * @return null if none, the built {@link tms.gdx.amazeengine.Renderable.Player.AMazePlayerRenderable} class
     */
    public AMazePlayerRenderable buildPlayerRenderable(Class<? extends AMazePlayerRenderable> clazz) {
        try {
            // The renderable class needs an accessible no-argument constructor; a null class
            // throws rather than returning null.
            return clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Create player object entities by class name (parsing from JSON)
     * @param entitiesJSON JSON to use as data
     * @return built array of entity
     */
    public Array<AMazePlayerObjectEntity> playerObjectsFromEntitiesJSON(JSONObject entitiesJSON) {
        final Array<AMazePlayerObjectEntity> entities = new Array<>();
        // With a "package" value such as "a.b" and an entry "Coin", the class looked up is
        // "a.b.Coin"; without it each entry must be a fully qualified name.
        final String pkg = entitiesJSON.has("package") ? entitiesJSON.getString("package") : null;

        if (entitiesJSON.has("objects")) {
            final JSONArray entitiesArrayJSON = entitiesJSON.getJSONArray("objects");
            for (int i = 0; i < entitiesArrayJSON.length(); i++) {
                final String clsName = pkg == null ? entitiesArrayJSON.getString(i) : pkg + "." + entitiesArrayJSON.getString(i);
                Class<?> entityCls = null;
                try {
                    entityCls = Class.forName(clsName);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                if (entityCls != null) {
                    try {
                        // Class.newInstance needs a no-argument constructor; a class that is not
                        // an AMazePlayerObjectEntity is reported and skipped, so the result can
                        // hold fewer items than the JSON array.
                        final AMazePlayerObjectEntity playerObjectEntity = (AMazePlayerObjectEntity)entityCls.newInstance();
                        entities.add(playerObjectEntity);
                    } catch (InstantiationException | ClassCastException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return entities;
    }

    /**
     * Create pnj entities by class name (parsing from JSON), each built with its JSON data
     * @param entitiesJSON JSON to use as data
     * @return built array of entity
     */
    public Array<AMazePnjEntity> pnjFromEntitiesJSON(JSONObject entitiesJSON) {
        final Array<AMazePnjEntity> entities = new Array<>();
        final String pkg = entitiesJSON.has("package") ? entitiesJSON.getString("package") : null;

        if (entitiesJSON.has("entities")) {
            final JSONArray entitiesArrayJSON = entitiesJSON.getJSONArray("entities");
            for (int i = 0; i < entitiesArrayJSON.length(); i++) {
                final JSONObject data = entitiesArrayJSON.getJSONObject(i);
                // Each entry is an object whose "cls" names the class; a missing "cls" throws a
                // JSONException that aborts the whole parse, unlike a bad class name which only
                // skips that entry.
                final String clsName = pkg == null ? data.getString("cls") : pkg + "." + data.getString("cls");
                Class<?> entityCls = null;
                try {
                    entityCls = Class.forName(clsName);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                if (entityCls != null) {
                    try {
                        // The pnj class must declare a constructor taking the entry's JSONObject,
                        // which receives the whole entry including "cls".
                        final AMazePnjEntity playerObjectEntity = (AMazePnjEntity)entityCls
                                .getDeclaredConstructor(JSONObject.class)
                                .newInstance(data);
                        entities.add(playerObjectEntity);
                    } catch (InstantiationException | InvocationTargetException | NoSuchMethodException | ClassCastException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return entities;
    }

    /**
     * Default empty entity factory
     */
    public static class AMazeEmptyEntityFactory extends AMazeAbstractEntityFactory {}

}
