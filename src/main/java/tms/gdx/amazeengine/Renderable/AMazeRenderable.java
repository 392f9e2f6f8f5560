/*
 * Base for a 3D object drawn with libGDX: subclasses name its model and textures and tune
 * clipping, blending, culling and animation through overridable hooks. Its lifecycle is create,
 * which requests every asset from the loader, then doneLoading, which builds the model instance,
 * configures its first material and creates an animation controller when needed, and finally
 * dispose, which releases the same assets. Each frame update decides clipping from camera
 * distance, frustum and occlusion, then advances the animation. Changes to visibility or clipping
 * pause or finish animations and ask the engine to refresh the render cache for this object's
 * render type. Position, rotation and scale are stored in fields and reach the model transform
 * only through applyTransformation.
 */
package tms.gdx.amazeengine.Renderable;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Collision.AMazeEntityOcclusionClipping;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Renderable.Model.AMazeModelInstance;

public abstract class AMazeRenderable {
    // Default texture names
    private static final String AMAZE_DEFAULT_NORMALMAP_NAME = "blue";
    private static final String AMAZE_DEFAULT_SPECULARMAP_NAME = "black";
    /**
     * Swapped in as the specular map by setHighlight; it holds the same name as
     * AMAZE_TEXTURE_GREEN, so create and dispose both pass that name to the loader twice.
     */
    private static final String AMAZE_HIGHLIGHT_SPECULARMAP_NAME = "green";
    private static final String AMAZE_TEXTURE_GREEN = "green";
    private static final String AMAZE_TEXTURE_RED = "red";
    private static final String AMAZE_TEXTURE_YELLOW = "yellow";

    // Handles all models and textures and loading
    private AMazeAssetLoader loader = null;

    // Model applied settings
    protected Vector3 modelOffsetPosition = new Vector3().setZero();
    /**
     * Public and mutable; writing it directly, or through setPosition, changes nothing on screen
     * until applyTransformation runs, though update and setLookAtTarget read it at once.
     */
    public Vector3 position = new Vector3();
    /**
     * Combined with rotation in doneLoading and applyTransformation; it starts as identity and
     * nothing in this class changes it, so only subclasses can give it another value.
     */
    protected Quaternion modelOffsetRotation = new Quaternion().idt();
    public Quaternion rotation = new Quaternion();
    public Vector3 scale = new Vector3(1, 1, 1);
    /**
     * Center of the model bounds, refreshed each time doneLoading or applyTransformation
     * recomputes the bounds.
     */
    public Vector3 center = new Vector3();
    private Vector3 hitBoxScale = new Vector3(1, 1, 1);

    // Model application
    private Model model = null;
    /**
     * Stays null until doneLoading; setHighlight, setTexture and setSpecularTexture dereference it
     * without a check, so they need doneLoading to have run first.
     */
    private AMazeModelInstance modelInstance = null;

    // Model algorithmic resources
    private AnimationController animationController = null;

    // Render flags
    private AMazeRenderableRenderType renderType = AMazeRenderableRenderType.STATIC_CACHED;

    // Model rendering flags
    private boolean clipped = false;
    private boolean visible = true;
    private boolean highlighted = false;
    /**
     * Name of the current diffuse texture, set in doneLoading and cleared in dispose; setTexture
     * calls equals on it, so it must be non-null there.
     */
    private String texture = null;
    /**
     * Base specular map name that setHighlight restores when highlighting is turned off.
     */
    private String specular = null;

    // Helper data variables
    private Quaternion tmpQuat = new Quaternion();
    /**
     * Scratch objects reused by the rotation helpers; setLookAtTarget fills tmpVec3, which
     * setRotation then reads as forward while it writes tmpVec and tmpVec2.
     */
    private Vector3 tmpVec = new Vector3();
    private Vector3 tmpVec2 = new Vector3();
    private Vector3 tmpVec3 = new Vector3();

    /***********  Child class implementations *************/

    // Sets model name
    protected abstract String getModelName();

    // Sets default texture name
    protected abstract String getTextureName();

    // Set normal map name if it is provided
    protected String getNormalMapName() { return AMAZE_DEFAULT_NORMALMAP_NAME; }

    // Set specular map if it is provided
    protected String getSpecularMapName() { return AMAZE_DEFAULT_SPECULARMAP_NAME; }

    // Returns rendering clipping distance, -1 means no clipping
    protected float getClipDistance() { return -1.0f; }
    // Returns animation clipping distance -1 means no animation clipping
    protected float getAnimationClipDistance() { return -1.0f; }

    // Enables/disables frustum clipping
    protected boolean isFrustumClippable() { return false; }
    // Enables/disables occlusion clipping
    protected boolean isOccludingClippable() { return false; }

    // Scale applied to hitbox bounds
    protected Vector3 getHitBoxScale() { return hitBoxScale; }
    // Enables alpha blending
    protected boolean enableBlending() { return false; }
    // Disables depth testing
    protected boolean disableDepthTest() { return false; }
    // For some models we want to render both sides of model
    protected boolean disableBackFaceCulling() { return false; }
    // True if model has animations
    public boolean hasAnimation() { return false; }
    // Name of initial animation state
    public String getInitialAnimationState() { return null; }
    // Whether specular map is used
    public boolean hasSpecularMap() { return true; }
    // Whether normal map is used
    public boolean hasNormalMap() { return true; }

    /************ Animation API ****************/

    public boolean isAnimationTerminated() {
        // Reports false without animation support or before doneLoading, but true when a
        // controller exists with no current clip, which lets update skip the controller.
        if (hasAnimation() && animationController != null) {
            if (animationController.current == null) return true;
            return animationController.current.time >= animationController.current.duration;
        }
        return false;
    }

    /**
     * Also true when a different clip or no clip is current, so a caller waiting on a named clip
     * stops waiting once that clip has been replaced.
     */
    public boolean isAnimationTerminated(String currentName) {
        if (hasAnimation() && animationController != null) {
            if (animationController.current != null && animationController.current.animation.id.equals(currentName)) {
                return animationController.current.time >= animationController.current.duration;
            }
            return true;
        }
        return false;
    }

    public boolean isAnimationInfinite() {
        if (hasAnimation() && animationController != null) {
            if (animationController.current == null) return true;
            // Infinite means the clip was started with loop count -1, as setAnimation and
            // queueAnimation do for infinite=true; with no current clip this also answers true, so
            // setVisible and setClipped then only toggle paused.
            return animationController.current.loopCount < 0;
        }
        return false;
    }

    public void setAnimation(String name) {
        setAnimation(name, false);
    }

    public void setAnimation(String name, boolean infinite) {
        setAnimation(name, infinite, 1.0f);
    }

    public void setAnimation(String name, float speed) {
        setAnimation(name, false, speed);
    }

    public void setAnimation(String name, boolean infinite, float speed) {
        if (animationController != null) {
            // Clearing the controller first makes the new clip replace the current one outright.
            animationController.setAnimation(null);
            if (infinite) {
                animationController.setAnimation(name, -1, speed, null);
            } else {
                // Outside rendered chunks the animation is played at very high speed so it finishes at once
                if (AMazeEngine.render.isInRenderedChunk(this)) {
                    animationController.setAnimation(name, 1, speed, null);
                } else {
                    // A one-shot clip outside rendered chunks runs at speed 10000, so a clip
                    // lasting 2 seconds ends after 0.0002 seconds of delta, which is within the
                    // next controller update.
                    animationController.setAnimation(name, 1, 10000.0f, null);
                }
            }
        }
    }

    public void setAnimationSpeed(float speed) {
        if (hasAnimation() && animationController != null) {
            if (animationController.current == null) return;
            // Changes only the running clip; clips queued later keep the speed they were queued
            // with.
            animationController.current.speed = speed;
        }
    }

    public void queueAnimation(String name) { queueAnimation(name, false); }

    public void queueAnimation(String name, boolean infinite) { queueAnimation(name, infinite, 1.0f); }

    public void queueAnimation(String name, float speed) {
        queueAnimation(name, false, speed);
    }

    public void queueAnimation(String name, boolean infinite, float speed) {
        if (animationController != null) {
            if (infinite) {
                // A transition time of 0 makes the queued clip start without blending once the
                // current one ends.
                animationController.queue(name, -1, speed, null, 0.0f);
            } else {
                // Outside rendered chunks the animation is played at very high speed so it finishes at once
                if (AMazeEngine.render.isInRenderedChunk(this)) {
                    animationController.queue(name, 1, speed, null, 0.0f);
                } else {
                    animationController.queue(name, 1, 10000.0f, null, 0.0f);
                }
            }
        }
    }

    public void stopAnimation() { if (animationController != null) animationController.setAnimation(null); }

    public void finishAnimation() {
        if (hasAnimation() && animationController != null) {
            if (animationController.current == null) return;
            // Instead of jumping to the end, the clip is sped up and unpaused so the next
            // controller update runs it to completion; setVisible and setClipped call this only
            // for clips that are not infinite.
            animationController.current.speed = 10000.0f;
            animationController.paused = false;
        }
    }

    public void setInitialAnimationState(String name) {
        if (name == null) return;
        if (animationController != null) {
            // Plays the clip once at speed 10000 so it reaches its end on the next controller
            // update; the controller exists only after doneLoading, and a null name leaves it
            // untouched.
            animationController.setAnimation(name, 1, 10000.0f, null);
        }
    }

    /************** AmazeRenderable Resources ***************/

    public void create(AMazeAssetLoader loader) {
        // Only requests assets; nothing is usable until the loader finishes and doneLoading runs.
        // The highlight and colour textures are requested for every renderable, and each request
        // carries the engine's shared owner lock, matched by the unload calls in dispose.
        this.loader = loader;
        loader.loadModel(getModelName(), AMazeEngine.assetOwnerLock);
        loader.loadTexture(getTextureName(), AMazeEngine.assetOwnerLock);
        loader.loadTexture(getNormalMapName(), AMazeEngine.assetOwnerLock);
        loader.loadTexture(getSpecularMapName(), AMazeEngine.assetOwnerLock);
        loader.loadTexture(AMAZE_HIGHLIGHT_SPECULARMAP_NAME, AMazeEngine.assetOwnerLock);
        loader.loadTexture(AMAZE_TEXTURE_GREEN, AMazeEngine.assetOwnerLock);
        loader.loadTexture(AMAZE_TEXTURE_YELLOW, AMazeEngine.assetOwnerLock);
        loader.loadTexture(AMAZE_TEXTURE_RED, AMazeEngine.assetOwnerLock);
    }

    public void doneLoading(AMazeAssetLoader loader) {
        this.loader = loader;
        // Model and instance are built only while still null, so a second call just refreshes the
        // loader reference and keeps the existing instance and controller.
        if (model == null) model = loader.getLoadedModel(getModelName());
        if (modelInstance == null) {
            modelInstance = new AMazeModelInstance(model);
            // Transform order is translate, then rotate about X, Y and Z by pitch, yaw and roll,
            // then scale, so the scale acts in model space.
            modelInstance.transform.setToTranslation(position);
            modelInstance.transform.rotate(Vector3.X, rotation.getPitch() + modelOffsetRotation.getPitch());
            modelInstance.transform.rotate(Vector3.Y, rotation.getYaw() + modelOffsetRotation.getYaw());
            modelInstance.transform.rotate(Vector3.Z, rotation.getRoll() + modelOffsetRotation.getRoll());
            modelInstance.transform.scale(scale.x, scale.y, scale.z);
            // Only the first material is configured; any further materials keep what the model
            // file gave them.
            Material material = modelInstance.materials.first();
            material.set(TextureAttribute.createDiffuse(loader.getLoadedTexture(getTextureName())));
            // The names are kept so setTexture, setSpecularTexture and setHighlight can compare
            // against them and restore them; the normal map name is not kept.
            texture = getTextureName();
            material.set(TextureAttribute.createNormal(loader.getLoadedTexture(getNormalMapName())));
            specular = getSpecularMapName();
            material.set(TextureAttribute.createSpecular(loader.getLoadedTexture(getSpecularMapName())));
            // Blending
            if (enableBlending()) {
                material.set(new BlendingAttribute(true, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1.0f));
            } else {
                // An explicit non-blended attribute replaces any blending from the model file, and
                // the sorter reads blended=false here just as it reads a missing attribute.
                material.set(new BlendingAttribute(false, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1.0f));
            }

            // Backface culling
            if (disableBackFaceCulling()) {
                material.set(IntAttribute.createCullFace(GL20.GL_NONE));
            } else {
                material.set(IntAttribute.createCullFace(GL20.GL_BACK));
            }

            // Depth test
            if (disableDepthTest()) {
                // GL_NONE as the depth function is what the sorter checks to draw this object
                // after all depth-tested ones.
                material.set(new DepthTestAttribute(GL20.GL_NONE));
            } else {
                material.set(new DepthTestAttribute (GL20.GL_LEQUAL));
            }

            if (hasAnimation()) {
                // The controller is bound to this instance and created only here, so hasAnimation
                // must already return true when doneLoading runs.
                animationController = new AnimationController(modelInstance);
            }

            // Bounds are scaled by the hit box scale before center is read from them.
            modelInstance.updateBounds(getHitBoxScale());
            modelInstance.bounds.getCenter(center);
        }
    }

    public BoundingBox getBoundingBox() {
        // Null before doneLoading; update passes this value straight to the frustum test.
        if (modelInstance != null) return modelInstance.bounds;
        return null;
    }

    /**
     * Returns false only when invisible, which tells the caller nothing was updated.
     */
    public boolean update(float delta) {
        // Invisible renderables are not updated
        if (!isVisible()) return false;

        Vector3 currentCameraPosition = AMazeEngine.entity.getCurrentCameraPosition();
        // Distance is measured in the XZ plane, ignoring height: a camera at (3, 10, 4) and an
        // object at the origin give 5.
        float dst = Vector3.dst(position.x, 0.0f, position.z, currentCameraPosition.x, 0.0f, currentCameraPosition.z);

        if (getRenderType() != AMazeRenderableRenderType.STATIC_CACHED) {
            boolean clipDistance = false;
            // A non-positive clip distance turns distance clipping off; with a clip distance of 50
            // and dst 60 the object is clipped without any frustum test.
            if (getClipDistance() > 0.0f && dst > getClipDistance()) clipDistance = true;
            if (!clipDistance && isFrustumClippable()) {
                // The occlusion test runs only when the bounds are inside the frustum; outside it
                // the object is clipped straight away.
                boolean outsideCamera = !AMazeEngine.entity.isBoundsInCurrentCameraFrustum(getBoundingBox());
                boolean clipped = outsideCamera;
                if (!outsideCamera && isOccludingClippable()) {
                    // Check for occlusion if we are inside camera frustum and occlusion clipping is enabled
                    // We use entity occlusion testers
                    clipped = AMazeEntityOcclusionClipping.isEntityOccluded(this.position);
                }
                // setClipped does nothing unless the flag changes, so the render cache is
                // refreshed only on transitions and not every frame.
                setClipped(clipped);
            } else {
                // Non frustum clippable
                setClipped(clipDistance);
            }
        }

        if (hasAnimation() && animationController != null) {
            if (!isAnimationTerminated()) {
                // A negative animation clip distance animates at any range; otherwise the
                // animation freezes once dst reaches that distance, while drawing may continue.
                if (getAnimationClipDistance() < 0.0f || dst < getAnimationClipDistance()) {
                    animationController.update(delta);
                }
            }
        }
        return true;
    }

    public void dispose(AMazeAssetLoader loader) {
        // Releases the same names create requested, under the same lock; the model, model instance
        // and animation controller are kept.
        loader.unloadModel(getModelName(), AMazeEngine.assetOwnerLock);
        loader.unloadTexture(getTextureName(), AMazeEngine.assetOwnerLock);
        loader.unloadTexture(getNormalMapName(), AMazeEngine.assetOwnerLock);
        loader.unloadTexture(getSpecularMapName(), AMazeEngine.assetOwnerLock);
        loader.unloadTexture(AMAZE_HIGHLIGHT_SPECULARMAP_NAME, AMazeEngine.assetOwnerLock);
        loader.unloadTexture(AMAZE_TEXTURE_GREEN, AMazeEngine.assetOwnerLock);
        loader.unloadTexture(AMAZE_TEXTURE_RED, AMazeEngine.assetOwnerLock);
        loader.unloadTexture(AMAZE_TEXTURE_YELLOW, AMazeEngine.assetOwnerLock);
        this.loader = null;
        texture = null;
        specular = null;
    }

    /************** Renderable / clipping / visibility ******************/

    public AMazeModelInstance getRenderable() { return modelInstance; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) {
        // Hiding finishes a one-shot clip and pauses an infinite one, while showing unpauses an
        // infinite one; a clip already finished stays finished.
        if (visible == this.visible) return;
        this.visible = visible;
        if (hasAnimation() && animationController != null) {
            if (!isAnimationInfinite() && !visible) {
                finishAnimation();
            } else if (isAnimationInfinite()) {
                animationController.paused = !visible;
            }
        }
        // We have to update render cache
        if (!clipped) {
            // The cache is refreshed only when not clipped; while clipped, a change of visibility
            // is not pushed to it here.
            AMazeEngine.render.updateRenderDynamicCache(getRenderType());
        }
    }

    public void setClipped(boolean clipped) {
        if (clipped == this.clipped) return;
        // Clipping finishes a one-shot clip and pauses an infinite one; unclipping resumes only
        // infinite clips.
        this.clipped = clipped;

        // If we have animation we want to pause it or finish
        if (hasAnimation() && animationController != null) {
            if (!isAnimationInfinite() && clipped) {
                finishAnimation();
            } else if (isAnimationInfinite()) {
                // Pause infinite animations in clipped state
                animationController.paused = clipped;
            }
        }

        // We have to update render cache
        AMazeEngine.render.updateRenderDynamicCache(getRenderType());
    }

    public boolean isClipped() { return clipped; }

    public AMazeRenderableRenderType getRenderType() { return renderType; }

    public void setRenderType(AMazeRenderableRenderType renderType) { this.renderType = renderType; }

    /**
     * Swaps only the specular map and leaves the diffuse texture alone; turning the highlight off
     * restores the name in specular, so this needs doneLoading and no dispose since then.
     */
    public void setHighlight(boolean highlighted) {
        if (this.highlighted == highlighted) return;
        this.highlighted = highlighted;
        Texture texture = null;
        if (highlighted) {
            texture = loader.getLoadedTexture(AMAZE_HIGHLIGHT_SPECULARMAP_NAME);
            modelInstance.materials.first().set(TextureAttribute.createSpecular(texture));
        } else {
            texture = loader.getLoadedTexture(specular);
            modelInstance.materials.first().set(TextureAttribute.createSpecular(texture));
        }
    }

    // Sets a new diffuse texture; if it is null or not loaded, the default texture is set
    public void setTexture(String texture) {
        // Picking a name that is not loaded falls back to the default: setTexture("red") shows the
        // red texture, while an unknown name shows getTextureName() again.
        if (this.texture.equals(texture)) return;
        if (texture == null || loader.getLoadedTexture(texture) == null) {
            Texture tempTexture = loader.getLoadedTexture(getTextureName());
            modelInstance.materials.first().set(TextureAttribute.createDiffuse(tempTexture));
            this.texture = getTextureName();
        } else {
            Texture tempTexture = loader.getLoadedTexture(texture);
            modelInstance.materials.first().set(TextureAttribute.createDiffuse(tempTexture));
            this.texture = texture;
        }
    }
    public void setSpecularTexture(String texture) {
        // Replacing the map while highlighted overwrites the highlight map, and turning the
        // highlight off later restores this new name.
        if (this.specular.equals(texture)) return;
        if (texture == null || loader.getLoadedTexture(texture) == null) {
            Texture tempTexture = loader.getLoadedTexture(getSpecularMapName());
            modelInstance.materials.first().set(TextureAttribute.createSpecular(tempTexture));
            this.specular = getSpecularMapName();
        } else {
            Texture tempTexture = loader.getLoadedTexture(texture);
            modelInstance.materials.first().set(TextureAttribute.createSpecular(tempTexture));
            this.specular = texture;
        }
    }

    /************** Matrix & Quaternion transform **************/

    public Vector3 getPosition() { return position; }

    public void setPosition(Vector3 newPosition) {
        setPosition(newPosition.x, newPosition.y, newPosition.z);
    }

    public void setPosition(float x, float y, float z) {
        // Only stores the coordinates; the model transform and bounds keep their old values until
        // applyTransformation.
        if (position.x == x && position.y == y && position.z == z) return;
        position.x = x;
        position.y = y;
        position.z = z;
    }

    public void setPositionAndApply(Vector3 newPosition) {
        setPositionAndApply(newPosition.x, newPosition.y, newPosition.z);
    }

    public void setPositionAndApply(float x, float y, float z) {
        // The transform is rebuilt only when the position actually changes.
        if (position.x == x && position.y == y && position.z == z) return;
        position.x = x;
        position.y = y;
        position.z = z;
        applyTransformation();
    }

    public Quaternion getRotation() { return rotation; }

    public void setRotation(Quaternion quaternion) {
        // Copies the values, so later changes to the argument do not affect this renderable.
        rotation.set(quaternion);
    }

    public void setRotationAndApply(Quaternion quaternion) {
        // Compares references, so only passing the rotation field itself skips the work; an equal
        // but distinct quaternion still triggers a rebuild.
        if (rotation == quaternion) return;
        setRotation(quaternion);
        applyTransformation();
    }

    public void setRotation(float pitch, float yaw, float roll) {
        // Exact float match on all three current Euler angles skips the update; setEulerAngles
        // takes yaw first, so the arguments are reordered.
        if (rotation.getYaw() == yaw && rotation.getPitch() == pitch && rotation.getRoll() == roll) return;
        rotation.setEulerAngles(yaw, pitch, roll);
    }

    public void setRotationAndApply(float pitch, float yaw, float roll) {
        setRotation(pitch, yaw, roll);
        applyTransformation();
    }

    /**
     * Builds an orthonormal basis with forward as the Z axis: forward (0,0,1) and up (0,1,0) give
     * right (1,0,0) and up (0,1,0), the identity. Forward must be unit length and not parallel to
     * worldUp.
     */
    public void setRotation(Vector3 forward, Vector3 worldUp) {
        tmpVec.set(worldUp).crs(forward).nor();
        tmpVec2.set(forward).crs(tmpVec).nor();
        rotation.setFromAxes(tmpVec.x, tmpVec2.x, forward.x, tmpVec.y, tmpVec2.y, forward.y, tmpVec.z, tmpVec2.z, forward.z);
    }

    public void setRotationAndApply(Vector3 forward, Vector3 worldUp) {
        setRotation(forward, worldUp);
        applyTransformation();
    }

    /**
     * Post-multiplying applies the turn in the object's own frame, on top of the current rotation.
     */
    public void rotate (float pitch, float yaw, float roll) {
        tmpQuat.setEulerAngles(yaw, pitch, roll);
        rotation.mul(tmpQuat);
    }

    public void rotateAndApply (float pitch, float yaw, float roll) {
        rotate(pitch, yaw, roll);
        applyTransformation();
    }

    /**
     * The position parameter is the target; direction runs from this object's position toward it,
     * so a target at the object's own position gives no usable direction.
     */
    public void setLookAtTarget (Vector3 position, Vector3 up) {
        tmpVec3.set(position).sub(this.position).nor();
        setRotation(tmpVec3, up);
    }
    
    public void setLookAtTargetAndApply (Vector3 position, Vector3 up) {
        setLookAtTarget(position, up);
        applyTransformation();
    }

    /**
     * Replaces the whole rotation with a single-axis turn in degrees, dropping any rotation about
     * the other axes.
     */
    public void setRotationX (float degrees) {
        rotation.set(Vector3.X, degrees);
    }

    public void setRotationY (float degrees) {
        rotation.set(Vector3.Y, degrees);
    }

    public void setRotationZ (float degrees) {
        rotation.set(Vector3.Z, degrees);
    }

    /**
     * Post-multiplies, so the turn is about the object's local X axis.
     */
    public void rotateX (float degrees) {
        tmpQuat.set(Vector3.X, degrees);
        rotation.mul(tmpQuat);
    }

    public void rotateY (float degrees) {
        tmpQuat.set(Vector3.Y, degrees);
        rotation.mul(tmpQuat);
    }

    public void rotateZ (float degrees) {
        tmpQuat.set(Vector3.Z, degrees);
        rotation.mul(tmpQuat);
    }

    public void setScaleAndApply(float x, float y, float z) {
        if (scale.x == x && scale.y == y && scale.z == z) return;
        scale.x = x;
        scale.y = y;
        scale.z = z;
        applyTransformation();
    }

    /**
     * Rebuilds the transform from scratch: translate, then rotation times the model offset, then
     * scale. tmpQuat is used so rotation itself stays unchanged. Before doneLoading this does
     * nothing; afterwards bounds and center are refreshed to match.
     */
    public void applyTransformation() {
        if (modelInstance != null) {
            modelInstance.transform.setToTranslation(position);
            tmpQuat.set(rotation);
            modelInstance.transform.rotate(tmpQuat.mul(modelOffsetRotation));
            modelInstance.transform.scale(scale.x, scale.y, scale.z);
            modelInstance.updateBounds(getHitBoxScale());
            modelInstance.bounds.getCenter(center);
        }
    }
}
