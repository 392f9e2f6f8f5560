/*
 * A reusable scene2d dialog with a localized message, a back button and a rate button that opens a
 * store page in the browser. It reports how often it has been shown, which MazeGameRateIt reads to
 * suppress it after the first show. The rate button acts only when a click leaves it checked, then
 * unchecks itself, so it can fire again.
 */
package tms.gdx.castlemaze.RateIt;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

public class MazeGameRateItDialog extends Dialog
{
    /**
     * Public so MazeGameRateIt can read it; incremented on every show.
     */
    public int showCount = 0;
    private Button rateItButton;

    public MazeGameRateItDialog(Skin skin, I18NBundle generalBundle)
    {
        // Empty title; the message is carried by the label below.
        super("", skin);

        Label text = new Label(generalBundle.get("menu_rateit_dialog_text"), skin.get("normal-text-black", Label.LabelStyle.class));
        text.setAlignment(Align.center);
        text(text);

        // Defaults apply only to buttons added after this, so it must precede both button calls.
        getButtonTable().defaults().height(150).width(500).padBottom(10).padLeft(50).padRight(50);

        // Buttons added through button() hide the dialog when clicked.
        button(generalBundle.get("menu_back"));

        rateItButton = new TextButton(generalBundle.get("menu_rateit"), skin);
        rateItButton.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // setChecked fires a ChangeEvent too, so the reset below re-enters here with the
                // button unchecked and opens nothing.
                if (rateItButton.isChecked())
                {
                    Gdx.net.openURI("http://play.google.com/store/apps/details?id=tms.gdx.maze");
                }

                // Keeps the button unchecked, so the next click checks it and triggers again.
                rateItButton.setChecked(false);
            }
        });
        button(rateItButton);
    }

    @Override
    public Dialog show(Stage stage)
    {
        showCount++;
        //we need to uncheck the button because this dialog is reused rather than recreated each time
        rateItButton.setChecked(false);
        return super.show(stage);
    }

    @Override
    public float getPrefHeight() {return 600f;}
    @Override
    public float getPrefWidth() {return 1300f;}


}
