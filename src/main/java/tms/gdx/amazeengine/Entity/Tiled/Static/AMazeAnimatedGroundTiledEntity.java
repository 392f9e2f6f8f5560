package tms.gdx.amazeengine.Entity.Tiled.Static;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimatedTiledRenderable;

/*
 *
 * This abstract class represents an animated object which will be appended to the map.
 * An animated ground is a ground entity with a texture animated renderable.
 *
 */
public abstract class AMazeAnimatedGroundTiledEntity extends AMazeGroundTiledEntity {

    /**
     * Default constructor object.
     *
     * @param layerIndex      The layer where the object is placed.
     * @param worldCoordinate The absolute position in world units (in game world starts from bottom).
     */
    public AMazeAnimatedGroundTiledEntity(int layerIndex, Vector2 worldCoordinate) {
        // The layer index is accepted but not used or passed on.
        super(worldCoordinate);
    }

    /**
     * Apply all the local settings to the entity objects and properties.
     *
     * @param assetLoader The map asset loader.
     */
    @Override
    public void create(AMazeAssetLoader assetLoader) {

        // A null renderable is rejected because doneLoading and the animation getters use it
        // without further checks.
        if (getRenderable() == null) {

            // Handle the error if the mesh wasn't instantiated correctly.
            throw new AMazeEngineException(super.getId() + " : renderable can't be null !");
        }

        // Custom renderable object.
        super.addRenderable(getRenderable());

        super.create(assetLoader);
    }

    /**
     * Called when assets have been loaded, access here to loaded resources.
     *
     * @param assetLoader The map asset loader.
     */
    @Override
    public void doneLoading(AMazeAssetLoader assetLoader) {

        super.doneLoading(assetLoader);

        // Set initial animation state and make it visible.

        if (getRenderable() != null) {

            // The looping initial animation is applied after loading, because the renderable's
            // assets only become available then.
            getRenderable().setAnimation(this.getRenderable().getInitialAnimationState(), true);

            // The texture frames are also set only when the renderable is not clipped.
            if (!getRenderable().isClipped())
                getRenderable().setTextureAnimation(getRenderable().getInitialAnimationState());
        }
    }

    /**
     * Override this method in the extended class to configure the default animation state.
     *
     * @return The initial animation state, or null without a renderable.
     */
    @Override
    public String getInitialAnimationState() {

        // With no renderable this returns null rather than the parent's default state.
        if (getRenderable() != null) {

            return getRenderable().getInitialAnimationState();
        }

        // No renderable, no animation state.
        return null;
    }

    /*
     *
     * This function is called every frame by entity manager to check if the entity is updatable.
     *
     */
    @Override
    public boolean isUpdatable() {

        return true;
    }

    // Overridable entity methods

    /*
     *
     * Override this method to get the correct mesh for this object.
     *
     */
    protected abstract AMazeTextureAnimatedTiledRenderable getRenderable();
}
