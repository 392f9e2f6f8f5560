/*
 * Abstract base for armor hung on one of a tile's four walls. The constructor turns the raw index
 * into a wall side, centers the model on that wall just outside the tile, turns it to face by side
 * and scales it. The overrides fix the model, the "Selected" start animation, dynamic rendering
 * and clipping, and subclasses give the texture.
 */
package tms.gdx.castlemaze.Engine.Renderable.Selectable.WallArmor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

/**
 * The type Maze game wall armor renderable.
 */
public abstract class MazeGameWallArmorRenderable extends AMazeRenderable {
    /**
     * The constant MAZEGAME_WALLARMOR_MODEL_NAME.
     */
    private static final String MAZEGAME_WALLARMOR_MODEL_NAME = "wallArmor";

    /**
     * Instantiates a new Maze game wall armor renderable.
     *
     * @param rawIndex     the raw index
     * @param tilePosition the tile position
     */
    public MazeGameWallArmorRenderable(int rawIndex, Vector2 tilePosition) {
        // Math.abs keeps the side in 0..3 for negative indices, so -7 gives 3, the right wall.
        int wallSide = Math.abs(rawIndex) % 4;

        float posX;
        float posY = 5.5F;
        float posZ;
        float gridSize = 4F;

        // Tiles map to world x and z at 4 units each, so tile (2, 3) starts at (8, 12).
        posX = tilePosition.x * gridSize; // Lower Left
        posZ = tilePosition.y * gridSize; // Lower Left

        float xOffset = 0F;
        float zOffset = 0F;
        // Each branch moves the armor 0.28 past the tile edge on its side.
        double layOffset = 0.28;

        if (wallSide == 1) //Left Wall
        {
            zOffset = gridSize / 2F; // 1/2 tile size
            posX = (float) (posX - layOffset);
            posZ = posZ + zOffset;
        } else if (wallSide == 2) //UpWall
        {
            xOffset = gridSize / 2F; // 1/2 tile size
            posX = posX + xOffset;
            posZ = (float) (posZ + gridSize + layOffset);
        } else if (wallSide == 3) //RightWall
        {
            zOffset = gridSize / 2F; // 1/2 tile size
            posX = (float) (posX + gridSize + layOffset);
            posZ = posZ + zOffset;
        } else //DownWall
        {
            xOffset = gridSize / 2F; // 1/2 tile size
            posX = posX + xOffset;
            posZ = (float) (posZ - layOffset);
        }

        // Yaw is 90 degrees per side plus 90, so sides 0 to 3 face 90, 180, 270 and 360 degrees.
        this.setRotation(0F, (wallSide * 90) + 90, 0F);
        this.position = new Vector3(posX, posY, posZ);
        this.scale.x = 1.75F;
        this.scale.y = 1.75F;
        this.scale.z = 1.75F;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_WALLARMOR_MODEL_NAME;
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
