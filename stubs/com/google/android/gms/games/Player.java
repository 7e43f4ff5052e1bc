/* Stand-in for Play Games Services v2: the signed-in player. */
package com.google.android.gms.games;

public class Player {
    private final String nome;

    Player(String nome) {
        this.nome = nome;
    }

    public String getDisplayName() {
        return nome;
    }
}
