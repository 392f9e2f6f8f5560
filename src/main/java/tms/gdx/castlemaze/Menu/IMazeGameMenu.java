package tms.gdx.castlemaze.Menu;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Base Menu Stage
 *
 */
public interface IMazeGameMenu {
    /**
     * @return Menu Stage
     */
    Stage getStage();

    /**
     * Notify a Interstitial has been closed
     */
    void onInterstitialClosed();

    /**
     * Show Error Text to User
     * @param errorText Error Text
     */
    void showError(final String errorText);

    /**
     * Show Toast Tooltip to User
     * @param tooltipText Tooltip Text
     */
    void showTooltip(final String tooltipText);

    /**
     * Show Toast Tooltip to user
     * @param tooltipText       Tooltip Text
     * @param displayTime       Time in seconds
     */
    void showTooltip(final String tooltipText, final float displayTime);
}
