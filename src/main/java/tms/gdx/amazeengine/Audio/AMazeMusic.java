/*
 * Wraps a libGDX Music and keeps its own playing flag. The flag is set by play and cleared by stop
 * or by the end of the track. pause and resume act only while it is set. The other methods pass
 * straight through to the wrapped track.
 */
package tms.gdx.amazeengine.Audio;

import com.badlogic.gdx.audio.Music;

public class AMazeMusic implements Music
{
    private Music   music;
    /**
     * Stays true through pause, so resume can tell a paused track from one that was stopped or ran
     * out.
     */
    private boolean isPlaying;

    public AMazeMusic(Music music)
    {
        this.music    = music;
        this.isPlaying = false;

        // Clears the flag when the track ends naturally; a listener set through
        // setOnCompletionListener keeps this reset.
        music.setOnCompletionListener((Music aMusic) -> isPlaying = false);
    }

    @Override
    public void play()
    {
        music.play();
        isPlaying = true;
    }

    @Override
    public void pause()
    {
        // The flag is left set here, which is what lets resume restart the track later.
        if (isPlaying) music.pause();
    }

    public void resume()
    {
        // libGDX Music.play continues a paused stream from where it stopped.
        if (isPlaying)
            music.play();
    }

    @Override
    public void stop()
    {
        if (isPlaying)
            music.stop();

        // Cleared even when nothing was playing, so the wrapper always ends up in the stopped
        // state.
        isPlaying = false;
    }

    @Override
    public boolean isPlaying()
    {
        // The wrapped track's own state is ORed in, so a paused track still reports true.
        return isPlaying || music.isPlaying();
    }

    @Override
    public void setLooping(boolean isLooping)
    {
        music.setLooping(isLooping);
    }

    @Override
    public boolean isLooping()
    {
        return music.isLooping();
    }

    @Override
    public void setVolume(float volume)
    {
        music.setVolume(volume);
    }

    @Override
    public float getVolume()
    {
        return music.getVolume();
    }

    @Override
    public void setPan(float pan, float volume)
    {
        music.setPan(pan, volume);
    }

    @Override
    public void setPosition(float position)
    {
        music.setPosition(position);
    }

    @Override
    public float getPosition()
    {
        return music.getPosition();
    }

    @Override
    public void dispose()
    {
        music.dispose();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener)
    {
        // This replaces the listener set in the constructor but still resets the flag. A null
        // listener is accepted.
        music.setOnCompletionListener((Music aMusic) -> {
            isPlaying = false;
            if (onCompletionListener != null) onCompletionListener.onCompletion(aMusic);
        });
    }
}
