/*
 * Transport ship whose actor is the "mapShip1Item" image; its movement along the route and its
 * flipping come from MazeGameMapPointToPointItem.
 */
package tms.gdx.castlemaze.Widget.Map.Items;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import tms.gdx.castlemaze.Widget.Map.Items.Abstract.MazeGameMapPointToPointItem;

public class MazeGameMapTransportShipItem extends MazeGameMapPointToPointItem {
    private Image image;

    public MazeGameMapTransportShipItem(Skin skin) {
        super();
        image = new Image(skin, "mapShip1Item");
    }

    @Override
    public Actor getActor() {
        return image;
    }
}
