package tms.gdx.amazeengine.Renderable.PlayerState;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableRenderType;

/**
 * Textured overlay placed around the player camera, showing the injured, poisoned or disoriented
 * state. The camera sits inside the model, so both faces are drawn, blended and on top of the
 * scene.
 */
public abstract class AMazePlayerStateFilterRenderable extends AMazeRenderable {

    public abstract String getInjuredTextureName();

    public abstract String getPoisonTextureName();

    public abstract String getDisorientedTextureName();

    @Override
    public void create(AMazeAssetLoader loader) {
        super.create(loader);
        // All three state textures are loaded with the model, so any state can be shown without
        // loading during play.
        loader.loadTexture(getInjuredTextureName(), AMazeEngine.assetOwnerLock);
        loader.loadTexture(getPoisonTextureName(), AMazeEngine.assetOwnerLock);
        loader.loadTexture(getDisorientedTextureName(), AMazeEngine.assetOwnerLock);
    }

    @Override
    public void dispose(AMazeAssetLoader loader) {
        // These use the same names and owner lock as create(), so each load has its unload. super
        // runs last, the reverse of create().
        loader.unloadTexture(getInjuredTextureName(), AMazeEngine.assetOwnerLock);
        loader.unloadTexture(getPoisonTextureName(), AMazeEngine.assetOwnerLock);
        loader.unloadTexture(getDisorientedTextureName(), AMazeEngine.assetOwnerLock);
        super.dispose(loader);
    }

    /**
     * Dynamic, so it is drawn from its live transform wherever the camera goes.
     */
    @Override
    public AMazeRenderableRenderType getRenderType() {
        return AMazeRenderableRenderType.DYNAMIC;
    }

    @Override
    protected boolean enableBlending() {
        return true;
    }

    /**
     * Drawn over everything; otherwise geometry nearer than the cube's faces would hide the
     * overlay.
     */
    @Override
    protected boolean disableDepthTest() {
        return true;
    }

    /**
     * From inside the cube only its inner faces point at the camera, and back-face culling would
     * drop them.
     */
    @Override
    protected boolean disableBackFaceCulling() {
        return true;
    }

    /**
     * default player state filter renderable
     */
    public static class AMazeDefaultPlayerStateFilterRenderable extends AMazePlayerStateFilterRenderable {
        private static final String AMAZE_MODEL_NAME = "cube11";
        private static final String AMAZE_INJURED_TEXTURE_NAME = "stateInjured";
        private static final String AMAZE_POISON_TEXTURE_NAME = "statePoison";
        private static final String AMAZE_DISORIENTED_TEXTURE_NAME = "stateDisoriented";

        @Override
        protected String getModelName() {
            return AMAZE_MODEL_NAME;
        }

        // The filter is hidden until a state sets its texture, so the default is one of them.
        @Override
        protected String getTextureName() {
            return AMAZE_POISON_TEXTURE_NAME;
        }

        @Override
        public String getInjuredTextureName() {
            return AMAZE_INJURED_TEXTURE_NAME;
        }

        @Override
        public String getPoisonTextureName() {
            return AMAZE_POISON_TEXTURE_NAME;
        }

        @Override
        public String getDisorientedTextureName() {
            return AMAZE_DISORIENTED_TEXTURE_NAME;
        }
    }
}
