/*
 * Gives brief visual feedback for the human player's touch. The touched text view's color switches
 * to R.color.black_alpha for 333 ms and then to R.color.transparent, so the text is invisible
 * again afterwards.
 */
package com.eldario.mortovivo.animacoes;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.core.JogadorHuman;
import com.eldario.mortovivo.core.Jogo;

public class AnimacoesJogadorHuman extends Animacoes {
    private JogadorHuman jogadorHuman;

    public AnimacoesJogadorHuman(Context context, Jogo jogo, JogadorHuman jogadorHuman) {
        super(context, jogo);
        this.jogadorHuman = jogadorHuman;
    }

    /**
     * v must be a TextView because both listener callbacks cast it; any other view throws
     * ClassCastException when the animation starts.
     */
    public void animarTouchMortoVivo(final View v) {
        // Alpha stays at 1, so the animator acts only as a 333 ms timer between the two color
        // changes.
        ObjectAnimator animatorTextViewTouch = ObjectAnimator.ofFloat(v, "alpha", 1f, 1f);
        animatorTextViewTouch.setEvaluator(new FloatEvaluator());
        animatorTextViewTouch.setDuration(333);
        animatorTextViewTouch.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ((TextView) v).setTextColor(context.getResources().getColor(R.color.black_alpha));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((TextView) v).setTextColor(context.getResources().getColor(R.color.transparent));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorTextViewTouch.start();
    }
}
