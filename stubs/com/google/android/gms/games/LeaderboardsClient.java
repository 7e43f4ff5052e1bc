/*
 * Stand-in for Play Games Services v2: keeps the best score submitted to each leaderboard; its
 * intent names the leaderboard and carries that score.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public static final String SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD = "leaderboard";
    public static final String EXTRA_SCORE = "score";

    private final Conta conta;

    LeaderboardsClient(Conta conta) {
        this.conta = conta;
    }

    public Task<Intent> getLeaderboardIntent(String id) {
        Intent intent = new Intent(SHOW_LEADERBOARD);
        intent.putExtra(EXTRA_LEADERBOARD, id);
        if (conta.pontuacoes.containsKey(id)) {
            intent.putExtra(EXTRA_SCORE, conta.pontuacoes.get(id).longValue());
        }
        return Conta.depois(intent);
    }

    public void submitScore(String id, long score) {
        Long melhor = conta.pontuacoes.get(id);
        if (melhor == null || score > melhor) {
            conta.pontuacoes.put(id, score);
        }
    }
}
