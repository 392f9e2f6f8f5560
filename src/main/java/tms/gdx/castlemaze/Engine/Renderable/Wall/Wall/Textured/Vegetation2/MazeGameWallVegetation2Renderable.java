/*
 * Wall tile that reports a fixed texture name and otherwise relies entirely on the inherited wall
 * class. The index and position given to the constructor pass through unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Vegetation2;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.Wall.AMazeWallRenderable;

public class MazeGameWallVegetation2Renderable extends AMazeWallRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wall7";

    public MazeGameWallVegetation2Renderable(int pIndex, Vector2 pPositionCoordinates) {
        super(pIndex, pPositionCoordinates);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
