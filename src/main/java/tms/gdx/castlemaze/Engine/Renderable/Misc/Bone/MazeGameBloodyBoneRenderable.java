/*
 * Supplies the variation-textured bone base with the base texture name bone and a variation count
 * of 3. The snow variant uses the same model but declares bone_snow with a count of 2.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Bone;

import com.badlogic.gdx.math.Vector2;

public class MazeGameBloodyBoneRenderable extends MazeGameBoneRenderable {
    private static final String MAZEGAME_TEXTURE_NAME = "bone";
    private static final int MAZEGAME_VARIATION_COUNT = 3;

    public MazeGameBloodyBoneRenderable(int index, Vector2 coords) {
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
