package tms.gdx.amazeengine.Ui.Widget;

import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Input listener shared by the settings sliders; users override touchDown/touchDragged, e.g. to
 * keep an enclosing scroll pane from scrolling while a slider is dragged.
 */
public class AMazeSliderInputListener extends InputListener {
}
