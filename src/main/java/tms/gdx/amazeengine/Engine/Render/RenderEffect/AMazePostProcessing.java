/*
 * Wraps a single PostProcessor that carries one bloom effect. Callers bracket scene drawing with
 * begin, which starts capture, and end, which renders the captured frame through the bloom. The
 * other methods pass enable, ready, rebind and dispose through to the processor. Bloom intensity
 * can be changed at runtime, and init restores the fixed base value.
 */
package tms.gdx.amazeengine.Engine.Render.RenderEffect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Disposable;
import com.bitfire.postprocessing.PostProcessor;
import com.bitfire.postprocessing.effects.Bloom;

public class AMazePostProcessing implements Disposable {
    private static final float AMAZE_BLOOM_BASEINTENSITY = 1.75f;

    private PostProcessor postProcessor;
    private Bloom bloom;

    public AMazePostProcessing(){
        final float r = Gdx.graphics.getBufferFormat().r;
        final float g = Gdx.graphics.getBufferFormat().g;
        final float b = Gdx.graphics.getBufferFormat().b;
        final float a = Gdx.graphics.getBufferFormat().a;
        final boolean frameBufferHasAlpha = a > 0;
        // More than 16 color bits selects the third flag: RGB565 sums to 16 and gives false,
        // RGB888 sums to 24 and gives true.
        final boolean depthBufferHasBitDepth = (r + g + b) > 16;
        this.postProcessor = new PostProcessor(true, frameBufferHasAlpha, depthBufferHasBitDepth);
        // Static setting, so it applies to every PostProcessor in the program, not just this one.
        PostProcessor.EnableQueryStates = false;
        // Bloom works at a quarter of the screen size, e.g. 1920x1080 becomes 480x270, with one
        // blur pass to keep the cost low.
        bloom = new Bloom((int) (Gdx.graphics.getWidth() * 0.25f), (int) (Gdx.graphics.getHeight() * 0.25f));
        setBloomBaseIntensity();
        bloom.setThreshold(0.3f);
        bloom.disableBlending();
        bloom.setBlurPasses(1);
        postProcessor.addEffect(bloom);
    }

    public void init(){
        setBloomBaseIntensity();
    }

    @Override
    public void dispose() {
        postProcessor.dispose();
    }

    public boolean begin(){
        return postProcessor.capture();
    }

    public void end(){
        postProcessor.render();
    }

    public void rebind() {
        postProcessor.rebind();
    }

    public boolean isEnabled() {
        return postProcessor.isEnabled();
    }

    public boolean isReady(){
        return postProcessor.isReady();
    }

    public void setEnabled(boolean enabled) {
        this.postProcessor.setEnabled(enabled);
    }

    public void setBloomIntensity(float intensity){
        bloom.setBloomIntesity(intensity);
    }

    public void setBloomBaseIntensity(){
        bloom.setBloomIntesity(AMAZE_BLOOM_BASEINTENSITY);
    }
}
