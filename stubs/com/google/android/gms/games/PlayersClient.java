/* Stand-in for Play Games Services v2: the current player, or null while signed out. */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    private final Conta conta;

    PlayersClient(Conta conta) {
        this.conta = conta;
    }

    public Task<Player> getCurrentPlayer() {
        return Conta.depois(conta.autenticado ? new Player(System.getProperty("user.name")) : null);
    }
}
