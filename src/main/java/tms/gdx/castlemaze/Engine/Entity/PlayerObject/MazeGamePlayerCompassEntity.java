package tms.gdx.castlemaze.Engine.Entity.PlayerObject;

import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Configuration.AMazeConfiguration;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Compass.MazeGamePlayerObjectCompassRenderable;
import tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Compass.MazeGamePlayerObjectLittleCompassRenderable;

/**
 * Basic compass object representation.
 *
 * @see tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity
 * @see tms.gdx.castlemaze.Engine.Renderable.PlayerObject.Compass.MazeGamePlayerObjectCompassRenderable
 */
public class MazeGamePlayerCompassEntity extends AMazePlayerObjectEntity {

    // compass count
    private static final int MAZEGAME_MAX_COUNT = 60;
    /**
     * With a value of 1, a full 60-unit count lasts 60 seconds of selected time.
     */
    private static final float MAZEGAME_DECREASE_COUNT = 1; // in second
    // distance to end level object
    private static final String MAZEGAME_COLOR_GREEN = "green";
    /**
     * Yellow is used for distances above 48 and up to 96 units.
     */
    private static final String MAZEGAME_COLOR_YELLOW = "yellow";
    /**
     * Red is used for distances above 96 units.
     */
    private static final String MAZEGAME_COLOR_RED = "red";
    // style
    private static final String MAZEGAME_OBJECT_STYLE_NAME = "compass";

    // count for compass
    private float compassCount = MAZEGAME_MAX_COUNT;
    // renderable
    private AMazeRenderable renderable;

    /**
     * Basic constructor.
     */
    public MazeGamePlayerCompassEntity() {

        // set compass representation according to player camera view
        if (AMazeEngine.globals.getConfiguration().getPlayerCameraMode() == AMazeConfiguration.PlayerCameraMode.FIRSTPERSON) {
            // The first-person camera gets the full-size compass; every other camera mode gets the
            // little one.
            this.renderable = new MazeGamePlayerObjectCompassRenderable();
        } else {
            this.renderable = new MazeGamePlayerObjectLittleCompassRenderable();
        }
        // add renderable
        super.addRenderable(this.renderable);

        // compass hidden when start
        super.setVisible(false);
    }

    /**
     * Return the unique ID of this entity.
     *
     * @return Entity ID.
     */
    @Override
    public String getId() {
        // This string identifies the compass entity and must stay unique.
        return "MazeGamePlayerCompassEntity";
    }

    /**
     * This method is called only once when this entity is added in an engine - called until engine asset has been reloaded.
     */
    @Override
    public void reloadObject() {
        // Unlike the keys, a reload refills the compass to the full 60 rather than adding to it.
        super.reloadObject();

        // set count & compass count
        this.count = MAZEGAME_MAX_COUNT;
        // Both counters must be reset together, because the float compassCount feeds the rounded
        // int count.
        this.compassCount = MAZEGAME_MAX_COUNT;
        // set visible or not?
        super.setVisible(!this.isExhausted() && this.isSelected());
    }

    /**
     * Initialization of entity. Override this method to initialize data and object.
     * WARNING: this method is normally already called, You shouldn't call this method manually.
     *
     * @param assetLoader Asset loader.
     */
    @Override
    public void create(AMazeAssetLoader assetLoader) {
        // The renderable is created here, after the parent's creation, since it was only
        // constructed earlier and has no assets until now.
        super.create(assetLoader);

        // initialization of renderable
        this.renderable.create(assetLoader);
    }

    /**
     * Consume and apply object effect - here compass object is a decorative object.
     */
    @Override
    public void consumeObject() {

    }

    /**
     * Set this compass selected or not.
     *
     * @param isSelected true to select it, false instead.
     */
    @Override
    public void setSelected(boolean isSelected) {
        // Visibility follows selection, but an exhausted compass stays hidden even when it is
        // selected.
        super.setSelected(isSelected);

        // let compass go away if there is no more count
        super.setVisible(isSelected && !this.isExhausted());
    }

    /**
     * Return this entity name. For a player object, it's the object name.
     *
     * @return Entity name.
     */
    @Override
    protected String getName() {
        // The name comes from the i18n key "compass_name".
        return AMazeEngine.i18n.getString("compass_name");
    }

    /**
     * Return level object skin style name - to set in the skin json configuration file.
     *
     * @return Skin style attribute.
     */
    @Override
    protected String getLevelObjectSkinStyle() {
        // This style name must match an entry in the skin json.
        return MAZEGAME_OBJECT_STYLE_NAME;
    }

    /**
     * Return true if this object can be selected by the player, false instead.
     *
     * @return Selectable state.
     */
    @Override
    public Boolean isSelectable() {
        // The compass must be selectable; it runs down only while it is selected.
        return true;
    }

    /**
     * Update this player object entity on each game loop - this method is also called if object is selected too.
     *
     * @param delta Delta time.
     * @return Always false.
     */
    @Override
    public boolean updateOnPlayerMovement(float delta) {
        // The method always returns false, even after a successful update.
        if (!super.updateOnPlayerMovement(delta)) return false;

        // decrement count if selected only
        if (this.isSelected() && !this.isExhausted()) {

            // update count
            if (this.compassCount > 0) this.compassCount -= delta * MAZEGAME_DECREASE_COUNT;
            // This clamp stops a large delta from pushing the count below zero.
            if (this.compassCount < 0) this.compassCount = 0;
            // set count
            this.count = Math.round(this.compassCount);

            // hide if necessary
            if (this.count > 0) {

                // compute angle representation according to end level object and player position.
                Vector3 characterPosition = AMazeEngine.entity.getPlayerPosition();
                // Despite its name, this variable holds the end-of-level position, not a
                // direction.
                Vector3 characterDirection = AMazeEngine.entity.getEndOfLevelPosition();
                // The angle uses only the x and z axes, so height differences are ignored. For
                // example, a target at +x gives 0 degrees and one at +z gives 90, which is negated
                // to -90 on the next line.
                float angle = (float) Math.atan2(characterDirection.z - characterPosition.z, characterDirection.x - characterPosition.x);
                angle = -(float) Math.toDegrees(angle);

                // get distance between character and end of level
                float distance = Vector3.dst(characterPosition.x, characterPosition.y, characterPosition.z, characterDirection.x, characterDirection.y, characterDirection.z);

                // update position & rotation & color
                renderable.setPosition(characterPosition.x, 1.25f, characterPosition.z);
                // The compass is drawn at a fixed height of 1.25 above the player's x/z position
                // and rotated only around the y axis.
                renderable.setRotationAndApply(0, angle, 0);
                // color according to distance
                if (distance <= 48f) {
                    // A distance of up to 48 units, inclusive, shows green.
                    renderable.setTexture(MAZEGAME_COLOR_GREEN);
                } else if (distance > 48f && distance <= 96f) {
                    // Each band includes its upper bound, so exactly 96 units is still yellow.
                    renderable.setTexture(MAZEGAME_COLOR_YELLOW);
                } else {
                    // distance to end object is too big, set warning
                    renderable.setTexture(MAZEGAME_COLOR_RED);
                }

            } else {
                // update hud
                super.getHudWidget().update(this.count);
                // nothing to update, no need to render this object anymore.
                super.setVisible(false);
            }
        }

        // Always returning false means the caller cannot tell whether an update happened.
        return false;
    }

    /**
     * Return true if object position & state should be updated on player movement.
     * If this method return true, then updateOnPlayerMovement(float) will be called AFTER main entity update(float) method.
     *
     * @return True to update object, false instead.
     */
    @Override
    public boolean isOnPlayerMovementUpdatable() {
        // indeed!
        return true;
    }
}
