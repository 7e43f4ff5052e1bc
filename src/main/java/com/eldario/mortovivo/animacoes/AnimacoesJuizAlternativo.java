/*
 * Animates the alternate referee's command bubble and countdown bar. animarComando builds a list
 * of steps through inherited helpers (a random prefix, a syllable-by-syllable form or the plain
 * text), plays them one after another and then calls aposAnimarComando. animarTimer grows a bar
 * from zero to its container's width over a duration from DurationJuiz and then calls
 * aposAnimarTimer. The two prefix strings are static and shared by all instances.
 */
package com.eldario.mortovivo.animacoes;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.core.JuizAlternativo;
import com.eldario.mortovivo.duration.DurationJuiz;

import java.util.ArrayList;
import java.util.Random;

public class AnimacoesJuizAlternativo extends Animacoes {
    /**
     * Cached prefix text shared by every instance, loaded from resources in the constructor while
     * either string is empty.
     */
    private static String comando_m = "";
    private static String comando_v = "";
    private JuizAlternativo juizAlternativo;
    private DurationJuiz durationJuiz;
    private ValueAnimator valueAnimatorTimer;

    public AnimacoesJuizAlternativo(Context context, Jogo jogo, JuizAlternativo juizAlternativo) {
        super(context, jogo);
        this.juizAlternativo = juizAlternativo;
        this.durationJuiz = new DurationJuiz();

        // Once both strings are filled, later instances skip the resource lookup and reuse the
        // cached values.
        if (comando_m.equals("") || comando_v.equals("")) {
            comando_m = context.getString(R.string.comando_m);
            comando_v = context.getString(R.string.comando_v);
        }

    }

    /**
     * Exactly one of three sequences is built. When alfabetico is true it is a prefix followed by
     * the command, and silabas is ignored. When only silabas is true it is the syllable form, and
     * otherwise it is the plain command.
     */
    public void animarComando(String comando, boolean alfabetico, boolean silabas) {
        LinearLayout llPersonagemComandoAlternativo = juizAlternativo.getLayoutJuizAlternativoComando();
        TextView tvPersonagemComandoAlternativo = juizAlternativo.getTextViewJuizAlternativoComando();

        ArrayList<Animator> animations = new ArrayList<>();

        if (alfabetico) {
            // With alfabetico, one of two prefixes is picked with equal odds. It is typed out at
            // 150 ms per character before the command itself.
            int rand = new Random().nextInt(2);

            // nextInt(2) returns only 0 or 1, so exactly one prefix is added.
            if (rand == 0) {
                criarAnimacaoPorCaractere(animations, llPersonagemComandoAlternativo, tvPersonagemComandoAlternativo, comando_m, DurationJuiz.DURATION_MV);
            } else if (rand == 1) {
                criarAnimacaoPorCaractere(animations, llPersonagemComandoAlternativo, tvPersonagemComandoAlternativo, comando_v, DurationJuiz.DURATION_MV);
            }

            // The command is added after the prefix step in the same list, with null for both
            // image arguments and 150 as the last argument.
            criarAnimacaoFalaPadrao(animations, llPersonagemComandoAlternativo, tvPersonagemComandoAlternativo, comando, null, null, 150);
        } else {
            if (silabas) {
                // With silabas the command is animated syllable by syllable instead of as a
                // whole.
                criarAnimacaoSilabas(animations, llPersonagemComandoAlternativo, tvPersonagemComandoAlternativo, comando, DurationJuiz.DURATION_SILABA, DurationJuiz.DURATION_SILABA_PAUSA);
            } else {
                criarAnimacaoFalaPadrao(animations, llPersonagemComandoAlternativo, tvPersonagemComandoAlternativo, comando, null, null, 150);
            }

        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only after every step in the list has finished.
                juizAlternativo.aposAnimarComando();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.playSequentially(animations);
        animatorSet.start();
    }


    /**
     * Measures the container's current width and animates the bar view's width from 0 up to it.
     * getWidth returns 0 before layout has happened, which gives a 0-to-0 animation.
     */
    public void animarTimer(View ivPersonagemDirObjetoAlternativo, LinearLayout llPersonagemDirObjetoAlternativo, int jogada) {
        int timerSize = llPersonagemDirObjetoAlternativo.getWidth();

        valueAnimatorTimer = alterarDimensaoPx(ivPersonagemDirObjetoAlternativo, DIMENSAO.WIDTH, 0, timerSize);
        valueAnimatorTimer.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                juizAlternativo.aposAnimarTimer();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The duration depends on jogada through gerarDurationTimer and is set on the animator
        // just before it starts.
        int duracao = durationJuiz.gerarDurationTimer(jogada);

        valueAnimatorTimer.setDuration(duracao);
        valueAnimatorTimer.start();
    }
}
