package tms.gdx.amazeengine.Ui.Widget;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

/**
 * Settings slider; it uses the skin's "default-horizontal" (or "default-vertical") slider style.
 */
public class AMazeSliderWidget extends Slider {

    public AMazeSliderWidget(float min, float max, float stepSize, boolean vertical, Skin skin) {
        // stepSize snaps every value the slider takes, so step 1 on 0..1 makes an on/off switch.
        super(min, max, stepSize, vertical, skin);
    }
}
