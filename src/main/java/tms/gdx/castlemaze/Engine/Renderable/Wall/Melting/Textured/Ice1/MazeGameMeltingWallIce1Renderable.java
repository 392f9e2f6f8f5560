/*
 * Melting wall that changes nothing but the texture, naming "wall9". Model, render type and
 * clipping all come from MazeGameMeltingWallRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Textured.Ice1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Model.MazeGameMeltingWallRenderable;

public class MazeGameMeltingWallIce1Renderable extends MazeGameMeltingWallRenderable {

    /**
     * The transparent ice variants use this same name with a suffix.
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wall9";

    public MazeGameMeltingWallIce1Renderable(int name, Vector2 location){
        super(name, location);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
