/*
 * Stand-in for Play Games Services v2: records each unlocked achievement; its intent names the
 * screen and lists what was unlocked.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class AchievementsClient {
    public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_UNLOCKED = "unlocked";

    private final Conta conta;

    AchievementsClient(Conta conta) {
        this.conta = conta;
    }

    public Task<Intent> getAchievementsIntent() {
        Intent intent = new Intent(SHOW_ACHIEVEMENTS);
        intent.putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<>(conta.desbloqueadas));
        return Conta.depois(intent);
    }

    public void unlock(String id) {
        conta.desbloqueadas.add(id);
    }
}
