// Stand-in for com.google.android.gms.games (Play Games): gives the clients. Nobody is signed in
// until a test sets a player.
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {
    static Player signedInPlayer = null;

    // For tests: signs in the given player, or signs out with null.
    public static void setSignedInPlayer(Player player) {
        signedInPlayer = player;
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient();
    }
}
