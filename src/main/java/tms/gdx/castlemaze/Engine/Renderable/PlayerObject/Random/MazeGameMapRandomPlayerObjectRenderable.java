package tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Random;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * The object wrapper for random on the initial map.
 */
public class MazeGameMapRandomPlayerObjectRenderable extends AMazeTiledRenderable {
    /**
     * The model, texture and specular map are looked up by these names, so each must match an
     * asset of the same name.
     */
    private static final String MAZEGAME_MODEL_NAME = "randomItemTile";
    private static final String MAZEGAME_TEXTURE_NAME = "randomTile";
    private static final String MAZEGAME_SPECULARMAP_NAME = "green";

    /**
     * Constructs a MazeGameMapRandomPlayerObjectRenderable.
     * @param renderIndex Index of this Random in the GameComponent list.
     * @param mazePosition Position of this Random in the Maze.
     */
    public MazeGameMapRandomPlayerObjectRenderable(int renderIndex, Vector2 mazePosition) {
        super(renderIndex, mazePosition);

        // Slightly higher than the 2.75 used by the compass and timer tiles.
        this.position.y = 2.85f;
        this.scale.x = 1.25f;
        this.scale.y = 1.25f;
        this.scale.z = 1.25f;
    }

    @Override
    public String getModelName() {
        return MazeGameMapRandomPlayerObjectRenderable.MAZEGAME_MODEL_NAME;
    }

    @Override
    public String getTextureName() {
        return MazeGameMapRandomPlayerObjectRenderable.MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MazeGameMapRandomPlayerObjectRenderable.MAZEGAME_SPECULARMAP_NAME;
    }

    @Override
    public String getInitialAnimationState() {
        // The randomItemTile model must contain a "Rotate" animation; it only has effect because
        // hasAnimation returns true.
        return "Rotate";
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    /**
     * Returns the clip distance for this Random.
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

    /**
     * Whether to enable blending (transparency in this case).
     * @return Whether blending should be enabled.
     */
    @Override
    protected boolean enableBlending() {
        return true;
    }
}
