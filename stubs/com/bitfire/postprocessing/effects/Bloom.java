// Stand-in for com.bitfire.postprocessing.effects (no GL work): the bloom only keeps its settings.
package com.bitfire.postprocessing.effects;

import com.bitfire.postprocessing.PostProcessorEffect;

public class Bloom extends PostProcessorEffect {
    private float threshold;
    private boolean blending = true;
    private int blurPasses;
    private float bloomIntensity;

    public Bloom(int fboWidth, int fboHeight) {}

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void disableBlending() {
        blending = false;
    }

    public void setBlurPasses(int blurPasses) {
        this.blurPasses = blurPasses;
    }

    // The name is spelt as the game calls it.
    public void setBloomIntesity(float intensity) {
        bloomIntensity = intensity;
    }
}
