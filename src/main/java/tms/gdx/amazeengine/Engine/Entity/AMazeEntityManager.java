/*
 * Builds and owns the entities of a map from the entities.json file in the map folder, then acts
 * as the single access point to them. create adds the player and the free camera, an optional sun,
 * a default state filter, then optional non-player characters and player objects, each registered
 * with the base manager. Most other methods forward to the player or to the free camera. The
 * current-camera methods pick the free camera whenever it is enabled and the player camera
 * otherwise. Player objects are kept twice, as an ordered array and as a map by id, and at most
 * one of them is selected at a time.
 */
package tms.gdx.amazeengine.Engine.Entity;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Camera.AMazeFreeCameraEntity;
import tms.gdx.amazeengine.Entity.Factory.AMazeAbstractEntityFactory;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Player.Controller.AMazeBasePlayerController;
import tms.gdx.amazeengine.Entity.Player.Controller.AMazePlayerPhysics;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Entity.Player.PlayerStateFilter.AMazePlayerStateFilterEntity;
import tms.gdx.amazeengine.Entity.Sun.AMazeSunLightEntity;
import tms.gdx.amazeengine.Utils.AMazeFileReader;

public class AMazeEntityManager extends AMazeAbstractEntityManager {
	/**
	 * Set in create; every player-forwarding method throws NullPointerException if it is called
	 * before create has run.
	 */
	private AMazePlayer player;
	private AMazeFreeCameraEntity freeCamera;

	private static final String AMAZE_ENTITIES_FILENAME = "entities.json";

	private AMazeSunLightEntity sunEntity = null;

	/**
	 * Index by getId over the same objects as playerObjectsArray, used by reloadPlayerObject and
	 * consumePlayerObject; with duplicate ids the last object wins here while the array keeps all
	 * of them.
	 */
	private HashMap<String, AMazePlayerObjectEntity> playerObjects = new HashMap<>();
	private Array<AMazePlayerObjectEntity> playerObjectsArray = new Array<>();
	/**
	 * The one object currently marked selected, or null; setSelectedPlayerObject keeps it in step
	 * with the objects' own selected flag.
	 */
	private AMazePlayerObjectEntity selectedPlayerObject = null;

	private AMazePlayerStateFilterEntity stateFilterEntity;

	public AMazeEntityManager() {
		super();
	}

	/**
	 * The key Player.AMazePlayer must be present in entities.json, since org.json's getJSONObject
	 * throws JSONException when a key is absent. The sun, Pnj and Player.PlayerObject sections are
	 * checked with has and skipped when missing. The base create runs before any entity is added,
	 * and every entity here is added with true as the second addEntity argument, the flag the map
	 * manager fills from isUpdatable.
	 */
	@Override
	public void create(AMazeAssetLoader assetLoader, AMazeAbstractEntityFactory entityFactory, String mapPath) throws IOException {
		super.create(assetLoader, entityFactory, mapPath);

		String fileName = mapPath + "/" + AMAZE_ENTITIES_FILENAME;
		String json = AMazeFileReader.readInternalFile(fileName);
		JSONObject jsonObject = new JSONObject(json);

		// Ajout du joueur
		JSONObject playerInit = jsonObject.getJSONObject("Player.AMazePlayer");
		// The player is built from its own JSON section and the factory, and added before any
		// other entity.
		this.player = new AMazePlayer(playerInit, entityFactory);
		super.addEntity(this.player, true);
		// Ajout de la caméra libre
		this.freeCamera = new AMazeFreeCameraEntity();
		super.addEntity(this.freeCamera, true);

		// Ajout de la source lumineuse
		if(jsonObject.has("Sun.AMazeSunLightEntity")) {
			JSONObject sunEntityInit = jsonObject.getJSONObject("Sun.AMazeSunLightEntity");
			this.sunEntity = new AMazeSunLightEntity(sunEntityInit);
			super.addEntity(this.sunEntity, true);
		}

		// Ajout du filtre de prise en compte de l'état
		stateFilterEntity = new AMazePlayerStateFilterEntity.AMazeDefaultPlayerStateFilterEntity();
		super.addEntity(stateFilterEntity, true);

		// Ajout des pnj
		if(jsonObject.has("Pnj")) {
			JSONObject pnjInit = jsonObject.getJSONObject("Pnj");
			this.loadMapPnj(assetLoader, pnjInit, entityFactory);
		}

		// Ajout des objets de carte
		if(jsonObject.has("Player.PlayerObject")) {
			JSONObject objInit = jsonObject.getJSONObject("Player.PlayerObject");
			this.loadPlayerObjects(assetLoader, objInit, entityFactory);
		}

	}

	@Override
	public void dispose(AMazeAssetLoader assetLoader) {
		// The base manager is disposed first, then the free camera on its own. The object array
		// and map are left empty and the selection and sun set to null.
		super.dispose(assetLoader);
		if(freeCamera != null)
			freeCamera.dispose(assetLoader);
		playerObjects.clear();
		playerObjectsArray.clear();
		selectedPlayerObject = null;
		sunEntity = null;
	}

	private void loadMapPnj(AMazeAssetLoader assetLoader, JSONObject pnjInit, AMazeAbstractEntityFactory entityFactory) {
		// The factory returns an untyped Array, so each element is cast to AMazeEntity; an element
		// of another type would throw ClassCastException.
		Array<?> pnjToAdd = entityFactory.pnjFromEntitiesJSON(pnjInit);

		int len = pnjToAdd.size;
		for(int i=0; i<len; i++) {
			AMazeEntity pnj = (AMazeEntity) pnjToAdd.get(i);
			super.addEntity(pnj, true);
		}
	}

	private void loadPlayerObjects(AMazeAssetLoader assetLoader, JSONObject objectsInit, AMazeAbstractEntityFactory entityFactory) {
		playerObjects.clear();
		playerObjectsArray.clear();
		// The earlier array is emptied and then replaced by the factory's new array, so a
		// reference previously returned by getPlayerObjects ends up empty rather than holding the
		// new objects.
		playerObjectsArray = entityFactory.playerObjectsFromEntitiesJSON(objectsInit);
		int len = playerObjectsArray.size;
		for(int i=0; i<len; i++) {
			AMazePlayerObjectEntity obj = playerObjectsArray.get(i);
			// Each object is indexed by id and also registered with the base manager.
			playerObjects.put(obj.getId(), obj);
			super.addEntity(obj, true);
		}
	}

	public void updatePlayerPosition(float deltaTime) {
		player.updatePlayerPosition(deltaTime);
	}

	public void updatePlayerPosition(float unitX, float unitY, float x, float y, float delta) {
		player.updatePlayerPosition(unitX, unitY, x, y, delta);
	}

	public Camera getPlayerCamera() {
		return player.getCamera();
	}

	public AMazeBasePlayerController getPlayerController() {
		return player.getPlayerController();
	}

	public void resetController() {
		player.resetController();
	}

	public void setControllerEnabled(boolean enabled) {
		player.setControllerEnabled(enabled);
	}

	public Vector3 getPlayerPosition() {
		return player.getPosition();
	}

	public Vector3 getPlayerDirection() {
		return player.getDirection();
	}

	public Vector2 getPlayerTilePosition() {
		return player.getTilePosition();
	}

	public Vector2 getPlayerChunkPosition() {
		return player.getChunkPosition();
	}

	public boolean isPlayerInInitialPosition() {
		return player.isInInitialPosition();
	}

	public void setPlayerPosition(Vector3 position) {
		player.setPosition(position);
	}

	public void addToPlayerPosition(Vector3 position) {
		player.addToPosition(position);
	}

	public void setPlayerLookAt(Vector3 lookAt) {
		player.setLookAt(lookAt);
	}

	public void setSmoothLookAt(Vector3 lookAt, float duration) {
		player.setSmoothLookAt(lookAt, duration);
	}

	public boolean thirdPersonModeEnabled() {
		return player.thirdPersonModeEnabled();
	}

	public void setOrbitalCameraDistance(float distance) {
		player.setOrbitalCameraDistance(distance);
	}

	public void setPlayerInertialFactors(AMazePlayerPhysics.InertialFactors inertialFactors) {
		player.setInertialFactors(inertialFactors);
	}

	public void setPlayerMaxSpeedBaseFactor() {
		player.setMaxSpeedBaseFactor();
	}

	public void setPlayerMaxSpeedFactor(float factor) {
		player.setMaxSpeedFactor(factor);
	}

	/**
	 * This method, getCurrentCameraPosition and isBoundsInCurrentCameraFrustum all test
	 * isFreeCameraEnabled on every call, so toggling the free camera switches all three at once.
	 */
	public Camera getCurrentCamera() {
		return freeCamera.isFreeCameraEnabled() ? getFreeCamera() : getPlayerCamera();
	}

	public Vector3 getCurrentCameraPosition() {
		return freeCamera.isFreeCameraEnabled() ? getFreeCameraPosition() : getPlayerPosition();
	}

	public boolean isBoundsInCurrentCameraFrustum(BoundingBox boundingBox) {
		// The free-camera branch tests the box against that camera's libGDX frustum directly,
		// while the player branch delegates to the player's own frustum test.
		return freeCamera.isFreeCameraEnabled() ? freeCamera.getFreeCamera().frustum.boundsInFrustum(boundingBox) : player.isBoundsInPlayerFrustum(boundingBox);
	}

	public Camera getFreeCamera() {
		return freeCamera.getFreeCamera();
	}

	public Vector3 getFreeCameraPosition() {
		// Returns the camera's own position vector, not a copy, so changing the result moves the
		// free camera.
		return freeCamera.getFreeCamera().position;
	}

	public void showFreeCamera(Vector3 position, Vector3 lookAt) {
		freeCamera.showFreeCamera(position, lookAt);
	}

	public void showFreeCamera(Vector2 pos2D, Vector2 sunPos2D) {
		freeCamera.showFreeCamera(pos2D, sunPos2D);
	}

	public void showFreeCamera(Vector2 pos2D, Vector2 sunPos2D, float duration) {
		freeCamera.showFreeCamera(pos2D, sunPos2D, duration);
	}

	public void showFreeCamera(Vector3 position, Vector3 lookAt, float duration) {
		freeCamera.showFreeCamera(position, lookAt, duration);
	}

	public AMazePlayer.State getPlayerState() {
		return player.getState();
	}

	public void setPlayerState(AMazePlayer.State state) {
		player.setState(state);
	}

	public void setPlayerAppearing(boolean appearing) {
		player.setAppearing(appearing);
	}

	public AMazePlayerStateFilterEntity getPlayerStateFilterEntity() {
		return stateFilterEntity;
	}

	public Array<AMazePlayerObjectEntity> getPlayerObjects() {
		return playerObjectsArray;
	}

	/**
	 * Works as a toggle. Passing the current object deselects it and leaves nothing selected,
	 * while passing another first deselects the old one. For example, with A selected, passing B
	 * selects B and clears A, and passing B again leaves none. Objects that are not selectable are
	 * ignored, and a null argument throws NullPointerException.
	 */
	public void setSelectedPlayerObject(AMazePlayerObjectEntity playerObject) {
		if(!playerObject.isSelectable())
			return;
		if(playerObject == selectedPlayerObject) {
			playerObject.setSelected(false);
			selectedPlayerObject = null;
		} else {
			if(selectedPlayerObject != null)
				selectedPlayerObject.setSelected(false);
			playerObject.setSelected(true);
			selectedPlayerObject = playerObject;
		}
	}

	public AMazePlayerObjectEntity getSelectedPlayerObject() {
		return selectedPlayerObject;
	}

	/**
	 * Ids not in the map are ignored; for a known id the object is reloaded and the backpack
	 * button is highlighted through the engine's static render reference.
	 */
	public void reloadPlayerObject(String id) {
		if(playerObjects.containsKey(id)) {
			AMazePlayerObjectEntity playerObjectEntity = playerObjects.get(id);
			playerObjectEntity.reloadObject();
			AMazeEngine.render.highlightBackPackButton();
		}
	}

	/**
	 * Same lookup as reloadPlayerObject, consuming the object instead; unknown ids do nothing.
	 */
	public void consumePlayerObject(String id) {
		if(playerObjects.containsKey(id)) {
			AMazePlayerObjectEntity playerObjectEntity = playerObjects.get(id);
			playerObjectEntity.consumeObject();
			AMazeEngine.render.highlightBackPackButton();
		}
	}

	public boolean isPointInPlayerFrustum(Vector3 point) {
		return player.isPointInPlayerFrustum(point);
	}

	public boolean isBoundsInPlayerFrustum(BoundingBox boundingBox) {
		return player.isBoundsInPlayerFrustum(boundingBox);
	}

	/**
	 * Null when entities.json has no sun section, and again after dispose.
	 */
	public AMazeSunLightEntity getSunEntity() {
		return sunEntity;
	}
}
