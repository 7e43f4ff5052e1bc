/*
 * Wraps the main game's timed transitions. Every method starts an ObjectAnimator that holds a
 * view's alpha at 1, so its only effect is to wait for the set duration. It then calls back into
 * the inherited jogo: posTouchTransparencia after the overlay is hidden, fimComando or novoComando
 * after a command wait, and fimJogoContinuar after the end-of-game texts are revealed. Visibility
 * changes happen in the start or end hooks around that wait.
 */
package com.eldario.mortovivo.animacoes;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.eldario.mortovivo.core.Jogo;

public class AnimacoesJogo extends Animacoes {
    public AnimacoesJogo(Context context, Jogo jogo) {
        super(context, jogo);
    }

    /**
     * Hides the overlay at once and calls posTouchTransparencia 333 ms later.
     */
    public void sumirTransparencia(final LinearLayout llTransparencia) {
        ObjectAnimator animatorTransparencia = ObjectAnimator.ofFloat(llTransparencia, "alpha", 1f, 1f);
        animatorTransparencia.setEvaluator(new FloatEvaluator());
        animatorTransparencia.setDuration(333);
        animatorTransparencia.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // GONE takes the overlay out of layout as soon as the animation begins, so it
                // vanishes before the callback runs.
                llTransparencia.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                jogo.posTouchTransparencia();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorTransparencia.start();
    }

    /**
     * After tempo ms, ends the command and passes the jogadorPrincipalVivo flag through unchanged.
     */
    public void avaliarJogadoresEsperar(final View v, int tempo, final Boolean jogadorPrincipalVivo) {
        // v only anchors the timer; tempo is in milliseconds, so for example 1500 delays
        // fimComando by 1.5 s.
        ObjectAnimator animatorComando = ObjectAnimator.ofFloat(v, "alpha", 1f, 1f);
        animatorComando.setEvaluator(new FloatEvaluator());
        animatorComando.setDuration(tempo);
        animatorComando.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                jogo.fimComando(jogadorPrincipalVivo);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorComando.start();
    }

    /**
     * After tempo ms the next command starts through jogo.novoComando.
     */
    public void abortarComandoEsperar(final View v, int tempo, final Boolean resultado) {
        ObjectAnimator animatorComando = ObjectAnimator.ofFloat(v, "alpha", 1f, 1f);
        animatorComando.setEvaluator(new FloatEvaluator());
        animatorComando.setDuration(tempo);
        animatorComando.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                jogo.novoComando();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorComando.start();
    }

    /**
     * Keeps the end-of-game texts hidden for 333 ms, then shows them and passes the result and
     * score on to fimJogoContinuar.
     */
    public void animarFimJogo(final LinearLayout llFimJogoTextos, final Jogo.ResultadoJogo resultadoJogo, final int pontos) {
        ObjectAnimator animatorComando = ObjectAnimator.ofFloat(llFimJogoTextos, "alpha", 1f, 1f);
        animatorComando.setEvaluator(new FloatEvaluator());
        animatorComando.setDuration(333);
        animatorComando.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // INVISIBLE keeps the block's layout space, so nothing around it shifts when it
                // becomes visible again.
                llFimJogoTextos.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llFimJogoTextos.setVisibility(View.VISIBLE);
                // Visibility is restored before fimJogoContinuar runs, so the texts are already
                // showing when the game continues with resultadoJogo and pontos.
                jogo.fimJogoContinuar(resultadoJogo, pontos);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorComando.start();
    }
}
