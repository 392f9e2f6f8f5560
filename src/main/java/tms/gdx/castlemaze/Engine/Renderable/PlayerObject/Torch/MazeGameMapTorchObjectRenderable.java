package tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Torch;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * The object wrapper for a torch on the initial map.
 */
public class MazeGameMapTorchObjectRenderable extends AMazeTiledRenderable {
    /**
     * The model and texture share one name but are looked up separately, so both assets must
     * exist.
     */
    private static final String MAZEGAME_TORCH_MODEL_NAME = "mapTorch";
    private static final String MAZEGAME_TEXTURE_NAME = "mapTorch";
    private static final String MAZEGAME_SPECULARMAP_NAME = "green";

    /**
     * Constructs a MazeGameMapTorchObjectRenderable.
     * @param renderIndex Index of this torch in the GameComponent list.
     * @param mazePosition Position of this torch in the Maze.
     */
    public MazeGameMapTorchObjectRenderable(int renderIndex, Vector2 mazePosition) {
        super(renderIndex, mazePosition);

        // Lower and smaller than the other pickups: height 1.5 and scale 0.9 on all axes.
        this.position.y = 1.5f;
        this.scale.x = 0.9f;
        this.scale.y = 0.9f;
        this.scale.z = 0.9f;
    }

    @Override
    public String getModelName() {
        return MazeGameMapTorchObjectRenderable.MAZEGAME_TORCH_MODEL_NAME;
    }

    @Override
    public String getTextureName() {
        return MazeGameMapTorchObjectRenderable.MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MazeGameMapTorchObjectRenderable.MAZEGAME_SPECULARMAP_NAME;
    }

    @Override
    public String getInitialAnimationState() {
        // The mapTorch model must contain a "Rotate" animation; it only has effect because
        // hasAnimation returns true.
        return "Rotate";
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    /**
     * Returns the clip distance for this torch.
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
