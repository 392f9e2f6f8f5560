/*
 * Builds an animated water tile over a ground layer, choosing by tile index one of two water
 * animations and either dirt or snow beneath. The water renderable is kept in a field and returned
 * by getRenderable, while the ground renderable goes to the superclass through addRenderable. An
 * index that matches none of the four start values leaves the field null and adds nothing.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Static;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Static.AMazeAnimatedGroundTiledEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimatedTiledRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Dirt.MazeGameGroundDirt1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Snow.MazeGameGroundSnow1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Water.Textured.MazeGameWaterTile1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Water.Textured.MazeGameWaterTile2Renderable;

public class MazeGameAnimatedGroundEntity extends AMazeAnimatedGroundTiledEntity {

    /**
     * Start indices for water over dirt; the snow pair below follows on, each start four above the
     * previous one.
     */
    private static final int MAZEGAME_WATER1_DIRT1_START_INDEX = 50001;
    private static final int MAZEGAME_WATER2_DIRT1_START_INDEX = 50005;

    private static final int MAZEGAME_WATER1_SNOW1_START_INDEX = 50009;
    private static final int MAZEGAME_WATER2_SNOW1_START_INDEX = 50013;


    /**
     * Stays null unless one of the four index tests in the constructor succeeds.
     */
    private AMazeTextureAnimatedTiledRenderable renderable;

    public MazeGameAnimatedGroundEntity(final int ndx, final Vector2 gridPos) {
        super(ndx, gridPos);
        if (isInRangeIndex(ndx, MAZEGAME_WATER1_DIRT1_START_INDEX)) {
            final AMazeTextureAnimatedTiledRenderable water;
            // Every water renderable is built with the fixed index 1 rather than ndx, while the
            // ground layer under it gets ndx.
            water = new MazeGameWaterTile1Renderable(1, gridPos);
            water.position.y = -1f;
            renderable = water;
            AMazeRenderable lowLevelRenderable;
            lowLevelRenderable = new MazeGameGroundDirt1Renderable(ndx, gridPos);
            // Ground sits at y -3, two units below the water at y -1, so the water layer lies
            // above it.
            lowLevelRenderable.position.y = -3f;
            super.addRenderable(lowLevelRenderable);
        } else if (isInRangeIndex(ndx, MAZEGAME_WATER2_DIRT1_START_INDEX)) {
            final AMazeTextureAnimatedTiledRenderable water;
            water = new MazeGameWaterTile2Renderable(1, gridPos);
            water.position.y = -1f;
            renderable = water;
            AMazeRenderable lowLevelRenderable;
            lowLevelRenderable = new MazeGameGroundDirt1Renderable(ndx, gridPos);
            lowLevelRenderable.position.y = -3f;
            super.addRenderable(lowLevelRenderable);
        }
        // The snow tests are a separate if statement from the dirt tests, so they run even after a
        // dirt match; if both matched, the snow water would replace the field and a second ground
        // layer would be added.
        if (isInRangeIndex(ndx, MAZEGAME_WATER1_SNOW1_START_INDEX)) {
            final AMazeTextureAnimatedTiledRenderable water;
            water = new MazeGameWaterTile1Renderable(1, gridPos);
            water.position.y = -1f;
            renderable = water;
            AMazeRenderable lowLevelRenderable;
            lowLevelRenderable = new MazeGameGroundSnow1Renderable(ndx, gridPos);
            lowLevelRenderable.position.y = -3f;
            super.addRenderable(lowLevelRenderable);
        } else if (isInRangeIndex(ndx, MAZEGAME_WATER2_SNOW1_START_INDEX)) {
            final AMazeTextureAnimatedTiledRenderable water;
            water = new MazeGameWaterTile2Renderable(1, gridPos);
            water.position.y = -1f;
            renderable = water;
            AMazeRenderable lowLevelRenderable;
            lowLevelRenderable = new MazeGameGroundSnow1Renderable(ndx, gridPos);
            lowLevelRenderable.position.y = -3f;
            super.addRenderable(lowLevelRenderable);
        }
    }

    @Override
    protected AMazeTextureAnimatedTiledRenderable getRenderable() {
        return renderable;
    }
}
