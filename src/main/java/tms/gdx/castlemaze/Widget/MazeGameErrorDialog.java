/*
 * An error dialog built once and reused. Each show replaces the message text and resets the close
 * button before the dialog is displayed.
 */
package tms.gdx.castlemaze.Widget;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

public class MazeGameErrorDialog extends Dialog
{
    private TextButton close;
    private Label label;

    public MazeGameErrorDialog(Skin skin, I18NBundle generalBundle)
    {
        super(generalBundle.get("menu_error"), skin);

        // Leaves room at the top for the centered title.
        padTop(100);
        getTitleLabel().setAlignment(Align.center);
        getButtonTable().defaults().height(125).pad(5);
        close = new TextButton(generalBundle.get("menu_close"), skin);
        button(close);

        // Starts empty; the real message is set on each show.
        label = new Label("", skin.get("little-text-black", Label.LabelStyle.class));
        text(label);
    }

    /**
     * Overload that takes the message; the plain show(Stage) from Dialog would display the
     * previous text.
     */
    public Dialog show(Stage stage, String message)
    {
        // Clears any checked state left over from the previous time the dialog was shown.
        close.setChecked(false);
        this.label.setText(message);
        return super.show(stage);
    }

    @Override
    public float getPrefHeight() {return 600f;}
    @Override
    public float getPrefWidth() {return 1024f;}
}
