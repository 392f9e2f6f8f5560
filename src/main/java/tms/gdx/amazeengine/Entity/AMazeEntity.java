package tms.gdx.amazeengine.Entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Light.AMazeLight;
import tms.gdx.amazeengine.Particle.AMazeParticleEffect;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;

/**
 * Base for maze entities. Each collection stays null until its first add, so every loop below
 * guards against null and getters may return null.
 */
abstract public class AMazeEntity {
    /**
     * Collection of 3d renderables.
     */
    private Array<AMazeRenderable> renderables = null;
    /**
     * Collection of lights.
     */
    private Array<AMazeLight> lights = null;
    /**
     * Collection of particle effects.
     */
    private Array<AMazeParticleEffect> particles = null;
    /**
     * Collection of events.
     */
    private Array<AMazeEvent> events = null;
    /**
     * Collections of sound paths.
     */
    private Array<String> sounds = null;
    /**
     * Collections of taunt paths.
     */
    private Array<String> taunts = null;

    /**
     * Element can be selected?
     */
    private boolean selectable = false;
    /**
     * Is element updatable?
     */
    private boolean updatable = false;
    /**
     * Is element visible?
     */
    private boolean visible = true;
    /**
     * Is element highlighted?
     */
    private boolean highlighted = false;

    /**
     * Element tile-oriented position on the maze.
     */
    protected Vector2 chunkPosition = new Vector2(-1, -1);

    protected void addRenderable(AMazeRenderable renderable) {
        if (renderables == null) {
            renderables = new Array<AMazeRenderable>();
        }

        // Identity comparison: the same instance is added once, but two equal distinct objects are
        // both kept. Null is ignored, yet the first call still creates the empty array.
        if (renderable != null && !renderables.contains(renderable, true)) {
            renderables.add(renderable);
        }
    }
    protected void addLight(AMazeLight light) {
        if (lights == null) {
            lights = new Array<AMazeLight>();
        }

        if (light != null && !lights.contains(light, true)) {
            lights.add(light);
        }
    }
    protected void addParticle(AMazeParticleEffect particle) {
        if (particles == null) {
            particles = new Array<AMazeParticleEffect>();
        }

        if (particle != null && !particles.contains(particle, true)) {
            particles.add(particle);
        }
    }
    protected void addEvent(AMazeEvent event) {
        if (events == null) {
            events = new Array<AMazeEvent>();
        }

        if (event != null && !events.contains(event, true)) {
            events.add(event);
        }
    }
    protected void addSound(String sound) {
        if (sounds == null) {
            sounds = new Array<String>();
        }

        // Sounds are compared by equals, so the same path string is stored once even when it comes
        // from different String instances.
        if (sound != null && !sounds.contains(sound, false)) {
            sounds.add(sound);
        }
    }
    protected void addTaunt(String taunt) {
        if (taunts == null) {
            taunts = new Array<String>();
        }

        // Like sounds, taunt paths are deduplicated by value and null is ignored.
        if (taunt != null && !taunts.contains(taunt, false)) {
            taunts.add(taunt);
        }
    }

    /**
     * Called as soon as entity needs to be loaded in order to initialize required element assets (ej. textures).
     *
     * @param assetLoader
     */
    public void create(AMazeAssetLoader assetLoader) {
        int i;

        if (renderables != null) {
            for (i = 0; i < renderables.size; i++) {
                renderables.get(i).create(assetLoader);
            }
        }
        if (particles != null) {
            for (i = 0; i < particles.size; i++) {
                particles.get(i).create(assetLoader);
            }
        }
    }

    /**
     * Called after assets have been loaded. At this point assets for each element have been loaded and is safe to create 3d models and effects.
     *
     * @param assetLoader
     */
    public void doneLoading(AMazeAssetLoader assetLoader) {
        int i;

        if (renderables != null) {
            AMazeRenderable renderable;
            for (i = 0; i < renderables.size; i++) {
                renderable = renderables.get(i);
                renderable.doneLoading(assetLoader);
                // The initial animation state is applied after each renderable's doneLoading,
                // since the base returns null and subclasses supply the id.
                if (getInitialAnimationState() != null) {
                    renderable.setInitialAnimationState( getInitialAnimationState() );
                }
            }
        }
        if (particles != null) {
            for (i = 0; i < particles.size; i++) {
                particles.get(i).doneLoading(assetLoader);
            }
        }
    }

    /**
     * Updates entity. If element is not updateable or not visible, will not perform any update.
     *
     * @param delta
     *
     * @return {@code true} in case entity was updated, {@code false} otherwise.
     */
    public boolean update(float delta) {
        int i;

        // Both flags must hold. Particles are not updated here. Subclasses use the returned false
        // to skip their own per-frame work.
        if (isUpdatable() && isVisible()) {
            if (renderables != null) {
                for (i = 0; i < renderables.size; i++) {
                    renderables.get(i).update(delta);
                }
            }
            if (lights != null) {
                for (i = 0; i < lights.size; i++) {
                    lights.get(i).update(delta);
                }
            }

            return true;
        }

        return false;
    }
    public boolean updateOnPlayerMovement(float delta) {
        // The base never updates on player movement, because isOnPlayerMovementUpdatable returns
        // false unless overridden.
        return (isOnPlayerMovementUpdatable() && isVisible());
    }

    /**
     * Set an animation on all renderables which have animation.
     *
     * @param id
     */
    public void setAnimation(String id) {
        // Defaults to a non-looping animation at speed 1f.
        setAnimation(id, false);
    }
    /**
     * Set an animation on all renderables which have animation.
     *
     * @param id
     * @param isLooping
     */
    public void setAnimation(String id, boolean isLooping) {
        setAnimation(id, isLooping, 1f);
    }
    /**
     * Set an animation on all renderables which have animation.
     *
     * @param id
     * @param speed
     */
    public void setAnimation(String id, float speed) {
        setAnimation(id, false, speed);
    }
    /**
     * Set an animation on all renderables which have animation.
     *
     * @param id
     * @param isLooping
     * @param speed
     */
    public void setAnimation(String id, boolean isLooping, float speed) {
        if (renderables == null) {
            return;
        }

        AMazeRenderable renderable;
        for (int i = 0; i < renderables.size; i++) {
            renderable = renderables.get(i);
            if (renderable.hasAnimation()) {
                // A renderable that rejects the id is logged with this entity's id and skipped, so
                // the remaining renderables still get the animation.
                try {
                    renderable.setAnimation(id, isLooping, speed);
                } catch (GdxRuntimeException tiniEx) {
                    Gdx.app.log("AMazeEngine", getId() + " | " + tiniEx.getMessage());
                }
            }
        }
    }
    /**
     * Set animation for specific renderable.
     *
     * @param renderable
     * @param id
     */
    public void setAnimation(AMazeRenderable renderable, String id) {
        if (renderable != null && renderable.hasAnimation()) {
            try {
                renderable.setAnimation(id);
            } catch (GdxRuntimeException tiniEx) {
                Gdx.app.log("AMazeEngine", getId() + " | " + tiniEx.getMessage());
            }
        }
    }
    /**
     * Set new animation speed on currently playing animations.
     *
     * @param speed
     */
    public void setCurrentAnimationSpeed(float speed) {
        if (renderables == null) {
            return;
        }

        AMazeRenderable renderable;
        for (int i = 0; i < renderables.size; i++) {
            renderable = renderables.get(i);
            if (renderable.hasAnimation()) {
                renderable.setAnimationSpeed(speed);
            }
        }
    }
    public void finishAnimation() {
        if (renderables == null) {
            return;
        }

        AMazeRenderable renderable;
        for (int i = 0; i < renderables.size; i++) {
            renderable = renderables.get(i);
            if (renderable.hasAnimation()) {
                renderable.finishAnimation();
            }
        }
    }
    public void stopAnimation() {
        if (renderables == null) {
            return;
        }

        AMazeRenderable renderable;
        for (int i = 0; i < renderables.size; i++) {
            renderable = renderables.get(i);
            if (renderable.hasAnimation()) {
                renderable.stopAnimation();
            }
        }
    }
    /**
     * Base entities never report a running animation; subclasses with animations must override
     * this.
     */
    public Boolean isAnimationTerminated() {
        // Always true, so callers waiting on animation end do not block.
        return true;
    }
    /**
     * Initial animation state applied to renderables once loaded.
     *
     * @return animation id, or {@code null} for none.
     */
    public String getInitialAnimationState() {
        return null;
    }

    /**
     * Plays an entity taunt.
     *
     * @param path
     */
    public void playTaunt(String path) {
        if (path != null) {
            AMazeEngine.audio.playTaunt(path);
        }
    }
    /**
     * Plays a sound file.
     *
     * @param path
     */
    public void playSound(String path) {
        if (path != null) {
            AMazeEngine.audio.playSound(path);
        }
    }
    public void playSound(String path, boolean force) {
        if (path != null) {
            AMazeEngine.audio.playSound(path, force);
        }
    }
    /**
     * Stops a sound effect.
     *
     * @param path
     */
    public void stopSound(String path) {
        if (path != null) {
            AMazeEngine.audio.stopSound(path);
        }
    }

    /**
     * AMazeEntity ID.
     *
     * @return AMazeEntity ID
     */
    abstract public String getId();

    /**
     * Is this element selectable?
     *
     * @return {@code true} if element is selectable. {@code false} otherwise.
     */
    public Boolean isSelectable() {
        return selectable;
    }
    /**
     * Toggle this element selectable state.
     *
     * If element was selectable, it ceases to be.
     * Otherwise element will be selectable immediatelly.
     */
    public void toggleSelectable() {
        // Goes through setSelectable so subclass overrides of the setter still apply.
        setSelectable(!this.selectable);
    }
    /**
     * Manually set this element selectable state.
     *
     * @param selectable {@code boolean} true to set entity as selectable. {@code false} otherwise.
     */
    protected void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
    
    /**
     * Is this element updatable per frame?
     * 
     * @return {@code true} if element is updatable. {@code false} otherwise.
     */
    public boolean isUpdatable() {
        return this.updatable;
    }
    /**
     * Is this element updatable on player movement?
     * 
     * @return {@code true} if element is updatable on player movement. {@code false} otherwise.
     */
    public boolean isOnPlayerMovementUpdatable() {
        return false;
    }
    /**
     * Set this element updatable state.
     * 
     * @param state 
     */
    protected void setUpdatable(boolean state) {
        this.updatable = state;
    }

    /**
     * Is this element visible?
     *
     * @return {@code true} if element is visible. {@code false} otherwise.
     */
    public Boolean isVisible() {
        return visible;
    }
    /**
     * Toggle this element visible state.
     *
     * If element was visible, the object becomes invisible.
     * If element was invisible, the object becomes visible.
     */
    public void toggleVisible() {
        setVisible(!visible);
    }
    /**
     * Manually set this element visible state.
     *
     * @param gdxVisible {@code boolean} true to set entity as visible. {@code false} otherwise.
     */
    public void setVisible(Boolean gdxVisible) {
        // Repeated calls with the same value do nothing, so children are not re-notified and
        // sounds are not stopped again. Note that gdxVisible is a Boolean and is auto-unboxed; a
        // null value throws.
        if (gdxVisible == visible) {
            return;
        }

        this.visible = gdxVisible;

        int i;

        if (renderables != null) {
            for (i = 0; i < renderables.size; i++) {
                renderables.get(i).setVisible(gdxVisible);
            }
        }

        if (lights != null) {
            for (i = 0; i < lights.size; i++) {
                // Lights follow visibility by being switched on or off, and events are enabled
                // only while the entity is visible.
                lights.get(i).setOn(gdxVisible);
            }
        }

        if (events != null) {
            for (i = 0; i < events.size; i++) {
                events.get(i).setEnabled(gdxVisible);
            }
        }

        // Sounds are stopped only when hiding. Becoming visible again does not restart them.
        if (!gdxVisible && sounds != null) {
            for (i = 0; i < sounds.size; i++) {
                stopSound(sounds.get(i));
            }
        }
    }

    /**
     * Manually set this element highlighted state.
     * 
     * @param newHighlighted {@code boolean} true to set entity as highlighted. {@code false} otherwise.
     */
    public void setHighlighted(Boolean newHighlighted) {
        // Unchanged highlight is ignored. A null argument throws when unboxed.
        if (this.highlighted == newHighlighted) {
            return;
        }
        
        this.highlighted = newHighlighted;

        if (this.renderables != null) {
            for (int i = 0; i < this.renderables.size; i++) {
                this.renderables.get(i).setHighlight(newHighlighted);
            }
        }
    }

    /**
     * Element tile-oriented position.
     *
     * @return {@code Vector2} with tile position of element.
     */
    public Vector2 getChunkPosition() {
        // Returns the live vector rather than a copy; callers that modify it move the entity. The
        // default (-1, -1) marks a position that has not been set.
        return chunkPosition;
    }

    /**
     * Checks if a ray intersects with the entity.
     * 
     * Always {@code false} here; entities may override this method if custom logic is requested.
     * 
     * @param ray
     * 
     * @return 
     */
    public boolean intersectRay(Ray ray) {
        return false;
    }

    /**
     * Returns the squared distance from the given ray origin to the center of the first renderable.
     *
     * @param ray
     *
     * @return {@code float -1.0f} if there is no renderable. Otherwise, squared distance to its center.
     */
    public float distanceToRay(Ray ray) {
        // Only the first renderable counts. The result is squared, so compare it only against
        // other squared distances; -1 means there is nothing to measure.
        if (renderables != null && renderables.size > 0 && renderables.get(0) != null) {
            return ray.origin.dst2(renderables.get(0).center);
        }

        return -1.0f;
    }

    /**
     * All element renderables.
     *
     * @return {@code Array<AMazeRenderable>} with all element renderables.
     */
    public Array<AMazeRenderable> getRenderables() {
        // Returns the internal array, which is null until the first add.
        return renderables;
    }

    /**
     * Element particles.
     *
     * @return {@code Array<AMazeParticleEffect>} with all element particles.
     */
    public Array<AMazeParticleEffect> getParticles() {
        return particles;
    }

    /**
     * All element lights.
     *
     * @return {@code Array<AMazeLight>} with all element lights.
     */
    public Array<AMazeLight> getLights() {
        return lights;
    }

    /**
     * All element events.
     *
     * @return {@code Array<AMazeEvent>} with all element events.
     */
    public Array<AMazeEvent> getEvents() {
        return events;
    }

    /**
     * All element sounds (path strings).
     *
     * @return
     */
    public Array<String> getSounds() {
        return sounds;
    }

    /**
     * All element taunts (path strings).
     *
     * @return
     */
    public Array<String> getTaunts() {
        return taunts;
    }

    /**
     * Dispose entity resources.
     * 
     * @param assetLoader
     */
    public void dispose(AMazeAssetLoader assetLoader) {
        int i;

        // Each child is disposed before its array is cleared. The arrays are kept rather than set
        // to null, so the entity can be filled again after disposal.
        if (renderables != null) {
            for (i = 0; i < renderables.size; i++) {
                renderables.get(i).dispose(assetLoader);
            }
            renderables.clear();
        }
        if (events != null) {
            for (i = 0; i < events.size; i++) {
                events.get(i).dispose();
            }
            events.clear();
        }
        if (lights != null) {
            for (i = 0; i < lights.size; i++) {
                lights.get(i).dispose();
            }
            lights.clear();
        }
        if (particles != null) {
            for (i = 0; i < particles.size; i++) {
                particles.get(i).dispose(assetLoader);
            }
            particles.clear();
        }
        if (taunts != null) {
            taunts.clear();
        }
        if (sounds != null) {
            sounds.clear();
        }
    }
    
    public boolean saveEntityState(JSONObject entityState) {
        // Non-updatable entities save nothing and return false, and subclasses stop saving on that
        // false.
        if (!this.isUpdatable() || entityState == null) {
            return false;
        }

        entityState.put("visible", this.visible);

        return true;
    }
    public boolean restoreEntityState(JSONObject entityState) {
        if (!this.isUpdatable() || entityState == null) {
            return false;
        }

        // A missing "visible" key leaves the current visibility unchanged. Restoring it runs
        // setVisible's side effects on lights, events and sounds.
        if (entityState.has("visible")) {
            setVisible(entityState.getBoolean("visible"));
        }

        return true;
    }
}
