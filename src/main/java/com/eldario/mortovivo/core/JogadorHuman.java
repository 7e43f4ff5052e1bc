/*
 * A human player. touchMortoVivo plays the sound for the chosen pose, animates the touched view,
 * turns off the touch controls, and then records the move through fazerJogada.
 */
package com.eldario.mortovivo.core;

import android.content.Context;
import android.view.View;

import com.eldario.mortovivo.animacoes.AnimacoesJogadorHuman;
import com.eldario.mortovivo.gui.SoundEffects;

public class JogadorHuman extends Jogador {
    protected AnimacoesJogadorHuman animacoesJogadorHuman;

    public JogadorHuman(Context context, Jogo jogo) {
        super(context, jogo);
        this.animacoesJogadorHuman = new AnimacoesJogadorHuman(context, jogo, this);
    }

    public void touchMortoVivo(Jogo.Comando comando, View view) {
        if(comando == Jogo.Comando.MORTO) {
            SoundEffects.playMorto(context);
        }
        else if(comando == Jogo.Comando.VIVO){
            SoundEffects.playVivo(context);
        }

        animacoesJogadorHuman.animarTouchMortoVivo(view);

        // Touch is turned off before the move so the round takes only one tap. Nothing in this
        // class turns it back on.
        jogo.enableViewTouchMortoVivo(false);

        this.fazerJogada(comando);
    }
}
