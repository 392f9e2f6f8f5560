/*
 * Describes the shared 3D setup of a ghost whose texture changes over time: the "ghost" model,
 * dynamic rendering, an initial animation state named "Move", a hitbox scale and a clip distance.
 * Subclasses register the actual texture frames under that same "Move" name.
 */
package tms.gdx.castlemaze.Engine.Renderable.Pnj.Ghost.Model;

import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimatedRenderable;

/**
 * Inherithing class is a Ghost - Model
 *
 */
public abstract class MazeGameGhostRenderable extends AMazeTextureAnimatedRenderable {

    private final static String MAZEGAME_MODEL_NAME = "ghost";
    /**
     * One static Vector3 that every ghost instance returns from getHitBoxScale, so mutating it
     * affects all ghosts.
     */
    private static Vector3 hitbox = new Vector3(1.5f, 1.5f, 1.5f);

    public MazeGameGhostRenderable() {
        super();
        position.x = 0;
        position.y = 0;
        position.z = 0;
        // A uniform scale of 2.5 makes ghosts larger than boulders and tornadoes (2) and mines
        // (1.5).
        scale.x = 2.5f;
        scale.y = 2.5f;
        scale.z = 2.5f;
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
        // This name must match the name given to the AMazeTextureAnimation that the textured
        // subclasses add, as "Move" does in both shown subclasses.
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
