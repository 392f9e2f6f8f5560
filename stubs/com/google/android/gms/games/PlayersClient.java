// Stand-in for com.google.android.gms.games: gives the signed-in player, fails if there is none.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        if (PlayGames.signedInPlayer == null)
            return Task.forException(new IllegalStateException("No player signed in"));
        return Task.forResult(PlayGames.signedInPlayer);
    }
}
