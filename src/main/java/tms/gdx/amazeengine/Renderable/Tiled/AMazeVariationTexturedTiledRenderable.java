/*
 * Picks a texture variant once, at construction. With a base name and a positive count it appends
 * a random suffix; otherwise it uses the base name unchanged.
 */
package tms.gdx.amazeengine.Renderable.Tiled;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Engine.AMazeEngine;

public abstract class AMazeVariationTexturedTiledRenderable extends AMazeTiledRenderable {

    private String textureName;

    public AMazeVariationTexturedTiledRenderable(int index, Vector2 tile) {
        super(index, tile);
        // These abstract getters run inside the superclass constructor, before subclass fields are
        // initialised, so their results must not depend on subclass instance state.
        if (getBaseVariationTextureName() == null || getVariationCount() <= 0) {
            textureName = getBaseVariationTextureName();
        } else {
            // For example, a count of 3 lets nextInt return 0 to 2, giving the names base_1 to
            // base_3.
            int randomVariation = AMazeEngine.rng.nextInt(getVariationCount());
            textureName = getBaseVariationTextureName() + "_" + (randomVariation + 1);
        }
    }

    @Override
    protected String getTextureName() {
        return textureName;
    }

    protected abstract String getBaseVariationTextureName();
    protected abstract int getVariationCount();
}
