/*
 * Trap tile renderable that gives the MazeGameTrapTileRenderable base a texture key and a specular
 * map key. The id and position go to the base unchanged.
 */
package tms.gdx.castlemaze.Engine.Renderable.Wall.Trap.Poison;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.castlemaze.Engine.Renderable.Wall.Trap.MazeGameTrapTileRenderable;

public class MazeGamePoisonTileRenderable extends MazeGameTrapTileRenderable
{
    /**
     * The texture for the maze game specular map
     */
    private static final String MAZEGAME_SPECULAR_NAME = "green";

    /**
     * The texture name in the asset manager
     */
    private static final String MAZEGAME_TEXTURE_NAME = "poison";

    public MazeGamePoisonTileRenderable(int id, Vector2 position)
    {
        super(id, position);
    }

    /**
     * The "poison" key must exist in the asset manager under exactly this name; the specular key
     * "green" is shared with the disoriented trap tile.
     */
    @Override
    protected String getTextureName()
    {
        return MAZEGAME_TEXTURE_NAME;
    }

    @Override
    protected String getSpecularMapName()
    {
        return MAZEGAME_SPECULAR_NAME;
    }
}
