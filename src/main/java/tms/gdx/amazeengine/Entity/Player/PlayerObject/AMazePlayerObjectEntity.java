/*
 * Base class for objects the player carries and uses up, each holding a remaining use count.
 * create requests the level and menu atlases. doneLoading then builds a backpack widget and, for
 * selectable objects only, a HUD widget, using the subclass's name, skin style and the count at
 * that moment. Both widgets are null until doneLoading runs, so update and getBackPackWidget
 * depend on that order. The count, the selection flag and the HUD flag are saved to JSON and read
 * back.
 */
package tms.gdx.amazeengine.Entity.Player.PlayerObject;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import org.json.JSONObject;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.Widget.AMazePlayerHudWidget;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.Widget.AMazePlayerObjectBackPackWidget;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.Widget.AMazePlayerObjectGenericHudWidget;

public abstract class AMazePlayerObjectEntity extends AMazeEntity {

    private boolean selected = false, hudVisible = false;
    private AMazePlayerHudWidget hudWidget = null;
    private AMazePlayerObjectBackPackWidget backPackWidget = null;

    /**
     * the number of time we should be able to use this object
     */
    protected int count = 0;

    @Override
    public void create(AMazeAssetLoader assetLoader) {
        //Wanted texture & skins :
        assetLoader.loadTextureAtlas("level", AMazeEngine.assetOwnerLock);
        // doneLoading later reads skins under these same two names, "level" and "menu".
        assetLoader.loadTextureAtlas("menu", AMazeEngine.assetOwnerLock);
    }

    @Override
    public void doneLoading(AMazeAssetLoader assetLoader) {
        super.doneLoading(assetLoader);

        final Skin menuSkin = assetLoader.getSkin("menu", AMazeEngine.assetOwnerLock),
                levelSkin = assetLoader.getSkin("level", AMazeEngine.assetOwnerLock);
        // The count passed here only sets the starting label, and getBackPackWidget refreshes it
        // later.
        backPackWidget = new AMazePlayerObjectBackPackWidget(this, menuSkin, levelSkin, getLevelObjectSkinStyle(),
                getName(), count);
        // Non-selectable objects never get a HUD widget, so getHudWidget returns null for them.
        if (isSelectable())
            hudWidget = new AMazePlayerObjectGenericHudWidget(menuSkin, getName(), count);
    }

    /**
     * update method override for player object entity
     */
    @Override
    public boolean update(float delta) {

        if (!super.update(delta))
            return false;

        // Checking isSelectable first keeps the null hudWidget of a non-selectable object from
        // being used.
        if (isSelectable() && isSelected())
            hudWidget.update(count);

        return true;
    }

    @Override
    public boolean isUpdatable() {
        return true;
    }

    /**
     * reload player object specific data
     */
    public void reloadObject() {
        //Force display in case we hid it before
        hudVisible = true;
    }

    public abstract void consumeObject();

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public AMazePlayerHudWidget getHudWidget() {
        return hudWidget;
    }

    public AMazePlayerObjectBackPackWidget getBackPackWidget() {
        // The checked state and count are pushed to the widget on every call, because both can
        // change after it was built.
        backPackWidget.setChecked(selected);
        backPackWidget.setCount(count);

        return backPackWidget;
    }

    protected abstract String getLevelObjectSkinStyle();
    protected abstract String getName();

    public int getCount() {
        return count;
    }

    /**
     * A count of zero or below counts as used up, so a count driven negative still reads as
     * exhausted.
     */
    public boolean isExhausted() {
        return count <= 0;
    }

    public boolean isHudVisible() {
        return hudVisible;
    }

    @Override
    public boolean saveEntityState(JSONObject object) {
        // If the parent save fails, this object's fields are not written.
        if (!super.saveEntityState(object))
            return false;

        object.put("count", count);
        object.put("selected", selected);
        object.put("hudVisible", hudVisible);
        return true;
    }

    @Override
    public boolean restoreEntityState(JSONObject object) {
        if (!super.restoreEntityState(object))
            return false;

        // Each key is optional, so a save without it keeps the field's current value, for example
        // count stays 0.
        if (object.has("selected"))
            selected = object.getBoolean("selected");
        if (object.has("hudVisible"))
            hudVisible = object.getBoolean("hudVisible");
        if (object.has("count"))
            count = object.getInt("count");
        return true;
    }
}
