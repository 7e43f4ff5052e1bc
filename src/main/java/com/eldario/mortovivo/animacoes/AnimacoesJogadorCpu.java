/*
 * Schedules the CPU player's delayed actions. Each method starts an ObjectAnimator that holds the
 * view's alpha at 1, so nothing visibly changes, and uses its duration as a wait. When the wait
 * ends, the matching JogadorCpu callback runs. Durations come from DurationJogadorCpu: a move's
 * wait depends on the move number, and a burned move's wait takes no argument.
 */
package com.eldario.mortovivo.animacoes;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.eldario.mortovivo.core.JogadorCpu;
import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.duration.DurationJogadorCpu;

public class AnimacoesJogadorCpu extends Animacoes {
    private DurationJogadorCpu durationJogadorCpu;
    private JogadorCpu jogadorCpu;

    public AnimacoesJogadorCpu(Context context, Jogo jogo, JogadorCpu jogadorCpu, DurationJogadorCpu durationJogadorCpu) {
        super(context, jogo);
        this.jogadorCpu = jogadorCpu;
        this.durationJogadorCpu = durationJogadorCpu;
    }

    /**
     * jogada is passed only to gerarDurationMovimento, and the wait length it returns decides when
     * jogadaAposDelay runs.
     */
    public void delayJogadaAutomatica(View v, int jogada) {
        ObjectAnimator animatorCpu = ObjectAnimator.ofFloat(v, "alpha", 1f, 1f);
        animatorCpu.setEvaluator(new FloatEvaluator());
        animatorCpu.setDuration(durationJogadorCpu.gerarDurationMovimento(jogada));
        animatorCpu.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once the generated wait has fully elapsed.
                jogadorCpu.jogadaAposDelay();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorCpu.start();
    }

    /**
     * Works like delayJogadaAutomatica, but the wait comes from gerarDurationQueimar and the
     * callback is queimarAposDelay.
     */
    public void delayQueimarJogada(View vDelay) {
        ObjectAnimator animatorCpu = ObjectAnimator.ofFloat(vDelay, "alpha", 1f, 1f);
        animatorCpu.setEvaluator(new FloatEvaluator());
        animatorCpu.setDuration(durationJogadorCpu.gerarDurationQueimar());
        animatorCpu.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                jogadorCpu.queimarAposDelay();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorCpu.start();
    }
}
