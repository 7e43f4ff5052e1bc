/*
 * Abstract base that builds animator sequences for speech balloons and view resizing, sharing a
 * Context and a Jogo with subclasses. Most builders append ObjectAnimators to a caller-supplied
 * list; each animates alpha from 1 to 1, so it serves only as a timed step whose listener does the
 * work. When the list is played in order, these steps form a script of delays, a balloon appearing
 * with text, or text growing piece by piece. End listeners check jogo.abortarComando and do
 * nothing once it is set, so a running sequence falls silent without being cancelled.
 */
package com.eldario.mortovivo.animacoes;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.gui.SoundEffects;
import com.eldario.mortovivo.gui.Views;
import com.eldario.mortovivo.shared.Imagem;

import java.util.List;
import java.util.Random;

public abstract class Animacoes
{
	protected Context context;
	protected Jogo jogo;

	public Animacoes(Context context, Jogo jogo)
	{
		this.context = context;
		this.jogo = jogo;
	}

	public enum DIMENSAO
	{
		WIDTH, HEIGHT
	}

	/**
	 * Converts both dp sizes to pixels with Views.dpToPx and returns the animator built by
	 * alterarDimensaoPx.
	 */
	protected ValueAnimator alterarDimensaoDp(List<Animator> animacoes, View view, DIMENSAO dimensao, int posInicio, int posFim)
	{
		posInicio = Views.dpToPx(context, posInicio);
		posFim = Views.dpToPx(context, posFim);
		return alterarDimensaoPx(view, dimensao, posInicio, posFim);
	}

	protected ValueAnimator alterarDimensaoPx(final View view, DIMENSAO dimensao, int pxInicio, int pxFim)
	{
		// Animates integer pixel values; each frame writes the value into the view's layout params
		// and reassigns them so the layout is redone. With pxInicio 0 and pxFim 200 the chosen
		// dimension grows from 0 to 200 px.
		ValueAnimator animValue = ValueAnimator.ofInt(pxInicio, pxFim);
		if (dimensao == DIMENSAO.HEIGHT)
		{
			animValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
			{
				@Override
				public void onAnimationUpdate(ValueAnimator animation)
				{
					Integer height = (Integer) animation.getAnimatedValue();
					ViewGroup.LayoutParams layoutParametros = view.getLayoutParams();
					layoutParametros.height = height;
					view.setLayoutParams(layoutParametros);
				}
			});
		}
		else if (dimensao == DIMENSAO.WIDTH)
		{
			animValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
			{
				@Override
				public void onAnimationUpdate(ValueAnimator animation)
				{
					Integer width = (Integer) animation.getAnimatedValue();
					ViewGroup.LayoutParams layoutParametros = view.getLayoutParams();
					layoutParametros.width = width;
					view.setLayoutParams(layoutParametros);
				}
			});
		}
		// A dimensao that matches neither branch, such as null, yields an animator with no update
		// listener.
		return animValue;
	}

	protected void criarDelay(List<Animator> animacoes, View view, int duracao)
	{
		// A pure wait of duracao ms: alpha goes from 1 to 1 on the given view.
		ObjectAnimator animDelay = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f);
		animDelay.setEvaluator(new FloatEvaluator());
		animDelay.setDuration(duracao);
		animacoes.add(animDelay);
	}

	protected void criarAnimacaoFalaPadrao(List<Animator> animacoes, final LinearLayout layoutFala, final TextView textViewFala, final String texto,
			final ImageView imageView, final Imagem imagem, int duracao)
	{
		ObjectAnimator animDelay2 = ObjectAnimator.ofFloat(textViewFala, "alpha", 1f, 1f);
		animDelay2.setEvaluator(new FloatEvaluator());
		animDelay2.setDuration(duracao);
		animDelay2.addListener(new Animator.AnimatorListener()
		{

			@Override
			public void onAnimationStart(Animator animation)
			{
				// At the start of the wait the speaker image is set and shown, so it appears
				// before the balloon that follows at the end.
				if (imageView != null)
				{
					// para evitar repeticao, alterar se esta imagem ja nao esta exibida.
					String nomeImagemExibida = imageView.getTag() != null ? imageView.getTag().toString() : "";
					// The tag remembers the name of the image last set, so repeating the same
					// imagem does not reload the resource; a null imagem leaves the current image
					// as it is.
					if (imagem != null && !nomeImagemExibida.equals(imagem.getNome()))
					{
						imageView.setImageResource(imagem.getId());
						imageView.setTag(imagem.getNome());
					}
					if (imageView.getVisibility() != ImageView.VISIBLE)
					{
						imageView.setVisibility(ImageView.VISIBLE);
					}
				}
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				// Once the game sets abortarComando, no sound plays and the balloon stays hidden,
				// even though the timing step still runs to its end.
				if (jogo != null && jogo.abortarComando)
				{
					return;
				}

				SoundEffects.playBalao(context);
				layoutFala.setVisibility(View.VISIBLE);
				textViewFala.setText(texto);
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
		animacoes.add(animDelay2);
	}

	protected void criarAnimacaoParaAParte(List<Animator> animacoes, final LinearLayout layoutFala, final TextView textViewFala, final String texto,
			int duracao, final boolean first, final boolean playAudio)
	{
		// One timed step that, at its end, either opens the balloon with texto when first is true
		// or appends texto to the text already shown; playAudio decides whether the balloon sound
		// plays.
		ObjectAnimator animParte = ObjectAnimator.ofFloat(textViewFala, "alpha", 1f, 1f);
		animParte.setEvaluator(new FloatEvaluator());
		animParte.setDuration(duracao);
		animParte.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				if (jogo != null && jogo.abortarComando)
				{
					return;
				}

				if (playAudio)
				{
					SoundEffects.playBalao(context);
				}
				if (first)
				{
					layoutFala.setVisibility(View.VISIBLE);
					textViewFala.setText(texto);
				}
				else
				{
					textViewFala.append(texto);
				}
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
		animacoes.add(animParte);
	}

	protected void criarAnimacaoPorCaractere(List<Animator> animacoes, final LinearLayout layoutFala, final TextView textViewFala, final String texto,
			int duracao)
	{
		// n is 2, 3 or 4; the same texto is shown once and then appended n-1 times, so n = 3 turns
		// "ha" into "hahaha" over three silent steps of duracao ms each.
		int n = new Random().nextInt(3) + 2;
		for (int i = 0; i < n; i++)
		{
			boolean first = (i == 0);
			criarAnimacaoParaAParte(animacoes, layoutFala, textViewFala, texto, duracao, first, false);
		}
	}

	protected void criarAnimacaoSilabas(List<Animator> animacoes, final LinearLayout layoutFala, final TextView view, final String texto, int duracao,
			int intervalo)
	{
		// Splits on the pipe character; "mor|to" gives two parts, played as: show "mor" silently,
		// wait intervalo, then append "to" with the balloon sound. Only the last part passes last
		// as true, so the sound plays once, when the text is complete; a text with no pipe is a
		// single part that is both first and last.
		String[] partes = texto.split("[|]");
		boolean last = false;
		boolean first = false;
		for (int i = 0; i < partes.length; i++)
		{
			if (i == 0)
			{
				first = true;
			}
			else
			{
				first = false;
			}
			if (i == partes.length - 1)
			{
				last = true;

			}
			// A delay separates consecutive parts, so none comes before the first.
			if (i >= 1)
			{
				criarDelay(animacoes, view, intervalo);
			}
			criarAnimacaoParaAParte(animacoes, layoutFala, view, partes[i], duracao, first, last);
		}
	}

}
