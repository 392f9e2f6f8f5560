/*
 * Loads a JSON manifest of level packs and levels into two in-memory maps and works out which
 * packs and levels the player can open. Per-level progress and the local account are stored in
 * libGDX preferences, or exchanged as a JSON snapshot. The expected sequence is loadManifest, then
 * loadLevelUserPrefs, then updateState. Availability depends on which levels are completed, which
 * paying pack skus are owned and the engine debug level. An optional listener is told each time a
 * pack or level is unlocked.
 */
package tms.gdx.amazeengine.LevelDefinition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Exception.AMazeLevelResolverException;
import tms.gdx.amazeengine.Utils.AMazeFileReader;

public class AMazeLevelResolver
{
    /**
     * The stored path is used only when a snapshot for a different account forces a reload;
     * loadManifest itself takes its path as an argument.
     */
    public AMazeLevelResolver(String manifestFilePath)
    {
        this.manifestFilePath = manifestFilePath;
    }

    /**
     * The preferences file holds one entry per completed level, keyed by level id, plus the
     * account entry below, so a level id equal to that key would be read as the account.
     */
    private static final String AMAZE_LEVEL_PREF_FILE = "AMazeEngine.AMazeLevelResolver";
    private static final String AMAZE_LEVEL_PREF_FILE_ACCOUNT_KEY = "localAccount";

    private String manifestFilePath;
    /**
     * Levels are keyed by level id and packs by sku, and both maps are rebuilt by loadManifest.
     */
    private HashMap<String, AMazeLevel> levelsMap = new HashMap<>();
    private HashMap<String, AMazeLevelPack> packsMap = new HashMap<>();
    /**
     * The skus of paying packs the player owns, as last passed to setOwnedPacksSkus; they survive
     * manifest reloads.
     */
    private Array<String> ownedPayingPacksSkus = new Array<>();

    public AMazeAccount getLocalAccount()
    {
        return localAccount;
    }

    public void setLocalAccount(AMazeAccount localAccount)
    {
        this.localAccount = localAccount;
    }

    private AMazeAccount localAccount = null;

    public interface AMazeLevelResolverListener
    {
        void onPackUnlocked(AMazeLevelPack pack);

        void onLevelUnlocked(AMazeLevel level);
    }

    private AMazeLevelResolverListener listener = null;

    public void setListener(AMazeLevelResolverListener listener)
    {
        this.listener = listener;
    }

    public void clearListener()
    {
        this.listener = null;
    }

    public AMazeLevel getLevel(String levelId)
    {
        return levelsMap.get(levelId);
    }

    /**
     * A level belongs to packSku when the pack found under its pack id has that sku; because
     * packsMap is keyed by sku, the pack id is looked up as a sku. Levels with a negative order,
     * or whose pack is missing, are left out, and an unknown sku yields an empty array.
     */
    public Array<AMazeLevel> getLevelsFromPack(String packSku)
    {
        Array<AMazeLevel> results = new Array<>();
        AMazeLevel level;
        Set<String> set = levelsMap.keySet();

        AMazeLevelPack pack;

        for (String levelId : set)
        {
            level = levelsMap.get(levelId);
            pack = getLevelPack(level.getPackId());

            if (null != pack && level.getOrder() >= 0)
            {
                if (pack.getSku().equals(packSku))
                {
                    results.add(level);
                }
            }
        }

        // The result is sorted by row, then by order, so levels (row 1, order 0) and (row 0, order
        // 5) come back with the row 0 level first.
        results.sort(levelComparator);

        return (results);
    }

    private Comparator<AMazeLevel> levelComparator = (a, b) ->
    {
        if (a.getRow() != b.getRow())
        {
            return a.getRow() - b.getRow();
        }
        else
        {
            return a.getOrder() - b.getOrder();
        }
    };

    /**
     * Orders packs ascending so that getLevelPacks returns them in manifest order values rather
     * than in hash map order.
     */
    private Comparator<AMazeLevelPack> packComparator = (a, b) ->
            a.getOrder() - b.getOrder();

    public AMazeLevelPack getLevelPack(String packId)
    {
        return packsMap.get(packId);
    }

    public Array<AMazeLevelPack> getLevelPacks()
    {
        Array<AMazeLevelPack> results = new Array<>();
        Collection<AMazeLevelPack> packs = packsMap.values();

        for (AMazeLevelPack tmp : packs)
        {
            results.add(tmp);
        }

        results.sort(packComparator);

        return (results);
    }

    /**
     * Parses the manifest and rebuilds both maps; a null result from fromJSON or a repeated sku or
     * level id throws with the index of the bad entry. Progress and availability held in the
     * previous level objects are discarded, so prefs must be loaded again afterwards.
     */
    public void loadManifest(String levelManifestFilePath) throws IOException, AMazeLevelResolverException
    {
        String jsonManifest = AMazeFileReader.readInternalFile(levelManifestFilePath);
        JSONObject manifest = new JSONObject(jsonManifest);

        // Packs are cleared and refilled before the level array is read.
        packsMap.clear();

        JSONArray packsArray = manifest.getJSONArray("AMazeLevelPack");

        for (int i = 0; i < packsArray.length(); ++i)
        {
            AMazeLevelPack pack = AMazeLevelPack.fromJSON(packsArray.getJSONObject(i));

            if (null == pack || packsMap.containsKey(pack.getSku()))
            {
                throw new AMazeLevelResolverException("Can't resolve pack n " + i);
            }

            packsMap.put(pack.getSku(), pack);
        }

        levelsMap.clear();

        JSONArray levelsArray = manifest.getJSONArray("AMazeLevel");

        for (int i = 0; i < levelsArray.length(); ++i)
        {
            AMazeLevel level = AMazeLevel.fromJSON(levelsArray.getJSONObject(i));

            if (null == level || levelsMap.containsKey(level.getId()))
            {
                throw new AMazeLevelResolverException("Can't resolve level n " + i);
            }

            levelsMap.put(level.getId(), level);
        }
    }

    /**
     * Must run after loadManifest, since only keys that match a loaded level id are applied and
     * the rest are ignored.
     */
    public void loadLevelUserPrefs()
    {
        Preferences preferences = Gdx.app.getPreferences(AMAZE_LEVEL_PREF_FILE);
        HashMap<String, Object> prefs = (HashMap<String, Object>) preferences.get();

        for (String levelId : prefs.keySet())
        {
            // The account entry is checked first and parsed as JSON; a bad account value is logged
            // and the previous localAccount is kept.
            if (levelId.equals(AMAZE_LEVEL_PREF_FILE_ACCOUNT_KEY))
            {
                try
                {
                    JSONObject accJSON = new JSONObject((String) prefs.get(levelId));
                    this.localAccount = AMazeAccount.fromJSON(accJSON);
                }
                catch (Exception e)
                {
                    Gdx.app.log("AMazeLevelResolver", "Couldn't load the local account");
                }
            }
            else if (levelsMap.containsKey(levelId))
            {
                try
                {
                    String stateString = (String) prefs.get(levelId);

                    // A stored value of "true" only marks the level completed; any other value is
                    // parsed as a JSON state object and handed to setState.
                    if (stateString.equalsIgnoreCase("true"))
                    {
                        levelsMap.get(levelId).setCompleted(true);
                    }
                    else
                    {
                        JSONObject state = new JSONObject(stateString);
                        levelsMap.get(levelId).setState(state);
                    }
                }
                catch (Exception e)
                {
                    // A non-string value or unparsable JSON leaves that level marked not completed
                    // instead of aborting the load.
                    levelsMap.get(levelId).setCompleted(false);
                }
            }
        }
    }

    /**
     * Writes completed levels as their state JSON text and removes entries for levels that are not
     * completed. The literal "true" form is never written, although loadLevelUserPrefs still
     * accepts it.
     */
    public void saveLevelUserPrefs()
    {
        Preferences preferences = Gdx.app.getPreferences(AMAZE_LEVEL_PREF_FILE);
        AMazeLevel level;

        for (String levelId : levelsMap.keySet())
        {
            level = levelsMap.get(levelId);

            if (null != level)
            {
                // Only completed levels are written. Entries of levels that are not completed are
                // removed from the preferences.
                if (level.isCompleted())
                {
                    String jsonString = level.getState().toString();

                    if (null != jsonString)
                    {
                        preferences.putString(level.getId(), jsonString);
                    }
                    else
                    {
                        Gdx.app.log("AMazeLevelResolver", "Couldn't save the level state of : " + level.getId());
                    }
                }
                else
                {
                    preferences.remove(level.getId());
                }
            }
        }

        if (null != localAccount)
        {
            preferences.putString(AMAZE_LEVEL_PREF_FILE_ACCOUNT_KEY, localAccount.toJSON().toString());
        }

        // Nothing reaches storage until flush is called, so the puts and removes above only take
        // effect here.
        preferences.flush();
    }

    /**
     * Mirrors saveLevelUserPrefs, but each value is the state JSON as a string rather than a
     * nested object. loadLevelStatesFromSnapshot casts values to String, so the two stay
     * compatible.
     */
    public JSONObject levelStatesToJSON()
    {
        final JSONObject statesJSON = new JSONObject();

        for (final String levelId : levelsMap.keySet())
        {
            final AMazeLevel level = levelsMap.get(levelId);

            if (null != level)
            {
                if (level.isCompleted())
                {
                    final String jsonString = level.getState().toString();

                    if (null != jsonString)
                    {
                        statesJSON.put(level.getId(), jsonString);
                    }
                    else
                    {
                        Gdx.app.log("AMazeLevelResolver", "Couldn't save the level state of : " + level.getId());
                    }
                }
            }
        }

        return statesJSON;
    }

    /**
     * Applies a snapshot of level states for an account, then saves it to prefs and recomputes
     * availability. If either argument is null, nothing changes.
     */
    public void loadLevelStatesFromSnapshot(final JSONObject states, final AMazeAccount account)
    {
        if (null == account || null == states)
        {
            return;
        }

        // When a different account was already loaded, the manifest is reloaded so its progress
        // does not mix with the incoming one. If that reload fails, the method returns with the
        // account and prefs unchanged.
        if (null != localAccount && !localAccount.equals(account))
        {
            try
            {
                loadManifest(this.manifestFilePath);
            }
            catch (Exception e)
            {
                return;
            }
        }

        for (final Iterator<String> it = states.keys(); it.hasNext(); )
        {
            final String levelId = it.next();
            final AMazeLevel level = getLevel(levelId);

            if (null != level)
            {
                // Levels flagged as incoming keep their current state and ignore the snapshot.
                if (level.isIncoming())
                {
                    continue;
                }

                try
                {
                    final String stateString = (String) states.get(levelId);

                    if (null != stateString)
                    {
                        final JSONObject state = new JSONObject(stateString);
                        level.setState(state);
                    }
                    else
                    {
                        Gdx.app.log("AMazeLevelResolver", "Couldn't load the level state of : " + levelId);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Gdx.app.log("AMazeLevelResolver", "Couldn't load the level state of : " + levelId);
                }
            }
        }

        // The account is stored as a copy, so later changes to the caller's object do not alter
        // localAccount.
        this.localAccount = account.copy();

        saveLevelUserPrefs();
        updateState();
    }

    /**
     * Packs are updated before levels because a level can only become available once its pack is
     * available.
     */
    public void updateState()
    {
        updateFreePacksState();
        updatePayingPacksWithFetchedDetails();
        updateLevelsState();
    }

    /**
     * Updates the "available" value of every free pack, based on their dependencies.
     * This function checks every free pack of the resolved list of packs, if any is found with the tag "available" set
     * to "false", it will check if they are satisfying their dependencies (if any) to set their availability.
     */
    private void updateFreePacksState()
    {
        AMazeLevelPack pack;

        // Only free packs that are still unavailable are checked, so availability never goes back
        // to false here. The listener therefore fires only on the call where a pack first becomes
        // available.
        for (Iterator<AMazeLevelPack> it = packsMap.values().iterator(); it.hasNext(); )
        {
            pack = it.next();

            if (null != pack && pack.isFree() && !pack.isAvailable())
            {
                pack.setAvailable(pack.isFree() && doesPackSatisfiesHisDependencies(pack));

                if (pack.isAvailable() && null != listener)
                {
                    listener.onPackUnlocked(pack);
                }
            }
        }

        // At debug level 2 or above every pack, paid ones included, is forced available without
        // notifying the listener.
        if (AMazeGlobalsEngine.debug_level >= 2)
        {
            for (final AMazeLevelPack p : packsMap.values())
            {
                p.setAvailable(true);
            }
        }
    }

    /**
     * Checks every dependency of a pack.
     *
     * @param pack The pack to be checked.
     * @return Returns a boolean value reflecting the satisfaction state of the pack by the player.
     */
    private boolean doesPackSatisfiesHisDependencies(AMazeLevelPack pack)
    {
        if (null == pack)
        {
            return (false);
        }

        if (!pack.hasDependencies())
        {
            return (true);
        }

        // Pack dependencies are level ids; an id with no loaded level counts as unmet, so a typo
        // in the manifest keeps the pack locked.
        Array<String> deps = pack.getLevelDependencyIds();

        for (int i = 0; i < deps.size; ++i)
        {
            AMazeLevel level = getLevel(deps.get(i));

            if (null == level || !level.isCompleted())
            {
                return (false);
            }
        }

        return (true);
    }

    /**
     * Updates the "available" value of every level that is not yet available. A level becomes available when its
     * parent pack is available and the level satisfies its dependencies (if any).
     */
    private void updateLevelsState()
    {
        AMazeLevel level;
        AMazeLevelPack pack;

        for (Iterator<AMazeLevel> it = levelsMap.values().iterator(); it.hasNext(); )
        {
            level = it.next();

            pack = getLevelPack(level.getPackId());

            // Levels whose pack is not in packsMap are skipped. As with packs, an already
            // available level is not rechecked.
            if (null != pack && !level.isAvailable())
            {
                // Level availability needs both an available pack and completed dependency levels.
                // For example, a level depending on a completed level inside an unbought paying
                // pack stays locked.
                level.setAvailable(pack.isAvailable() && doesLevelSatisfiesHisDependencies(level));

                if (level.isAvailable() && null != listener)
                {
                    listener.onLevelUnlocked(level);
                }
            }
        }

        if (AMazeGlobalsEngine.debug_level >= 2)
        {
            for (final AMazeLevel l : levelsMap.values())
            {
                l.setAvailable(true);
            }
        }
    }

    /**
     * Checks every dependency of a level.
     *
     * @param level The level to be checked.
     * @return Returns a boolean value reflecting the satisfaction state of the level by the player.
     */
    private boolean doesLevelSatisfiesHisDependencies(AMazeLevel level)
    {
        if (null == level)
        {
            return (false);
        }

        if (!level.hasDependencies())
        {
            return (true);
        }

        // Dependencies are checked the same way as for packs: each listed level must exist and be
        // completed.
        Array<String> deps = level.getLevelDependencyIds();

        for (int i = 0; i < deps.size; ++i)
        {
            AMazeLevel l = getLevel(deps.get(i));

            if (null == l || !l.isCompleted())
            {
                return (false);
            }
        }

        return (true);
    }

    /**
     * Changes the user owned packs skus state.
     *
     * @param ownedSkus The list of the packs skus to set as "available" packs.
     */
    public void setOwnedPacksSkus(Array<String> ownedSkus)
    {
        ownedPayingPacksSkus.clear();
        ownedPayingPacksSkus.addAll(ownedSkus);
        if (!packsMap.isEmpty())
        {
            updatePayingPacksWithFetchedDetails();
            updateLevelsState();
        }
    }

    /**
     * Updates the "available" value of every owned pack.
     */
    private void updatePayingPacksWithFetchedDetails()
    {
        // Every owned paying pack is set available and the listener is called for it on each run,
        // even when it was already available. Skus for free packs or unknown packs are ignored.
        for (String sku : ownedPayingPacksSkus)
        {
            if (null == sku)
            {
                continue;
            }

            AMazeLevelPack pack = packsMap.get(sku);
            if (null != pack && !pack.isFree())
            {
                pack.setAvailable(true);

                if (pack.isAvailable() && null != listener)
                {
                    listener.onPackUnlocked(pack);
                }
            }
        }
    }

    public boolean hasAnyOwnedPacksSkus()
    {
        return !ownedPayingPacksSkus.isEmpty();
    }

    /**
     * Counts levels that are both completed and available, so with 3 of 4 such levels the result
     * is 3 / 4 * 100 = 75.0. An empty or unknown pack gives 0.
     */
    public float getCompletedPercentagePack(String packSku)
    {
        Array<AMazeLevel> levels = getLevelsFromPack(packSku);

        if (levels.size <= 0)
        {
            return (0);
        }

        int nb_completed = 0;
        AMazeLevel level;

        for (int i = 0; i < levels.size; ++i)
        {
            level = levels.get(i);

            if (level.isCompleted() && level.isAvailable())
            {
                ++nb_completed;
            }
        }

        return ((float) nb_completed / (float) levels.size * 100f);
    }

    /**
     * Unlike the percentage, availability is ignored here. A pack with no listed levels is
     * reported as not completed.
     */
    public boolean isPackCompleted(String packSku)
    {
        Array<AMazeLevel> levels = getLevelsFromPack(packSku);

        if (levels.size <= 0)
        {
            return (false);
        }

        AMazeLevel level;

        for (int i = 0; i < levels.size; ++i)
        {
            level = levels.get(i);

            if (!level.isCompleted())
            {
                return (false);
            }
        }

        return (true);
    }

    /**
     * The listener, the local account and the manifest path are kept, so loadManifest can be
     * called again afterwards.
     */
    public void dispose()
    {
        levelsMap.clear();
        packsMap.clear();
        ownedPayingPacksSkus.clear();
    }
}
