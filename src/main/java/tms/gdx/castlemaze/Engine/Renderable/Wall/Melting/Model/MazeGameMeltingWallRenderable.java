/*
 * Base for tiled walls that share the "wall" model, are drawn as dynamic renderables, and ask the
 * base renderable for frustum clipping at a 40 unit clip distance. Subclasses only supply the
 * texture name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Model;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * Various types of drawable walls
 */
abstract public class MazeGameMeltingWallRenderable extends AMazeTiledRenderable {

    private static final String MAZEGAME_WALL_MODEL_NAME = "wall";

    public MazeGameMeltingWallRenderable(int name, Vector2 location){
        super(name, location);
        // This runs after super, so it replaces whatever y the base constructor gave position.
        // Each melting wall starts at height 4.5.
        this.position.y = 4.5f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_WALL_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType(){
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    protected float getClipDistance(){
        return 40f;
    }

    @Override
    protected boolean isFrustumClippable() {
        return true;
    }
}
