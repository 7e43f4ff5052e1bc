/*
 * Stand-in for Play Games Services v2 (sign-in service and game server, not served by any
 * registry here): only the members that GameServices calls. State lives in memory, one account
 * per application.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public final class PlayGames {

    private static final Map<Context, Conta> contas = new WeakHashMap<>();

    private PlayGames() {
    }

    static synchronized Conta conta(Activity activity) {
        Context app = activity.getApplicationContext();
        Conta conta = contas.get(app);
        if (conta == null) {
            conta = new Conta();
            contas.put(app, conta);
        }
        return conta;
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient(conta(activity));
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient(conta(activity));
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient(conta(activity));
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient(conta(activity));
    }
}
