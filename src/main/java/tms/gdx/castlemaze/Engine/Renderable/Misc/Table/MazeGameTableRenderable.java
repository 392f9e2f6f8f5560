/*
 * Abstract base for table props on a maze tile. It shares one model, floor height, enlarged scale,
 * render layer and clipping rules across all table variants, and subclasses provide only
 * getTextureName.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Table;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;
import tms.gdx.amazeengine.Renderable.Tiled.AMazeTiledRenderable;

public abstract class MazeGameTableRenderable extends AMazeTiledRenderable {

    private static final String MAZEGAME_MODEL_NAME = "table";

    public MazeGameTableRenderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);

        // This is set after the super constructor, so it overrides that height and pins the table
        // to the floor.
        this.position.y = 0;
        // A uniform 1.15 on every axis draws the table model 15 percent larger than its raw size
        // without distorting it.
        this.scale.x = 1.15f;
        this.scale.y = 1.15f;
        this.scale.z = 1.15f;
    }

    @Override
    public String getModelName() {
        return MAZEGAME_MODEL_NAME;
    }

    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC_CACHED_LAYER_1;
    }

    @Override
    protected float getClipDistance() {
        // A distance of 36 is wider than the 32 used by the straw bale and tomb bases.
        return 36;
    }

    @Override
    protected boolean isFrustumClippable() {
        return true;
    }

    @Override
    protected boolean isOccludingClippable() {
        return true;
    }

}
