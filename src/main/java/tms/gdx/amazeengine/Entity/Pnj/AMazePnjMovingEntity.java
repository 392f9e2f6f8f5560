/*
 * Moves a non-player entity in straight lines toward a target tile centre or world point, stepping
 * its position each update at a fixed velocity and turning its renderable to face the target.
 * Subclasses supply the renderable; callers start a move with moveEntityToTile or
 * moveEntityToPosition and check isMovingFinished before issuing the next. The move animation
 * either loops from loading onward or plays per move and stops on arrival, depending on
 * infiniteMoveAnimation. Target and current tile and position are written to and read back from
 * saved state.
 */
package tms.gdx.amazeengine.Entity.Pnj;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

public abstract class AMazePnjMovingEntity extends AMazePnjEntity
{
	private static final String AMAZE_ANIMATION_ID = "Move";
	
	/**
	 * World units per second; defaults to 5.
	 */
	private float velocity;
	private float animationSpeed;
	private Vector2 targetTile;
	private Vector3 targetPosition;
	private Vector2 currentTile;
	private Vector3 currentPosition;
	/**
	 * Reused every update; its y stays 0, so normalising gives a direction in the x-z plane.
	 */
	private Vector3 tmpVector;
	private boolean infiniteMoveAnimation;
	
	public AMazePnjMovingEntity(JSONObject serializedEntity)
	{
		super(serializedEntity);
		velocity = 5f;
		animationSpeed = 1f;
		targetTile = new Vector2();
		targetPosition = new Vector3();
		currentTile = new Vector2();
		currentPosition = new Vector3();
		tmpVector = new Vector3();
		infiniteMoveAnimation = false;
		
		if( serializedEntity.has("velocity") ){
			velocity = (float)serializedEntity.getDouble("velocity");
		}
		if( serializedEntity.has("animationSpeed") ){
			animationSpeed = (float)serializedEntity.getDouble("animationSpeed");
		}
		targetTile.set(initialTile);
		targetPosition.set(initialPosition);
		currentTile.set(initialTile);
		currentPosition.set(initialPosition);
	}
	
	@Override
	public void create(AMazeAssetLoader assetLoader)
	{
		if( getRenderable() == null ){
			// The renderable must exist before it is registered with the base entity and the base
			// create runs.
			throw new AMazeEngineException(super.getId() + " : renderable can't be null !");
		}
		super.addRenderable(getRenderable());
		super.create(assetLoader);
	}
	
	@Override
	public void doneLoading(AMazeAssetLoader assetLoader)
	{
		super.doneLoading(assetLoader);
		if( getRenderable() != null ){
			getRenderable().setPositionAndApply(initialPosition);
			// should we start the move animation imediately on entity creation ?
			if( infiniteMoveAnimation ){
				super.setAnimation(AMAZE_ANIMATION_ID, true, animationSpeed);
			}
		}
	}
	
	@Override
	public boolean update(float deltatime)
	{
		if( !super.update(deltatime) ){
			return false;
		}
		
		if( getRenderable() != null ){
			if( !isMovingFinished() ){
				// move toward position
				tmpVector.x = targetPosition.x - currentPosition.x;
				tmpVector.z = targetPosition.z - currentPosition.z;
				tmpVector = tmpVector.nor();
				currentPosition.x += tmpVector.x * deltatime * velocity;
				currentPosition.y = initialPosition.y;
				currentPosition.z += tmpVector.z * deltatime * velocity;
				// The tile is recomputed from the position, so it changes mid-move as soon as the
				// entity crosses a tile border.
				currentTile.set(AMazeTileUtils.tileFromPosition(currentPosition.x, currentPosition.z));
				getRenderable().setPositionAndApply(currentPosition);
			}else{
				// stop move animation if one time shot
				if( !infiniteMoveAnimation ){
					// Runs on every idle update, not only on arrival.
					super.stopAnimation();
				}
			}
			return true;
		}
		return false;
	}
	
	protected abstract AMazeRenderable getRenderable();
	
	protected Vector2 getCurrentTile()
	{
		return currentTile;
	}
	
	protected Vector3 getCurrentPosition()
	{
		return currentPosition;
	}
	
	protected void setCurrentPosition(Vector3 currentPosition)
	{
		this.currentPosition.set(currentPosition);
	}
	
	protected void setInfiniteMoveAnimation(boolean infiniteMoveAnimation)
	{
		this.infiniteMoveAnimation = infiniteMoveAnimation;
	}
	
	protected float getAnimationSpeed()
	{
		return animationSpeed;
	}
	
	public void moveEntityToTile(Vector2 tile)
	{
		moveEntityToTile((int)tile.x, (int)tile.y);
	}
	
	public void moveEntityToTile(int x, int y)
	{
		targetTile.set(x, y);
		// Tile to world centre: tile (3,5) targets x 14, z 22, while y keeps its value.
		targetPosition.x = x * 4 + 2f;
		targetPosition.z = y * 4 + 2f;
		// Yaw in degrees, negated: a target along +x gives 0 and one along +z gives -90.
		float angle = -(float) Math.toDegrees(Math.atan2(targetPosition.z - currentPosition.z, targetPosition.x - currentPosition.x));
		getRenderable().setRotationAndApply(0, angle, 0);
		if( !infiniteMoveAnimation ){
			super.setAnimation(AMAZE_ANIMATION_ID, true, animationSpeed);
		}
	}
	
	public void moveEntityToPosition(float x, float z)
	{
		// set target tile from target coordinates
		targetTile.set(AMazeTileUtils.tileFromPosition(x, z));
		// set target position from params
		targetPosition.x = x;
		targetPosition.z = z;
		float angle = -(float) Math.toDegrees(Math.atan2(targetPosition.z - currentPosition.z, targetPosition.x - currentPosition.x));
		getRenderable().setRotationAndApply(0, angle, 0);
		if( !infiniteMoveAnimation ){
			super.setAnimation(AMAZE_ANIMATION_ID, true, animationSpeed);
		}
	}
	
	protected boolean isMovingFinished()
	{
		// Arrival means within 0.25 units on both x and z, with y ignored; the target starts equal
		// to the initial position, so a new entity counts as arrived.
		return Math.abs(targetPosition.x - currentPosition.x) < 0.25f
			&& Math.abs(targetPosition.z - currentPosition.z) < 0.25f;
	}
	
	@Override
	public Boolean isAnimationTerminated()
	{
		return getRenderable().isAnimationTerminated();
	}
	
	@Override
	public String getInitialAnimationState()
	{
		return getRenderable().getInitialAnimationState();
	}
	
	@Override
	public boolean saveEntityState(JSONObject jsonEntity)
	{
		if( !super.saveEntityState(jsonEntity) ){
			return false;
		}
		JSONArray jsonTargetTile = new JSONArray();
		jsonTargetTile.put((double) targetTile.x);
		jsonTargetTile.put((double) targetTile.y);
		jsonEntity.put("targetTile", jsonTargetTile);
		JSONArray jsonTargetPosition = new JSONArray();
		jsonTargetPosition.put((double) targetPosition.x);
		jsonTargetPosition.put((double) targetPosition.y);
		jsonTargetPosition.put((double) targetPosition.z);
		jsonEntity.put("targetPosition", jsonTargetPosition);
		JSONArray jsonCurrentTile = new JSONArray();
		jsonCurrentTile.put((double) currentTile.x);
		jsonCurrentTile.put((double) currentTile.y);
		jsonEntity.put("currentTile", jsonCurrentTile);
		JSONArray jsonCurrentPosition = new JSONArray();
		jsonCurrentPosition.put((double) currentPosition.x);
		jsonCurrentPosition.put((double) currentPosition.y);
		jsonCurrentPosition.put((double) currentPosition.z);
		jsonEntity.put("currentPosition", jsonCurrentPosition);
		return true;
	}
	
	@Override
	public boolean restoreEntityState(JSONObject jsonEntity)
	{
		if( !super.restoreEntityState(jsonEntity) ){
			return false;
		}
		// All four keys must be present; otherwise the values set in the constructor stay in
		// place.
		if( jsonEntity.has("targetTile") && jsonEntity.has("targetPosition") &&
			jsonEntity.has("currentTile") && jsonEntity.has("currentPosition") )
		{
			JSONArray jsonTargetTile = jsonEntity.getJSONArray("targetTile");
			JSONArray jsonTargetPosition = jsonEntity.getJSONArray("targetPosition");
			JSONArray jsonCurrentTile = jsonEntity.getJSONArray("currentTile");
			JSONArray jsonCurrentPosition = jsonEntity.getJSONArray("currentPosition");
			targetTile.x = (float)jsonTargetTile.getDouble(0);
			targetTile.y = (float)jsonTargetTile.getDouble(1);
			targetPosition.x = (float)jsonTargetPosition.getDouble(0);
			targetPosition.y = (float)jsonTargetPosition.getDouble(1);
			targetPosition.z = (float)jsonTargetPosition.getDouble(2);
			currentTile.x = (float)jsonCurrentTile.getDouble(0);
			currentTile.y = (float)jsonCurrentTile.getDouble(1);
			currentPosition.x = (float)jsonCurrentPosition.getDouble(0);
			currentPosition.y = (float)jsonCurrentPosition.getDouble(1);
			currentPosition.z = (float)jsonCurrentPosition.getDouble(2);
		}
		return true;
	}
}
