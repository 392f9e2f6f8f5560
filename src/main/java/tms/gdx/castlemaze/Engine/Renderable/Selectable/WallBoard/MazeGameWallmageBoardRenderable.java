/*
 * Abstract base for image boards hung on a tile wall, with texture variations chosen by subclasses
 * through a base name and a count. The constructor picks a wall side from rawIndex, centers the
 * board on that wall 0.1 outside the tile, turns it and scales it to 2.25. The overrides set the
 * model, the "Selected" start animation, dynamic rendering and clipping.
 */
package tms.gdx.castlemaze.Engine.Renderable.Selectable.WallBoard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeVariationTexturedTiledRenderable;

/**
 * The type Maze game wallmage board renderable.
 */
public abstract class MazeGameWallmageBoardRenderable extends AMazeVariationTexturedTiledRenderable {
    /**
     * The constant MAZEGAME_MODEL_NAME.
     */
    private static final String MAZEGAME_MODEL_NAME = "wallImageBoard";

    /**
     * Instantiates a new Maze game wallmage board renderable.
     *
     * @param rawIndex     the raw index
     * @param tilePosition the tile position
     */
    public MazeGameWallmageBoardRenderable(int rawIndex, Vector2 tilePosition) {
        super(rawIndex, tilePosition);

        float posX;
        float posY = 5.5F;
        float posZ;
        float gridSize = 4F;

        posX = tilePosition.x * gridSize; // Lower Left
        posZ = tilePosition.y * gridSize; // Lower Left

        float xOffset = 0F;
        float zOffset = 0F;
        double layOffset = 0.1;

        // The side is the inherited rawIndex compared as is, so any value other than 1, 2 or 3
        // falls to the down wall. That includes 0, negatives and 4 or more.
        if (this.rawIndex == 1) //Left Wall
        {
            zOffset = gridSize / 2F; // 1/2 tile size
            posX = (float) (posX - layOffset);
            posZ = posZ + zOffset;
        } else if (this.rawIndex == 2) //UpWall
        {
            xOffset = gridSize / 2F; // 1/2 tile size
            posX = posX + xOffset;
            posZ = (float) (posZ + gridSize + layOffset);
        } else if (this.rawIndex == 3) //RightWall
        {
            // Example: rawIndex 3 at tile (1, 0) gives x 4 + 4 + 0.1 = 8.1 and z 0 + 2 = 2.
            zOffset = gridSize / 2F; // 1/2 tile size
            posX = (float) (posX + gridSize + layOffset);
            posZ = posZ + zOffset;
        } else //DownWall
        {
            xOffset = gridSize / 2F; // 1/2 tile size
            posX = posX + xOffset;
            posZ = (float) (posZ - layOffset);
        }

        // Every wall side gets the same -180 degree yaw, added through rotate to whatever rotation
        // the base constructor left.
        this.rotate(0F, -180F, 0F);
        this.position = new Vector3(posX, posY, posZ);
        this.scale.x = 2.25F;
        this.scale.y = 2.25F;
        this.scale.z = 2.25F;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public String getInitialAnimationState() {
        return "Selected";
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    protected float getClipDistance() {
        return 32f;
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
