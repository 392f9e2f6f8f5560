/*
 * A tile that, while enabled and while the player stands on it, pushes the player every frame
 * along a fixed horizontal direction. The direction is chosen once from the id in the constructor.
 * The speed comes from the subclass through getVelocity. Only the enabled flag is saved and
 * restored.
 */
package tms.gdx.amazeengine.Entity.Tiled.PlayerMove;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Tiled.AMazeTiledEntity;

public abstract class AMazePlayerMoveTiledEntity extends AMazeTiledEntity
{
    private Vector3 direction = new Vector3();
    private Vector3 tmp = new Vector3();
    /**
     * The only gate on the push; it is persisted under "enabled".
     */
    private boolean enabled;

    public AMazePlayerMoveTiledEntity(int pId, Vector2 pTilePosition)
    {
        super(pTilePosition);

        this.enabled = true;

        // Branches are checked in order: even ids push along -x, odd multiples of 3 (for example
        // 9) push along +z, and the rest (for example 7) push along -z.
        if(pId % 2 == 0)
            direction.set(-1,0,0);
        else
        if(pId % 3 == 0)
            direction.set(0,0,1);
        else
        if(pId % 4 == 0)
            direction.set(1,0,0);
        else
            direction.set(0,0,-1);
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }
    public void setEnabled(Boolean pEnabled)
    {
        this.enabled = pEnabled;
    }

    @Override
    public boolean update(float pDeltaTime)
    {
        if(!super.update(pDeltaTime)) return false;

        Vector2 lEntityTilePosition = super.getTilePosition();
        Vector2 lPlayerTilePosition = AMazeEngine.entity.getPlayerTilePosition();

        // Vector2.equals compares both float coordinates exactly, so the push applies only when
        // the player's tile matches this tile.
        if(enabled && lPlayerTilePosition.equals(lEntityTilePosition))
        {
            // The step is direction times delta times velocity. Example: (-1,0,0) with a delta of
            // 0.02 and a velocity of 2 adds (-0.04,0,0) to the player.
            tmp.set(direction).scl(pDeltaTime * getVelocity());
            AMazeEngine.entity.addToPlayerPosition(tmp);
        }

        return true;
    }
    @Override
    public boolean saveEntityState(JSONObject pSaveObject)
    {
        if(!super.saveEntityState(pSaveObject)) return false;

        pSaveObject.put("enabled", this.enabled);

        return true;
    }
    @Override
    public boolean restoreEntityState(JSONObject pSaveObject)
    {
        if(!super.restoreEntityState(pSaveObject)) return false;

        // If the key is absent, the current value is kept. Going through setEnabled lets subclass
        // overrides, such as the animated one that pauses its texture, react too.
        if(pSaveObject.has("enabled"))
        {
            setEnabled(pSaveObject.getBoolean("enabled"));
        }

        return true;
    }

    /**
     * World units per second applied to the push direction.
     */
    protected abstract float getVelocity();
    @Override
    public boolean isUpdatable() {
        return true;
    }
}
