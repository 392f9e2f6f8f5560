/*
 * Trap tile that picks "black_o75" as its texture and "green" as its specular map. Blending,
 * clipping and render type come from MazeGameTrapTileRenderable.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Trap.Blind;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Trap.MazeGameTrapTileRenderable;

public class MazeGameBlindTileRenderable extends MazeGameTrapTileRenderable {

    private static final String MAZEGAME_TEXTURE_NAME = "black_o75";
    /**
     * This overrides the specular map name. Among the other tiles shown, only this one sets a
     * specular map.
     */
    private static final String MAZEGAME_SPECULAR_NAME = "green";

    public MazeGameBlindTileRenderable(int name, Vector2 location){
        super(name, location);
    }

    @Override
    protected String getTextureName() {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    protected String getSpecularMapName(){
        return MAZEGAME_SPECULAR_NAME;
    }

}
