// Stand-in for com.bitfire.postprocessing (no GL work): capture() never starts a capture, so the
// frame is drawn straight to the screen, and render() has nothing to draw.
package com.bitfire.postprocessing;

import com.badlogic.gdx.utils.Disposable;

public class PostProcessor implements Disposable {
    public static boolean EnableQueryStates = true;

    private boolean enabled = true;

    public PostProcessor(boolean useDepth, boolean useAlphaChannel, boolean use32Bits) {}

    public void addEffect(PostProcessorEffect effect) {}

    public boolean capture() {
        return false;
    }

    public void render() {}

    public void rebind() {}

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void dispose() {}
}
