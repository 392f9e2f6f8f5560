package tms.gdx.amazeengine.Engine.Globals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.StringBuilder;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.Engine.AMazeBaseEngine;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;

public class AMazeGlobalsEngine extends AMazeBaseEngine {

    public static final String MENU_SKIN_NAME = "menu";
    public static final String LEVEL_SKIN_NAME = "level";

    public static final int viewport_height = 1080;
    /**
     * Not final, unlike the height, so the width can be changed at run time.
     */
    public static int viewport_width = 1920;
    public static int debug_level = 0;
    /* File where a copy of the last saved level is going to be stored */
    public final static String last_saved_level_file = "amazeengine/saved/lastSavedLevel.json";

    // Global events manager
    private AMazeGlobalEventsManager globalEventsManager;

    // Global configuration
    private AMazeConfiguration configuration;

    // level timer
    private float levelTimerTimeout;
    private float levelTimer;
    // only set to true when the player has left its initial position
    private boolean levelTimerStarted;

    // String builder for showing current remaining level time string
    private StringBuilder stringBuilder;

    // level state
    private boolean lost;
    private boolean won;
    private boolean paused;


    public AMazeGlobalsEngine() {
        configuration = new AMazeConfiguration();
        levelTimerTimeout = -1f;
        levelTimer = 0f;
        levelTimerStarted = false;
        stringBuilder = new StringBuilder();
        lost = false;
        won = false;
        paused = false;
    }

    @Override
    public void create(AMazeAssetLoader assetLoader, AMazeLevel afterCreateLevel) {
        // create() resets the level state and replaces the events manager, which drops the
        // previous level's pick listeners.
        configuration.loadConfigurationFromPrefs();

        won = false;
        lost = false;
        paused = false;

        levelTimerTimeout = -1f;
        levelTimer = 0f;
        levelTimerStarted = false;
        globalEventsManager = new AMazeGlobalEventsManager();
        super.create(assetLoader, afterCreateLevel);
    }

    @Override
    public void update(float delta) {
        if (isPaused()) {
            return;
        }

        // The timer starts only once the player first leaves the initial position, and after that
        // it keeps running.
        if (!levelTimerStarted && hasLevelTimerTimeout()) {
            if (!AMazeEngine.entity.isPlayerInInitialPosition()) {
                // do not start timer until player is not in initial position
                levelTimerStarted = true;
            }

        }
        if (levelTimerStarted) {
            // The level is lost when the timer runs out
            float _timerTimeout = levelTimerTimeout;
            // Time stops accumulating after a win or a loss, so setLost is called at most once per
            // run of the timer.
            if (_timerTimeout > 0 && !lost && !won) {
                levelTimer += delta;
                if (levelTimer > _timerTimeout) {
                    setLost(true);
                }
            }
        }

        globalEventsManager.update(delta);
    }

    /**
     * Returns if level is won or not
     *
     * @return
     */
    public boolean isWon() {
        return won;
    }

    /**
     * Sets level won
     *
     * @param _won
     */
    public void setWon(boolean _won) {
        won = _won;
        if (_won) {
            AMazeEngine.render.showLevelDialog(AMazeEngine.i18n.getString("level_finished_message"));
        }
    }

    /**
     * Returns if level is lost or not
     *
     * @return
     */
    public boolean isLost() {
        return lost;
    }

    /**
     * Sets level lost
     *
     * @param _lost
     */
    public void setLost(boolean _lost) {
        lost = _lost;
        if (_lost) {
            AMazeEngine.render.showLevelLostDialog(AMazeEngine.i18n.getString("level_lost_message"));
        }
    }

    /**
     * Returns if level is paused or not
     *
     * @return
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * Pause level
     *
     * @param _paused
     */
    public void setPaused(boolean _paused) {
        paused = _paused;
    }

    /**
     * Returns configuration
     *
     * @return
     */
    public AMazeConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Return if this level has timer timeout
     *
     * @return
     */
    public boolean hasLevelTimerTimeout() {
        return levelTimerTimeout > 0f;
    }

    /**
     * Returns the level timer
     *
     * @return
     */
    public float getLevelTimerTimeout() {
        return levelTimerTimeout;
    }

    /**
     * Set level timer timeout
     *
     * @param levelTimerTimeout
     */
    public void setLevelTimerTimeout(float levelTimerTimeout) {
        // Capped at 5999 s, the largest value that fits the two-digit minutes shown by
        // getRemainingLevelTime (99:59).
        this.levelTimerTimeout = Math.min(levelTimerTimeout, 99 * 60 + 59);
    }

    /**
     * Reloads level timer
     *
     * @param _wholeSeconds
     */
    public void reloadLevelTimer(float _wholeSeconds) {
        // A positive amount adds remaining time by lowering the elapsed timer, which cannot go
        // below 0; a negative amount raises it. With no timeout or an amount of zero nothing
        // happens.
        if (!hasLevelTimerTimeout() || _wholeSeconds == 0f) {
            return;
        }

        float _currentLevelTimer = levelTimer;
        if (_currentLevelTimer - _wholeSeconds < 0f) {
            levelTimer = 0f;
        } else {
            levelTimer = _currentLevelTimer - _wholeSeconds;
        }
        // Now we must print a sign showing how much time has been gained o lost
        // Show inscreen message
        if (_wholeSeconds > 0) {
            // The message shows the absolute amount, e.g. -75 becomes "1 min 15 sec".
            AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n.getFormattedString("level_time_gained",getReloadTimeAmount(_wholeSeconds)));
        }
        else
        {
            AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n.getFormattedString("level_time_lost",getReloadTimeAmount(_wholeSeconds)));
        }
    }

    /**
     * Returns the remaining level time
     *
     * @return
     */
    public StringBuilder getRemainingLevelTime() {
        // Fractions are truncated and negative values clamped to 0. For example, a timeout of 125
        // s with 4.7 s elapsed gives 120 s, shown as "02:00".
        int _levelTimer = Math.max((int) (levelTimerTimeout - levelTimer), 0);
        int _minutes = _levelTimer / 60;
        int _seconds = _levelTimer % 60;

        // Returns the shared builder, so its contents are overwritten by the next call to this
        // method or to getReloadTimeAmount.
        stringBuilder.setLength(0);
        stringBuilder.append(_minutes < 10 ? 0 : "");
        stringBuilder.append(_minutes).append(":");
        stringBuilder.append(_seconds < 10 ? 0 : "");
        stringBuilder.append(_seconds);

        return stringBuilder;
    }

    private StringBuilder getReloadTimeAmount(float _amount) {
        stringBuilder.setLength(0);
        int _wholeRemaining = (int) Math.abs(_amount);
        int _minutes = _wholeRemaining / 60;
        int _seconds = _wholeRemaining % 60;

        // Amounts under one second produce an empty string; seconds below 10 are zero-padded, e.g.
        // 65 gives "1 min 05 sec".
        if (_minutes >= 1) {
            stringBuilder.append(_minutes).append(" min");
        }
        if (_minutes >= 1 && _seconds > 0) {
            stringBuilder.append(" ");
        }
        if (_seconds > 0) {
            stringBuilder.append(_seconds < 10 ? 0 : "");
            stringBuilder.append(_seconds).append(" sec");
        }
        return stringBuilder;
    }

    @Override
    public void dispose(AMazeAssetLoader assetLoader) {
        if (globalEventsManager != null) {
            globalEventsManager.dispose();
        }
        super.dispose(assetLoader);
    }

    @Override
    public JSONObject saveEngineState() {
        JSONObject _jsonObject = new JSONObject();
        if (hasLevelTimerTimeout()) {
            // Only the elapsed time is saved; the timeout and the started flag are not.
            _jsonObject.put("levelTimer", (double) levelTimer);
        }
        return _jsonObject;
    }

    @Override
    public void restoreEngineState(JSONObject engineStateJSONObject) {
        if (engineStateJSONObject.has("levelTimer")) {
            levelTimer = (float) engineStateJSONObject.getDouble("levelTimer");
        }
    }


    /* Global events manager methods */


    /**
     * Register a user pickup listener event
     *
     * @param event
     */
    public void registerUserPickListener(AMazeEvent event) {
        // Calls made before create() has built the manager are ignored.
        if (globalEventsManager != null) {
            globalEventsManager.registerUserPickListener(event);
        }

    }

    /**
     * Get user pick entity id
     *
     * @return
     */
    public String getUserPickEntityId() {
        if (globalEventsManager != null) {
            return globalEventsManager.getUserPickEntityId();
        }
        return null;
    }

    /**
     * Set user pick entity id
     *
     * @param _userPickId
     */
    public void setUserPickEntityId(String _userPickId) {
        if (globalEventsManager != null) {
            globalEventsManager.setUserPickEntityId(_userPickId);
        }
    }

    public boolean isSolidEntityMoving() {
        if (globalEventsManager != null) {
            return globalEventsManager.isSolidEntityMoving();
        }
        return false;
    }

    /**
     * Returns the manager's own vector, so changing it changes the pending move; null is returned
     * before create().
     */
    public Vector2 getMoveCurrentTile() {
        if (globalEventsManager != null) {
            return globalEventsManager.getMoveCurrentTile();
        }
        return null;
    }

    public Vector2 getMoveDstTile() {
        if (globalEventsManager != null) {
            return globalEventsManager.getMoveDstTile();
        }
        return null;
    }

    /**
     * Move solid movable entity
     *
     * @param _currentTile
     * @param _dstTile
     * @return
     */
    public boolean moveSolidEntity(Vector2 _currentTile, Vector2 _dstTile) {
        if (globalEventsManager != null) {
            return globalEventsManager.moveSolidEntity(_currentTile, _dstTile);
        }
        return false;
    }

    /**
     * Set movable solid entity tile
     *
     * @param _currentTile
     * @param _dstTile
     * @return
     */
    public boolean setMovableSolidEntityTile(Vector2 _currentTile, Vector2 _dstTile) {
        if (globalEventsManager != null) {
            return globalEventsManager.setMovableSolidEntityTile(_currentTile, _dstTile);
        }
        return false;
    }
}
