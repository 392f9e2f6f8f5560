/*
 * Map item that shows the skin's "mapSeaStormItem" image and spins it in place.
 */
package tms.gdx.castlemaze.Widget.Map.Items;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import tms.gdx.castlemaze.Widget.Map.MazeGameMapItem;

public class MazeGameMapSeaStormItem extends MazeGameMapItem {
    private Image image;

    public MazeGameMapSeaStormItem(Skin skin) {
        super();

        image   = new Image(skin, "mapSeaStormItem");
    }

    @Override
    public Actor getActor() {
        return image;
    }

    @Override
    public Action getInitialAction() {
        // One full turn every 7.5 seconds at constant speed, repeated forever, so this action
        // never finishes on its own.
        return Actions.forever(Actions.rotateBy(360f, 7.5f, Interpolation.linear));
    }
}
