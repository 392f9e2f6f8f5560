/*
 * A wall tile with a window that lights the tile next to its open side. The constructor places a
 * point light just outside the tile, on the side picked by the rotation, and sets its intensity,
 * attenuation and clip distance. create registers the light, and restore can override its
 * intensity. The entity is always updated globally and always shown on the minimap.
 */
package tms.gdx.amazeengine.Entity.Tiled.Light;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Light.AMazePointLight;

public abstract class AMazeWindowWallTiledEntity extends AMazeSolidTiledEntity {

    protected AMazePointLight windowLight;

    public AMazeWindowWallTiledEntity(int rotation, Vector2 position) {
        super(position);

        float lightPosX;
        float lightPosZ;
        float lightPosY = 4.25f;

        // Abs then mod folds any rotation into 0..3; for example, -1 and 5 both give 1, and 0 or 4
        // fall to the default case.
        int localRotation = Math.abs(rotation) % 4; //Or else we get -1..-3 !
        if (localRotation == 1) {
            //Opened on right :
            lightPosX = (position.x * 4.0f) + 8.0f;
            // Each case puts the light 4 units outside the tile on the open side, centred on the
            // other axis and 4.25 units up; for example, tile (2,3) with rotation 1 gives x=16,
            // z=14.
            lightPosZ = (position.y * 4.0f) + 2.0f;
        } else if (localRotation == 2) {
            //Opened up :
            lightPosX = (position.x * 4.0f) + 2.0f;
            lightPosZ = (position.y * 4.0f) - 4.0f;
        } else if (localRotation == 3) {
            //Opened on left :
            lightPosX = (position.x * 4.0f) - 4.0f;
            lightPosZ = (position.y * 4.0f) + 2.0f;
        } else {
            //Opened down :
            lightPosX = (position.x * 4.0f) + 2.0f;
            lightPosZ = (position.y * 4.0f) + 8.0f;
        }

        this.windowLight = new AMazePointLight(new Vector3(lightPosX, lightPosY, lightPosZ));
        this.windowLight.intensity = 1;
        this.windowLight.attenuation = new Vector3(1f, 0.1f, 0.05f);
        // Matches the clip distance used by the floor light.
        this.windowLight.clipDistance = 36.0f;
    }

    @Override
    public void create(AMazeAssetLoader assets) {
        super.addLight(windowLight);
        super.create(assets);
    }

    @Override
    public boolean restoreEntityState(JSONObject json) {
        // Only the optional intensity override is restored here, not the light's on state.
        if (!super.restoreEntityState(json)) return false;
        //And we have to restore Light.intensity ...
        if (json.has("lightIntensity")) this.windowLight.intensity = (float) json.getDouble("lightIntensity");
        return true;
    }

    @Override
    public boolean isUpdatable() {
        //Always updates globally :
        return true;
    }

    @Override
    public boolean isVisibleInMinimap() {
        // Shown on the minimap whatever the player's position.
        return true;
    }
}
