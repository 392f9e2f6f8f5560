package tms.gdx.castlemaze.Menu;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

/**
 Sign out confirmation dialog.
 */

public class MazeGameMainMenuSignOutConfirmationDialog extends Dialog
{
  /**
   The listener of the sign out confirmation dialog.
   */

  public interface IThePathMenuSignOutConfirmationDialogListener
  {
    /**
     Call when cancel is clicked.
     */
    void onSignOutConfirmationDialogCancelClicked();

    /**
     Call when continue is clicked.
     */
    void onSignOutConfirmationDialogContinueClicked();
  }

  /**
   The receiver of confirmation events.
   */
  private IThePathMenuSignOutConfirmationDialogListener parent = null;

  /**
   Create the sign out confirmation dialog.

   @param listener receiver of confirmation events.
   @param skin    skin of the widget.
   @param i18n    the i8n local bundle.
   @param email   to sign out
   */

  public MazeGameMainMenuSignOutConfirmationDialog(IThePathMenuSignOutConfirmationDialogListener listener,
                                                   Skin skin, I18NBundle i18n, String email)
  {
    // The title is empty; the confirmation text goes in the content table.
    super("", skin);
    parent = listener;
    // The email is placed into the localized confirmation text through the bundle's format
    // arguments.
    Label message = new Label(i18n.format("menu_signout_confirmationtext", email), skin, "normal-text-black");
    message.setAlignment(Align.center);
    super.text(message);
    // These defaults apply only to buttons added after this line, so they must stay before the two
    // button calls.
    super.getButtonTable().defaults().height(150).padBottom(5);
    // The string objects passed here are the values result receives when the buttons are clicked.
    button(new TextButton(i18n.get("menu_cancel"), skin), "Cancel");
    button(new TextButton(i18n.get("menu_continue"), skin), "Continue");
  }

  /**
   * A fixed preferred size of 1300 by 620, in the stage's virtual units, sets the dialog's size
   * when it is laid out on show.
   */
  @Override
  public float getPrefWidth()
  {
    return 1300;
  }

  @Override
  public float getPrefHeight()
  {
    return 620;
  }

  @Override
  protected void result(Object object)
  {
    // Nothing is sent when no listener is set or the result is null.
    if ((parent != null) && (object != null))
    {
      String buttonType = (String) object;
      // Any result other than "Continue" counts as cancel.
      if (buttonType.equals("Continue"))
      {
        parent.onSignOutConfirmationDialogContinueClicked();
      }
      else
      {
        parent.onSignOutConfirmationDialogCancelClicked();
      }
    }
  }
}
