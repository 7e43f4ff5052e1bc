/*
 * Exercises MainActivity's game-services layer against the Play Games clients under Robolectric.
 * Each test opens the activity and pulls out its private GameServices and that object's
 * AccomplishmentsOutbox through campo. It then drives sign-in, achievements, leaderboard and
 * sign-out, reading results from alert dialogs, started intents and the clients' intent extras.
 * Sign-in needs onStart followed by an advance, because the check and the sign-in answer later.
 * Achievements and scores earned before that wait in the outbox until pushAccomplishments runs
 * while signed in.
 */
package com.eldario.mortovivo.basegameutils;

import static com.eldario.mortovivo.Testes.avancar;
import static com.eldario.mortovivo.Testes.campo;
import static com.eldario.mortovivo.Testes.resultado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.Testes;
import com.eldario.mortovivo.activity.MainActivity;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

    private MainActivity activity;
    private GameServices gameServices;
    private AccomplishmentsOutbox outbox;

    @Before
    public void abrir() {
        Testes.preparar();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // These private fields are read by name, so renaming gameServices or mOutbox breaks every
        // test at setup.
        gameServices = campo(activity, "gameServices");
        outbox = campo(gameServices, "mOutbox");
    }

    /** As onStart does with Play Services: the check, then sign-in, each answered later. */
    private void entrar(GameServices servicos) {
        servicos.onStart();
        // The advance lets the deferred answers arrive; without it isSignedIn stays false.
        avancar(100);
    }

    /**
     * Returns null when no dialog has been shown, so a missing dialog fails the comparison with
     * the expected text instead of throwing.
     */
    private String mensagem() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private List<String> desbloqueadas() {
        // Reads the unlocked achievement names from the extra of the intent the achievements
        // client returns.
        return resultado(PlayGames.getAchievementsClient(activity).getAchievementsIntent())
                .getStringArrayListExtra(AchievementsClient.EXTRA_UNLOCKED);
    }

    /**
     * A missing score extra reads as -1, so it cannot match an expected score of 0 or more.
     */
    private long melhorPontuacao() {
        return resultado(PlayGames.getLeaderboardsClient(activity).getLeaderboardIntent(activity.getString(R.string.leaderboard)))
                .getLongExtra(LeaderboardsClient.EXTRA_SCORE, -1);
    }

    /** Achievements, sign-out and the sign-in result. */
    @Test
    public void conquistasSairEResultadoDoLogin() {
        // Before sign-in, the request only shows the not-available dialog.
        gameServices.onShowAchievementsRequested(null);
        assertEquals(activity.getString(R.string.achievements_not_available), mensagem());

        entrar(gameServices);
        gameServices.onShowAchievementsRequested(null);
        avancar(100);
        // Once signed in, the request starts an activity for result whose intent action is
        // SHOW_ACHIEVEMENTS.
        assertEquals(AchievementsClient.SHOW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        TextView ola = new TextView(activity);
        LinearLayout entrar = new LinearLayout(activity);
        LinearLayout sair = new LinearLayout(activity);
        // The views must be registered before sign-out, since signing out sets the greeting, shows
        // the sign-in view and hides the sign-out view.
        gameServices.setViews(ola, entrar, sair);
        gameServices.onSignOutButtonClicked(null);
        assertEquals(activity.getString(R.string.signed_out_greeting), ola.getText().toString());
        assertEquals(LinearLayout.VISIBLE, entrar.getVisibility());
        assertEquals(LinearLayout.GONE, sair.getVisibility());

        // Request code 9001 with a cancelled result shows the generic sign-in error.
        gameServices.onActivityResult(9001, Activity.RESULT_CANCELED);
        assertEquals(activity.getString(R.string.signin_other_error), mensagem());
    }

    @Test
    public void resultadoOkDoLoginConectaDeNovo() {
        // Only the 9001 result reconnects: 5001 with RESULT_OK leaves the service signed out,
        // while 9001 with RESULT_OK signs in after the advance.
        gameServices.onActivityResult(5001, Activity.RESULT_OK);
        avancar(100);
        assertFalse(gameServices.isSignedIn());
        gameServices.onActivityResult(9001, Activity.RESULT_OK);
        avancar(100);
        assertTrue(gameServices.isSignedIn());
    }

    /** Signed in once the check or sign-in, each answered later, says authenticated. */
    @Test
    public void soEstaConectadoQuandoAutenticado() {
        gameServices.onStart();
        assertFalse(gameServices.isSignedIn());
        avancar(100);
        assertTrue(gameServices.isSignedIn());
    }

    /** Inclusive thresholds; an achievement already pushed is not queued again. */
    @Test
    public void conquistasPorPontos() {
        // A score of 24 queues nothing. A score of 100 with the flag true queues achievements 1 to
        // 4 but not 5, and a score of 200 with the flag false then queues the fifth.
        gameServices.checkForAchievements(false, 24);
        assertTrue(outbox.isEmpty());
        gameServices.checkForAchievements(true, 100);
        assertEquals(Arrays.asList(true, true, true, true, false),
                Arrays.asList(outbox.mAchievement1, outbox.mAchievement2, outbox.mAchievement3, outbox.mAchievement4, outbox.mAchievement5));
        gameServices.checkForAchievements(false, 200);
        assertTrue(outbox.mAchievement5);

        entrar(gameServices);
        // Pushing while signed in empties the outbox, and the later check at 200 queues nothing
        // because those achievements were already pushed.
        gameServices.pushAccomplishments();
        assertTrue(outbox.isEmpty());
        gameServices.checkForAchievements(true, 200);
        assertTrue(outbox.isEmpty());
    }

    /** The best score is kept and pushed; any first score, even 0, is queued. */
    @Test
    public void melhorPontuacaoNoPlacar() {
        // A first score of 0 still sets updateScore; given 30 and then 20, the outbox keeps 30.
        gameServices.updateLeaderboards(0);
        assertTrue(outbox.updateScore);
        gameServices.updateLeaderboards(30);
        gameServices.updateLeaderboards(20);
        assertEquals(30, outbox.mScore);

        entrar(gameServices);
        gameServices.pushAccomplishments();
        // The push clears the flag, and the leaderboard then reports 30.
        assertFalse(outbox.updateScore);
        assertEquals(30, melhorPontuacao());
    }

    /** What was earned signed out is kept locally and pushed after sign-in. */
    @Test
    public void desconectadoGuardaEEnviaDepoisDeEntrar() {
        gameServices.checkForAchievements(true, 50);
        gameServices.updateLeaderboards(50);
        // When pushed while signed out, nothing reaches the achievements client.
        gameServices.pushAccomplishments();
        assertTrue(desbloqueadas().isEmpty());

        // A second GameServices is set up through setContext, setActivity and iniciar, then signed
        // in. Its push delivers achievements 1 to 3 and the score 50 earned by the first instance,
        // so the outbox state outlives that instance.
        GameServices outro = new GameServices();
        outro.setContext(activity);
        outro.setActivity(activity);
        outro.iniciar();
        entrar(outro);
        outro.pushAccomplishments();
        assertEquals(Arrays.asList(activity.getString(R.string.achievement_1), activity.getString(R.string.achievement_2),
                activity.getString(R.string.achievement_3)), desbloqueadas());
        assertEquals(50, melhorPontuacao());
    }
}
