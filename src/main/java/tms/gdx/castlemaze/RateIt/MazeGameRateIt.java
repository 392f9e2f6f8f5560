/*
 * Counts app launches across sessions and decides when the rate-it dialog should appear. The count
 * is read from libGDX Preferences into a static field on construction and written back on each
 * increment. The caller is expected to increment before asking whether to show the dialog. The
 * dialog is created lazily once and kept statically, so its show count decides whether it may
 * reappear within the same process.
 */
package tms.gdx.castlemaze.RateIt;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

public class MazeGameRateIt
{
    private static final String MAZE_RATEIT_PREF_FILE = "MazeGameRateIt.RateItPrefs";
    /**
     * A dialog is due when the count is a multiple of this, e.g. counts 8 and 16 qualify but 9
     * does not; a count of 0 also qualifies.
     */
    private static final int MAZE_DIALOG_FREQUENCY = 8;

    /**
     * Static, so it is shared by every instance, and each new instance reloads it from storage.
     */
    private static int appLaunchCount;

    /**
     * Static, so the dialog and its showCount live for the whole process once created.
     */
    private static MazeGameRateItDialog rateItDialog;

    public MazeGameRateIt()
    {
        loadPreferences();
    }

    private void loadPreferences()
    {
        Preferences prefs = Gdx.app.getPreferences(MAZE_RATEIT_PREF_FILE);

        appLaunchCount = prefs.getInteger("AppLaunchCount", 0);
    }

    private void savePreferences()
    {
        Preferences prefs = Gdx.app.getPreferences(MAZE_RATEIT_PREF_FILE);

        prefs.putInteger("AppLaunchCount", appLaunchCount);
        // Without flush the new value stays in memory and is lost if the app closes.
        prefs.flush();
    }

    public void incrementAppLaunchCount()
    {
        appLaunchCount++;
        savePreferences();
    }

    public boolean shouldRateItDialogAppears()
    {
        // Once the dialog exists, a qualifying count still yields false after the dialog's first
        // show.
        if (null != rateItDialog)
        {
            //we hide "rate it dialog" for the rest of the session once it has been shown
            if ((appLaunchCount % MAZE_DIALOG_FREQUENCY) == 0 && rateItDialog.showCount == 0)
            {
                return true;
            }
        }
        else
        {
            //we show "rate it dialog" every MAZE_DIALOG_FREQUENCY launches
            if ((appLaunchCount % MAZE_DIALOG_FREQUENCY) == 0)
            {
                return true;
            }
        }

        return false;
    }

    public Dialog getRateItDialog(Skin skin, I18NBundle bundle)
    {
        if (null == rateItDialog)
        {
            // Built only on the first call, so later skin and bundle arguments are ignored.
            rateItDialog = new MazeGameRateItDialog(skin, bundle);
        }

        return rateItDialog;
    }

}
