/*
 * Drives a non-player entity tile by tile in one of two modes: a random wander, or a chase along a
 * path to the player's tile when the player is within chaseTileDst tiles and is neither
 * invincible, immune nor already hit. Each update first lets the parent advance the current move,
 * then empties paths crossed by a moving solid entity, picks the mode, pops the next path node
 * once the previous move is done, and checks whether the player is inside the bounding box.
 * Rejected path builds pause path finding for about a second, and a hit keeps the entity wandering
 * for hitInhibitionTimeout seconds.
 */
package tms.gdx.amazeengine.Entity.Pnj;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Pnj.PathFinding.AMazePathFinderAStar;
import tms.gdx.amazeengine.Entity.Pnj.PathFinding.AMazePathFinderDstAdjacent;
import tms.gdx.amazeengine.Entity.Pnj.PathFinding.AMazePathFinderNode;
import tms.gdx.amazeengine.Entity.Pnj.PathFinding.AMazePathFinderRandomAdjacent;
import tms.gdx.amazeengine.Entity.Pnj.PathFinding.IAMazePathFinder;

public abstract class AMazePnjMovingAdjacentTileEntity extends AMazePnjMovingEntity
{
	/**
	 * Built paths longer than this are discarded and start the pause, as are null or empty ones.
	 */
	private static final int AMAZE_MAX_PATH_TILES = 32;
	/**
	 * Seconds of accumulated update time before path finding resumes after a rejected build.
	 */
	private static final float AMAZE_PATH_FINDING_DEFERRED_TIMEOUT = 1f;
	
	public enum State
	{
		RANDOM,
		CHASE,
	}
	
	private IAMazePathFinder chasePathFinder;
	private IAMazePathFinder randomPathFinder;
	private Array<AMazePathFinderNode> chasePath;
	private Array<AMazePathFinderNode> randomPath;
	private Vector2 playerTilePosition;
	private float chaseTileDst;
	private boolean hasHitPlayer;
	private float hitInhibitionTimeout;
	private float hitInhibitionTimer;
	private State state;
	private boolean stateSwitchTriggered;
	private float pathFindingComputationDeferredTimer;
	private boolean pathFindingComputationDeferred;
	
	public AMazePnjMovingAdjacentTileEntity(JSONObject serializedEntity)
	{
		super(serializedEntity);
		
		chasePathFinder = null;
		randomPathFinder = null;
		chasePath = null;
		randomPath = null;
		// (-1,-1) matches no real tile, so the first chase always builds a path.
		playerTilePosition = new Vector2(-1, -1);
		chaseTileDst = 3.75f;
		hasHitPlayer = false;
		hitInhibitionTimeout = 10;
		hitInhibitionTimer = 0;
		state = State.RANDOM;
		stateSwitchTriggered = false;
		pathFindingComputationDeferredTimer = 0;
		pathFindingComputationDeferred = false;
		
		if( serializedEntity.has("chaseTileDst")){
			chaseTileDst = (float) serializedEntity.getDouble("chaseTileDst");
		}
		if( serializedEntity.has("hitInhibitionTimeout")){
			hitInhibitionTimeout = serializedEntity.getInt("hitInhibitionTimeout");
		}
		if( serializedEntity.has("chasePathFinder") ){
			chasePathFinder = getPathFinder(serializedEntity.getString("chasePathFinder"));
		}
		if( serializedEntity.has("randomPathFinder") ){
			randomPathFinder = getPathFinder(serializedEntity.getString("randomPathFinder"));
		}else{
			randomPathFinder = getPathFinder(AMazePathFinderRandomAdjacent.class.getSimpleName());
		}
	}
	
	/**
	 * Picks a path finder by the simple class name given in JSON, passing it this entity's
	 * chunkPosition; an unknown name yields null, which for the chase finder keeps the entity in
	 * RANDOM.
	 */
	private IAMazePathFinder getPathFinder(String pathFinderId){
		if( pathFinderId.equals(AMazePathFinderAStar.class.getSimpleName()) ){
			return new AMazePathFinderAStar(chunkPosition);
		}else if( pathFinderId.equals(AMazePathFinderRandomAdjacent.class.getSimpleName()) ){
			return new AMazePathFinderRandomAdjacent(chunkPosition);
		}else if( pathFinderId.equals(AMazePathFinderDstAdjacent.class.getSimpleName()) ){
			return new AMazePathFinderDstAdjacent(chunkPosition);
		}
		return null;
	}

	public State getState()
	{
		return state;
	}
	
	/**
	 * Only a real change raises the flag, so both paths are emptied once, at the start of the next
	 * update, rather than every frame.
	 */
	private void switchState(State newState){
		if( this.state != newState ){
			this.state = newState;
			stateSwitchTriggered = true;
		}
	}
	
	@Override
	public boolean update(float deltatime)
	{
		if( !super.update(deltatime) ){
			return false;
		}
		
		// path finding invalidation
		if( AMazeEngine.globals.isSolidEntityMoving() ){
			Vector2 currentTile = AMazeEngine.globals.getMoveCurrentTile();
			Vector2 dstTile = AMazeEngine.globals.getMoveDstTile();
			if(state == State.CHASE && chasePath != null) {
				if( isTileInPath(chasePath, currentTile) || isTileInPath(chasePath, dstTile) ){
					chasePath.clear();
				}
			}
			if(state == State.RANDOM && randomPath != null) {
				if( isTileInPath(randomPath, currentTile) || isTileInPath(randomPath, dstTile) ){
					randomPath.clear();
				}
			}
		}
		if( stateSwitchTriggered ){
			stateSwitchTriggered = false;
			if(chasePath != null){
				chasePath.clear();
			}
			if(randomPath != null){
				randomPath.clear();
			}
		}
		
		// follow state
		{
			// has no path finder ?
			if( chasePathFinder == null ){
				switchState(State.RANDOM);
			}else{
				// player is near ?
				float playerDst = AMazeEngine.entity.getPlayerPosition().dst(getRenderable().center) / 4f;
				// player is near and not hit ?
				if( playerDst >= chaseTileDst || hasHitPlayer || AMazeEngine.entity.getPlayerState() == AMazePlayer.State.INVINCIBLE || AMazeEngine.entity.getPlayerState() == AMazePlayer.State.IMMUNE ){
					switchState(State.RANDOM);
				}else{
					switchState(State.CHASE);
				}
			}
		}
		// move and player hit detection
		{
			switch(state)
			{
				case CHASE:
					chaseMove();
					break;
				case RANDOM:
				default:
					randomMove();
					break;
			}
			getRenderable().setHighlight(state == State.CHASE);
			// player hit detection
			if( getRenderable() != null ){
				if( AMazeEngine.entity.getPlayerState() != AMazePlayer.State.INVINCIBLE && AMazeEngine.entity.getPlayerState() != AMazePlayer.State.IMMUNE ){
					// player is hit ?
					if( getRenderable().getBoundingBox().contains(AMazeEngine.entity.getPlayerPosition()) ){
						// The flag makes the effect fire once per hit; it stays set, keeping the
						// entity in RANDOM, until the timer passes the timeout.
						if( !hasHitPlayer ){
							hasHitPlayer = true;
							hitInhibitionTimer = 0;
							if( effectSetter != null ){
								effectSetter.setEffect();
							}
						}
					}
				}
			}
		}
		// player has been hit ?
		{
			if( hasHitPlayer ){
				hitInhibitionTimer += deltatime;
				// With the default of 10, chasing can resume once more than 10 seconds of updates
				// have passed since the hit.
				if( hitInhibitionTimer > hitInhibitionTimeout ){
					hasHitPlayer = false;
				}
			}
		}
		// resume from path finding deffered ?
		if( pathFindingComputationDeferred ){
			pathFindingComputationDeferredTimer += deltatime;
			if( pathFindingComputationDeferredTimer > AMAZE_PATH_FINDING_DEFERRED_TIMEOUT ){
				pathFindingComputationDeferred = false;
			}
		}
		return true;
	}

	private void randomMove(){
		// A new random step is only taken once the previous move has reached its target.
		if( !super.isMovingFinished() ){
			return;
		}
		// exit if computation deferred
		if( pathFindingComputationDeferred ){
			return;
		}
		// path regenerate ?
		if( randomPath == null || randomPath.size == 0 ){
			randomPath = randomPathFinder.buildPath(super.getCurrentTile(), null);
			// path finding reject or reach max path length ?
			if( randomPath == null || randomPath.size == 0 || randomPath.size > AMAZE_MAX_PATH_TILES ){
				if( randomPath != null ){
					randomPath.clear();
				}
				pathFindingComputationDeferred = true;
				pathFindingComputationDeferredTimer = 0;
			}
		}
		if( randomPath != null && randomPath.size > 0 ){
			// pop takes the last node, so paths hold their next step at the end of the array.
			AMazePathFinderNode node = randomPath.pop();
			super.moveEntityToTile(node.i, node.j);
		}
	}
	
	private void chaseMove(){
		// skip chase move if computation deffered
		if( pathFindingComputationDeferred ){
			return;
		}
		// path regenerate ?
		Vector2 playerTilePosition = AMazeEngine.entity.getPlayerTilePosition();
		// Rebuilt when the player enters another tile or the path is used up, even while a move is
		// still running; only the step itself waits for the move to finish.
		if( !this.playerTilePosition.equals(playerTilePosition) || chasePath == null || chasePath.size == 0 ){
			this.playerTilePosition.set(playerTilePosition);
			chasePath = chasePathFinder.buildPath(super.getCurrentTile(), playerTilePosition);
			// path finding reject or reach max path length ?
			if( chasePath == null || chasePath.size == 0 || chasePath.size > AMAZE_MAX_PATH_TILES ){
				if( chasePath != null ){
					chasePath.clear();
				}
				pathFindingComputationDeferred = true;
				pathFindingComputationDeferredTimer = 0;
			}
		}
		// chase player in path
		if( isMovingFinished() ){
			if( chasePath != null && chasePath.size != 0 ){
				AMazePathFinderNode node = chasePath.pop();
				super.moveEntityToTile(node.i, node.j);
			}else{
				// move randomly if no chase path found
				randomMove();
			}
		}
 	}
	
	/**
	 * Compares node indices with the tile's float coordinates exactly, so the tile must hold whole
	 * numbers to match.
	 */
	private boolean isTileInPath(Array<AMazePathFinderNode> path, Vector2 tile){
		for(int i=0; i < path.size; ++i){
			AMazePathFinderNode node = path.get(i);
			if( node.i == tile.x && node.j == tile.y ){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean saveEntityState(JSONObject jsonEntity)
	{
		if( !super.saveEntityState(jsonEntity) ){
			return false;
		}
		// Only the hit timer is saved; paths, mode and the path-finding pause are not.
		jsonEntity.put("hitInhibitionTimer", (double) hitInhibitionTimer);
		return true;
	}
	
	@Override
	public boolean restoreEntityState(JSONObject jsonEntity)
	{
		if( !super.restoreEntityState(jsonEntity) ){
			return false;
		}
		if( jsonEntity.has("hitInhibitionTimer") ){
			hitInhibitionTimer = (float) jsonEntity.getDouble("hitInhibitionTimer");
			// The timer only runs while the player has been hit and stops past the timeout.
			hasHitPlayer = hitInhibitionTimer > 0 && hitInhibitionTimer <= hitInhibitionTimeout;
		}
		return true;
	}
}
