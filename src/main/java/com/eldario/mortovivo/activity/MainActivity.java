/*
 * Hosts the start screen: it styles the four menu buttons, draws the sky background, loads a
 * banner ad and builds a GameServices helper, then routes each button click to the game screen,
 * the store rating page, the share action or the leaderboards. The play_services_installed flag
 * arrives from the splash screen as an intent extra and decides whether the helper is started in
 * onStart, while onStop and onActivityResult forward to it regardless. The sound preference is
 * switched on while the screen is in the foreground and off when it pauses.
 */
package com.eldario.mortovivo.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.basegameutils.GameServices;
import com.eldario.mortovivo.gui.Background;
import com.eldario.mortovivo.gui.Fonts;
import com.eldario.mortovivo.gui.SoundEffects;
import com.eldario.mortovivo.shared.Preferencias;
import com.eldario.mortovivo.shared.Share;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Activity "inicial". Contem as opcoes de jogar, ranks, avaliar e compartilhar.
 */
public class MainActivity extends Activity
{
	// ---------------------------------------GAME_SERVICES---------------------//
	private GameServices gameServices = null;
	/**
	 * Defaults to false, so with no extras the game services helper is never started in onStart.
	 */
	private boolean play_services_installed = false;
	// ---------------------------------------GAME_SERVICES---------------------//
	private boolean create;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		alterarFontes();

		// Bundles sao hashmaps (dizionari) do android. Neste caso, esse bundle foi mandado pela splash screen.
		Bundle extras = getIntent().getExtras();
		// Extras are null when the activity is launched without any; the flag then keeps its false
		// default.
		if (extras != null)
		{
			play_services_installed = extras.getBoolean("play_services_installed");
		}

		// Marks the first resume after creation, so onResume does not redraw the background that
		// was just drawn below.
		create = true;
		LinearLayout layoutBackground = findViewById(R.id.layoutBackground);
		Background.exibirCeu(layoutBackground);

		// BANNER
		AdView adViewBannerMain = this.findViewById(R.id.adViewBannerMain);
		// A default request with no targeting; the banner loads asynchronously into the view from
		// the layout.
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewBannerMain.loadAd(adRequest);

		// GAME_SERVICES
		newGameServices();
	}

	@Override
	protected void onResume()
	{
		// Turns sound on each time the screen returns to the foreground; onPause turns it off
		// again.
		Preferencias.setSom(this, true);
		if (create)
		{
			create = false;
		}
		else
		{
			// On later resumes, such as coming back from the game screen, the sky is drawn again.
			LinearLayout layoutBackground = findViewById(R.id.layoutBackground);
			Background.exibirCeu(layoutBackground);
		}
		super.onResume();
	};

	@Override
	protected void onPause()
	{
		Preferencias.setSom(this, false);
		super.onPause();
	}

	private void alterarFontes()
	{
		// The same typeface is loaded once and applied to all four menu buttons.
		Typeface type = Fonts.getTypeFace(this);
		Button buttonMainJogar = findViewById(R.id.buttonMainJogar);
		Fonts.setTypeFace(buttonMainJogar, type);
		Button buttonMainRanking = findViewById(R.id.buttonMainRanking);
		Fonts.setTypeFace(buttonMainRanking, type);
		Button buttonMainAvaliar = findViewById(R.id.buttonMainAvaliar);
		Fonts.setTypeFace(buttonMainAvaliar, type);
		Button buttonMainShare = findViewById(R.id.buttonMainShare);
		Fonts.setTypeFace(buttonMainShare, type);
	}

	public void clickJogar(View v)
	{
		SoundEffects.playClick(this);
		// The game screen receives the current sign-in state as the is_signed_in extra;
		// gameServices is built in onCreate, so it exists by the time a click arrives.
		Intent intent = new Intent(this, JogoActivity.class);
		// enviar para a proxima activity se esta conectado com a google play games
		intent.putExtra("is_signed_in", gameServices.isSignedIn());
		startActivity(intent);
	}

	public void clickRate(View v)
	{
		SoundEffects.playClick(this);
		// Tries the rate_url2 link first; if no installed activity can handle it, falls back to
		// the rate_url link.
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_url2)));
			startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_url)));
			startActivity(intent);
		}
	}

	public void clickShare(View v)
	{
		SoundEffects.playClick(this);
		Share.share(this);
	}

	// ---------------------------------------GAME_SERVICES---------------------//

	private void newGameServices()
	{
		LinearLayout layoutGameServicesTeste = findViewById(R.id.layoutGameServicesTeste);
		// The test layout is hidden on this screen; the helper is then given its context and
		// activity before iniciar is called.
		layoutGameServicesTeste.setVisibility(View.INVISIBLE);
		gameServices = new GameServices();
		gameServices.setContext(this);
		gameServices.setActivity(this);

		gameServices.iniciar();
		gameServices.setViews(null, null, null);
	}

	public void clickRanking(View v)
	{
		SoundEffects.playClick(this);
		gameServices.onShowLeaderboardsRequested(v);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Only starts the helper when the splash screen reported Play services as available.
		if (play_services_installed)
		{
			gameServices.onStart();
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Unlike onStart, this is forwarded whatever play_services_installed holds.
		gameServices.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		super.onActivityResult(requestCode, responseCode, intent);
		// Only the request and response codes are forwarded; the result intent is not passed on.
		gameServices.onActivityResult(requestCode, responseCode);
	}

	// ---------------------------------------GAME_SERVICES---------------------//
}
