package tms.gdx.amazeengine.Renderable.TextureAnimated;

import com.badlogic.gdx.utils.ObjectMap;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;

/**
 * Renderable whose diffuse texture is driven by texture animations, registered by id. The current
 * animation advances in update() while the renderable is visible and not clipped.
 */
public abstract class AMazeTextureAnimatedRenderable extends AMazeRenderable {

    /**
     * Keyed by id. Every animation here has its textures loaded in create() and unloaded in
     * dispose().
     */
    private ObjectMap<String, AMazeTextureAnimation> textureAnimations = new ObjectMap<String, AMazeTextureAnimation>();
    private AMazeTextureAnimation currentTextureAnimation = null;

    /**
     * Adding an animation with an id already registered replaces it.
     */
    public void addTextureAnimation(AMazeTextureAnimation textureAnimation) {
        textureAnimations.put(textureAnimation.getId(), textureAnimation);
    }

    /**
     * Does nothing when the animation is already current, so it can be called every frame. Before
     * doneLoading() the texture is only applied later, as setTexture() needs loaded assets.
     */
    public void setTextureAnimation(String id) {
        AMazeTextureAnimation textureAnimation = textureAnimations.get(id);
        // An unknown id is ignored, and the current animation keeps playing.
        if (textureAnimation == null || textureAnimation == currentTextureAnimation) return;
        currentTextureAnimation = textureAnimation;
        // Reset before its texture is read, so the frame shown is the one after the reset.
        currentTextureAnimation.reset();
        applyCurrentTexture();
    }

    public void setCurrentTextureAnimationPaused(boolean paused) {
        if (currentTextureAnimation != null) currentTextureAnimation.setPaused(paused);
    }

    private void applyCurrentTexture() {
        // Before loading ends there is nothing to texture. doneLoading() calls this again, so an
        // earlier setTextureAnimation() still takes effect.
        if (getRenderable() == null || currentTextureAnimation == null) return;
        String texture = currentTextureAnimation.getCurrentTexture();
        // With no current frame, the texture already applied is kept.
        if (texture == null) return;
        setTexture(texture);
        // A cached layer draws from its merged cache, which must be rebuilt to show the new frame
        AMazeEngine.render.updateRenderDynamicCache(getRenderType());
    }

    /**
     * Animations must be added before this runs, so their textures are loaded with the rest.
     */
    @Override
    public void create(AMazeAssetLoader loader) {
        super.create(loader);
        for (AMazeTextureAnimation textureAnimation : textureAnimations.values()) {
            for (String texture : textureAnimation.getTextures()) {
                loader.loadTexture(texture, AMazeEngine.assetOwnerLock);
            }
        }
    }

    @Override
    public void doneLoading(AMazeAssetLoader loader) {
        super.doneLoading(loader);
        applyCurrentTexture();
    }

    @Override
    public boolean update(float delta) {
        // When the base update reports false nothing advances, and false is passed on.
        if (!super.update(delta)) return false;
        // A clipped renderable does not advance, so its animation resumes from the same frame.
        if (currentTextureAnimation != null && !isClipped()) {
            String previousTexture = currentTextureAnimation.getCurrentTexture();
            currentTextureAnimation.update(delta);
            // Frames are entries of the same array, so a new frame is a different reference
            if (currentTextureAnimation.getCurrentTexture() != previousTexture) applyCurrentTexture();
        }
        return true;
    }

    @Override
    public void dispose(AMazeAssetLoader loader) {
        // Releases every texture create() loaded, with the same owner lock, before the base class
        // disposes.
        for (AMazeTextureAnimation textureAnimation : textureAnimations.values()) {
            for (String texture : textureAnimation.getTextures()) {
                loader.unloadTexture(texture, AMazeEngine.assetOwnerLock);
            }
        }
        super.dispose(loader);
    }
}
