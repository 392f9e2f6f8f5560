package tms.gdx.amazeengine.Engine.Event;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeBaseEngine;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.AMazeSequentialEvents;
import tms.gdx.amazeengine.Event.Factory.AMazeEventFactory;
import tms.gdx.amazeengine.Event.Factory.AMazeSequentialEventsFactory;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;
import tms.gdx.amazeengine.Utils.AMazeFileReader;

/**
 * Event engine
 * <p>
 * Handles the events being executed on a level.
 */
public class AMazeEventEngine extends AMazeBaseEngine {

    private static final String AMAZE_EVENTS_FILENAME = "events.json";

    /**
     * Number of buckets the cached events are spread over; update() walks them one bucket per
     * cached tick, so each event is updated once every 10 ticks of 0.025 s, about every 0.25 s.
     */
    private static final int eventCacheSize = 10;
    private static final float AMAZE_CACHED_EVENT_UPDATE_TICK_RATE = 0.025f;
    private static final float AMAZE_TEMPORISED_EVENT_UPDATE_TICK_RATE = 0.1f;
    // Cached events are split in buckets which are updated in turn
    private Array<Array<AMazeEvent>> eventsCache;
    /**
     * Events with temporising skip the buckets and are updated together on their own slower timer,
     * receiving the elapsed time.
     */
    private Array<AMazeEvent> eventsTemporisedCache;
    private float temporisedEventTimer = 0f;
    private float cachedEventTimer = 0f;

    // Contains all the events defined
    private HashMap<String, AMazeEvent> events;

    // current updatable counter
    private int updateCounter;

    // chunk position for managing chunked events update
    private Vector2 currentChunk;


    /**
     * The chunk starts at (-1, -1) so that the first update() sees a different player chunk and
     * builds the cache for it.
     */
    public AMazeEventEngine() {
        events = new HashMap<>();
        updateCounter = 0;
        currentChunk = new Vector2(-1, -1);
    }

    /*
       * Public methods
       * */

    /**
     * Register event
     *
     * @param event
     */
    public void registerEvent(AMazeEvent event) {
        if (event == null) {
            return;
        }
        // The first event registered under an id is the one stored; later events with the same id
        // are added to it through addEvent, so only the first one decides whether the id goes into
        // the temporised cache.
        if (!events.containsKey(event.getId())) {
            events.put(event.getId(), event);
            if (event.hasTemporising()) {
                // eventsTemporisedCache is only created in create(), so registering before
                // create() has run throws a NullPointerException.
                eventsTemporisedCache.add(event);
            }
        } else {
            events.get(event.getId()).addEvent(event);
        }
    }

    /**
     * Register events
     *
     * @param _events
     */
    public void registerEvents(Array<AMazeEvent> _events) {
        if (_events == null) {
            return;
        }
        for (int i = 0; i < _events.size; i++) {
            registerEvent(_events.get(i));
        }
    }

    /**
     * Build events cache
     * Events that are chunked will be cached only in case they match the currentChunk parameter
     */
    private void buildEventCache() {

        // Counts the events placed so far; taking it modulo the bucket count spreads them
        // round-robin, e.g. 23 events over 10 buckets give three buckets of 3 and seven of 2.
        int _counter = 0;
        // Empty events cache
        for (int _i = 0; _i < eventsCache.size; _i++) {
            eventsCache.get(_i).clear();
        }
        // Hash map key iterator
        Iterator<String> _iterator = events.keySet().iterator();
        // Fill all arrays in the cache
        while (_iterator.hasNext()) {
            String _eventId = _iterator.next();
            AMazeEvent _event = events.get(_eventId);
            if (_event != null) {
                // Add non temporised events which have actions or are sequential
                if (!_event.hasTemporising() && (_event.hasActions() || _event instanceof AMazeSequentialEvents))
                if (!_event.isChunked() || (_event.isChunked() && _event.getChunkPosition().equals(currentChunk))) {
                    // We check that the chunk in which the events are located are in the current chunk
                    eventsCache.get(_counter % eventsCache.size).add(_event);
                    _counter++;
                }
            }
        }

        if (AMazeGlobalsEngine.debug_level > 1) {
            System.out.println("Events cached count : " + _counter);
        }
    }

    /**
     * Register user pickup event listeners
     */
    private void registerUserPickListeners() {
        // Assumes every value in the map is non-null, unlike buildEventCache, which checks.
        Iterator<String> _iterator = events.keySet().iterator();
        while (_iterator.hasNext()) {
            AMazeEvent _event = events.get(_iterator.next());
            if (_event.hasUserPickTrigger()) {
                AMazeEngine.globals.registerUserPickListener(_event);
            }
        }
    }

    /*
       * Overridden methods
       * */
    @Override
    public void create(AMazeAssetLoader assetLoader, AMazeLevel level) {
        // Releases the previous level's events and caches first, so a second create() starts from
        // empty maps.
        if (!isDisposed()) {
            dispose(assetLoader);
        }
        currentChunk.set(-1, -1);

        temporisedEventTimer = 0f;

        cachedEventTimer = 0f;
        // The capacity argument only reserves room and leaves size at 0, so the check below is
        // always true here and adds exactly eventCacheSize empty buckets.
        eventsCache = new Array<>(eventCacheSize);
        eventsTemporisedCache = new Array<>();

        if (eventsCache.size == 0) {
            for (int _i = 0; _i < eventCacheSize; _i++) {
                eventsCache.add(new Array<AMazeEvent>());
            }
        }
        updateCounter = 0;

        // Read the events file
        String _filename = level.getPath() + "/" + AMAZE_EVENTS_FILENAME;
        String _fileContent;
        try {
            // When the events file cannot be read, the method returns before super.create, leaving
            // the engine with empty caches.
            _fileContent = AMazeFileReader.readInternalFile(_filename);
        } catch (IOException _e) {
            _e.printStackTrace();
            return;
        }
        JSONObject _jsonObject = new JSONObject(_fileContent);

        // Read events
        JSONArray _jsonArray = _jsonObject.getJSONArray("AMazeEvent");
        for (int _index = 0; _index < _jsonArray.length(); _index++) {
            // Create events
            Array<AMazeEvent> _returnedEvents = AMazeEventFactory.fromJSON(_jsonArray.getJSONObject(_index));
            if (_returnedEvents != null) {
                for (int _i = 0; _i < _returnedEvents.size; _i++) {
                    registerEvent(_returnedEvents.get(_i));
                }
            }
        }

        // Parse sequential events
        if (_jsonObject.has("AMazeSequentialEvents")) {
            JSONArray _jsonSequentialEventArray = _jsonObject.getJSONArray("AMazeSequentialEvents");

            for (int _index = 0; _index < _jsonSequentialEventArray.length(); _index++) {
                // Sequential events are registered after the plain ones, so if one shares an id
                // with a plain event it is merged into that event through addEvent.
                AMazeEvent _returnedSeqEvent = AMazeSequentialEventsFactory.fromJSON(_jsonSequentialEventArray.getJSONObject(_index));
                if (_returnedSeqEvent != null) {
                    registerEvent(_returnedSeqEvent);
                }
            }
        }

        super.create(assetLoader, level);
    }

    @Override
    public void doneLoading(AMazeAssetLoader assetLoader) {

        // Every event finishes loading before the cache is built and the pick listeners are
        // registered, since both steps read the event's state.
        Iterator<AMazeEvent> _iterator = events.values().iterator();
        while (_iterator.hasNext()) {
            AMazeEvent _event = _iterator.next();
            _event.doneLoading();
        }

        // Built while currentChunk is still (-1, -1), so only non-chunked events are cached until
        // update() detects the player's chunk.
        buildEventCache();
        registerUserPickListeners();
        if (AMazeGlobalsEngine.debug_level > 1) {
            System.out.println("Events count : " + events.size());
        }
        super.doneLoading(assetLoader);
    }

    /**
     * Force events to be updated
     */
    public void forceAllUpdate() {
        // Updates every cached bucket at once, ignoring the timers and the bucket rotation; events
        // filtered out of the cache by chunk are not reached.
        if (AMazeEngine.globals.isPaused()) {
            return;
        }
        for (int _i = 0; _i < eventsTemporisedCache.size; _i++) {
            eventsTemporisedCache.get(_i).update();
        }
        for (int _i = 0; _i < eventsCache.size; _i++) {
            Array<AMazeEvent> _array = eventsCache.get(_i);
            if (_array != null) {
                for (int _iArray = 0; _iArray < _array.size; _iArray++) {
                    _array.get(_iArray).update();
                }
            }
        }
    }

    /**
     * Force events to be updated, filtering those not in the given chunk
     */
    public void forceChunkUpdate(Vector2 _chunkPos) {
        if (AMazeEngine.globals.isPaused()) {
            return;
        }
        for (int _i = 0; _i < eventsTemporisedCache.size; _i++) {
            eventsTemporisedCache.get(_i).update();
        }
        // Walks the whole event map rather than the cache, so temporised events that pass the
        // chunk test are updated here a second time, without elapsed time.
        Iterator<String> _iterator = events.keySet().iterator();
        while (_iterator.hasNext()) {
            AMazeEvent _event = events.get(_iterator.next());
            if (_event != null) {
                // Only update non chunked events and those which are in the given chunk
                if (!_event.isChunked() || (_event.isChunked() && _event.getChunkPosition().equals(_chunkPos))) {
                    _event.update();
                }
            }
        }
    }

    @Override
    public void update(float delta) {
        if (AMazeEngine.globals.isPaused()) {
            return;
        }
        // Temporised events. They are treated with another timer for avoiding doing calculations at the managers tick rate
        temporisedEventTimer += delta;
        // Temporised events receive the accumulated time, e.g. 0.1166 s after seven frames of 1/60
        // s, and the timer is then reset to 0 rather than carrying the remainder over.
        if (temporisedEventTimer >= AMAZE_TEMPORISED_EVENT_UPDATE_TICK_RATE) {
            for (int _i = 0; _i < eventsTemporisedCache.size; _i++) {
                eventsTemporisedCache.get(_i).update(temporisedEventTimer);
            }
            temporisedEventTimer = 0;
        }

        // check if we are still located in the same chunk
        Vector2 _v = AMazeEngine.entity.getPlayerChunkPosition();
        // A new player chunk rebuilds the buckets and restarts the rotation from bucket 0.
        if (!currentChunk.equals(_v)) {
            currentChunk.set(_v);
            // force reloading of events
            buildEventCache();
            updateCounter = 0;
        }
        // Update events cache
        cachedEventTimer += delta;
        if (cachedEventTimer >= AMAZE_CACHED_EVENT_UPDATE_TICK_RATE) {
            // Now we need to get the difference and update the array
            float _loops = cachedEventTimer / AMAZE_CACHED_EVENT_UPDATE_TICK_RATE;
            // Several buckets can be updated in one frame to catch up, but never more than the
            // bucket count. For example, 0.06 s gives 2.4 loops, so 2 buckets are updated and 0.01
            // s is carried over.
            int _countToUpdate = Math.min((int) _loops, eventsCache.size);
            // The fractional number is kept take into account the render time
            cachedEventTimer = Math.max(0, cachedEventTimer % AMAZE_CACHED_EVENT_UPDATE_TICK_RATE);
            // Perform loops
            for (int _i = 0; _i < _countToUpdate; _i++) {
                // Get array
                Array<AMazeEvent> _array = eventsCache.get(updateCounter);
                // Update events
                for (int _iArray = 0; _iArray < _array.size; _iArray++) {
                    _array.get(_iArray).update();
                    // Stops as soon as an event pauses the game. updateCounter is not advanced, so
                    // this bucket is updated again from its start on the next tick.
                    if (AMazeEngine.globals.isPaused()) {
                        return;
                    }
                }
                updateCounter++;
                if (updateCounter > eventsCache.size - 1) {
                    updateCounter = 0;
                }
            }
        }
    }

    /**
     * Execute event actions without testing trigger conditions
     * @param id
     */
    public void executeEventActions(String id) {
        if (events.containsKey(id)) {
            // Runs actions directly; unknown ids are ignored.
            events.get(id).doActions();
        }

    }

    /**
     * Enable an event
     *
     * @param _eventId
     */
    public void enableEvent(String _eventId) {
        if (events.containsKey(_eventId)) {
            events.get(_eventId).setEnabled(true);
        }
    }

    /**
     * Disable an event
     *
     * @param _eventId
     */
    public void disableEvent(String _eventId) {
        if (events.containsKey(_eventId)) {
            events.get(_eventId).setEnabled(false);
        }
    }

    /**
     * Returns if an event has been triggered
     *
     * @param _eventId
     * @return
     */
    public boolean isEventTriggered(String _eventId) {
        if (events.containsKey(_eventId)) {
            return events.get(_eventId).isTriggered();
        }
        return false;
    }

    /**
     * Returns if an event is triggerable
     *
     * @param _eventId
     * @return
     */
    public boolean isEventTriggerable(String _eventId) {
        if (events.containsKey(_eventId)) {
            return events.get(_eventId).isTriggerable();
        }
        return false;
    }

    /**
     * Returns if an event is enabled
     *
     * @param _eventId
     * @return
     */
    public boolean isEventEnabled(String _eventId) {
        if (events.containsKey(_eventId)) {
            return events.get(_eventId).isEnabled();
        }
        return false;
    }

    /**
     * Returns an event by its id
     *
     * @param _eventId
     * @return
     */
    public AMazeEvent getEvent(String _eventId) {
        return events.get(_eventId);
    }

    @Override
    public JSONObject saveEngineState() {
        JSONObject _jsonObject = new JSONObject();
        Iterator<String> _iterator = events.keySet().iterator();
        while (_iterator.hasNext()) {
            String _eventId = _iterator.next();
            // Keys the saved state by event id, which is the form restoreEngineState reads back.
            _jsonObject.put(_eventId, events.get(_eventId).saveEventState());

        }
        return _jsonObject;
    }

    @Override
    public void restoreEngineState(JSONObject engineStateJSONObject) {
        for (Iterator<String> _iterator = engineStateJSONObject.keys(); _iterator.hasNext(); ) {
            String _eventId = _iterator.next();
            // Set the state of an event
            if (events.containsKey(_eventId)) {
                JSONObject _eventJSONObject = engineStateJSONObject.getJSONObject(_eventId);

                AMazeEvent _event = events.get(_eventId);

                _event.restoreEventState(_eventJSONObject);
            }
        }
    }

    @Override
    public void dispose(AMazeAssetLoader assetLoader) {
        Iterator<AMazeEvent> _iterator = events.values().iterator();
        while (_iterator.hasNext()) {
            _iterator.next().dispose();
        }
        events.clear();
        if (eventsCache != null) {
            for (int _i = 0; _i < eventsCache.size; _i++) {
                eventsCache.get(_i).clear();
            }
            // Removes the buckets themselves as well as clearing them; create() adds them back.
            eventsCache.clear();
        }
        if (eventsTemporisedCache != null) {
            eventsTemporisedCache.clear();
        }
        super.dispose(assetLoader);
    }
}
