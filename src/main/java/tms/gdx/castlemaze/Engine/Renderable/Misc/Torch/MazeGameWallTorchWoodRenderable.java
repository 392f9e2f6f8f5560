/*
 * Wall torch variant that only supplies the texture name "wood1". Its placement by side index,
 * scale and clipping come from MazeGameWallTorchRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Misc.Torch;

import com.badlogic.gdx.math.Vector2;

public class MazeGameWallTorchWoodRenderable extends MazeGameWallTorchRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wood1";

    public MazeGameWallTorchWoodRenderable(int index, Vector2 tilePosition) {
        super(index, tilePosition);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
