/*
 * Describes the shared 3D setup of an animated tornado: the "tornado" model, dynamic rendering, an
 * initial "Move" state, a hitbox scale, blending and a shorter clip distance. Textured subclasses
 * add the texture and specular map names.
 */
package tms.gdx.castlemaze.Engine.Renderable.Pnj.Tornado.Model;

import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

/**
 * Inherithing class is a Tornado - Model
 *
 */
public abstract class MazeGameTornadoRenderable extends AMazeRenderable {

    private final static String MAZEGAME_MODEL_NAME = "tornado";
    /**
     * Unlike the other enemy hitboxes, this field is final, so the reference can't be reassigned.
     * Its components are still shared and mutable across all tornadoes.
     */
    private static final Vector3 hitbox = new Vector3(1.25f, 1.25f, 1.25f);

    public MazeGameTornadoRenderable() {
        super();
        position.x = 0;
        position.y = 0;
        position.z = 0;
        scale.x = 2f;
        scale.y = 2f;
        scale.z = 2f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    public String getInitialAnimationState() {
        return "Move";
    }

    @Override
    protected Vector3 getHitBoxScale() {
        return hitbox;
    }

    @Override
    protected boolean enableBlending() {
        // This is the only model here that turns blending on.
        return true;
    }

    @Override
    protected float getClipDistance() {
        // Set to 32, smaller than the 36 used by every other renderable here.
        return 32;
    }

    @Override
    public boolean hasAnimation() {
        return true;
    }

}
