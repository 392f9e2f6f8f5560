/*
 * A lamp tile with on and off textures and an optional point light. Subclasses supply the
 * renderable and may set light before create, which registers both. After loading, the lamp is
 * forced on. setOn and toggleOn only act when the value actually changes, and forceSetOn keeps the
 * flag, the light and the textures in step. Saved state holds the on flag. Restoring reapplies
 * that flag and can override the light's intensity.
 */
package tms.gdx.amazeengine.Entity.Tiled.Light;

import com.badlogic.gdx.math.Vector2;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Light.AMazePointLight;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeOnOffTexturedTiledRenderable;

public abstract class AMazeLampTiledEntity extends AMazeSolidTiledEntity {

    private boolean on = false;
    protected AMazePointLight light = null;

    public AMazeLampTiledEntity(int rotation, Vector2 position) {
        super(position);
    }

    /**
     * Called during create and on every state change; create throws AMazeEngineException if this
     * returns null.
     */
    protected abstract AMazeOnOffTexturedTiledRenderable getRenderable();

    @Override
    public void create(AMazeAssetLoader assets) {

        if (getRenderable() == null) throw new AMazeEngineException(super.getId() + " : renderable can't be null !");
        super.addRenderable(getRenderable());
        if (light != null) super.addLight(light);

        super.create(assets);
    }

    @Override
    public void doneLoading(AMazeAssetLoader assets) {
        super.doneLoading(assets);
        // Forced, so the light and textures are set on even if the flag already reads true.
        forceSetOn(true);
    }

    public boolean isOn() {
        return this.on;
    }

    public void setOn(Boolean value) {
        // Does nothing when the value is unchanged, so repeated calls don't reapply textures.
        if (value == this.on) return;
        forceSetOn(value);
    }

    public void toggleOn() {
        this.setOn(!this.on);
    }

    /**
     * Unlike setOn, there is no equality check: the flag, the light (if any) and the textures are
     * always rewritten.
     */
    private void forceSetOn(boolean value) {
        this.on = value;
        if (light != null) light.setOn(value);
        if (getRenderable() != null) {
            if (value) {
                getRenderable().setOnTextures();
            } else {
                getRenderable().setOffTextures();
            }
        }
    }

    /**
     * Lamps without a light are not updated globally.
     */
    @Override
    public boolean isUpdatable() {
        //Only updates globally if it has a light :
        return (light != null);
    }

    @Override
    public boolean saveEntityState(JSONObject json) {
        if (!super.saveEntityState(json)) return false;
        //Add personnal props to the json :
        json.put("on", this.on);
        return true;
    }

    @Override
    public boolean restoreEntityState(JSONObject json) {
        if (!super.restoreEntityState(json)) return false;
        //Restore personnal values from the json :
        if (json.has("on")) {
            // When the key is missing, the current flag is kept.
            this.on = json.getBoolean("on");
        }

        // Runs even without an on key, so the light and textures match the flag after a restore.
        this.forceSetOn(this.on);

        //Apply overrided infos :
        if (json.has("lightIntensity")) {
            // The intensity override is applied after forceSetOn and is ignored when there is no
            // light.
            if (light != null) light.intensity = (float) json.getDouble("lightIntensity");
        }
        return true;
    }

}
