/*
 * A tile that carries one point light on the floor at the tile's centre. The light is built in the
 * constructor and registered in create. It is switched through setLightOn or toggleLightOn, and
 * the entity is always updated globally. Its on state is saved under lightOn, and restore can also
 * override the intensity.
 */
package tms.gdx.amazeengine.Entity.Tiled.Light;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.Tiled.AMazeTiledEntity;
import tms.gdx.amazeengine.Light.AMazePointLight;

public abstract class AMazeLightTiledEntity extends AMazeTiledEntity {

    protected AMazePointLight light;

    public AMazeLightTiledEntity(int rotation, Vector2 position) {
        super(position);

        //Light sits at the center of the tile, on the ground :
        float lightPosX = position.x * 4.0f + 2.0f;
        // A tile spans 4 world units and tile y maps to world z; for example, tile (3,5) puts the
        // light at x=14, z=22.
        float lightPosZ = position.y * 4.0f + 2.0f;
        float lightPosY = 0f;

        this.light = new AMazePointLight(new Vector3(lightPosX, lightPosY, lightPosZ));
        // Uses the same clip distance as the window light.
        this.light.clipDistance = 36.0f;
    }

    @Override
    public void create(AMazeAssetLoader assets) {
        super.addLight(light);
        super.create(assets);
    }

    public void setLightOn(Boolean value) {
        // The Boolean is passed straight to the light.
        this.light.setOn(value);
    }

    public void toggleLightOn() {
        this.light.setOn(!this.light.isOn());
    }

    @Override
    public boolean saveEntityState(JSONObject json) {
        if (!super.saveEntityState(json)) return false;
        //Add personnal props to the json :
        json.put("lightOn", this.light.isOn());
        return true;
    }

    @Override
    public boolean restoreEntityState(JSONObject json) {
        if (!super.restoreEntityState(json)) return false;
        //Restore personnal values from the json :
        if (json.has("lightOn")) {
            // When the key is missing, the light keeps its current state.
            this.light.setOn(json.getBoolean("lightOn"));
        }

        //Apply overrided infos :
        if (json.has("lightIntensity")) {
            // The optional intensity override is applied after the on state.
            light.intensity = (float) json.getDouble("lightIntensity");
        }
        return true;
    }

    @Override
    public boolean isUpdatable() {
        //Always updates globally :
        return true;
    }

}
