package tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Compass;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * The object wrapper for the compass rendered on the initial map.
 */
public class MazeGameMapCompassObjectRenderable extends AMazeTiledRenderable {
    /**
     * The model, texture and specular map are looked up by these names, so each must match an
     * asset of the same name.
     */
    private static final String MAZEGAME_MODEL_NAME = "compassTile";
    private static final String MAZEGAME_TEXTURE_NAME = "mapCompass";
    private static final String MAZEGAME_SPECULARMAP_NAME = "green224";

    /**
     * Constructs a MazeGameMapCompassObjectRenderable.
     * @param renderIndex Index of this Compass in the GameComponent list.
     * @param mazePosition Position of this Compass in the Maze.
     */
    public MazeGameMapCompassObjectRenderable(int renderIndex, Vector2 mazePosition) {
        super(renderIndex, mazePosition);

        // Only the height is set here; x and z keep what the superclass constructor set from
        // mazePosition.
        this.position.y = 2.75f;
        // All three axes share one factor so the tile keeps its proportions.
        this.scale.x = 1.25f;
        this.scale.y = 1.25f;
        this.scale.z = 1.25f;
    }

    @Override
    public String getModelName() {
        return MazeGameMapCompassObjectRenderable.MAZEGAME_MODEL_NAME;
    }

    @Override
    public String getTextureName() {
        return MazeGameMapCompassObjectRenderable.MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MazeGameMapCompassObjectRenderable.MAZEGAME_SPECULARMAP_NAME;
    }

    @Override
    public String getInitialAnimationState() {
        // Must name an animation present in the compassTile model; it only has effect because
        // hasAnimation returns true.
        return "Rotate";
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    /**
     * Returns the clip distance for a Compass.
     * @return Maximum distance at which to clip this object.
     */
    @Override
    protected float getClipDistance() {
        // Objects further than 32 units away are clipped, which bounds how many dynamic pickups
        // are drawn at once.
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
