/*
 * Wall torch variant that only supplies the texture name "steel_grey_darker1". Its placement,
 * facing, scale and clipping come from MazeGameWallTorchRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Torch;

import com.badlogic.gdx.math.Vector2;

public class MazeGameWallTorchSteelRenderable extends MazeGameWallTorchRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "steel_grey_darker1";

    public MazeGameWallTorchSteelRenderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }


}
