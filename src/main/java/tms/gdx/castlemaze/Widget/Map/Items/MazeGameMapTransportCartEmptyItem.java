/*
 * Empty transport cart whose actor is the "mapTransportCartEmptyItem" image; its path, timing and
 * direction flipping come from MazeGameMapPointToPointItem.
 */
package tms.gdx.castlemaze.Widget.Map.Items;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import tms.gdx.castlemaze.Widget.Map.Items.Abstract.MazeGameMapPointToPointItem;

public class MazeGameMapTransportCartEmptyItem extends MazeGameMapPointToPointItem {
    private Image image;

    public MazeGameMapTransportCartEmptyItem(Skin skin) {
        super();
        image = new Image(skin, "mapTransportCartEmptyItem");
    }

    @Override
    public Actor getActor() {
        return image;
    }
}
