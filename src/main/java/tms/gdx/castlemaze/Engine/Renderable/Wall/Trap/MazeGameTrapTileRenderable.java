/*
 * Base for trap tiles built on the engine's wall renderable. It marks them as dynamic and blended,
 * and lets subclasses choose only their textures.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Trap;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.Wall.AMazeWallRenderable;

/**
 * Various types of drawable walls
 */
abstract public class MazeGameTrapTileRenderable extends AMazeWallRenderable {

    public MazeGameTrapTileRenderable(int name, Vector2 location){
        super(name, location);
    }

    @Override
    public AMazeRenderableRenderType getRenderType(){
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    public boolean enableBlending(){
        return true;
    }

    @Override
    protected float getClipDistance(){
        // This is a shorter reach than the 40 used by melting walls and raising blocks.
        return 24f;
    }

    @Override
    protected boolean isFrustumClippable() {
        return true;
    }

    @Override
    protected boolean isOccludingClippable() {
        // Trap tiles also turn on occlusion clipping, which no other renderable shown here
        // overrides.
        return true;
    }

}
