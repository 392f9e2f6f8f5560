package tms.gdx.castlemaze;

/**
 * Allow an abstract and high level handling of platform indepent features :
 * <ul>
 * <li>Show or not the ads</li>
 * <li>Purchase</li>
 * <li>Email</li>
 * <li>Cloud saving</li>
 * </ul>
 *
 */
public interface IMazeLauncher {

    /**
     * The game ask to send an email
     *
     * @param adress
     *            email adress of the destination
     */
    void onSendEmail(String adress);

    /**
     * The game ask to connect the google play games account
     */
    void onSignInRequested();

    /**
     * The game asks to save player's progression in google play games
     */
    void onSaveSnapshotRequested();

    /**
     * The game ask to disconnect the google play games account
     */
    void onSignOutRequested();

    /**
     * Request the display of an interstitial ad
     */
    void onShowInterstitialScreenRequested();

    /**
     * Request the purchase of the specified map pack
     *
     * @param packSku
     *            The sku id of the map to purchase
     */
    void purchaseLevelPack(String packSku);

    /**
     * @return whether an interstitial ad was previously loaded in background
     */
    boolean isInterstitialLoaded();
}
