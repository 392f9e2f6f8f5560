/*
 * Water tile matching the first water tile except for its "green160" specular map; it loops the
 * same two water frames.
 */
package tms.gdx.castlemaze.Engine.Renderable.Water.Textured;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimation;
import tms.gdx.castlemaze.Engine.Renderable.Water.Model.MazeGameWaterTileRenderable;

/**
 * Maze Game Water Tile surface renderer
 *
 */
public class MazeGameWaterTile2Renderable extends MazeGameWaterTileRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "water1_1";
    private static final String MAZEGAME_SPECULARMAP_NAME = "green160";

    public MazeGameWaterTile2Renderable(int id, Vector2 location) {
        super(id, location);

        // Registered in the constructor because the "Move" state chosen by the base class needs an
        // animation of that name.
        AMazeTextureAnimation move = new AMazeTextureAnimation("Move");
        move.setInfinite(true);
        move.setPeriod(1);
        // Frames alternate between the two water textures without end, starting on the one
        // getTextureName also returns.
        move.addTexture("water1_1");
        move.addTexture("water1_2");

        super.addTextureAnimation(move);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    public String getSpecularMapName() {
        return MAZEGAME_SPECULARMAP_NAME;
    }
}
