/*
 * Describes the shared 3D setup of an animated mine: the "mine" model, dynamic rendering, an
 * initial "Move" animation state, a hitbox scale and a clip distance. The four textured subclasses
 * differ only in texture name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Pnj.Mine.Model;

import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

/**
 * Inherithing class is a Mine - Model
 *
 */
public abstract class MazeGameMineRenderable extends AMazeRenderable {

    private final static String MAZEGAME_MODEL_NAME = "mine";
    /**
     * Twice as tall (3) as it is wide (1.5), unlike the cubic boxes of the other enemies. It is
     * static, so all mines share this one object.
     */
    private static Vector3 hitbox = new Vector3(1.5f, 3, 1.5f);

    public MazeGameMineRenderable() {
        super();
        position.x = 0;
        position.y = 0;
        position.z = 0;
        // At 1.5, mines are the smallest of these renderables.
        scale.x = 1.5f;
        scale.y = 1.5f;
        scale.z = 1.5f;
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
    protected float getClipDistance() {
        return 36;
    }

    @Override
    public boolean hasAnimation() {
        return true;
    }

}
