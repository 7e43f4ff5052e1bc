/*
 * Pairs the shared animation base with a Juiz reference and adds no animation methods of its own.
 */
package com.eldario.mortovivo.animacoes;

import android.content.Context;

import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.core.Juiz;

public class AnimacoesJuiz extends Animacoes {
    Juiz juiz;

    public AnimacoesJuiz(Context context, Jogo jogo, Juiz juiz) {
        super(context, jogo);
        this.juiz = juiz;
    }

}
