/*
 * Makes a closable wall that melts away while the player stands next to it holding a torch that is
 * not exhausted. The tile index picks one of four renderables, and the two transparent ice
 * variants stop occluding light. The base height is read in doneLoading once the asset exists.
 * Each update adds the elapsed time and sinks the renderable in proportion. When the melt time is
 * reached, the wall is set open. Save and restore carry the melt progress, so a finished wall is
 * rebuilt already sunk.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Closable;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Entity.Tiled.Closable.AMazeClosableTiledEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;
import tms.gdx.castlemaze.Engine.Entity.PlayerObject.MazeGamePlayerTorchEntity;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Textured.Ice1.MazeGameMeltingWallIce1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Textured.Ice1.MazeGameMeltingWallIce1Transparent1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Textured.Ice1.MazeGameMeltingWallIce1Transparent2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Textured.Snow1.MazeGameMeltingWallSnow1Renderable;

public class MazeGameMeltingClosableEntity extends AMazeClosableTiledEntity {
    private final static int MAZEGAME_ICE1WALL_START_INDEX = 175001;
    private final static int MAZEGAME_ICE1WALL_TR1_START_INDEX = 175005;
    private final static int MAZEGAME_ICE1WALL_TR2_START_INDEX = 175009;

    private final static int MAZEGAME_SNOW1WALL_START_INDEX = 175101;

    private AMazeRenderable renderable;
    /**
     * This is the renderable's Y at construction, before any sinking, and every sink offset is
     * measured from it.
     */
    private float initialPositionY = 0;
    /**
     * This stays at 1 until doneLoading replaces it with the loaded bounding-box height.
     */
    private float initialHeight = 1f;

    private float timeToMelt = 10; // Default, may be overridden by the restored entity state
    /**
     * This is the seconds of torch exposure built up so far, and it is capped in effect by
     * timeToMelt.
     */
    private float currentMeltTime = 0;

    public MazeGameMeltingClosableEntity(int tileIndex, Vector2 tilePosition) {
        super(tileIndex, tilePosition);

        if (isInRangeIndex(tileIndex, MAZEGAME_ICE1WALL_START_INDEX))
            renderable = new MazeGameMeltingWallIce1Renderable(tileIndex, tilePosition);
        else if (isInRangeIndex(tileIndex, MAZEGAME_ICE1WALL_TR1_START_INDEX)) {
            renderable = new MazeGameMeltingWallIce1Transparent1Renderable(tileIndex, tilePosition);
            setOccluder(false);
        }
        else if (isInRangeIndex(tileIndex, MAZEGAME_ICE1WALL_TR2_START_INDEX)) {
            renderable = new MazeGameMeltingWallIce1Transparent2Renderable(tileIndex, tilePosition);
            setOccluder(false);
        }
        else if (isInRangeIndex(tileIndex, MAZEGAME_SNOW1WALL_START_INDEX)) {
            renderable = new MazeGameMeltingWallSnow1Renderable(tileIndex, tilePosition);
        }

        // Capturing Y here keeps the sink non-cumulative: each frame sets an absolute position
        // rather than subtracting from the current one.
        if (renderable != null)
            initialPositionY = renderable.position.y;
    }

    @Override
    public void doneLoading(AMazeAssetLoader assetLoader) {
        super.doneLoading(assetLoader);
        // Now that the asset is loaded, we can ask for its height
        if (renderable != null)
            initialHeight = renderable.getBoundingBox().getHeight();
    }

    @Override
    public boolean update(float deltaTime) {
        // When the base update reports nothing was updated, the melt logic is skipped as well.
        boolean updated = super.update(deltaTime);

        if (updated == false)
            return false;

        // A fully melted wall stops changing, but still reports the update as done.
        if (currentMeltTime >= timeToMelt)
            return true;

        Vector2 tilePosition = super.getTilePosition();
        Vector3 playerPosition = AMazeEngine.entity.getPlayerPosition();
        AMazePlayerObjectEntity playerObject = AMazeEngine.entity.getSelectedPlayerObject();
        // Only the selected player object counts, and it is matched by the torch entity's simple
        // class name. The player must be within one tile of this tile for the melt to advance.
        if (playerObject != null &&
            playerObject.getId().equals(MazeGamePlayerTorchEntity.class.getSimpleName()) &&
            playerObject.isExhausted() == false && // Player must have a torch and with it not exhausted
            AMazeTileUtils.isEntityAroundTile(playerPosition, tilePosition, 1)) {

                // Set the correct position indicating how much has melted
                currentMeltTime += deltaTime;
                // The wall sinks by the melt fraction times the height minus 0.1, so 0.1 always
                // stays visible. For example, with timeToMelt 10, height 1 and 5 s melted, the Y
                // is initialPositionY − 0.5 × 0.9, which is initialPositionY − 0.45.
                renderable.setPositionAndApply(renderable.position.x, initialPositionY - ((currentMeltTime / timeToMelt) * (initialHeight-0.1f)), renderable.position.z);

                // The wall opens on the frame when the accumulated time reaches timeToMelt.
                setOpen(currentMeltTime >= timeToMelt);
            }

        return true;
    }

    @Override
    protected AMazeRenderable getRenderable() {
        return renderable;
    }

    @Override
    public boolean saveEntityState(JSONObject entityJson) {
        if (super.saveEntityState(entityJson) == false)
            return false;

        // Only the progress is written, not timeToMelt. A restored timeToMelt must come from the
        // state JSON's own data.
        entityJson.put("currentMeltTime", currentMeltTime);

        return true;
    }

    @Override
    public boolean restoreEntityState(JSONObject entityJson) {
        boolean restored = super.restoreEntityState(entityJson);
        if (restored == false)
            return false;

        // Each key is optional, and a missing key keeps the current value.
        if (entityJson.has("timeToMelt"))
            timeToMelt = (float)entityJson.getDouble("timeToMelt");

        if (entityJson.has("currentMeltTime"))
            currentMeltTime = (float)entityJson.getDouble("currentMeltTime");

        // Restoring a finished wall puts it at its fully sunk height, the base lowered by the height
        // minus 0.1, instead of replaying the melt. This assumes a renderable exists.
        if (currentMeltTime >= timeToMelt) {
            renderable.setPositionAndApply(renderable.position.x, initialPositionY - (initialHeight - 0.1f), renderable.position.z);
            setOpen(true);
        }

        return true;
    }
}
