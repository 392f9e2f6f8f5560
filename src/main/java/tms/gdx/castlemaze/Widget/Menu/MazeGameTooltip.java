/*
 * Single shared helper that shows a one-line message which slides down from y 1085, holds for a
 * set time, slides back up and removes itself from the stage. setSkin must be called before the
 * first show, because each show builds a new table from the stored skin. A new show sends any
 * current tooltip back up at once, so only the newest message stays.
 */
package tms.gdx.castlemaze.Widget.Menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;

public class MazeGameTooltip {
    private static MazeGameTooltip instance = null;

    private Skin                skin            = null;
    private ThePathTooltipActor tooltip         = null;

    private class ThePathTooltipActor extends Table {
        private Label messageLabel      = null;

        public ThePathTooltipActor(Skin mSkin) {
            super(mSkin);

            setBackground("background-tooltip");

            // Label
            messageLabel = new Label("", super.getSkin(), "little-text-white");
            add(messageLabel);

            // Padding
            padLeft(50).padRight(50);

            // Tooltip should not be touchable!
            setTouchable(Touchable.disabled);
        }

        public void show(Stage mStage, String text, float duration) {
            // Set text
            messageLabel.setText(text);
            // pack sizes the table to the label plus 100 padding; the height is then forced to 100
            // and the width raised to at least 650. For example, a 400-wide label gives 500, which
            // becomes 650.
            pack();
            setHeight(100);
            if (getWidth() < 650)
                setWidth(650);

            // Add to stage
            mStage.addActor(this);
            // Centred horizontally at y 1085; it moves down by height + 10, which is 975 for
            // height 100, over 0.25 s, waits, returns to 1085 and removes itself.
            setPosition(AMazeGlobalsEngine.viewport_width / 2f - getWidth() / 2, 1085f);

            addAction(Actions.sequence(
                Actions.moveBy(0, -getHeight() - 10, 0.25f, Interpolation.linear),
                Actions.delay(duration),
                Actions.moveTo(AMazeGlobalsEngine.viewport_width / 2f - getWidth() / 2, 1085f, 0.25f, Interpolation.linear),
                Actions.removeActor()
            ));
        }
    }

    private MazeGameTooltip() {}

    /**
     * Created lazily on the first call.
     */
    public static MazeGameTooltip get() {
        if (instance == null)
            instance = new MazeGameTooltip();

        return instance;
    }

    public void setSkin(Skin mSkin) {
        skin = mSkin;
    }

    public void show(Stage mStage, String text) {
        // The default hold time is 3 seconds.
        show(mStage, text, 3f);
    }

    public void show(Stage mStage, String text, float duration) {
        if (tooltip != null) {
            // Drops the old tooltip's pending delay so it retracts at once instead of waiting out
            // its time.
            tooltip.clearActions();

            tooltip.addAction(Actions.sequence(
                    Actions.moveTo(AMazeGlobalsEngine.viewport_width / 2f - tooltip.getWidth() / 2, 1085f, 0.25f, Interpolation.linear),
                    Actions.removeActor()
            ));
        }

        // The field tracks only the newest tooltip; the older one removes itself through its own
        // action.
        tooltip = new ThePathTooltipActor(skin);
        tooltip.show(mStage, text, duration);
    }
}
