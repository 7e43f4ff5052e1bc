/*
 * Robolectric tests of the main menu: what it shows when it opens and where each of its four
 * buttons leads. Each activity is built as the splash opens it, with the play_services_installed
 * extra choosing whether it signs in to Play Games. Started intents are read back from the
 * activity's shadow after one 16 ms frame, and the sign-in state comes from the games sign-in
 * client once its task has had 100 ms to finish.
 */
package com.eldario.mortovivo.activity;

import static com.eldario.mortovivo.Testes.avancar;
import static com.eldario.mortovivo.Testes.resultado;
import static com.eldario.mortovivo.Testes.tocou;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.Testes;
import com.eldario.mortovivo.gui.Fonts;
import com.eldario.mortovivo.shared.Preferencias;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void preparar() {
        // Sound counts start from zero and animators move only with avancar.
        Testes.preparar();
    }

    /** As the splash opens it. */
    private ActivityController<MainActivity> abrir(boolean playServices) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("play_services_installed", playServices);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * resultado advances 100 ms before reading the task, so any sign-in the menu has started has
     * had time to finish.
     */
    private boolean autenticado(Activity activity) {
        return resultado(PlayGames.getGamesSignInClient(activity).isAuthenticated()).isAuthenticated();
    }

    /**
     * Clicks a button, lets one frame run and returns the next activity started, or null when none
     * was.
     */
    private Intent clicar(Activity activity, int botao) {
        activity.findViewById(botao).performClick();
        avancar(16);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuComCeuBannerFonteESom() {
        ActivityController<MainActivity> controller = abrir(false);
        MainActivity activity = controller.get();

        // Exactly one of the three sky views is visible.
        int ceus = 0;
        for (int id : new int[]{R.id.viewCeuDia, R.id.viewCeuTarde, R.id.viewCeuNoite}) {
            ceus += activity.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, ceus);
        assertTrue(((AdView) activity.findViewById(R.id.adViewBannerMain)).isLoading());
        for (int id : new int[]{R.id.buttonMainJogar, R.id.buttonMainRanking, R.id.buttonMainAvaliar, R.id.buttonMainShare}) {
            assertSame(Fonts.getTypeFace(activity), ((TextView) activity.findViewById(id)).getTypeface());
        }
        // The sound preference is on while the menu is resumed and off while it is paused.
        assertTrue(Preferencias.getSom(activity));
        controller.pause();
        assertFalse(Preferencias.getSom(activity));
        controller.resume();
        assertTrue(Preferencias.getSom(activity));
    }

    @Test
    public void jogarAbreOJogoComEstadoDoLogin() {
        MainActivity activity = abrir(false).get();
        // Signed out, Play opens JogoActivity with is_signed_in false; the default of true passed
        // to getBooleanExtra makes a missing extra fail the check.
        Intent jogo = clicar(activity, R.id.buttonMainJogar);
        assertEquals(1, tocou("finger_pop_novo"));
        assertEquals(JogoActivity.class.getName(), jogo.getComponent().getClassName());
        assertFalse(jogo.getBooleanExtra("is_signed_in", true));

        // With Play Services the menu signs in during the 100 ms wait, and the extra is then true;
        // here the default is false for the same reason.
        MainActivity conectada = abrir(true).get();
        avancar(100);
        assertTrue(clicar(conectada, R.id.buttonMainJogar).getBooleanExtra("is_signed_in", false));
    }

    /**
     * Registers an activity for a view intent on this url, so that with checkActivities on only
     * registered urls can be opened.
     */
    private void aceitar(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "loja";
        info.activityInfo.name = "Loja";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void avaliarAbreALojaOuOSite() {
        MainActivity activity = abrir(false).get();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String loja = activity.getString(R.string.rate_url2);
        String site = activity.getString(R.string.rate_url);

        // With only the site resolvable, Avaliar opens the site; once the store url resolves too,
        // it opens the store instead.
        aceitar(site);
        assertEquals(Uri.parse(site), clicar(activity, R.id.buttonMainAvaliar).getData());
        aceitar(loja);
        assertEquals(Uri.parse(loja), clicar(activity, R.id.buttonMainAvaliar).getData());
    }

    @Test
    public void compartilharEnviaOTextoPorUmSeletor() {
        MainActivity activity = abrir(false).get();
        // Share sends an ACTION_CHOOSER whose wrapped intent is an ACTION_SEND carrying
        // share_text.
        Intent seletor = clicar(activity, R.id.buttonMainShare);
        assertEquals(Intent.ACTION_CHOOSER, seletor.getAction());
        Intent envio = seletor.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals(activity.getString(R.string.share_text), envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Signed out, Ranking signs in; signed in, it shows the leaderboard, here and on the end screen. */
    @Test
    public void rankingEntraEDepoisMostraOPlacar() {
        MainActivity activity = abrir(false).get();
        // Signed out, the first click shows no dialog and starts nothing for a result, yet the
        // user is signed in afterwards.
        activity.findViewById(R.id.buttonMainRanking).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        avancar(100);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(autenticado(activity));

        // Signed in, the same button starts the leaderboard intent for the leaderboard string
        // resource.
        activity.findViewById(R.id.buttonMainRanking).performClick();
        avancar(100);
        Intent placar = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LeaderboardsClient.SHOW_LEADERBOARD, placar.getAction());
        assertEquals(activity.getString(R.string.leaderboard), placar.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD));

        // The game screen is built from the intent Play produced, so it carries is_signed_in true,
        // and its end-screen Ranking button shows the leaderboard as well.
        JogoActivity jogo = Robolectric.buildActivity(JogoActivity.class, clicar(activity, R.id.buttonMainJogar)).setup().get();
        avancar(100);
        jogo.findViewById(R.id.buttonFimRanking).performClick();
        avancar(100);
        assertEquals(LeaderboardsClient.SHOW_LEADERBOARD, shadowOf(jogo).getNextStartedActivityForResult().intent.getAction());
    }

    /** onStart signs in only when the splash reported Play Services. */
    @Test
    public void conectaSoComPlayServices() {
        // Without Play Services the menu stays signed out after a frame; a second menu opened with
        // Play Services signs in, and the first activity's client then reports that too.
        MainActivity activity = abrir(false).get();
        avancar(16);
        assertFalse(autenticado(activity));
        abrir(true);
        avancar(100);
        assertTrue(autenticado(activity));
    }
}
