/*
 * Melting ice wall that uses the "wall9_transparent1" texture and turns blending on. Everything
 * else, including model, height and clipping, comes from MazeGameMeltingWallRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Textured.Ice1;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Melting.Model.MazeGameMeltingWallRenderable;

public class MazeGameMeltingWallIce1Transparent1Renderable extends MazeGameMeltingWallRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "wall9_transparent1";

    public MazeGameMeltingWallIce1Transparent1Renderable(int name, Vector2 location){
        super(name, location);
    }

    @Override
    public String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    /**
     * Blending is needed so the see-through texture mixes with what lies behind it. The plain Ice1
     * and Snow1 melting walls do not override this.
     */
    @Override
    public boolean enableBlending(){
        return true;
    }
}
