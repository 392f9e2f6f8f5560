/*
 * Builds and runs the entity world of a level. create loads entities from the entity manager and
 * then the map manager, sorts them into tile-keyed maps (solid, fallable, ground) and into lists
 * (updatable, player-movement, movable), computes the end-of-level position, and registers each
 * entity with the render, event and audio modules. update runs each frame: it resolves player
 * collisions, sets the orbital camera distance, rebuilds the chunk-filtered update list when the
 * player changes chunk, and applies ground inertia when the player changes tile. create must run
 * before update, because the collision detector is built there. Most remaining methods forward to
 * the entity manager.
 */
package tms.gdx.amazeengine.Engine.Entity;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Collision.AMazeEntityCollidingDetection;
import tms.gdx.amazeengine.Collision.AMazeOrbitalCameraCollidingDetection;
import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.Engine.AMazeBaseEngine;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Factory.AMazeAbstractEntityFactory;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Player.Controller.AMazeBasePlayerController;
import tms.gdx.amazeengine.Entity.Player.Controller.AMazePlayerPhysics;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Entity.Player.PlayerStateFilter.AMazePlayerStateFilterEntity;
import tms.gdx.amazeengine.Entity.Sun.AMazeSunLightEntity;
import tms.gdx.amazeengine.Entity.Tiled.AMazeFallableTiledEntity;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Entity.Tiled.Eol.AMazeEOLTiledEntity;
import tms.gdx.amazeengine.Entity.Tiled.Movable.AMazeSelectionMovableTiledEntity;
import tms.gdx.amazeengine.Entity.Tiled.Static.AMazeGroundTiledEntity;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;
import tms.gdx.amazeengine.Utils.AMazeHashKeyBuilder;

public class AMazeEntityEngine extends AMazeBaseEngine {
    /**
     * Loads the level's map entities from the level path; create runs it after the entity manager,
     * so map entities follow the entity manager's entities in the entities list.
     */
    private AMazeMapManager                            mapManager                  = new AMazeMapManager();
    /**
     * Owns the player, its controller and the cameras; most player and camera accessors below
     * forward to it.
     */
    private AMazeEntityManager                     entityManager               = new AMazeEntityManager();

    /**
     * Starts as an empty factory and is passed to both managers in create, so a replacement set
     * through setEngineEntityFactory only takes effect at the next create.
     */
    private AMazeAbstractEntityFactory                 entityFactory               = new AMazeAbstractEntityFactory
                                                                                           .AMazeEmptyEntityFactory();

    /**
     * Stays null until create builds it from the finished solidEntities map, so update,
     * isTileSolid and moveTileSolid need a completed create.
     */
    private AMazeEntityCollidingDetection              entityCollisionDetection    = null;
    /**
     * Built only when the entity manager reports third-person mode, and update uses it only under
     * that same check.
     */
    private AMazeOrbitalCameraCollidingDetection       cameraCollisionDetection    = null;

    // Array of all engine entities
    private Array<AMazeEntity>                         entities                    = new Array<AMazeEntity>();

    // Array of all updatable entities
    private Array<AMazeEntity>                         updatableEntities           = new Array<AMazeEntity>();

    // The current player chunk position
    private Vector2                                    currentChunk                = new Vector2();
    // Array of all updatable entities in the current player chunk position
    private Array<AMazeEntity>                         updatableChunkedEntities    = new Array<AMazeEntity>();
    // Array of all updatable entities when the player moves
    private Array<AMazeEntity>                         updateOnPlayerMovementEntities
                                                                                   = new Array<AMazeEntity>();

    // Hash map of all registered engine entities
    private HashMap<String, AMazeEntity>               entitiesIds                 = new HashMap<String, AMazeEntity>();
    
    // Hash maps of various tiled entities

    // Map to identify tiles resolved by a solid tiled entity
    private IntMap<AMazeSolidTiledEntity>         solidEntities               = new IntMap<AMazeSolidTiledEntity>();
    // Map to identify tiles resolved by a falling tiled entity
    private IntMap<AMazeFallableTiledEntity>      fallableEntities            = new IntMap<AMazeFallableTiledEntity>();
    // Map to identify tiles resolved by a ground tiled entity
    private IntMap<AMazeGroundTiledEntity>        groundEntities              = new IntMap<AMazeGroundTiledEntity>();
    // Array of all movable entities
    private Array<AMazeSelectionMovableTiledEntity>    movableEntities             = new Array<AMazeSelectionMovableTiledEntity>();

    /**
     * World position at the centre of the end-of-level tile; create resets it to zero, and it
     * stays zero when the level has no end-of-level entity.
     */
    private Vector3                                    EolPosition                 = new Vector3();
    /**
     * Last tile whose ground inertia was applied; create sets it to (-1,-1) so that the first
     * update looks up the player's tile.
     */
    private Vector2                                    currentPlayerTile           = new Vector2();

    /**
     * Creates each engine entity.
     */
    @Override
    public void create (AMazeAssetLoader assetLoader, AMazeLevel level) {
        // Clears the lists and maps of a previous level so that entities from two levels never
        // mix.
        if (!isDisposed()) {
            dispose(assetLoader);
        }

        try {
            entityManager.create(assetLoader, entityFactory, level.getPath());
        }
        catch (IOException e) {
            e.printStackTrace();
            // On a load failure create returns here, before the map manager, the entity tables and
            // super.create run.
            return;
        }

        entities.addAll(entityManager.getEntities());
        // Map manager ids are added after these, so an id registered by both managers ends up
        // pointing at the map manager's entity (HashMap.putAll replaces existing keys).
        entitiesIds.putAll(entityManager.getRegisteredEntities());

        // The map manager is created after the entity manager
        try {
            mapManager.create(assetLoader, entityFactory, level.getPath());
        }
        catch (IOException e) {
            e.printStackTrace();
            return;
        }

        entities.addAll(mapManager.getEntities());
        entitiesIds.putAll(mapManager.getRegisteredEntities());

        // Retrieves entities that are used within the engine
        EolPosition.setZero();
        // The type checks below are independent ifs, so one entity can appear in several tables,
        // for example both the updatable list and the ground map.
        for (int i = 0; i < entities.size; i++) {
            AMazeEntity entity = entities.get(i);

            // Retrieves updatable entities
            if (entity.isUpdatable()) {
                updatableEntities.add(entity);
            }

            if (entity.isOnPlayerMovementUpdatable()) {
                updateOnPlayerMovementEntities.add(entity);
            }

            // Retrieves solid tiled entities
            if (entity instanceof AMazeSolidTiledEntity) {
                AMazeSolidTiledEntity mazeSolidTiledEntity = (AMazeSolidTiledEntity)entity;

                Vector2 tilePosition = mazeSolidTiledEntity.getTilePosition();
                // Keys come from the tile position, so a second solid entity on the same tile
                // replaces the first one in this map.
                solidEntities.put(AMazeHashKeyBuilder.buildHashKey(tilePosition), mazeSolidTiledEntity);
            }

            // Retrieves fallable tiled entities
            if (entity instanceof AMazeFallableTiledEntity) {
                AMazeFallableTiledEntity fallableTiledEntity = (AMazeFallableTiledEntity)entity;

                Vector2 tilePosition = fallableTiledEntity.getTilePosition();
                fallableEntities.put(AMazeHashKeyBuilder.buildHashKey(tilePosition), fallableTiledEntity);
            }

            // Retrieves movable entities
            if (entity instanceof AMazeSelectionMovableTiledEntity) {
                movableEntities.add((AMazeSelectionMovableTiledEntity)entity);
            }

            // Retrieves ground tiled entities
            if (entity instanceof AMazeGroundTiledEntity) {
                AMazeGroundTiledEntity mazeGroundTiledEntity = (AMazeGroundTiledEntity)entity;

                Vector2 tilePosition = mazeGroundTiledEntity.getTilePosition();
                groundEntities.put(AMazeHashKeyBuilder.buildHashKey(tilePosition), mazeGroundTiledEntity);
            }

            // Retrieves EolPosition entity
            if (entity instanceof AMazeEOLTiledEntity) {
                Vector2 tilePosition = ((AMazeEOLTiledEntity)entity).getTilePosition();

                // Calculates the Eol position at the center of its tile
                EolPosition.x = tilePosition.x * 4.0f + 2.0f;
                EolPosition.y = 0;
                EolPosition.z = tilePosition.y * 4.0f + 2.0f;
            }

            // Create the current engine entity
            entity.create(assetLoader);

            // Register the current engine entity against other modules
            AMazeEngine.render.registerEntity(entity);
            AMazeEngine.event.registerEvents(entity.getEvents());
            
            AMazeEngine.audio.registerSounds(entity.getSounds());
            AMazeEngine.audio.registerTaunts(entity.getTaunts());
        }

        // Built after the loop because it needs every solid tile in the map.
        entityCollisionDetection = new AMazeEntityCollidingDetection(solidEntities, 4);
        if (entityManager.thirdPersonModeEnabled()) {
            cameraCollisionDetection = new AMazeOrbitalCameraCollidingDetection();
        }

        // Sentinel values that make the first update rebuild the chunk list and look up the ground
        // tile, unless the player actually reports (-1,-1).
        currentChunk.set(-1,-1);
        currentPlayerTile.set(-1,-1);

        // Engine entity's output if in debug mode
        if (AMazeGlobalsEngine.debug_level > 2) {
            // Debug levels above 2 print every registered entity id.
            for (String entityId : entitiesIds.keySet()) {
                System.out.println(entityId);
            }
        }

        // The base create runs last, after all tables are filled.
        super.create(assetLoader, level);
    }

    @Override
    public void doneLoading (AMazeAssetLoader assetLoader) {
        // Map manager first, then entity manager, then the base engine.
        mapManager.doneLoading(assetLoader);
        entityManager.doneLoading(assetLoader);

        super.doneLoading(assetLoader);
    }

    @Override
    public void applyConfiguration (AMazeConfiguration configuration) {
        // Reads the controller from the entity manager, so this needs the player to exist, that
        // is, a completed create.
        getPlayerController().setSensitivity(configuration.getViewSensitivity());
    }

    @Override
    public void update (float delta) {
        // Update engine entities

        if (AMazeEngine.globals.isPaused()) {// need to reset the controller to make reject the input during the pause
            entityManager.resetController();
            return;
        }

        // Collisions are not tested at high debug levels
        if (AMazeGlobalsEngine.debug_level > 3) {
            // Debug levels above 3 move the player with no entity collision test and no camera
            // collision test.
            entityManager.updatePlayerPosition(delta);
        }
        else {
            // Take care of the colliding tiled entities
            Vector3 newPosition = null;
            // When the detector returns a corrected position, the player is placed there and is
            // not moved by delta this frame; the delta movement happens only when there is no
            // collision.
            if ((newPosition = entityCollisionDetection.isCollidingEntity(entityManager.getPlayerPosition())) != null) {
                entityManager.setPlayerPosition(newPosition);
            }
            else {
                entityManager.updatePlayerPosition(delta);
            }

            // Take care of the orbital camera collisions
            if (entityManager.thirdPersonModeEnabled()) {
                // The distance found along the player camera's direction, with 0.5f and 4.5f
                // passed as the last arguments, is handed directly to the entity manager as the
                // orbital camera distance.
                float distance = cameraCollisionDetection
                        .isCollidingEntity(entityManager.getPlayerPosition(),
                                           entityManager.getPlayerCamera().direction, 0.5f, 4.5f);
                entityManager.setOrbitalCameraDistance(distance);
            }
        }

        // Player has moved out of the chunk and the list of updatable chunk entities has to be rebuilt
        if (!currentChunk.equals(getPlayerChunkPosition())) {
            // The chunk's values are copied into this engine's own vector, so the comparison above
            // works against a stable snapshot.
            currentChunk.set(getPlayerChunkPosition());

            buildUpdatableChunkedEntities(getPlayerChunkPosition());
        }

        // Only entities in the player's chunk, plus those not tied to any chunk, are updated;
        // other updatable entities do not update until the player enters their chunk.
        for (int i = 0; i < updatableChunkedEntities.size; i++) {
            updatableChunkedEntities.get(i).update(delta);
        }

        // Take care of the player inertial factors
        Vector2 currentPlayerTile = AMazeEngine.entity.getPlayerTilePosition();
        if (!this.currentPlayerTile.equals(currentPlayerTile)) {
            this.currentPlayerTile.set(currentPlayerTile);

            // On a tile with no ground entity, the previous inertial factors stay in effect.
            AMazeGroundTiledEntity groundTiledEntity = groundEntities
                    .get(AMazeHashKeyBuilder.buildHashKey(currentPlayerTile));
            if (groundTiledEntity != null) {
                setPlayerInertialFactors(groundTiledEntity.getInertialFactors());
            }
        }
    }

    @Override
    public void dispose (AMazeAssetLoader assetLoader) {
        mapManager.dispose(assetLoader);
        entityManager.dispose(assetLoader);

        // A null check is needed because create calls dispose before any detector has been built.
        if (entityCollisionDetection != null) {
            entityCollisionDetection.dispose();
        }

        entities.clear();
        updatableEntities.clear();
        updatableChunkedEntities.clear();
        updateOnPlayerMovementEntities.clear();
        entitiesIds.clear();
        solidEntities.clear();
        fallableEntities.clear();
        groundEntities.clear();
        movableEntities.clear();

        // Base dispose runs after all managers and tables are cleared.
        super.dispose(assetLoader);
    }

    @Override
    public JSONObject saveEngineState () {
        // Only entities that are updatable at save time are written, each under its id. For
        // example, the result could be {"door1": {...}}, with the inner object filled by the
        // entity itself.
        JSONObject engineStateObject = new JSONObject();

        for (int i = 0; i < entities.size; i++) {
            AMazeEntity entity = entities.get(i);
            if (entity.isUpdatable()) {
                JSONObject entityStateObject = new JSONObject();
                entity.saveEntityState(entityStateObject);

                engineStateObject.put(entity.getId(), entityStateObject);
            }
        }

        return engineStateObject;
    }

    @Override
    public void restoreEngineState (JSONObject engineStateObject) {
        // org.json's keys() returns a raw Iterator, hence the cast. Key order carries no meaning
        // here.
        for (Iterator iterator = engineStateObject.keys(); iterator.hasNext();) {
            String entityName = (String)iterator.next();
            JSONObject entityStateObject = engineStateObject.getJSONObject(entityName);

            // Saved keys are expected to be ids registered by create for the same level.
            AMazeEntity entity = entitiesIds.get(entityName);
            entity.restoreEntityState(entityStateObject);
        }
    }

    // Feeds an array of all updatable entities in the specified chunk position
    private void buildUpdatableChunkedEntities (Vector2 playerChunk) {
        // Rebuilt from scratch on every chunk change; this is only called from update.
        updatableChunkedEntities.clear();
        
        for (int i = 0; i < updatableEntities.size; i++) {
            AMazeEntity updatable = updatableEntities.get(i);
            // Updatability is rechecked here, so an entity that stops reporting updatable after
            // create drops out at the next rebuild.
            if (updatable.isUpdatable()) {
                Vector2 chunkPosition = updatable.getChunkPosition();         
                // Both coordinates negative means the entity is not tied to a chunk, and it is
                // always included. Otherwise both must be non-negative and equal to the player's
                // chunk. For example, with the player at (2,1): (2,1) and (-1,-1) are included,
                // while (1,1) and (-1,3) are not.
                if (chunkPosition.x < 0 && chunkPosition.y < 0
                        || chunkPosition.x >= 0 && chunkPosition.y >= 0 && chunkPosition.equals(playerChunk)) {
                    updatableChunkedEntities.add(updatable);
                }
            }
        }
    }

    public void setEngineEntityFactory (AMazeAbstractEntityFactory entityFactory) {
        // A null factory is ignored and the current one is kept.
        if (entityFactory != null) {
            this.entityFactory = entityFactory;
        }
    }

    public AMazeEntity getRegisteredEntity (String name) {
        // Returns null for an id that create did not register.
        return entitiesIds.get(name);
    }

    /**
     * These getters return the engine's live arrays and maps, so callers that change them change
     * the engine's tables.
     */
    public Array<AMazeEntity> getEntities () {
        return entities;
    }

    public Array<AMazeEntity> getUpdatableEntities () {
        return updatableEntities;
    }

    public Array<AMazeEntity> getUpdatableChunkedEntities () {
        return updatableChunkedEntities;
    }

    public IntMap<AMazeSolidTiledEntity> getSolidEntities () {
        return solidEntities;
    }

    public Array<AMazeSelectionMovableTiledEntity> getMovableEntities () {
        return movableEntities;
    }

    public Camera getPlayerCamera () {
        return entityManager.getPlayerCamera();
    }

    public AMazeBasePlayerController getPlayerController () {
        return entityManager.getPlayerController();
    }

    public void setControllerEnabled (boolean enabled) {
        entityManager.setControllerEnabled(enabled);
        entityManager.setControllerEnabled(enabled);
    }

    public void updatePlayerPosition (float delta, float screenHalfWidth, float screenHalfHeight, float mouseX,
                                      float mouseY) {
        // The entity manager moves the player from the input first. Then each entity registered
        // for player movement reacts, using the same delta.
        entityManager.updatePlayerPosition(delta, screenHalfWidth, screenHalfHeight, mouseX, mouseY);
        
        for (int i = 0; i < updateOnPlayerMovementEntities.size; i++) {
            updateOnPlayerMovementEntities.get(i).updateOnPlayerMovement(delta);
        }
    }

    public Vector3 getPlayerPosition () {
        return entityManager.getPlayerPosition();
    }

    public Vector2 getPlayerTilePosition () {
        return entityManager.getPlayerTilePosition();
    }

    public Vector2 getPlayerChunkPosition () {
        return entityManager.getPlayerChunkPosition();
    }

    public boolean isPlayerInInitialPosition () {
        return entityManager.isPlayerInInitialPosition();
    }

    public void setPlayerPosition (Vector3 position) {
        entityManager.setPlayerPosition(position);
    }

    public void addToPlayerPosition (Vector3 position) {
        entityManager.addToPlayerPosition(position);
    }

    public void setPlayerLookAt (Vector3 lookAt) {
        entityManager.setPlayerLookAt(lookAt);
    }

    public void setSmoothLookAt (Vector3 to, float power) {
        entityManager.setSmoothLookAt(to, power);
    }

    public void setPlayerInertialFactors (AMazePlayerPhysics.InertialFactors inertialFactors) {
        entityManager.setPlayerInertialFactors(inertialFactors);
    }

    public void setPlayerMaxSpeedBaseFactor () {
        entityManager.setPlayerMaxSpeedBaseFactor();
    }

    public void setPlayerMaxSpeedFactor (float factor) {
        entityManager.setPlayerMaxSpeedFactor(factor);
    }

    public AMazePlayer.State getPlayerState () {
        return entityManager.getPlayerState();
    }

    public void setPlayerState (AMazePlayer.State state) {
        entityManager.setPlayerState(state);
    }

    public void setPlayerAppearing (boolean appearing) {
        entityManager.setPlayerAppearing(appearing);
    }

    public AMazePlayerStateFilterEntity getPlayerStateFilterEntity () {
        return entityManager.getPlayerStateFilterEntity();
    }

    public Camera getCurrentCamera () {
        return entityManager.getCurrentCamera();
    }

    public Vector3 getCurrentCameraPosition () {
        return entityManager.getCurrentCameraPosition();
    }

    public boolean isBoundsInCurrentCameraFrustum (final BoundingBox bounds) {
        return entityManager.isBoundsInCurrentCameraFrustum(bounds);
    }

    public Camera getFreeCamera () {
        return entityManager.getFreeCamera();
    }

    public Vector3 getFreeCameraPosition () {
        // Returns the free camera's own position vector, not a copy.
        return entityManager.getFreeCamera().position;
    }

    public void showFreeCamera (Vector3 position, Vector3 target) {
        entityManager.showFreeCamera(position, target);
    }

    public void showFreeCamera (Vector2 position, Vector2 target) {
        entityManager.showFreeCamera(position, target);
    }

    public void showFreeCamera (Vector2 position, Vector2 target, float duration) {
        entityManager.showFreeCamera(position, target, duration);
    }

    public void showFreeCamera (Vector3 position, Vector3 target, float duration) {
        entityManager.showFreeCamera(position, target, duration);
    }

    public void highlightEntity (String name) {
    }

    public boolean isTileSolid (Vector2 mapPosition) {
        // Answered by the collision detector rather than the solidEntities map used by
        // isTileOccluder.
        return entityCollisionDetection.isTileSolid(mapPosition);
    }

    public boolean isTileFallable (Vector2 mapPosition) {
        AMazeFallableTiledEntity fallableEntity = fallableEntities
                .get(AMazeHashKeyBuilder.buildHashKey(mapPosition));
        // A tile with no fallable entity counts as not fallable.
        return (fallableEntity != null ? fallableEntity.isFallable() : false);
    }

    public boolean isTileOccluder (Vector2 mapPosition) {
        AMazeSolidTiledEntity solidEntity = solidEntities.get(AMazeHashKeyBuilder.buildHashKey(mapPosition));
        // A tile with no solid entity counts as not an occluder.
        return (solidEntity != null ? solidEntity.isOccluder() : false);
    }

    public boolean moveTileSolid (Vector2 fromMapPosition, Vector2 toMapPosition) {
        // The boolean result comes straight from the collision detector.
        return entityCollisionDetection.moveTileSolid(fromMapPosition, toMapPosition);
    }

    public Array<AMazePlayerObjectEntity> getPlayerObjects () {
        return entityManager.getPlayerObjects();
    }

    public void setSelectedPlayerObject (AMazePlayerObjectEntity entity) {
        entityManager.setSelectedPlayerObject(entity);
    }

    public AMazePlayerObjectEntity getSelectedPlayerObject () {
        return entityManager.getSelectedPlayerObject();
    }

    public void reloadPlayerObject (String name) {
        entityManager.reloadPlayerObject(name);
    }

    public void consumePlayerObject (String name) {
        entityManager.consumePlayerObject(name);
    }

    public Vector3 getEndOfLevelPosition () {
        // Returns the engine's own vector; the next create resets it in place.
        return EolPosition;
    }

    public AMazeSunLightEntity getSunEntity () {
        return entityManager.getSunEntity();
    }

}
