/*
 * Raising block that differs from its base only by texture, naming "ground_pavement1". Model,
 * animation, hitbox and starting height are inherited from MazeGameRaisingBlockRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Model.MazeGameRaisingBlockRenderable;

public class MazeGameRaisingBlockPavement1Renderable extends MazeGameRaisingBlockRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "ground_pavement1";

    public MazeGameRaisingBlockPavement1Renderable(int name, Vector2 location){
        super(name, location);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
