package tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Timer;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * The object wrapper for the timer rendered on the initial map.
 */
public class MazeGameMapTimerObjectRenderable extends AMazeTiledRenderable {
    /**
     * Reuses the compassTile model; only the texture and specular map set it apart from the
     * compass pickup.
     */
    private static final String MAZEGAME_MODEL_NAME = "compassTile";
    private static final String MAZEGAME_TEXTURE_NAME = "mapTimer";
    private static final String MAZEGAME_SPECULARMAP_NAME = "green160";

    /**
     * Constructs a MazeGameMapTimerObjectRenderable.
     * @param renderIndex Index of this Timer in the GameComponent list.
     * @param mazePosition Position of this Timer in the Maze.
     */
    public MazeGameMapTimerObjectRenderable(int renderIndex, Vector2 mazePosition) {
        super(renderIndex, mazePosition);

        // Same height and uniform 1.25 scale as the compass tile, since both use the same model.
        this.position.y = 2.75f;
        this.scale.x = 1.25f;
        this.scale.y = 1.25f;
        this.scale.z = 1.25f;
    }

    @Override
    public String getModelName() {
        return MazeGameMapTimerObjectRenderable.MAZEGAME_MODEL_NAME;
    }

    @Override
    public String getTextureName() {
        return MazeGameMapTimerObjectRenderable.MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MazeGameMapTimerObjectRenderable.MAZEGAME_SPECULARMAP_NAME;
    }

    @Override
    public String getInitialAnimationState() {
        // Works because the shared compassTile model carries a "Rotate" animation and hasAnimation
        // returns true.
        return "Rotate";
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    /**
     * Returns the clip distance for a Timer.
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
