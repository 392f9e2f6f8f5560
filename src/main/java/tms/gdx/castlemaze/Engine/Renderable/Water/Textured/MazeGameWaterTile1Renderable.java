/*
 * Water tile that loops a two-frame texture animation on the plane model and lights it with the
 * "green" specular map.
 */
package tms.gdx.castlemaze.Engine.Renderable.Water.Textured;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimation;
import tms.gdx.castlemaze.Engine.Renderable.Water.Model.MazeGameWaterTileRenderable;

/**
 * Maze Game Water Tile surface renderer
 *
 */
public class MazeGameWaterTile1Renderable extends MazeGameWaterTileRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "water1_1";
    private static final String MAZEGAME_SPECULARMAP_NAME = "green";

    public MazeGameWaterTile1Renderable(int id, Vector2 location) {
        super(id, location);

        // Named "Move" to match getInitialAnimationState in the base class, so this is the
        // animation that starts.
        AMazeTextureAnimation move = new AMazeTextureAnimation("Move");
        move.setInfinite(true);
        move.setPeriod(1);
        // Frame one equals MAZEGAME_TEXTURE_NAME, so the static texture and the first animation
        // frame are the same image.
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
