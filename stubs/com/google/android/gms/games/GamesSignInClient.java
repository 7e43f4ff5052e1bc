/* Stand-in for Play Games Services v2: not signed in until signIn(), which signs the player in. */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class GamesSignInClient {
    private final Conta conta;

    GamesSignInClient(Conta conta) {
        this.conta = conta;
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Conta.depois(new AuthenticationResult(conta.autenticado));
    }

    public Task<AuthenticationResult> signIn() {
        conta.autenticado = true;
        return Conta.depois(new AuthenticationResult(true));
    }
}
