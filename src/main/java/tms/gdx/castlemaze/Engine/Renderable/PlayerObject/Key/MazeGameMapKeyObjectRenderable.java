package tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Key;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * Implementation of the key wrapper for the map.
 */
public abstract class MazeGameMapKeyObjectRenderable extends AMazeTiledRenderable {
    /**
     * Every coloured key shares this model and specular map; subclasses supply only the texture
     * through getTextureName.
     */
    private static final String MAZEGAME_KEY_MODEL_NAME = "key";
    private static final String MAZEGAME_SPECULARMAP_NAME = "green";

    /**
     * Constructs a KeyObjectRenderable wrapper.
     * @param renderIndex Index of this Renderable in GameComponent list.
     * @param mazePosition Position of this Renderable in the Maze.
     */
    public MazeGameMapKeyObjectRenderable(int renderIndex, Vector2 mazePosition) {
        // The superclass places the key from mazePosition; only the height and scale are adjusted
        // afterwards.
        super(renderIndex, mazePosition);

        // Same height as the compass and timer tiles, so pickups float at one level.
        this.position.y = 2.75f;
        // Uniform 0.75 keeps the key smaller than the 1.25 tiles while keeping its proportions.
        this.scale.x = 0.75f;
        this.scale.y = 0.75f;
        this.scale.z = 0.75f;
    }

    @Override
    public String getModelName() {
        return MazeGameMapKeyObjectRenderable.MAZEGAME_KEY_MODEL_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MazeGameMapKeyObjectRenderable.MAZEGAME_SPECULARMAP_NAME;
    }

    @Override
    public String getInitialAnimationState() {
        // The key model must contain a "Rotate" animation; it only has effect because hasAnimation
        // returns true.
        return "Rotate";
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    /**
     * Returns the clip distance for this Key.
     * @return Maximum distance at which to clip this object.
     */
    @Override
    protected float getClipDistance() {
        // Objects further than 32 units away are clipped, the same distance as the other pickups.
        return 32.0f;
    }

    @Override
    public boolean hasAnimation() {
        return true;
    }

    @Override
    protected boolean isFrustumClippable() {
        return true;
    }

    @Override
    protected boolean isOccludingClippable() {
        return true;
    }
}
