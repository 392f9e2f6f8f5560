/*
 * A torch tile made of a flame renderable and a point light, both set by the subclass and
 * registered in create. After loading, setTorchOn(true) shows the flame, starts its looping Move
 * animation and switches the light on. setTorchOn only acts on a change of value. Saved state
 * holds the torch flag. Restore pushes only an off state to the light and flame, and can override
 * the light's intensity.
 */
package tms.gdx.amazeengine.Entity.Tiled.Light;

import com.badlogic.gdx.math.Vector2;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Light.AMazePointLight;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;

public abstract class AMazeTorchTiledEntity extends AMazeSolidTiledEntity {
    private boolean torchOn = false;

    //Must be created by extending class :
    protected AMazeRenderable flameRenderable = null;
    /**
     * Both fields start null, and the entity is not updated globally unless torchLight is set.
     */
    protected AMazePointLight torchLight = null;

    public AMazeTorchTiledEntity(int rotation, Vector2 position) {
        super(position);
    }

    @Override
    public void create(AMazeAssetLoader assets) {
        // Both fields are added as they are at this point, so a subclass must assign them before
        // create runs.
        super.addRenderable(flameRenderable);
        super.addLight(torchLight);
        super.create(assets);
    }

    @Override
    public void doneLoading(AMazeAssetLoader assets) {
        super.doneLoading(assets);
        // torchOn starts false, so this call passes the equality check and lights the torch.
        setTorchOn(true);
    }

    @Override
    public String getInitialAnimationState() {
        // Reports the flame's starting animation; returns null when there is no flame.
        if (flameRenderable != null) return flameRenderable.getInitialAnimationState();
        return null;
    }

    public boolean isTorchOn() {
        return this.torchOn;
    }

    public void setTorchOn(Boolean value) {
        // Does nothing when the value is unchanged, so the animation is not restarted.
        if (value == this.torchOn) return;
        this.torchOn = value;
        if (torchLight != null) torchLight.setOn(value);
        if (flameRenderable != null) {
            flameRenderable.setVisible(value);
            if (value) {
                // The flame is also hidden or shown along with the animation, so an off torch
                // shows no flame.
                flameRenderable.setAnimation("Move", true);
            } else {
                flameRenderable.stopAnimation();
            }
        }
    }

    public void toggleTorchOn() {
        this.setTorchOn(!this.torchOn);
    }

    @Override
    public boolean isUpdatable() {
        //Only updates globally if it has a light :
        return (torchLight != null);
    }

    @Override
    public boolean saveEntityState(JSONObject json) {
        if (!super.saveEntityState(json)) return false;
        //Add personnal props to the json :
        json.put("torchOn", this.torchOn);
        return true;
    }

    @Override
    public boolean restoreEntityState(JSONObject json) {
        if (!super.restoreEntityState(json)) return false;
        //Restore personnal values from the json :
        if (json.has("torchOn")) this.torchOn = json.getBoolean("torchOn");
        // Only an off state is pushed to the light and flame here, and only when both are present;
        // an on value is just stored in the flag.
        if (!this.torchOn) {
            if (torchLight != null && flameRenderable != null) {
                torchLight.setOn(false);
                flameRenderable.setVisible(false);
                flameRenderable.stopAnimation();
            }
        }

        //Apply overrided infos :
        if (json.has("lightIntensity")) {
            // The override is ignored when there is no light.
            if (torchLight != null) torchLight.intensity = (float) json.getDouble("lightIntensity");
        }
        return true;
    }
}
