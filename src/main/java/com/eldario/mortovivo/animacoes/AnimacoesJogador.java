/*
 * Adds player-specific animations to the shared base: a short shake of the player layout and a
 * timed display of the error image. Unlike the base class builders, both methods start their
 * animators at once instead of appending them to a list.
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

import com.eldario.mortovivo.core.Jogador;
import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.gui.SoundEffects;

import java.util.Random;

public class AnimacoesJogador extends Animacoes
{
	private Jogador jogador;

	public AnimacoesJogador(Context context, Jogo jogo, Jogador jogador)
	{
		super(context, jogo);
		this.jogador = jogador;
	}

	public void animarLayoutJogador(LinearLayout layout, Jogo.Comando comando)
	{
		// Vertical offset depends on the command: MORTO starts 5 px lower, VIVO 5 px higher, and
		// any other command moves nothing vertically.
		float deY = 0;
		if (comando == Jogo.Comando.MORTO)
		{
			deY = 5;
		}
		else if (comando == Jogo.Comando.VIVO)
		{
			deY = -5;
		}
		float deX = 0;
		// Horizontal offset is 1 px to the left or right, chosen at random.
		int lado = new Random().nextInt(2);
		if (lado == 0)
		{
			deX = -1;
		}
		else
		{
			deX = 1;
		}
		float x = layout.getX();
		float y = layout.getY();

		// Each axis jumps to the offset position and eases back to the position read above over
		// the 333 ms set on the whole set; for VIVO with y at 100 the layout goes from 95 back to
		// 100. A repeat count of 0 means the reverse mode never takes effect.
		ObjectAnimator animX = ObjectAnimator.ofFloat(layout, "x", x + deX, x);
		animX.setEvaluator(new FloatEvaluator());
		animX.setRepeatMode(ValueAnimator.REVERSE);
		animX.setRepeatCount(0);
		ObjectAnimator animY = ObjectAnimator.ofFloat(layout, "y", y + deY, y);
		animY.setEvaluator(new FloatEvaluator());
		animY.setRepeatMode(ValueAnimator.REVERSE);
		animY.setRepeatCount(0);
		AnimatorSet animatorSetErrou = new AnimatorSet();
		animatorSetErrou.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{
			}
		});
		animatorSetErrou.playTogether(animX, animY);
		animatorSetErrou.setDuration(333);
		animatorSetErrou.start();
	}

	public void errou(final LinearLayout layoutJogador, final ImageView imageViewErrou)
	{
		// The alpha 1 to 1 animator is a 1500 ms timer: at its start the error sound plays and the
		// error image shows, and at its end only the player layout is hidden while the error image
		// stays visible.
		int duracao = 1500;
		ObjectAnimator animMostrar1 = ObjectAnimator.ofFloat(layoutJogador, "alpha", 1f, 1f);
		animMostrar1.setEvaluator(new FloatEvaluator());
		animMostrar1.setDuration(duracao);
		animMostrar1.addListener(new Animator.AnimatorListener()
		{

			@Override
			public void onAnimationStart(Animator animation)
			{
				SoundEffects.playErro(context);
				imageViewErrou.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				layoutJogador.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
			}
		});
		animMostrar1.start();
	}

}
