/*
 * Animates the standard referee's turn. animarComando resets the timer bar, shows the command text
 * in one of four styles, optionally bobs the referee image, then calls
 * juizPadrao.aposAnimarComando. animarTimer grows the bar to the container's width and then calls
 * jogo.avaliarJogadores. The three running animators are kept in fields and set back to null when
 * they end normally. Because of this, encerrarJuizPadrao, abortarAnimacaoComando and the pause and
 * resume methods act only on animations still in progress.
 */
package com.eldario.mortovivo.animacoes;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.core.JuizPadrao;
import com.eldario.mortovivo.duration.DurationJuiz;
import com.eldario.mortovivo.duration.DurationJuizPadrao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimacoesJuizPadrao extends Animacoes {


    /**
     * Resource strings shared by all instances and loaded by the first constructor. They are
     * loaded again if either one is still empty.
     */
    private static String comando_m = "";
    private static String comando_v = "";


    /**
     * Core
     */

    private JuizPadrao juizPadrao;
    private DurationJuizPadrao durationJuizPadrao;


    /**
     * Controladores
     */

    private AnimatorSet animatorSetComando;
    private ValueAnimator valueAnimatorTimer;
    private AnimatorSet animatorSetMovimento;


    public AnimacoesJuizPadrao(Context context, Jogo jogo, JuizPadrao juizPadrao) {
        super(context, jogo);

        this.juizPadrao = juizPadrao;

        durationJuizPadrao = new DurationJuizPadrao();


        // Reading the resources only while a cached string is empty means later instances reuse
        // the stored text.
        if (comando_m.equals("") || comando_v.equals("")) {
            comando_m = context.getString(R.string.comando_m);
            comando_v = context.getString(R.string.comando_v);
        }
    }


    private void criarAnimacaoMovimentoOld(List<Animator> animations, View view, int tempo) {

        int distancia = view.getHeight() / 3;
        float y = view.getY();

        ObjectAnimator animCommand = ObjectAnimator.ofFloat(view, "y", distancia + y, y);
        animCommand.setEvaluator(new FloatEvaluator());
        animCommand.setRepeatMode(ValueAnimator.REVERSE);
        animCommand.setRepeatCount(0);
        animCommand.setDuration(tempo);

        animations.add(animCommand);
    }


    /**
     * Moves the view down by a third of its height at once, then animates it back up to its
     * current y. For example, a height of 300 and a y of 100 animates from 200 to 100. With a
     * repeat count of 0, the animation runs once.
     */
    private void criarAnimacaoMovimento(List<Animator> animations, View view, int tempo) {

        int distancia = view.getHeight() / 3;
        float y = view.getY();

        ObjectAnimator animCommand = ObjectAnimator.ofFloat(view, "y", distancia + y, y);
        animCommand.setEvaluator(new FloatEvaluator());
        animCommand.setRepeatMode(ValueAnimator.REVERSE);
        animCommand.setRepeatCount(0);
        animCommand.setDuration(tempo);

        animations.add(animCommand);
    }


    /**
     * The flags are checked in a fixed order: hasIntro wins over hasMelody, which wins over
     * porSilabas. When all three are false, the command is shown plainly with the generated
     * duration.
     */
    public void animarComando(final String comando, boolean hasIntro, boolean hasMelody, boolean porSilabas, final boolean animacaoMovimento) {
        final LinearLayout layoutJuizComando = juizPadrao.getLayoutJuizComando();
        final TextView textViewComando = juizPadrao.getTextViewJuizComando();
        final ImageView imageViewJuiz = juizPadrao.getImageViewJuiz();
        final View viewJuizTimer = juizPadrao.getViewJuizTimer();

        int tempo = durationJuizPadrao.gerarDurationComando();

        final List<Animator> animations = new ArrayList<>();


        // The bar's current width is read at call time. The first step shrinks it to 0 in 10 ms,
        // so each command begins with an empty timer.
        int widthJuizTimerAtual = juizPadrao.getViewJuizTimer().getWidth();
        ValueAnimator animWidthRestart = alterarDimensaoPx(viewJuizTimer, DIMENSAO.WIDTH, widthJuizTimerAtual, 0);
        animWidthRestart.setDuration(10);
        animations.add(animWidthRestart);


        if (hasIntro) {
            criarAnimacaoPorCaractere(animations, layoutJuizComando, textViewComando, ". ", DurationJuiz.DURATION_PONTO);
            criarAnimacaoFalaPadrao(animations, layoutJuizComando, textViewComando, comando, null, null, 333);

        } else if (hasMelody) {
            criarDelay(animations, textViewComando, tempo);

            Random random = new Random();
            // nextInt(2) returns 0 or 1, so exactly one of the two cached strings is typed before
            // the command.
            int n = random.nextInt(2);
            if (n == 0) {
                criarAnimacaoPorCaractere(animations, layoutJuizComando, textViewComando, comando_m, DurationJuiz.DURATION_MV);
            } else if (n == 1) {
                criarAnimacaoPorCaractere(animations, layoutJuizComando, textViewComando, comando_v, DurationJuiz.DURATION_MV);
            }

            criarAnimacaoFalaPadrao(animations, layoutJuizComando, textViewComando, comando, null, null, 150);

        } else if (porSilabas) {
            criarDelay(animations, textViewComando, tempo);

            criarAnimacaoSilabas(animations, layoutJuizComando, textViewComando, comando, DurationJuiz.DURATION_SILABA, DurationJuiz.DURATION_SILABA_PAUSA);

        } else {
            criarAnimacaoFalaPadrao(animations, layoutJuizComando, textViewComando, comando, null, null, tempo);
        }


        animatorSetComando = new AnimatorSet();
        // The movement runs as a separate set started from onAnimationStart. It therefore plays
        // alongside the command instead of after it.
        animatorSetComando.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animacaoMovimento) {
                    animacaoMovimento(textViewComando, imageViewJuiz);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting the field to null on a normal end lets encerrarJuizPadrao and the pause
                // and resume methods skip a finished set.
                juizPadrao.aposAnimarComando();
                animatorSetComando = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSetComando.playSequentially(animations);
        animatorSetComando.start();
    }


    private void animacaoMovimento(final TextView textViewComando, final ImageView imageViewJuiz) {
        ArrayList<Animator> animacoesMovimento = new ArrayList<>();

        int duracaoMovimento = durationJuizPadrao.gerarDurationMovimento();
        // The movement waits half of the auxiliary duration that gerarDurationMovimentoAux derives
        // from the movement duration, then plays.
        int delay = durationJuizPadrao.gerarDurationMovimentoAux(duracaoMovimento) / 2;

        criarDelay(animacoesMovimento, textViewComando, delay);
        criarAnimacaoMovimento(animacoesMovimento, imageViewJuiz, duracaoMovimento);

        animatorSetMovimento = new AnimatorSet();
        animatorSetMovimento.playSequentially(animacoesMovimento);
        animatorSetMovimento.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSetMovimento = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSetMovimento.start();
    }


    /**
     * Grows the view's width from 0 to the container's current width, over a duration that
     * gerarDurationTimer derives from jogada. When the timer ends, jogo.avaliarJogadores is
     * called. The container must already be laid out, otherwise its width is 0.
     */
    public void animarTimer(View view, LinearLayout layoutContainer, int jogada) {

        int widthLin = layoutContainer.getWidth();

        valueAnimatorTimer = alterarDimensaoPx(view, DIMENSAO.WIDTH, 0, widthLin);
        valueAnimatorTimer.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                jogo.avaliarJogadores();
                valueAnimatorTimer = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        int duracao = durationJuizPadrao.gerarDurationTimer(jogada);
        valueAnimatorTimer.setDuration(duracao);
        valueAnimatorTimer.start();
    }


    /**
     * Stops every running animation without side effects. The listeners are removed before cancel
     * so that the end callbacks fire neither aposAnimarComando nor avaliarJogadores.
     */
    public void encerrarJuizPadrao() {
        if (animatorSetComando != null) {
            animatorSetComando.removeAllListeners();
            animatorSetComando.cancel();
            animatorSetComando = null;
        }

        if (valueAnimatorTimer != null) {
            valueAnimatorTimer.removeAllListeners();
            valueAnimatorTimer.cancel();
            valueAnimatorTimer = null;
        }

        if (animatorSetMovimento != null) {
            animatorSetMovimento.removeAllListeners();
            animatorSetMovimento.cancel();
            animatorSetMovimento = null;
        }
    }


    /**
     * Cancels only the command set, so the timer and the movement keep running. aposAnimarComando
     * is not called.
     */
    public void abortarAnimacaoComando() {
        if (animatorSetComando != null) {
            animatorSetComando.removeAllListeners();
            animatorSetComando.cancel();
            animatorSetComando = null;
        }
    }


    /**
     * Controls
     */

    public void pauseJuizPadrao() {
        // Null fields belong to animations that never started or have finished, so only running
        // ones are paused. resumeJuizPadrao follows the same rule.
        if (animatorSetComando != null) {
            animatorSetComando.pause();
        }

        if (valueAnimatorTimer != null) {
            valueAnimatorTimer.pause();
        }

        if (animatorSetMovimento != null) {
            animatorSetMovimento.pause();
        }
    }


    public void resumeJuizPadrao() {
        if (animatorSetComando != null) {
            animatorSetComando.resume();
        }

        if (valueAnimatorTimer != null) {
            valueAnimatorTimer.resume();
        }

        if (animatorSetMovimento != null) {
            animatorSetMovimento.resume();
        }
    }

}
