/*
 * A wall tile that the player can walk through. It is built non-solid but occluding. On each
 * update it hides itself while the player stands on its tile. Occlusion and minimap visibility
 * follow that visibility flag, so all three come back once the player steps off.
 */
package tms.gdx.amazeengine.Entity.Tiled.Crossable;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;

public abstract class AMazeCrossableWallTiledEntity extends AMazeSolidTiledEntity {

    public AMazeCrossableWallTiledEntity(int rotation, Vector2 position) {
        super(position);
        super.setSolid(false);
        super.setOccluder(true);
    }

    @Override
    public boolean update(float deltaTime) {
        Vector2 wallTilePosition = super.getTilePosition();
        super.setVisible(!AMazeEngine.entity.getPlayerTilePosition().equals(wallTilePosition));
        // Occlusion is tied to visibility, so the tile stops occluding only while the player is
        // inside it.
        super.setOccluder(super.isVisible());
        return super.update(deltaTime);
    }

    @Override
    public boolean isUpdatable() {
        return true;
    }

    @Override
    public boolean isVisibleInMinimap() {
        return super.isVisible();
    }

}
