/*
 * Common lifecycle for the sub-engines. A state field moves to CREATED, LOADED and DISPOSED as
 * create, doneLoading and dispose run, and the other hooks are empty defaults for subclasses to
 * override. The state starts as DISPOSED, which AMazeEngine.create checks to decide whether to
 * dispose first. A subclass that overrides a lifecycle method without calling super or
 * setCurrentState never reports the matching state, so AMazeEngine's isCreated and isLoaded checks
 * would fail.
 */
package tms.gdx.amazeengine.Engine;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;

public abstract class AMazeBaseEngine {
    public enum State {CREATED, LOADED, DISPOSED}

    private State currentState = State.DISPOSED;

    /**
     * get the current state of the engine.
     * @return the current {@link State}
     */
    public State getCurrentState(){
        return this.currentState;
    }

    public boolean isCreated() {
        return currentState == State.CREATED;
    }

    public boolean isLoaded() {
        return currentState == State.LOADED;
    }

    public boolean isDisposed() {
        return currentState == State.DISPOSED;
    }

    /**
     * Protected so only subclasses move the state; AMazeEngine also uses it to roll back to an
     * earlier state when loading a level fails.
     */
    protected void setCurrentState(State currentState){
        this.currentState = currentState;
    }

    public void create(AMazeAssetLoader assetLoader, AMazeLevel level){
        setCurrentState(State.CREATED);
    }

    /**
     * do what needs to be done when the assets are completely loaded.
     */
    public void doneLoading(AMazeAssetLoader loader){
        setCurrentState(State.LOADED);
    }

    public void restoreEngineState(JSONObject state) {
    }

    public void dispose(AMazeAssetLoader loader){
        setCurrentState(State.DISPOSED);
    }

    public void update(float delta){
    }

    public void resume(){
    }

    public void resize(int width, int height){
    }

    public JSONObject saveEngineState(){
        return null;
    }

    public void applyConfiguration(AMazeConfiguration configuration) {
    }
}
