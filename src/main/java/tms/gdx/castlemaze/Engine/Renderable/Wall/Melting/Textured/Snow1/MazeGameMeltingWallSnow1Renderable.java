/*
 * Melting wall that changes only its texture, naming "wall8". It has no blending override, so it
 * uses whatever the inherited setting is.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Textured.Snow1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Model.MazeGameMeltingWallRenderable;

public class MazeGameMeltingWallSnow1Renderable extends MazeGameMeltingWallRenderable {

    /**
     * Snow uses this texture name, while the ice variants use "wall9".
     */
    private static final String MAZEGAME_TEXTURE_NAME = "wall8";

    public MazeGameMeltingWallSnow1Renderable(int name, Vector2 location){
        super(name, location);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }
}
