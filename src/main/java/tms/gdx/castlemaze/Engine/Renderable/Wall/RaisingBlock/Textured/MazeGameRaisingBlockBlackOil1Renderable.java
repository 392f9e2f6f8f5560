/*
 * Raising block that differs from its base only by texture, naming "blackOil1". Model, animation,
 * hitbox and starting height come from MazeGameRaisingBlockRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Model.MazeGameRaisingBlockRenderable;

public class MazeGameRaisingBlockBlackOil1Renderable extends MazeGameRaisingBlockRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "blackOil1";

    public MazeGameRaisingBlockBlackOil1Renderable(int name, Vector2 location){
        super(name, location);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
