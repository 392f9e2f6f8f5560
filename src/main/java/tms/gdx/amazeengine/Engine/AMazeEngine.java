/*
 * Top-level libGDX Screen that drives a level through seven sub-engines held in static fields
 * shared by every instance. create builds each sub-engine against one asset loader and wires
 * input. Once assets are loaded, doneLoading finishes them, applies the level's initial.json and,
 * on request, a saved state. render then updates every sub-engine each frame, reports a win or
 * loss to the registered listener and may sleep to cap the frame rate. HUD buttons arrive through
 * the IAMazeHudEventListener callbacks and are passed on to the listener as AMazeEngineLevelState
 * values.
 */
package tms.gdx.amazeengine.Engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.TimeUtils;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.Audio.AMazeAudioEngine;
import tms.gdx.amazeengine.Engine.Entity.AMazeEntityEngine;
import tms.gdx.amazeengine.Engine.Event.AMazeEventEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Engine.I18n.AMazeI18nEngine;
import tms.gdx.amazeengine.Engine.Render.AMazeRenderEngine;
import tms.gdx.amazeengine.Engine.Render.Renderer.AMazeHudRenderer;
import tms.gdx.amazeengine.Engine.Rng.AMazeRandomNumberGenerator;
import tms.gdx.amazeengine.Entity.Factory.AMazeAbstractEntityFactory;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;
import tms.gdx.amazeengine.Utils.AMazeFileReader;

public class AMazeEngine extends AMazeBaseEngine implements Screen, AMazeHudRenderer.IAMazeHudEventListener {
    private static final String AMAZE_INITIAL_STATE_FILENAME = "initial.json";
    public static final AMazeI18nEngine i18n = new AMazeI18nEngine();
    public static final AMazeAudioEngine audio = new AMazeAudioEngine();
    public static final AMazeEntityEngine entity = new AMazeEntityEngine();
    public static final AMazeEventEngine event = new AMazeEventEngine();
    public static final AMazeRenderEngine render = new AMazeRenderEngine();
    public static final AMazeGlobalsEngine globals = new AMazeGlobalsEngine();
    public static final AMazeRandomNumberGenerator rng = new AMazeRandomNumberGenerator();
    public static final Object assetOwnerLock = new Object();

    public static class time {
        public static float renderUpdate;
        public static float renderRender;
        public static float audioUpdate;
        public static float entityUpdate;
        public static float eventUpdate;
    }

    private AMazeLevel level;
    private boolean disposing = false;
    /**
     * create, doneLoading and dispose ignore the loader passed to them and hand this instance to
     * every sub-engine.
     */
    private final AMazeAssetLoader assetLoader = new AMazeAssetLoader();
    /**
     * Minimum frame duration in milliseconds; render uses it only while fpsCap is true.
     */
    private int fpsCapMillisec = 0;
    private boolean fpsCap = false;

    public enum AMazeEngineLevelState { LEVELCOMPLETED, LEVELLOST, LEVELRETRY, LEVELEXITED, LEVELSAVEDANDEXITED }
    /**
     * For LEVELRETRY, data holds the level so the caller can reload it; the other states send a
     * single null element.
     */
    public interface IAMazeEngineStateListener{
        void onLevelEngineStateChanged(AMazeBaseEngine engine, AMazeEngineLevelState levelState, Object... data);
    }
    private IAMazeEngineStateListener listener = null;

    @Override
    public void create(AMazeAssetLoader assetLoader, AMazeLevel level) {
        // Creating again tears the old level down first. dispose also clears the listener, so
        // setListener must be called after create.
        if (!isDisposed()) this.dispose(assetLoader);
        this.level = level;

        // globals is created before the loader is configured because the configuration comes from
        // it; audio and render receive it only after their own create.
        i18n.create(this.assetLoader, level);
        globals.create(this.assetLoader, level);
        this.assetLoader.setConfiguration(globals.getConfiguration());
        audio.create(this.assetLoader, level);
        audio.applyConfiguration(globals.getConfiguration());
        entity.create(this.assetLoader, level);
        event.create(this.assetLoader, level);
        render.create(this.assetLoader, level);
        // A render engine that failed to create has no HUD stage, so the engine stops here and
        // stays in its previous state, which the caller reports as a level not created.
        if (!render.isCreated()) return;
        render.applyConfiguration(globals.getConfiguration());
        render.setHudEventListener(this);

        // The HUD stage is added first, so HUD widgets handle touches before the player controller
        // sees them.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(render.getHudStage());
        inputMultiplexer.addProcessor(entity.getPlayerController());
        Gdx.input.setInputProcessor(inputMultiplexer);

        // For example, fps 30 gives 1000 / 31 = 32 ms in integer division; fps 60 or more turns
        // the cap off.
        fpsCap = globals.getConfiguration().fps < 60;
        if (fpsCap) {
            fpsCapMillisec = 1000 / (globals.getConfiguration().fps + 1);
        }

        // State becomes CREATED only when every sub-engine reports created; otherwise it keeps its
        // previous value.
        if (i18n.isCreated() &&
                globals.isCreated() &&
                audio.isCreated() &&
                entity.isCreated() &&
                event.isCreated() &&
                render.isCreated()
        )
            setCurrentState(State.CREATED);
    }

    @Override
    public void doneLoading(AMazeAssetLoader loader) {
        doneLoading(loader, false);
    }

    /**
     * restoreState true applies the last saved level file on top of the initial state, as used to
     * resume a level.
     */
    public void doneLoading(AMazeAssetLoader loader, boolean restoreState) {
        //save currentState
        State oldState = this.getCurrentState();
        i18n.doneLoading(this.assetLoader);
        globals.doneLoading(this.assetLoader);
        entity.doneLoading(this.assetLoader);
        event.doneLoading(this.assetLoader);
        audio.doneLoading(this.assetLoader);
        render.doneLoading(this.assetLoader);

        if (
                i18n.isLoaded() &&
                globals.isLoaded() &&
                audio.isLoaded() &&
                entity.isLoaded() &&
                event.isLoaded() &&
                render.isLoaded()
        )
            setCurrentState(State.LOADED);

        //default initial level state has failed so restore oldState and do not try to restore a saved state
        if (!setInitialLevelState()){
            setCurrentState(oldState);
            return;
        }
        //if level state could not be restored because corresponding file does not exist or is invalid restore oldState
        if (restoreState && !restoreLevelState()){
            setCurrentState(oldState);
        }
    }

    @Override
    public void dispose(AMazeAssetLoader loader) {

        // Makes render return early while sub-engines are being torn down.
        disposing = true;
        globals.dispose(this.assetLoader);
        entity.dispose(this.assetLoader);
        event.dispose(this.assetLoader);
        audio.dispose(this.assetLoader);
        render.dispose(this.assetLoader);
        i18n.dispose(this.assetLoader);
        assetLoader.dispose();
        level = null;
        listener = null;
        disposing = false;
        // The base call sets DISPOSED, which create checks on the next level.
        super.dispose(loader);
    }

    @Override
    public void render(float delta) {
        if (disposing) return;
        long fpsTime = TimeUtils.millis();
        entity.update(delta);
        event.update(delta);
        audio.update(delta);
        globals.update(delta);
        render.update(delta);
        render.render();
        if (!globals.isPaused() && globals.isWon()){
            onlevelCompleted();
        }
        if (!globals.isPaused() && globals.isLost()){
            onlevelLost();
        }
        // Sleeps for the rest of the frame budget: with a 32 ms cap and a 12 ms frame it sleeps 20
        // ms. An interrupt just ends the sleep early.
        if (fpsCap){
            long timeDiff = TimeUtils.millis() - fpsTime;
            if (timeDiff < fpsCapMillisec){
                try {
                    Thread.sleep(fpsCapMillisec - timeDiff);
                } catch (InterruptedException ignore){
                }
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void show() {

    }

    @Override
    public void resize(int width, int height) {
        render.resize(width, height);
    }

    @Override
    public void resume() {
        render.resume();
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Screen's no-argument dispose passes null, which only reaches the base class because the
        // loader argument is not used otherwise.
        this.dispose(null);
    }

    public void setDebugLevel(int debugLevel){
        this.globals.debug_level = debugLevel;
    }

    /**
     * register an {@link IAMazeEngineStateListener} to react to events of the engine
     * @param listener the {@link IAMazeEngineStateListener} that should be registered
     */
    public void setListener(IAMazeEngineStateListener listener) {
        this.listener = listener;
    }

    /**
     * get the {@link AMazeAssetLoader} of the engine
     * @return the {@link AMazeAssetLoader}
     */
    public AMazeAssetLoader getAssetLoader() {
        return assetLoader;
    }

    /**
     * set a custom {@link AMazeAbstractEntityFactory}
     * @param factory the {@link AMazeAbstractEntityFactory}
     */
    public void setEngineEntityFactory(final AMazeAbstractEntityFactory factory){
        // A null factory is ignored, so the current factory stays in place.
        if (factory != null) this.entity.setEngineEntityFactory(factory);
    }

    public void setSaveAndQuitFunctionEnabled(boolean enabled){
        globals.getConfiguration().setSaveAndQuitEnabled(enabled);
    }

    @Override
    public JSONObject saveEngineState(){
        JSONObject state = new JSONObject();
        state.put("levelId", this.level.getId());
        state.put("AMazeEntityEngine",entity.saveEngineState());
        state.put("AMazeEventEngine",event.saveEngineState());
        state.put("AMazeGlobalsEngine",globals.saveEngineState());

        FileHandle fileHandle = Gdx.files.local("amazeengine/saved/lastSavedLevel.json");
        fileHandle.writeString(state.toString(4), false);

        return null;
    }


    /**
     * Restores the entity, event and globals engines in that order from the saved file. Any
     * exception, such as a missing file or section, returns false, and engines already restored
     * before the failure keep their restored state.
     */
    private boolean restoreLevelState(){
        try {
            String lastSavedLevelFile = AMazeFileReader.readLocalFile("amazeengine/saved/lastSavedLevel.json");
            JSONObject lastSavedLevel = new JSONObject(lastSavedLevelFile);

            JSONObject jsonEntity = lastSavedLevel.getJSONObject("AMazeEntityEngine");
            entity.restoreEngineState(jsonEntity);

            JSONObject jsonEvent = lastSavedLevel.getJSONObject("AMazeEventEngine");
            event.restoreEngineState(jsonEvent);

            JSONObject jsonGlobal = lastSavedLevel.getJSONObject("AMazeGlobalsEngine");
            globals.restoreEngineState(jsonGlobal);

            return true;
        } catch (Exception err){
            return false;
        }
    }

    /**
     * Reads initial.json from the level's internal path; each section is optional. The timer
     * timeout is read as a double and narrowed to float, and any parse or read exception returns
     * false.
     */
    private boolean setInitialLevelState(){
        try {
            String AMazeInitialState = AMazeFileReader.readInternalFile(level.getPath() + "/" + AMAZE_INITIAL_STATE_FILENAME);
            JSONObject initialState = new JSONObject(AMazeInitialState);

            if (initialState.has("levelTimerTimeout")){
                float timerTimeout = (float) initialState.getDouble("levelTimerTimeout");
                globals.setLevelTimerTimeout(timerTimeout);
            }
            if (initialState.has("AMazeEntityEngine")) {
                JSONObject jsonEntity = initialState.getJSONObject("AMazeEntityEngine");
                entity.restoreEngineState(jsonEntity);
            }
            if (initialState.has("AMazeRenderEngine")) {
                JSONObject jsonRender = initialState.getJSONObject("AMazeRenderEngine");
                render.restoreEngineState(jsonRender);
            }
            return true;
        } catch (Exception e){
            return false;
        }
    }

    @Override
    public void onSaveAndQuitLevelSelected() {
        // The state is written before the listener runs, so the saved file exists by the time the
        // caller leaves the level.
        saveEngineState();
        if (listener != null) listener.onLevelEngineStateChanged(this, AMazeEngineLevelState.LEVELSAVEDANDEXITED, new Object[]{null});
    }

    @Override
    public void onQuitLevelSelected() {
        if (listener != null) listener.onLevelEngineStateChanged(this, AMazeEngineLevelState.LEVELEXITED, new Object[]{null});
    }

    @Override
    public void onRetryLevelSelected() {
        if (listener != null) listener.onLevelEngineStateChanged(this, AMazeEngineLevelState.LEVELRETRY, level);
    }

    private void onlevelCompleted(){
        // The level is marked completed before the listener runs, so the listener already sees it
        // as completed.
        level.setCompleted(true);
        if (listener != null) listener.onLevelEngineStateChanged(this, AMazeEngineLevelState.LEVELCOMPLETED, new Object[]{null});
    }

    private void onlevelLost(){
        if (listener != null) listener.onLevelEngineStateChanged(this, AMazeEngineLevelState.LEVELLOST, new Object[]{null});
    }
}
