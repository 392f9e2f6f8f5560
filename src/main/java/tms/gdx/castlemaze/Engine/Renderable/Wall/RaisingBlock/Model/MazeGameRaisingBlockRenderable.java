/*
 * Base for raising-block tiles that share the "raisingBlock" model and report that they have an
 * animation. They are drawn as dynamic renderables and use frustum clipping at a 40 unit clip
 * distance. Each one starts with its y position at -4.5 and uses a tall 1 by 5 by 1 hitbox scale.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

/**
 * Various types of drawable walls
 */
abstract public class MazeGameRaisingBlockRenderable extends AMazeTiledRenderable {

    private static final String MAZEGAME_MODEL_NAME = "raisingBlock";

    /**
     * This one static vector is shared by every instance, and getHitBoxScale returns it as is.
     * Changing its components changes the hitbox scale of all raising blocks at once.
     */
    private static Vector3 hitbox = new Vector3(1f, 5f, 1f);

    @Override
    public boolean hasAnimation(){
        return true;
    }

    public MazeGameRaisingBlockRenderable(int name, Vector2 location){
        super(name, location);
        // This is set after super so it replaces the base's y. It mirrors the melting wall's 4.5.
        this.position.y = -4.5f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType(){
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    protected Vector3 getHitBoxScale(){
        return hitbox;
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
