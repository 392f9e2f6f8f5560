// Stand-in for com.google.android.gms.games: a signed-in player.
package com.google.android.gms.games;

/**
 * Play Games defines Player as an interface instead.
 */
public class Player {
    private final String displayName;
    private final String playerId;

    public Player(String displayName, String playerId) {
        this.displayName = displayName;
        this.playerId = playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPlayerId() {
        return playerId;
    }
}
