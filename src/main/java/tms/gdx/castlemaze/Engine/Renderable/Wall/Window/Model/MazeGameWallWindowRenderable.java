/*
 * Abstract base for wall tiles with a window, binding every subclass to the shared window wall
 * model and lifting the tile vertically.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Window.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * Maze Game Wall Window model renderer
 *
 */
public abstract class MazeGameWallWindowRenderable extends AMazeTiledRenderable {
    private static final String MAZEGAME_WALL_MODEL_NAME = "wallWindow";

    public MazeGameWallWindowRenderable(int id, Vector2 location) {
        super(id, location);
        // Set after super() so it overrides any height the base constructor gave position.
        this.position.y = 4.5f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_WALL_MODEL_NAME;
    }
}
