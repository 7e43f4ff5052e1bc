/*
 * Stand-in for Play Games Services v2: the signed-in state, the unlocked achievements and the best
 * score of each leaderboard, kept in memory; calls answer through tasks that finish later.
 */
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class Conta {
    boolean autenticado = false;
    final Set<String> desbloqueadas = new LinkedHashSet<>();
    final Map<String, Long> pontuacoes = new HashMap<>();

    /** A task that finishes on the main looper, as the service's calls do. */
    static <T> Task<T> depois(T resultado) {
        TaskCompletionSource<T> fonte = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> fonte.setResult(resultado));
        return fonte.getTask();
    }
}
