package tms.gdx.amazeengine.Entity.Player.PlayerObject.Widget;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

/**
 * Generic Hud Widget that displays a name label and a count label for each inheriting object
 */
public class AMazePlayerObjectGenericHudWidget extends AMazePlayerHudWidget {

    /**
     * Shows the name with "x<count>" below it, e.g. a count of 3 reads "x3".
     */
    private Label nameLabel, countLabel;

    /**
     * create generic hud widget with label displaying name + count left
     *
     * @param style
     * @param name
     * @param count
     */
    public AMazePlayerObjectGenericHudWidget(Skin style, String name, int count) {
        super(style);

        nameLabel = new Label(name, style);
        countLabel = new Label("x" + count, style);

        defaults().align(Align.center);
        defaults().pad(10);
        add(nameLabel);
        row();
        add(countLabel);
    }

    @Override
    public void update(int count) {
        countLabel.setText("x" + count);
    }
}
