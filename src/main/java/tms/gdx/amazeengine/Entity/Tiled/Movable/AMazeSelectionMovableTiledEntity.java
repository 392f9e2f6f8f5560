/*
 * A solid tiled entity that the player pushes one tile by selecting it while standing next to it
 * on the same row or column. It then slides in the x/z plane toward the center of the tile on the
 * far side and, if falling is allowed, sinks and is hidden once that slide is done. The
 * constructor registers an event that toggles the "selected" property each time the entity is
 * selected. toggleSelected picks the target and updates the engine's solid-tile bookkeeping,
 * update advances the motion each frame, and toggleInitialPosition resets it. create must run
 * first, since it seeds every position from the renderable.
 */
package tms.gdx.amazeengine.Entity.Tiled.Movable;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Action.Property.AMazeTogglePropertyAction;
import tms.gdx.amazeengine.Event.Trigger.Selection.AMazeIsEntitySelectedTrigger;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

public abstract class AMazeSelectionMovableTiledEntity extends AMazeSolidTiledEntity
{
    /**
     * Seconds a fall lasts before the renderable is hidden; at the fallingVelocity of 5 units per
     * second the entity sinks about 10 units.
     */
    private static final float AMAZE_FALLING_TIMEOUT = 2f;
    private static final String AMAZE_MOVE_ANIMATION_ID = "Move";

    /**
     * Grid coordinates of the tiles; tmpTile is scratch space reused by toggleSelected so that no
     * Vector2 is allocated per push.
     */
    private Vector2 initialTile = new Vector2(), currentTile = new Vector2(), targetTile = new Vector2(), tmpTile = new Vector2();
    /**
     * World positions; sliding changes only x and z, and y changes only while falling. tmpVector
     * is per-frame scratch space.
     */
    private Vector3 initialPosition = new Vector3(), currentPosition = new Vector3(), targetPosition = new Vector3(), tmpVector = new Vector3();

    /**
     * World units per second along the slide direction, 1 by default; subclasses may change it.
     */
    protected float velocity;
    /**
     * canFall is set only through setCanFall. falling goes true when a push targets a fallable
     * tile and goes false on timeout or reset.
     */
    private boolean canFall, falling;
    private float fallingTimer, fallingVelocity;

    /**
     * pId is not read here; the event and messages use super.getId() instead.
     */
    public AMazeSelectionMovableTiledEntity(int pId, Vector2 pTilePosition)
    {
        super(pTilePosition);
        this.velocity = 1f;

        this.fallingTimer = 0f;
        this.fallingVelocity = 5f;
        this.canFall = false;
        this.falling = false;

        this.initialTile.set(pTilePosition);
        this.targetTile.set(pTilePosition);
        this.currentTile.set(pTilePosition);

        // Add default event for selection
        AMazeEvent lEvent = new AMazeEvent(super.getId(), AMazeTileUtils.tileToChunkPosition(pTilePosition));
        // Infinite activations let the entity be selected, and pushed, any number of times.
        lEvent.setInfiniteActivations();
        lEvent.registerTrigger(new AMazeIsEntitySelectedTrigger(super.getId()));
        lEvent.registerAction(new AMazeTogglePropertyAction(super.getId(), "selected"));
        super.addEvent(lEvent);
    }
    /**
     * Returns the live field rather than a copy, so a caller that changes it changes the entity's
     * tile.
     */
    public Vector2 getCurrentTile()
    {
        return this.currentTile;
    }
    public void setCanFall(boolean pCanFall)
    {
        this.canFall = pCanFall;
    }

    @Override
    public void create(AMazeAssetLoader pAssetLoader)
    {
        // Subclasses must supply the renderable before create; it is registered before the base
        // creation runs.
        if(getRenderable() == null)
            throw new AMazeEngineException(super.getId() + " : renderable can't be null !");

        super.addRenderable(getRenderable());
        super.create(pAssetLoader);

        // All three positions start equal, so isMovingFinished is true and nothing slides until
        // the first push.
        this.initialPosition.set(getRenderable().getPosition());
        this.targetPosition.set(getRenderable().getPosition());
        this.currentPosition.set(getRenderable().getPosition());
    }
    public void toggleSelected()
    {
        // Dont moved if already moving ...
        if(getRenderable() == null || !isMovingFinished()) return;

        // The target is the tile opposite the hero. Example: entity at (3,3) and hero at (3,2)
        // gives a target of (3,4); hero at (4,3) gives (2,3).
        Vector2 lHeroTile = AMazeEngine.entity.getPlayerTilePosition();
        // (-1,-1) marks "hero not adjacent" (diagonal or farther), so the move below is skipped.
        // Tiles with a negative coordinate are never targets.
        tmpTile.set(-1,-1);
        if(lHeroTile.x == currentTile.x && lHeroTile.y == currentTile.y - 1)
        {
            tmpTile.set(currentTile.x, currentTile.y + 1);
        }
        else if(lHeroTile.x == currentTile.x && lHeroTile.y == currentTile.y + 1)
        {
            tmpTile.set(currentTile.x, currentTile.y - 1);
        }
        else if(lHeroTile.x == currentTile.x - 1 && lHeroTile.y == currentTile.y)
        {
            tmpTile.set(currentTile.x + 1,currentTile.y);
        }
        else if(lHeroTile.x == currentTile.x + 1 && lHeroTile.y == currentTile.y)
        {
            tmpTile.set(currentTile.x - 1,currentTile.y);
        }

        // Filters out the sentinel and any target outside the non-negative grid.
        if(tmpTile.x >= 0 && tmpTile.y >= 0)
        {
            // Accepts a non-solid tile, or any fallable tile when canFall is false. With canFall
            // true, a fallable tile is accepted only if it is not solid.
            if (!AMazeEngine.entity.isTileSolid(tmpTile) || (canFall == false && AMazeEngine.entity.isTileFallable(tmpTile)))
            {
                // Only one solid entity may be moving at a time across the engine.
                if (!AMazeEngine.globals.isSolidEntityMoving())
                {
                    // Calculate new target tile & position
                    targetTile.set(tmpTile);
                    // The slide aims at the tile's center, not its corner.
                    targetPosition.set(AMazeTileUtils.tileToTileCenterPosition(targetTile));

                    // Set new global collision
                    AMazeEngine.globals.moveSolidEntity(currentTile, targetTile);
                    // The move animation plays only if the renderable has one; update stops it
                    // when the slide ends.
                    if (getRenderable().hasAnimation())
                        getRenderable().setAnimation(AMAZE_MOVE_ANIMATION_ID, true);

                    // is falling ?
                    if(canFall && AMazeEngine.entity.isTileFallable(tmpTile))
                    {
                        // The fall itself starts only after the slide finishes, because update
                        // checks falling only in its finished branch.
                        this.falling = true;
                        fallingTimer = 0;
                    }
                }
            }
        }
    }
    /**
     * Ignored while any solid entity is moving. It snaps straight back with no slide, because the
     * target equals the current position.
     */
    public void toggleInitialPosition()
    {
        if(AMazeEngine.globals.isSolidEntityMoving()) return;

        this.falling = false;
        // Calculate new target tile & position
        AMazeEngine.globals.setMovableSolidEntityTile(currentTile, initialTile);
        targetTile.set(initialTile);
        targetPosition.set(initialPosition);
        // Reset current tile & position
        currentTile.set(initialTile);
        currentPosition.set(initialPosition);
        // A finished fall hides the renderable, so a reset must show it again.
        getRenderable().setVisible(true);
        getRenderable().setPositionAndApply(initialPosition);
    }
    @Override
    public boolean update(float pDeltaTime)
    {
        if(!super.update(pDeltaTime) || getRenderable() == null) return false;

        // While away from the target, each frame moves one step along the normalized x/z direction
        // toward it.
        if(!isMovingFinished())
        {
            // Move to target a little ..
            tmpVector.x = targetPosition.x - currentPosition.x;
            // tmpVector.y is never written and stays 0, so after nor() the step is purely
            // horizontal.
            tmpVector.z = targetPosition.z - currentPosition.z;
            tmpVector = tmpVector.nor();
            // Step length is velocity times delta; velocity 1 at a delta of 0.016 moves 0.016
            // units. The entity is not snapped to the target; it stops wherever it first comes
            // within 0.15 on both axes.
            currentPosition.x += tmpVector.x * pDeltaTime * velocity;
            currentPosition.z += tmpVector.z * pDeltaTime * velocity;
            // The tile is recomputed from the position, so currentTile changes as soon as the
            // entity crosses a tile border.
            currentTile.set(AMazeTileUtils.tileFromPosition(currentPosition.x, currentPosition.z));
            // Move the renderable along with the entity
            getRenderable().setPositionAndApply(currentPosition);
        }
        else
        {
            // finished, stop the move animation
            if(getRenderable().hasAnimation())
                getRenderable().stopAnimation();

            // Sinks along y at fallingVelocity each frame until the timer reaches the timeout.
            if(falling)
            {
                fallingTimer += pDeltaTime;

                currentPosition.y -= pDeltaTime * fallingVelocity;
                getRenderable().setPositionAndApply(currentPosition);

                // After the timeout the entity stays hidden until toggleInitialPosition shows it
                // again.
                if(fallingTimer >= AMAZE_FALLING_TIMEOUT)
                {
                    falling = false;
                    getRenderable().setVisible(false);
                }
            }
        }

        return true;
    }
    /**
     * A tolerance of 0.15 on x and z; y is ignored, so falling does not count as moving.
     */
    private boolean isMovingFinished()
    {
        return (Math.abs(targetPosition.x - currentPosition.x) < 0.15f && Math.abs(targetPosition.z - currentPosition.z) < 0.15f);
    }
    @Override
    public Boolean isAnimationTerminated()
    {
        // A renderable with no animation counts as already terminated.
        if(!getRenderable().hasAnimation()) return true;
        return getRenderable().isAnimationTerminated();
    }
    @Override
    public boolean intersectRay(Ray pRay)
    {
        // Fast ray against axis-aligned box test; false when there is no renderable or no bounding
        // box yet.
        return (getRenderable() != null && getRenderable().getBoundingBox() != null) && Intersector.intersectRayBoundsFast(pRay, getRenderable().getBoundingBox());
    }
    @Override
    public float distanceToRay(Ray pRay)
    {
        if(getRenderable() == null) return -1f;
        // Squared distance from the ray origin to the renderable center, not a distance along the
        // ray; -1 when there is no renderable.
        return pRay.origin.dst2(getRenderable().center);
    }
    @Override
    public Boolean isSelectable()
    {
        return true;
    }

    @Override
    public boolean saveEntityState(JSONObject pSaveObject)
    {
        if(!super.saveEntityState(pSaveObject)) return false;

        // Coordinates are stored as doubles in JSON arrays: [x, y] for tiles and [x, y, z] for
        // positions. The falling flag is not saved.
        JSONArray lTargetTileArray = new JSONArray();
        lTargetTileArray.put((double) targetTile.x);
        lTargetTileArray.put((double) targetTile.y);
        pSaveObject.put("targetTile", lTargetTileArray);

        JSONArray lTargetPositionArray = new JSONArray();
        lTargetPositionArray.put((double) targetPosition.x);
        lTargetPositionArray.put((double) targetPosition.y);
        lTargetPositionArray.put((double) targetPosition.z);
        pSaveObject.put("targetPosition", lTargetPositionArray);

        JSONArray lCurrentTileArray = new JSONArray();
        lCurrentTileArray.put((double) currentTile.x);
        lCurrentTileArray.put((double) currentTile.y);
        pSaveObject.put("currentTile", lCurrentTileArray);

        JSONArray lCurrentPositionArray = new JSONArray();
        lCurrentPositionArray.put((double) currentPosition.x);
        lCurrentPositionArray.put((double) currentPosition.y);
        lCurrentPositionArray.put((double) currentPosition.z);
        pSaveObject.put("currentPosition", lCurrentPositionArray);

        return true;
    }
    @Override
    public boolean restoreEntityState(JSONObject pSaveObject)
    {
        if(!super.restoreEntityState(pSaveObject)) return false;

        // All four keys are required; if any is missing, only the base state is restored and the
        // positions stay as they are.
        if(pSaveObject.has("targetTile") && pSaveObject.has("targetPosition") && pSaveObject.has("currentTile") && pSaveObject.has("currentPosition"))
        {
            JSONArray lTargetTileArray = pSaveObject.getJSONArray("targetTile");
            JSONArray lTargetPositionArray = pSaveObject.getJSONArray("targetPosition");
            JSONArray lCurrentTileArray = pSaveObject.getJSONArray("currentTile");
            JSONArray lCurrentPositionArray = pSaveObject.getJSONArray("currentPosition");

            this.targetTile.x = (float) lTargetTileArray.getDouble(0);
            this.targetTile.y = (float) lTargetTileArray.getDouble(1);

            this.targetPosition.x = (float) lTargetPositionArray.getDouble(0);
            this.targetPosition.y = (float) lTargetPositionArray.getDouble(1);
            this.targetPosition.z = (float) lTargetPositionArray.getDouble(2);

            this.currentTile.x = (float) lCurrentTileArray.getDouble(0);
            this.currentTile.y = (float) lCurrentTileArray.getDouble(1);

            this.currentPosition.x = (float) lCurrentPositionArray.getDouble(0);
            this.currentPosition.y = (float) lCurrentPositionArray.getDouble(1);
            this.currentPosition.z = (float) lCurrentPositionArray.getDouble(2);

            // Update the position of the renderable
            getRenderable().setPositionAndApply(currentPosition);

            // Solid-tile bookkeeping moves from initialTile, the tile held at construction, to the
            // saved target.
            AMazeEngine.entity.moveTileSolid(initialTile, targetTile);

            // The move animation restarts; if the restored entity is already at its target, the
            // next update stops it.
            if(getRenderable().hasAnimation())
                getRenderable().setAnimation(AMAZE_MOVE_ANIMATION_ID, true);
        }

        return true;
    }
    /**
     * Must be non-null by the time create runs, or create throws.
     */
    protected abstract AMazeRenderable getRenderable();
    @Override
    public boolean isUpdatable() {
        return true;
    }
}
