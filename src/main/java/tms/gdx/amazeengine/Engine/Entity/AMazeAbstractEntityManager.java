/*
 * Keeps a level's entities in an ordered list and, for those added with registration, in a map by
 * id. create only disposes the previous entities. doneLoading forwards to each entity in list
 * order, and dispose frees each entity and empties both collections.
 */
package tms.gdx.amazeengine.Engine.Entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.io.IOException;
import java.util.HashMap;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Factory.AMazeAbstractEntityFactory;

public abstract class AMazeAbstractEntityManager {

    /**
     * Every added entity, in insertion order; the same object appears at most once.
     */
    private Array<AMazeEntity> entities;

    /**
     * Id lookup for entities added with r set to true; only the first entity with a given id is
     * kept.
     */
    private HashMap<String,AMazeEntity> entitiesIds;

    public AMazeAbstractEntityManager(){
        this.entities = new Array<>();
        this.entitiesIds = new HashMap<>();
    }

    public void create(AMazeAssetLoader loader,AMazeAbstractEntityFactory factory,String lvlPath) throws IOException {
        // Clears the entities of any previous level before new ones are added.
        this.dispose(loader);
    }

    public void doneLoading(AMazeAssetLoader loader){
        for(int i = 0; i < this.entities.size; ++i) {
            this.entities.get(i).doneLoading(loader);
        }
    }

    public Array<AMazeEntity> getEntities() {
        return entities;
    }

    public HashMap<String,AMazeEntity> getRegisteredEntities(){return this.entitiesIds;}

    protected void addEntity(AMazeEntity e){this.addEntity(e,false);};

    protected void addEntities(Array<AMazeEntity> list,boolean r){
        for(int i = 0; i < list.size; ++i) {
            this.addEntity(list.get(i),r);
        }
    };

    protected void addEntity(AMazeEntity e,boolean r){
        // Identity check: the same object is never added twice, but a distinct object equal to it
        // can be.
        if( !this.entities.contains(e,true) ) {
            this.entities.add(e);
            if(r){
                String id = e.getId();
                // A duplicate id is logged and the entity still joins the list, but the map keeps
                // the first entity with that id.
                if(this.entitiesIds.containsKey(id)){
                    Gdx.app.log("AMazeEngine","Entity id : " + id + " already registered !");
                } else {
                    this.entitiesIds.put(id,e);
                }
            }
        }
    }

    private void unRegisterEntityId(AMazeEntity e){
        String id = e.getId();
        if(this.entitiesIds.containsKey(id)){
            this.entitiesIds.remove(id);
        }
    }

    public void dispose(AMazeAssetLoader loader){
        AMazeEntity e;
        for(int i = 0; i < this.entities.size; ++i) {
            e = this.entities.get(i);
            // Null entries are skipped, and the list is cleared afterwards in either case.
            if( e != null )
                e.dispose(loader);
        }
        this.entities.clear();
        this.entitiesIds.clear();
    }

}
