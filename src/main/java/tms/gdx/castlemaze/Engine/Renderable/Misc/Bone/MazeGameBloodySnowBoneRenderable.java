/*
 * Uses the same bone model as the plain bloody bone, but with the base variation texture name
 * bone_snow and a variation count of 2, one fewer than the plain variant's 3.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Bone;

import com.badlogic.gdx.math.Vector2;

public class MazeGameBloodySnowBoneRenderable extends MazeGameBoneRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "bone_snow";
    private static final int MAZEGAME_VARIATION_COUNT = 2;

    public MazeGameBloodySnowBoneRenderable(int index, Vector2 coords) {
        super(index, coords);
    }

    @Override
    protected int getVariationCount() {
        return MAZEGAME_VARIATION_COUNT;
    }

    @Override
    protected String getBaseVariationTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
