/* Stand-in for Play Games Services v2: the answer of a sign-in check. */
package com.google.android.gms.games;

public class AuthenticationResult {
    private final boolean autenticado;

    AuthenticationResult(boolean autenticado) {
        this.autenticado = autenticado;
    }

    public boolean isAuthenticated() {
        return autenticado;
    }
}
