/*
 * Shows a splash text and image, then opens the main screen after a fixed timeline of three
 * chained animators. Each animator holds the text's alpha at 1, so it acts only as a timer whose
 * listeners toggle visibility: hidden for the first 333 ms, shown for 1000 ms, hidden again, then
 * after 111 ms more the main screen opens with the Play services check result and this activity
 * finishes, 1444 ms in all.
 */
package com.eldario.mortovivo.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.gui.Fonts;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class SplashScreenActivity extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		alterarFontes();

		final TextView textViewAndrewRuiz = findViewById(R.id.textViewSplash);
		final ImageView imageViewAndrewRuiz = findViewById(R.id.imageViewSplash);

		int duracao = 333;
		// Animating alpha from 1 to 1 changes nothing visible; the animator only supplies a 333 ms
		// span and its start and end callbacks.
		ObjectAnimator animMostrarTexto = ObjectAnimator.ofFloat(textViewAndrewRuiz, "alpha", 1f, 1f);
		animMostrarTexto.setEvaluator(new FloatEvaluator());
		animMostrarTexto.setDuration(duracao);
		animMostrarTexto.addListener(new Animator.AnimatorListener()
		{

			@Override
			public void onAnimationStart(Animator animation)
			{
				// Both views stay hidden while the first 333 ms step runs.
				textViewAndrewRuiz.setVisibility(View.INVISIBLE);
				imageViewAndrewRuiz.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				// Revealed together when the first step ends, just as the 1000 ms step begins.
				textViewAndrewRuiz.setVisibility(View.VISIBLE);
				imageViewAndrewRuiz.setVisibility(View.VISIBLE);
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

		ObjectAnimator animDelay = ObjectAnimator.ofFloat(textViewAndrewRuiz, "alpha", 1f, 1f);
		animDelay.setEvaluator(new FloatEvaluator());
		animDelay.setDuration(1000);
		animDelay.addListener(new Animator.AnimatorListener()
		{

			@Override
			public void onAnimationStart(Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				// Hidden again after being shown for one second, leaving a blank screen for the
				// last step.
				textViewAndrewRuiz.setVisibility(View.INVISIBLE);
				imageViewAndrewRuiz.setVisibility(View.INVISIBLE);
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

		ObjectAnimator animDelay2 = ObjectAnimator.ofFloat(textViewAndrewRuiz, "alpha", 1f, 1f);
		animDelay2.setEvaluator(new FloatEvaluator());
		animDelay2.setDuration(111);
		animDelay2.addListener(new Animator.AnimatorListener()
		{

			@Override
			public void onAnimationStart(Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				// The final 111 ms step ends the timeline by leaving this screen.
				abrirMainActivity();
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

		// Animar
		AnimatorSet animators = new AnimatorSet();
		// playSequentially starts each animator when the previous one ends, so the listeners fire
		// in the order traced above.
		animators.playSequentially(animMostrarTexto, animDelay, animDelay2);
		animators.start();
	}

	private void abrirMainActivity()
	{
		// Play services availability is checked once, at the moment of leaving, and handed to
		// MainActivity as the play_services_installed extra.
		Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
		// Enviar para a proxima activity se o google play foi instalado.
		intent.putExtra("play_services_installed", checkGooglePlayServicesAvailable());
		startActivity(intent);
		// Finishing removes the splash from the back stack, so pressing back on the main screen
		// does not return here.
		SplashScreenActivity.this.finish();
	}

	private void alterarFontes()
	{
		TextView textViewSplash = findViewById(R.id.textViewSplash);
		Fonts.setTypeFace(textViewSplash, Fonts.getTypeFace(this));
	}

	private boolean checkGooglePlayServicesAvailable()
	{
		// Any status other than SUCCESS, such as a missing or outdated install, yields false.
		int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
		if (statusCode == ConnectionResult.SUCCESS)
		{
			// Google Play services is available.
			return true;
		}
		return false;
	}
}
