/*
 * A player-move tile drawn by a texture-animated renderable. On create it registers that
 * renderable, once assets are loaded it starts the renderable's initial animation state, and its
 * texture animation is paused whenever the tile is disabled and resumed when enabled.
 */
package tms.gdx.amazeengine.Entity.Tiled.PlayerMove;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Exception.AMazeEngineException;
import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimatedTiledRenderable;

public abstract class AMazeAnimatedPlayerMoveTiledEntity extends AMazePlayerMoveTiledEntity
{
    public AMazeAnimatedPlayerMoveTiledEntity(int pId, Vector2 pTilePosition)
    {
        super(pId, pTilePosition);
    }

    @Override
    public void create(AMazeAssetLoader pAssetLoader)
    {
        if(getRenderable() == null)
            throw new AMazeEngineException(super.getId() + " : renderable can't be null !");

        // The renderable is registered before the base creation step runs.
        super.addRenderable(getRenderable());

        super.create(pAssetLoader);
    }

    @Override
    public void setEnabled(Boolean pEnabled)
    {
        super.setEnabled(pEnabled);

        // Paused when disabled and resumed when enabled. The null check covers calls made before a
        // renderable exists, such as through the base restoreEntityState.
        if(getRenderable() != null)
            getRenderable().setCurrentTextureAnimationPaused(!pEnabled);
    }

    @Override
    public void doneLoading(AMazeAssetLoader pAssetLoader)
    {
        super.doneLoading(pAssetLoader);
        if (getRenderable() != null)
        {
            // The texture animation is set directly as well, but only when the renderable is not
            // clipped.
            getRenderable().setAnimation(getRenderable().getInitialAnimationState(), true);
            if(!getRenderable().isClipped())
                getRenderable().setTextureAnimation(getRenderable().getInitialAnimationState());
        }
    }

    @Override
    public String getInitialAnimationState()
    {
        if(getRenderable() != null)
            return getRenderable().getInitialAnimationState();

        // Null when there is no renderable.
        return null;
    }

    protected abstract AMazeTextureAnimatedTiledRenderable getRenderable();
}
