/*
 * Loads and plays a level's audio through libGDX: taunts as one-shot Sound objects, and named
 * sounds and musics as AMazeMusic streams. create disposes the previous state, resets both volumes
 * and reads the level's audio.json, which registers music names and ambient sound names with null
 * placeholders. doneLoading later opens a file for every key that is still null. update runs each
 * frame: it keeps a random music playing, plays a random ambient sound after each minute of
 * unpaused time, and mirrors the global pause state onto all sounds. A volume of zero disables its
 * channel, and most play, pause and stop calls then return without effect.
 */
package tms.gdx.amazeengine.Engine.Audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Audio.AMazeMusic;
import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.Engine.AMazeBaseEngine;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;
import tms.gdx.amazeengine.Utils.AMazeFileReader;

/**
 * Engine handling taunts, sounds, random ambient sounds and random musics of a level
 */
public class AMazeAudioEngine extends AMazeBaseEngine {

    private static final String AMAZE_SOUND_FOLDER = "amazeengine/sound/sound";
    private static final String AMAZE_MUSIC_FOLDER = "amazeengine/sound/music";
    private static final String AMAZE_AUDIO_FILENAME = "audio.json";

    /**
     * Seconds of unpaused time between random ambient sounds, compared against the dt that update
     * accumulates.
     */
    private static final float ambientTimeout = 60; // seconds

    /**
     * Registered names map to null until doneLoading opens their files; a null value means not yet
     * loaded or failed to load, and every lookup skips it.
     */
    private HashMap<String,Sound> taunts = new HashMap<>();
    private HashMap<String,AMazeMusic> sounds = new HashMap<>();
    private HashMap<String,AMazeMusic> musics = new HashMap<>();
    /**
     * Filled in doneLoading so playRandomMusic can pick by index; it also holds names whose file
     * failed to load.
     */
    private List<String> musicsKeys = new ArrayList<>();

    /**
     * Ambient names in file order; a name listed twice in the level file appears twice here,
     * doubling its chance in playRandomAmbientSound, though it is loaded only once.
     */
    private Array<String> ambients = new Array<>();
    private float ambientTimer = 0;

    private Music currentMusic = null;
    /**
     * Last global pause state seen by update, so pauseSounds or resumeSounds runs only when that
     * state changes.
     */
    private boolean pausedSound = false;

    private boolean musicEnabled = true;
    private boolean soundEnabled = true;
    private float musicVolume = 1;
    private float soundVolume = 1;

    /**
     * Register the name of a taunt to load
     * @param name
     */
    public void registerTaunt(String name){
        if(name==null)
            return;
        // An existing key is kept, so registering a name again does not drop a Sound that is
        // already loaded.
        if( !this.taunts.containsKey(name) )
            this.taunts.put(name, null);
    }

    /**
     * Register a list of taunt to load
     * @param names
     */
    public void registerTaunts(Array<String> names) {
        if(names==null)
            return;
        for(String name : names)
            this.registerTaunt(name);
    }

    /**
     * Register the name of a sound to load
     * @param name
     */
    public void registerSound(String name){
        if(name==null)
            return;
        if( !this.sounds.containsKey(name) )
            this.sounds.put(name, null);
    }

    /**
     * Register a list of sounds to load
     * @param names
     */
    public void registerSounds(Array<String> names) {
        if(names==null)
            return;
        for(String name : names)
            this.registerSound(name);
    }

    /**
     * Register the name of a music to load
     * @param name
     */
    public void registerMusic(String name){
        if( !this.musics.containsKey(name) )
            this.musics.put(name, null);
    }

    /**
     * Play a taunt
     * @param name
     */
    public void playTaunt(String name){
        if(name==null || !this.soundEnabled)
            return;
        if( this.taunts.containsKey(name) && this.taunts.get(name) != null )
            this.taunts.get(name).play(this.soundVolume);
    }

    /**
     * Play a sound with no looping
     * @param name
     */
    public void playSound(String name){
        this.playSound(name,false);
    }

    /**
     * Play a sound with given loop mode
     * @param name
     * @param loop
     */
    public void playSound(String name,boolean loop) {
        if(name==null || !this.soundEnabled)
            return;
        if( this.sounds.containsKey(name) && this.sounds.get(name) != null ){
            Music s = this.sounds.get(name);
            // A sound that is already playing is left alone: it is not restarted, and its volume
            // and loop mode are not changed.
            if( !s.isPlaying() ){
                s.setVolume(this.soundVolume);
                s.setLooping(loop);
                s.play();
            }
        }
    }

    private void pauseSounds(){
        if( !this.soundEnabled )
            return;
        for(AMazeMusic s : this.sounds.values() )
            if( s != null )
                s.pause();
    }

    private void resumeSounds(){
        if( !this.soundEnabled )
            return;
        for(AMazeMusic s : this.sounds.values() )
            if( s != null )
                s.resume();
    }

    /**
     * Pause a sound playing
     * @param name
     */
    public void pauseSound(String name){
        if( !this.soundEnabled )
            return;
        if( this.sounds.containsKey(name) && this.sounds.get(name) != null )
            this.sounds.get(name).pause();
    }

    /**
     * Resume a sound playing
     * @param name
     */
    public void resumeSound(String name){
        if( !this.soundEnabled )
            return;
        if( this.sounds.containsKey(name) && this.sounds.get(name) != null )
            this.sounds.get(name).resume();
    }

    /**
     * Stop a sound playing
     * @param name
     */
    public void stopSound(String name){
        if( !this.soundEnabled )
            return;
        if( this.sounds.containsKey(name) && this.sounds.get(name) != null ){
            if( this.sounds.get(name).isPlaying() )
                this.sounds.get(name).stop();
        }
    }

    /**
     * Play a random ambient sound
     */
    public void playRandomAmbientSound(){
        if( !this.soundEnabled )
            return;
        if( this.ambients.size > 0 ){
            // Uniform pick; for example, three ambients give index 0, 1 or 2.
            int index = AMazeEngine.rng.nextInt(this.ambients.size);
            this.playSound( this.ambients.get(index) );
        }
    }

    /**
     * Play a random music of the managed musics
     */
    public void playRandomMusic(){
        if( !this.musicEnabled )
            return;
        if( this.musicsKeys.size() > 0 ){
            String rMusic = this.musicsKeys.get(AMazeEngine.rng.nextInt(this.musicsKeys.size()));
            this.playMusic( rMusic );
        }
    }

    /**
     * Play a music
     * @param name
     */
    public void playMusic(String name) {
        if(name==null || this.musicEnabled==false )
            return;
        // The current music is stopped even when the requested name is unknown or failed to load,
        // so such a call leaves nothing playing and update picks again on the next frame.
        if( this.currentMusic != null )
            this.currentMusic.stop();
        if( this.musics.containsKey(name) && this.musics.get(name) != null ){
            this.currentMusic = this.musics.get(name);
            this.currentMusic.setVolume(this.musicVolume);
            this.currentMusic.play();
        }
    }

    /**
     * Apply configuration
     * @param conf
     */
    @Override
    public void applyConfiguration(AMazeConfiguration conf){
        this.setSoundVolume(conf.soundVolume);
        this.setMusicVolume(conf.musicVolume);
    }

    public void setMusicVolume(float vol){
        this.musicVolume = vol;
        // Zero or a negative value disables the channel, so the volume also acts as the on/off
        // switch.
        this.musicEnabled = vol>0;
    }

    public void setSoundVolume(float vol){
        this.soundVolume = vol;
        this.soundEnabled = vol>0;
    }

    @Override
    public void create(AMazeAssetLoader loader,AMazeLevel lvl) {
        // Releases any audio from a previous level before new names are registered.
        if( ! this.isDisposed() )
            this.dispose(loader);
        this.ambientTimer = 0;
        // Volumes go back to 1 here, so both channels are enabled when doneLoading runs unless a
        // setter or applyConfiguration is called in between.
        this.setMusicVolume(1);
        this.setSoundVolume(1);
        this.pausedSound = false;

        try {
            // A missing file, or a missing Music or Ambient array, ends loading through the catch;
            // names registered before the failure are kept.
            this.loadAudioJSON(lvl.getPath());
        } catch (IOException | JSONException e) {Gdx.app.log("AMazeAudioEngine", "Audio file could not be loaded");
        }

        super.create(loader,lvl);
    }

    @Override
    public void doneLoading(AMazeAssetLoader loader){
        // Files are opened only for a channel that is enabled at this point; a disabled channel
        // keeps null values, and its play calls find nothing.
        if(this.soundEnabled){
            AMazeMusic ms = null;
            Music tmp = null;
            for(String key : this.taunts.keySet() ) {
                if (this.taunts.get(key) == null) {
                    try {
                        // Taunts are opened as Sound objects, while the other sounds are opened as
                        // Music streams wrapped in AMazeMusic, which the play, pause, resume and
                        // stop calls use.
                        Sound s = Gdx.audio.newSound(Gdx.files.internal(AMAZE_SOUND_FOLDER + "/" + key + ".mp3"));
                        this.taunts.put(key, s);
                    } catch (GdxRuntimeException ex) {
                        // A missing or unreadable file is only logged; the key keeps its null
                        // value and play calls skip it.
                        Gdx.app.log("AMazeAudioEngine", "Sound : " + key + " could not be loaded");
                    }
                }
            }

            for(String key : this.sounds.keySet() ) {
                if (this.sounds.get(key) == null) {
                    try {
                        tmp = Gdx.audio.newMusic(Gdx.files.internal(AMAZE_SOUND_FOLDER + "/" + key + ".mp3"));
                        ms = new AMazeMusic(tmp);
                        this.sounds.put(key, ms);
                    } catch (GdxRuntimeException ex) {
                        Gdx.app.log("AMazeAudioEngine", "Sound : " + key + " could not be loaded");
                    }
                }
            }
        }

        if(this.musicEnabled) {
            AMazeMusic ms = null;
            Music music = null;
            for(String key : this.musics.keySet() ) {
                if(this.musics.get(key)==null) {
                    try {
                        music = Gdx.audio.newMusic(Gdx.files.internal(AMAZE_MUSIC_FOLDER + "/" + key + ".mp3"));
                        ms = new AMazeMusic(music);
                        this.musics.put(key, ms);
                    } catch (GdxRuntimeException ex) {
                        Gdx.app.log("AMazeAudioEngine", "Music : " + key + " could not be loaded");
                    }
                }
            }
            // Every music key is added, including those that failed to load; picking one of them
            // leaves nothing playing until the next frame picks again.
            this.musicsKeys.addAll(this.musics.keySet());
        }

        super.doneLoading(loader);
    }

    @Override
    public void update(float dt) {

        if (this.musicEnabled) {
            // When nothing is playing or the last track has ended, a new random track starts; the
            // pick can repeat the track that just ended.
            if( this.currentMusic==null || !this.currentMusic.isPlaying() )
                this.playRandomMusic();
        }

        if (this.soundEnabled) {
            if( ! AMazeEngine.globals.isPaused() ) {
                // The timer advances only while the game is not paused; with a dt of 1/60 s, about
                // 3600 frames pass before it exceeds 60.
                this.ambientTimer += dt;
                if (this.ambientTimer > ambientTimeout) {
                    // Reset to zero rather than reduced by the timeout, so any time beyond 60 s is
                    // dropped.
                    this.ambientTimer = 0;
                    this.playRandomAmbientSound();
                }
            }
            // Acts only on a change of pause state, so pause and resume are sent once per
            // transition rather than every frame.
            if( this.pausedSound != AMazeEngine.globals.isPaused() ){
                this.pausedSound = AMazeEngine.globals.isPaused();
                if( this.pausedSound )
                    this.pauseSounds();
                else
                    this.resumeSounds();
            }
        }
    }

    @Override
    public void dispose(AMazeAssetLoader loader){

        // Stopped before the musics are disposed, because currentMusic refers to an entry of the
        // musics map.
        if( this.currentMusic != null ) {
            this.currentMusic.stop();
            this.currentMusic = null;
        }

        for(Sound s : this.taunts.values())
            if( s != null )
                s.dispose();
        this.taunts.clear();

        for(Music s : this.sounds.values())
            if( s != null )
                s.dispose();
        this.sounds.clear();

        for(Music s : this.musics.values())
            if( s != null )
                s.dispose();
        this.musics.clear();
        // Cleared together with the maps, so a later doneLoading does not append stale or
        // duplicate keys.
        this.musicsKeys.clear();

        this.ambients.clear();

        super.dispose(loader);
    }

    private void loadAudioJSON(String lvlPath) throws IOException {
        // Reads lvlPath/audio.json, which must hold the string arrays Music and Ambient;
        // doneLoading opens Music names from AMAZE_MUSIC_FOLDER and Ambient names from
        // AMAZE_SOUND_FOLDER.
        String fileString = AMazeFileReader.readInternalFile(lvlPath+"/"+AMAZE_AUDIO_FILENAME);
        JSONObject json = new JSONObject(fileString);
        JSONArray jsonArr = json.getJSONArray("Music");
        int i = 0;
        for (i = 0; i < jsonArr.length(); ++i)
            this.registerMusic( jsonArr.getString(i) );

        jsonArr = json.getJSONArray("Ambient");
        String tmp;
        for (i = 0; i < jsonArr.length(); ++i) {
            tmp = jsonArr.getString(i);
            this.registerSound( tmp );
            this.ambients.add(tmp);
        }
    }

}
