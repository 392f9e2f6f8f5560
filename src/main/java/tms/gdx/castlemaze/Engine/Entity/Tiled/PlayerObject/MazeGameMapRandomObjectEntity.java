/*
 * Places a pickup that applies one randomly chosen effect to the player, weighted per effect. The
 * constructor fills the objects weight table, then replaces it with the set chosen by the index
 * range, and sets the renew timeout. doneLoading turns the weights into cumulative bounds held in
 * cumulativeWeights and maxP. toggleRandomObject draws against those bounds and hands the effect
 * name to setEffect, which calls the engine's entity, render, i18n and globals services.
 * buildRandom must run before any draw, or the draw returns without effect.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject;

import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.AMazePlayer;
import tms.gdx.amazeengine.Entity.Tiled.PlayerObject.AMazeMapPlayerRenewableSinglePickObjectTiledEntity;
import tms.gdx.amazeengine.Event.Action.Property.AMazeTogglePropertyAction;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Entity.PlayerObject.MazeGamePlayerAntidoteEntity;
import tms.gdx.castlemaze.Engine.Entity.PlayerObject.MazeGamePlayerCompassEntity;
import tms.gdx.castlemaze.Engine.Entity.PlayerObject.MazeGamePlayerTorchEntity;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Random.MazeGameMapRandomPlayerObjectRenderable;

/**
 * Map MazeGame random effect entity class.
 */
public class MazeGameMapRandomObjectEntity extends AMazeMapPlayerRenewableSinglePickObjectTiledEntity {
    private static final String MAZEGAME_RANDOM_SET_BLIND = "setPlayerBlinded";
    private static final String MAZEGAME_RANDOM_SET_POISON = "setPlayerPoisoned";
    private static final String MAZEGAME_RANDOM_SET_DISORIENTED = "setPlayerDisoriented";
    private static final String MAZEGAME_RANDOM_SET_SLOW = "setPlayerSlowed";
    private static final String MAZEGAME_RANDOM_SET_INJURED = "setPlayerInjured";
    private static final String MAZEGAME_RANDOM_SET_REWIND = "rewindPlayerPosition";
    private static final String MAZEGAME_RANDOM_SET_INVINCIBLE = "setPlayerInvincible";

    private static final String MAZEGAME_RANDOM_SET_HEAL = "setPlayerHealed";
    private static final String MAZEGAME_RANDOM_RELOAD_ANTIDOTE = "reloadAntidoteObject";
    private static final String MAZEGAME_RANDOM_RELOAD_COMPASS = "reloadCompassObject";
    private static final String MAZEGAME_RANDOM_RELOAD_TORCH = "reloadTorchObject";
    private static final String MAZEGAME_RANDOM_GAIN_TIMER_30 = "reloadLevelTimerGain30s";
    private static final String MAZEGAME_RANDOM_LOOSETIMER_30 = "reloadLevelTimerLoose30s";

    private static final int MAZEGAME_RANDOM_1_START_INDEX = 65001;
    private static final int MAZEGAME_RANDOM_2_START_INDEX = 65005;
    private static final int MAZEGAME_RANDOM_3_START_INDEX = 65009;
    private static final int MAZEGAME_RANDOM_4_START_INDEX = 65013;
    private AMazeRenderable renderable;

    /**
     * Maps an effect name to an integer weight. It can be overridden by restoreEntityState and is
     * read only by buildRandom. A weight of zero or less keeps the effect out of the draw.
     */
    private HashMap<String, Integer> objects = new HashMap<>();
    /**
     * Maps a running weight total to an effect name, in the order buildRandom adds them, so keys
     * strictly increase. The LinkedHashMap keeps that order for the scan in toggleRandomObject.
     */
    private LinkedHashMap<Integer, String> cumulativeWeights = new LinkedHashMap<>();
    /**
     * Sum of all positive weights and the exclusive bound of the draw. It stays 0 until
     * buildRandom runs.
     */
    private int maxP;

    public MazeGameMapRandomObjectEntity(int index, Vector2 position) {
        super(position);
        this.maxP = 0;

        // playerBlind | playerPoison | playerDisoriented | playerSlow | playerHealed | playerRewind | playerInvincible
        this.objects.put(MAZEGAME_RANDOM_SET_BLIND, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_POISON, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_DISORIENTED, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_SLOW, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_HEAL, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_REWIND, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_INVINCIBLE, 20);

        // timerGain30s | timerLoose30, only when the level has a timeout
        if (AMazeEngine.globals.hasLevelTimerTimeout()) {
            this.objects.put(MAZEGAME_RANDOM_GAIN_TIMER_30, 10);
            this.objects.put(MAZEGAME_RANDOM_LOOSETIMER_30, 10);
        }
        else {
            this.objects.put(MAZEGAME_RANDOM_GAIN_TIMER_30, 0);
            this.objects.put(MAZEGAME_RANDOM_LOOSETIMER_30, 0);
        }

        // antidote | compass | torch
        this.objects.put(MAZEGAME_RANDOM_RELOAD_ANTIDOTE, 20);
        this.objects.put(MAZEGAME_RANDOM_RELOAD_COMPASS, 20);
        this.objects.put(MAZEGAME_RANDOM_RELOAD_TORCH, 10);


        // Set before the range branches so the third and fourth ranges can overwrite it with 30.
        super.setRenewTimeout(60f);

        // Ranges are tried in ascending start order, and the first one accepted wins. All four use
        // the same renderable class and differ only in weights and renew timeout.
        if (isInRangeIndex(index, MAZEGAME_RANDOM_1_START_INDEX)) {
            this.renderable = new MazeGameMapRandomPlayerObjectRenderable(index, position);

            this.randomSettings1();
        }
        else if (isInRangeIndex(index, MAZEGAME_RANDOM_2_START_INDEX)) {
            this.renderable = new MazeGameMapRandomPlayerObjectRenderable(index, position);

            this.randomSettings2();
        }
        else if (isInRangeIndex(index, MAZEGAME_RANDOM_3_START_INDEX)) {
            this.renderable = new MazeGameMapRandomPlayerObjectRenderable(index, position);

            this.randomSettings3();
            super.setRenewTimeout(30f);
        }
        else if (isInRangeIndex(index, MAZEGAME_RANDOM_4_START_INDEX)) {
            this.renderable = new MazeGameMapRandomPlayerObjectRenderable(index, position);

            this.randomSettings4();
            super.setRenewTimeout(30f);
        }

        // Registered for every index, including one that matched no range. It carries this
        // entity's id and the property name randomObject.
        super.getPickEvent().registerAction(new AMazeTogglePropertyAction(this.getId(), "randomObject"));
    }

    /**
     * Picks one effect with probability equal to its weight over maxP. Example: weights 10, 10 and
     * 20 in build order give bounds 10, 20 and 40, with maxP 40. A draw of 15 passes bound 10,
     * stops at 20, and applies the second effect.
     */
    public void toggleRandomObject() {
        // maxP is zero before buildRandom has run or when every weight is zero or less. Returning
        // here also keeps nextInt from getting a zero bound.
        if (this.maxP <= 0) {
            return;
        }

        // weighted pick: first cumulative bound above the random value
        String selectedEffect = null;
        // With nextInt giving 0 to maxP minus 1, p is always below the last bound, so the loop
        // breaks whenever the map holds entries.
        int p = AMazeEngine.rng.nextInt(this.maxP);

        for (int number : this.cumulativeWeights.keySet()) {
            // Assigned before the test, so at the break selectedEffect holds the entry whose bound
            // first exceeds p.
            selectedEffect = this.cumulativeWeights.get(number);

            if (p < number) {
                break;
            }
        }

        // Reached only when cumulativeWeights is empty, which cannot coincide with a positive
        // maxP.
        if (selectedEffect == null) {
            return;
        }

        this.setEffect(selectedEffect);
    }

    @Override
    public void doneLoading(AMazeAssetLoader assets) {
        // The parent's loading step runs first. The cumulative table is then built from whatever
        // weights objects holds at this moment.
        super.doneLoading(assets);

        this.buildRandom();
    }

    /**
     * Turns weights into cumulative upper bounds. HashMap iteration order is unspecified, so entry
     * order may differ between runs, but each effect's share of the range stays its weight over
     * the total.
     */
    private void buildRandom() {
        int cumulative = 0;

        for (String effect : this.objects.keySet()) {

            // The Integer weight is widened to float, then added back into the int total by the
            // compound assignment. Whole-number weights keep their exact values.
            float probability = this.objects.get(effect);
            // Skipping non-positive weights keeps the keys strictly increasing. A zero weight
            // would repeat the previous total and overwrite that effect's entry.
            if (probability > 0) {
                cumulative += probability;
                cumulativeWeights.put(cumulative, effect);
            }
        }

        this.maxP = cumulative;
    }

    @Override
    protected AMazeRenderable getRenderable() {
        return this.renderable;
    }

    @Override
    public boolean restoreEntityState(JSONObject entity) {
        // When the parent rejects the saved state, the weight table is left as it was.
        if (!super.restoreEntityState(entity)) {
            return false;
        }

        // Each saved weight is optional, and a present one replaces or adds a single entry, even
        // for an effect the range's settings left out. The org.json getInt throws when a present
        // value cannot be read as an int. Restored weights reach the draw only if buildRandom runs
        // after this.
        if (entity.has(MAZEGAME_RANDOM_SET_BLIND)) this.objects.put(MAZEGAME_RANDOM_SET_BLIND, entity.getInt(MAZEGAME_RANDOM_SET_BLIND));
        if (entity.has(MAZEGAME_RANDOM_SET_POISON)) this.objects.put(MAZEGAME_RANDOM_SET_POISON, entity.getInt(MAZEGAME_RANDOM_SET_POISON));
        if (entity.has(MAZEGAME_RANDOM_SET_DISORIENTED)) this.objects.put(MAZEGAME_RANDOM_SET_DISORIENTED, entity.getInt(MAZEGAME_RANDOM_SET_DISORIENTED));
        if (entity.has(MAZEGAME_RANDOM_SET_SLOW)) this.objects.put(MAZEGAME_RANDOM_SET_SLOW, entity.getInt(MAZEGAME_RANDOM_SET_SLOW));
        if (entity.has(MAZEGAME_RANDOM_SET_HEAL)) this.objects.put(MAZEGAME_RANDOM_SET_HEAL, entity.getInt(MAZEGAME_RANDOM_SET_HEAL));
        if (entity.has(MAZEGAME_RANDOM_SET_REWIND)) this.objects.put(MAZEGAME_RANDOM_SET_REWIND, entity.getInt(MAZEGAME_RANDOM_SET_REWIND));
        if (entity.has(MAZEGAME_RANDOM_SET_INVINCIBLE)) this.objects.put(MAZEGAME_RANDOM_SET_INVINCIBLE, entity.getInt(MAZEGAME_RANDOM_SET_INVINCIBLE));

        if (entity.has(MAZEGAME_RANDOM_GAIN_TIMER_30)) this.objects.put(MAZEGAME_RANDOM_GAIN_TIMER_30, entity.getInt(MAZEGAME_RANDOM_GAIN_TIMER_30));
        if (entity.has(MAZEGAME_RANDOM_LOOSETIMER_30)) this.objects.put(MAZEGAME_RANDOM_LOOSETIMER_30, entity.getInt(MAZEGAME_RANDOM_LOOSETIMER_30));

        if (entity.has(MAZEGAME_RANDOM_RELOAD_ANTIDOTE)) this.objects.put(MAZEGAME_RANDOM_RELOAD_ANTIDOTE, entity.getInt(MAZEGAME_RANDOM_RELOAD_ANTIDOTE));
        if (entity.has(MAZEGAME_RANDOM_RELOAD_COMPASS)) this.objects.put(MAZEGAME_RANDOM_RELOAD_COMPASS, entity.getInt(MAZEGAME_RANDOM_RELOAD_COMPASS));
        if (entity.has(MAZEGAME_RANDOM_RELOAD_TORCH)) this.objects.put(MAZEGAME_RANDOM_RELOAD_TORCH, entity.getInt(MAZEGAME_RANDOM_RELOAD_TORCH));

        return true;
    }

    /**
     * The constructor defaults, except that both timer effects get 10 whether or not the level has
     * a timeout. The weights total 150, so invincible, antidote and compass each come up 20 times
     * in 150.
     */
    private void randomSettings1() {
        // playerBlind | playerPoison | playerDisoriented | playerSlow | playerHealed | playerRewind | playerInvincible
        this.objects.clear();

        this.objects.put(MAZEGAME_RANDOM_SET_BLIND, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_POISON, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_DISORIENTED, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_SLOW, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_HEAL, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_REWIND, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_INVINCIBLE, 20);

        // timerGain30s | timerLoose30
        this.objects.put(MAZEGAME_RANDOM_GAIN_TIMER_30, 10);
        this.objects.put(MAZEGAME_RANDOM_LOOSETIMER_30, 10);

        // antidote | compass | torch
        this.objects.put(MAZEGAME_RANDOM_RELOAD_ANTIDOTE, 20);
        this.objects.put(MAZEGAME_RANDOM_RELOAD_COMPASS, 20);
        this.objects.put(MAZEGAME_RANDOM_RELOAD_TORCH, 10);
    }

    /**
     * No rewind, timer or torch entries, and invincible drops to 10. The total is 90, so antidote
     * and compass each come up 15 times in 90.
     */
    private void randomSettings2() {
        this.objects.clear();

        // playerBlind | playerPoison | playerDisoriented | playerSlow | playerHealed | playerInvincible
        this.objects.put(MAZEGAME_RANDOM_SET_BLIND, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_POISON, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_DISORIENTED, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_SLOW, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_HEAL, 10);
        this.objects.put(MAZEGAME_RANDOM_SET_INVINCIBLE, 10);

        // antidote | compass
        this.objects.put(MAZEGAME_RANDOM_RELOAD_ANTIDOTE, 15);
        this.objects.put(MAZEGAME_RANDOM_RELOAD_COMPASS, 15);
    }

    /**
     * The total is 80. The two timer effects hold 40 of it, so half of all draws change the level
     * timer.
     */
    private void randomSettings3() {
        this.objects.clear();

        // negative effect
        this.objects.put(MAZEGAME_RANDOM_SET_BLIND, 5);
        this.objects.put(MAZEGAME_RANDOM_SET_POISON, 5);
        this.objects.put(MAZEGAME_RANDOM_SET_DISORIENTED, 5);
        this.objects.put(MAZEGAME_RANDOM_SET_SLOW, 5);

        // positive effect
        this.objects.put(MAZEGAME_RANDOM_SET_HEAL, 10);

        // and timer
        this.objects.put(MAZEGAME_RANDOM_GAIN_TIMER_30, 20);
        this.objects.put(MAZEGAME_RANDOM_LOOSETIMER_30, 20);

        // and antidote | compass
        this.objects.put(MAZEGAME_RANDOM_RELOAD_ANTIDOTE, 5);
        this.objects.put(MAZEGAME_RANDOM_RELOAD_COMPASS, 5);
    }

    /**
     * The total is 50. Rewind holds 10, so one draw in five rewinds the player.
     */
    private void randomSettings4() {
        this.objects.clear();

        // negative effect
        this.objects.put(MAZEGAME_RANDOM_SET_SLOW, 5);
        this.objects.put(MAZEGAME_RANDOM_SET_DISORIENTED, 5);
        this.objects.put(MAZEGAME_RANDOM_SET_REWIND, 10);

        // and timer
        this.objects.put(MAZEGAME_RANDOM_GAIN_TIMER_30, 10);
        this.objects.put(MAZEGAME_RANDOM_LOOSETIMER_30, 10);

        // and antidote | compass
        this.objects.put(MAZEGAME_RANDOM_RELOAD_ANTIDOTE, 5);
        this.objects.put(MAZEGAME_RANDOM_RELOAD_COMPASS, 5);
    }

    /**
     * Selects the engine call by comparing the effect name against each constant in turn. A name
     * that matches no branch does nothing. Status effects go through setPlayerState, and object
     * reloads through reloadPlayerObject with a player entity's simple class name plus a
     * translated message. Timer effects go through reloadLevelTimer.
     */
    private void setEffect(String effect) {
        if (effect.equals(MAZEGAME_RANDOM_SET_POISON)) {
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.POISON);
        }
        else if (effect.equals(MAZEGAME_RANDOM_SET_BLIND)) {
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.BLIND);
        }
        else if (effect.equals(MAZEGAME_RANDOM_SET_SLOW)) {
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.SLOW);
        }
        else if (effect.equals(MAZEGAME_RANDOM_SET_INJURED)) {
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.INJURED);
        }
        else if (effect.equals(MAZEGAME_RANDOM_SET_DISORIENTED)) {
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.DISORIENTED);
        }
        else if (effect.equals(MAZEGAME_RANDOM_SET_REWIND)) {
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.REWIND);
        }
        else if (effect.equals(MAZEGAME_RANDOM_SET_INVINCIBLE)) {
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.INVINCIBLE);
        }

        else if (effect.equals(MAZEGAME_RANDOM_SET_HEAL)) {
            // reset the player state, then make the player immune
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.NONE);
            AMazeEngine.entity.setPlayerState(AMazePlayer.State.IMMUNE);

            AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n.getString("player_heal") + " !");
        }
        else if (effect.equals(MAZEGAME_RANDOM_RELOAD_ANTIDOTE)) {
            AMazeEngine.entity.reloadPlayerObject(MazeGamePlayerAntidoteEntity.class.getSimpleName());
            // Joins the translated object name and the picked message with one space.
            // antidote_name and compass_name are the same keys the antidote and compass map
            // entities return from getPlayerObjectName.
            AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n.getString("antidote_name") + " " +
                    AMazeEngine.i18n.getString("player_object_picked_message"));
        }
        else if (effect.equals(MAZEGAME_RANDOM_RELOAD_COMPASS)) {
            AMazeEngine.entity.reloadPlayerObject(MazeGamePlayerCompassEntity.class.getSimpleName());
            AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n.getString("compass_name") + " " +
                    AMazeEngine.i18n.getString("player_object_picked_message"));
        }
        else if (effect.equals(MAZEGAME_RANDOM_RELOAD_TORCH)) {
            AMazeEngine.entity.reloadPlayerObject(MazeGamePlayerTorchEntity.class.getSimpleName());
            AMazeEngine.render.showInScreenMessage(AMazeEngine.i18n.getString("torch_name") + " " +
                    AMazeEngine.i18n.getString("player_object_picked_message"));
        }

        else if (effect.equals(MAZEGAME_RANDOM_GAIN_TIMER_30)) {
            AMazeEngine.globals.reloadLevelTimer(30f);
        }
        else if (effect.equals(MAZEGAME_RANDOM_LOOSETIMER_30)) {
            // A negative amount goes through the same reload call as the gain. Neither timer
            // branch shows an on-screen message.
            AMazeEngine.globals.reloadLevelTimer(-30f);
        }
    }

    @Override
    protected String getPlayerObjectClassName() {
        // Both name methods return null, because the picked effect is chosen at pick time by
        // toggleRandomObject.
        return null;
    }

    @Override
    protected String getPlayerObjectName() {
        return null;
    }
}
