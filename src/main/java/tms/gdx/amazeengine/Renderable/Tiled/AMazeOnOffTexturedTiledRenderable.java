/*
 * A tiled renderable with two texture pairs, on and off, each made of a diffuse and a specular
 * texture. It starts in the off state, because getTextureName and getSpecularMapName return the
 * off names. setOnTextures and setOffTextures swap both textures through the superclass setters.
 * create and dispose load and unload all four names after the superclass call, so a switch needs
 * no further loading.
 */
package tms.gdx.amazeengine.Renderable.Tiled;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;

public abstract class AMazeOnOffTexturedTiledRenderable extends AMazeTiledRenderable {

    private static final String AMAZE_DEFAULT_SPECULAR = "black";

    public AMazeOnOffTexturedTiledRenderable(int index, Vector2 tile) {
        super(index, tile);
    }

    /**
     * subclasses may override.
     */
    public String getOnSpecularTexture() {
        return AMAZE_DEFAULT_SPECULAR;
    }

    /**
     * subclasses may override.
     */
    public String getOffSpecularTexture() {
        return AMAZE_DEFAULT_SPECULAR;
    }

    public abstract String getOnTexture();

    public abstract String getOffTexture();

    public void setOnTextures() {
        super.setTexture(getOnTexture());
        super.setSpecularTexture(getOnSpecularTexture());
    }

    public void setOffTextures() {
        super.setTexture(getOffTexture());
        super.setSpecularTexture(getOffSpecularTexture());
    }

    @Override
    protected String getTextureName() {
        return getOffTexture();
    }

    @Override
    protected String getSpecularMapName() {
        return getOffSpecularTexture();
    }

    @Override
    public void create(AMazeAssetLoader assetLoader) {
        super.create(assetLoader);

        // With the default specular, the on and off specular loads name the same texture. Each
        // load here is matched by an unload in dispose.
        assetLoader.loadTexture(getOnTexture(), AMazeEngine.assetOwnerLock);
        assetLoader.loadTexture(getOnSpecularTexture(), AMazeEngine.assetOwnerLock);
        assetLoader.loadTexture(getOffTexture(), AMazeEngine.assetOwnerLock);
        assetLoader.loadTexture(getOffSpecularTexture(), AMazeEngine.assetOwnerLock);
    }

    @Override
    public void dispose(AMazeAssetLoader assetLoader) {
        super.dispose(assetLoader);

        assetLoader.unloadTexture(getOnTexture(), AMazeEngine.assetOwnerLock);
        assetLoader.unloadTexture(getOnSpecularTexture(), AMazeEngine.assetOwnerLock);
        assetLoader.unloadTexture(getOffTexture(), AMazeEngine.assetOwnerLock);
        assetLoader.unloadTexture(getOffSpecularTexture(), AMazeEngine.assetOwnerLock);
    }
}
