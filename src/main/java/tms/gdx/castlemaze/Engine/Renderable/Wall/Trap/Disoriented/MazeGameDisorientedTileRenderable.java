/*
 * Trap tile renderable that gives the MazeGameTrapTileRenderable base two asset-manager keys, one
 * for its texture and one for its specular map. The id and position go to the base unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Trap.Disoriented;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Trap.MazeGameTrapTileRenderable;

public class MazeGameDisorientedTileRenderable extends MazeGameTrapTileRenderable
{
    /**
     * The texture for the maze game specular map
     */
    private static final String MAZEGAME_SPECULAR_NAME = "green";

    /**
     * The texture name in the asset manager
     */
    private static final String MAZEGAME_TEXTURE_NAME = "white_o50";

    public MazeGameDisorientedTileRenderable(int id, Vector2 position)
    {
        super(id, position);
    }

    @Override
    protected String getTextureName()
    {
        return MAZEGAME_TEXTURE_NAME;
    }

    /**
     * Shares the "green" specular key with the poison trap tile, so the two trap tiles differ only
     * in their texture key.
     */
    @Override
    protected String getSpecularMapName()
    {
        return MAZEGAME_SPECULAR_NAME;
    }
}
