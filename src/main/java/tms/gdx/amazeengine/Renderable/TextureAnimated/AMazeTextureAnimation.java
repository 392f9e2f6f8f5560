/*
 * Steps through an ordered list of texture names over time. update adds up frame time and advances
 * the index once per period, and getCurrentTexture returns the name at that index. An infinite
 * animation wraps back to the first texture. A finite one runs past the end, where isFinished
 * turns true and getCurrentTexture keeps returning the last name until reset.
 */
package tms.gdx.amazeengine.Renderable.TextureAnimated;

import com.badlogic.gdx.utils.Array;

public class AMazeTextureAnimation {

    private Array<String> textures;

    private float period;
    private boolean infinite = false;
    private float tickTimer;
    private int currentTextureIndex;

    private boolean paused;

    private final String id;

    public AMazeTextureAnimation(String id) {
        this.textures = new Array<String>();
        this.period = 1.0f;
        this.tickTimer = 0.0f;
        this.currentTextureIndex = 0;
        this.paused = false;
        this.id = id;
    }

    public void addTexture(String texture) {
        this.textures.add(texture);
    }

    public void setPeriod(float period) {
        this.period = period;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public boolean isInfinite() {
        return this.infinite;
    }

    public void setPaused(boolean pause) {
        this.paused = pause;
    }

    public String getId() {
        return id;
    }

    public String getCurrentTexture() {
        if (this.textures.size == 0) {
            return null;
        }

        // Once a finite animation has ended, the index is at or beyond size, so the last texture
        // is held.
        if (this.currentTextureIndex >= this.textures.size) {
            return this.textures.get(this.textures.size - 1);
        } else {
            return this.textures.get(this.currentTextureIndex);
        }
    }

    public Array<String> getTextures() {
        return this.textures;
    }

    public boolean isFinished() {
        if (this.infinite) {
            return false;
        } else {
            // An empty finite animation reports finished at once.
            return this.currentTextureIndex >= this.textures.size;
        }
    }

    public void reset() {
        this.currentTextureIndex = 0;
    }

    public void update(float tpf) {
        if (this.paused) {
            return;
        }

        this.tickTimer += tpf;

        // The comparison is strict and leftover time is dropped, so each call advances at most one
        // step. For example, with period 1.0, updates of 0.6 and 0.6 give 1.2, the index advances,
        // and the extra 0.2 is lost.
        if (tickTimer > this.period) {
            this.tickTimer = 0.0f;

            // This caps a finite animation's index at size + 1.
            if (this.currentTextureIndex <= this.textures.size) {
                ++this.currentTextureIndex;
            }

            if (this.currentTextureIndex >= this.textures.size) {
                if (this.infinite) {
                    this.currentTextureIndex = 0;
                }
            }
        }
    }
}
