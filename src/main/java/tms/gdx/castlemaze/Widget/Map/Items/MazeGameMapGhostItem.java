/*
 * Ghost map item that shows the skin's "mapGhostItem" image, with its behaviour inherited from
 * MazeGameMapFadeInOutItem.
 */
package tms.gdx.castlemaze.Widget.Map.Items;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import tms.gdx.castlemaze.Widget.Map.MazeGameMapItem;

public class MazeGameMapGhostItem extends MazeGameMapItem.MazeGameMapFadeInOutItem {
    private Image image;

    public MazeGameMapGhostItem(Skin skin) {
        super();
        // Built once here; getActor returns this same Image on every call.
        image = new Image(skin, "mapGhostItem");
    }

    @Override
    public Actor getActor() {
        return image;
    }
}
