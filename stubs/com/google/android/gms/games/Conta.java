/*
 * Stand-in for Play Games Services v2: the signed-in state, the unlocked achievements and the best
 * score of each leaderboard, kept in memory.
 */
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class Conta {
    boolean autenticado = false;
    final Set<String> desbloqueadas = new LinkedHashSet<>();
    final Map<String, Long> pontuacoes = new HashMap<>();
}
