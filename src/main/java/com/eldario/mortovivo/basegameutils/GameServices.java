/*
 * Wraps Play Games sign-in, achievements and the leaderboard for one activity, and queues progress
 * in an AccomplishmentsOutbox until the player is signed in. Callers set the context and activity
 * and then call iniciar, which builds the sign-in client and reloads the saved outbox; onStart
 * then checks authentication and falls back to interactive sign-in. Game code reports progress
 * through checkForAchievements and updateLeaderboards, which only set flags in the outbox.
 * pushAccomplishments sends flagged items while mSignedIn is true and otherwise saves them
 * locally. The greeting and the sign-in and sign-out bars are kept in step through setGreeting,
 * setShowSignInButton and updateUi.
 */
package com.eldario.mortovivo.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldario.mortovivo.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class GameServices implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    // request codes we use when invoking an external activity
    private static final int RC_RESOLVE = 5000;
    /**
     * Used when opening the achievements and leaderboard screens; onActivityResult has no case for
     * it, so their results are ignored.
     */
    private static final int RC_UNUSED = 5001;
    /**
     * The only request code that onActivityResult acts on.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Text that updateUi puts in textViewHello; setGreeting replaces it on connection, failure and
     * sign-out.
     */
    String mGreeting = "Hello, anonymous user (not signed in)";
    boolean mShowSignIn = true;
    final boolean ENABLE_DEBUG = true;
    /**
     * While true, onConnectionFailed returns at once and leaves the UI as it is; only
     * onActivityResult with RC_SIGN_IN clears it.
     */
    private boolean mResolvingConnectionFailure = false;
    private boolean mSignInClicked = false;
    /**
     * Starts true so the first connection failure is handled like a sign-in the user asked for,
     * even without a click.
     */
    private boolean mAutoStartSignInFlow = true;
    // Last answer of the sign-in check or of sign-in; their tasks finish later.
    private boolean mSignedIn = false;

    private LinearLayout layoutSignInBar;
    private LinearLayout layoutSignOutBar;
    private TextView textViewHello;
    private Button signOutButton;
    private SignInButton signInButton;

    private Activity activity;
    private Context context;

    /**
     * Created and loaded in iniciar; the progress methods and onConnected need iniciar to have run
     * first.
     */
    private AccomplishmentsOutbox mOutbox;

    private GamesSignInClient gamesSignInClient;
    public final String TAG = "GAMES";

    public GameServices(){
    }

    /**
     * Needs setActivity and setContext first: the client is built from activity, and the outbox is
     * loaded from context's default preferences. Calling it again replaces the outbox with the
     * saved copy, dropping any flags that were not saved.
     */
    public void iniciar() {

        gamesSignInClient = PlayGames
                .getGamesSignInClient(activity);

        mOutbox = new AccomplishmentsOutbox();
        mOutbox.loadLocal(context);
    }
    public void setContext(Context context){
        this.context = context;
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public void setViews(TextView textViewHello,
                         LinearLayout layoutSignInBar,
                         LinearLayout layoutSignOutBar){
        this.textViewHello = textViewHello;
        this.layoutSignInBar = layoutSignInBar;
        this.layoutSignOutBar = layoutSignOutBar;
    }

    public void onStart() {
        // Does nothing until iniciar has created the client.
        if(gamesSignInClient != null){
            connect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {

        setShowSignInButton(false);

        Player player = PlayGames.getPlayersClient(activity).getCurrentPlayer()
            .getResult();

        setGreeting("Hello, " + (player == null ? "???" : player.getDisplayName()));

        // Sends anything queued while signed out, such as an achievement reached offline and saved
        // by pushAccomplishments, then tells the player.
        if (!mOutbox.isEmpty()) {
            pushAccomplishments();
            Toast.makeText(context, context.getString(R.string.your_progress_will_be_uploaded),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (mResolvingConnectionFailure) {
            return;
        }

        // A failure after a click or after the automatic start clears both triggers and marks a
        // resolution in progress; from then on, failures return at the top until onActivityResult
        // handles RC_SIGN_IN.
        if (mSignInClicked || mAutoStartSignInFlow) {
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;
        }


        setGreeting(context.getString(R.string.signed_out_greeting));
                setShowSignInButton(true);
    }

    private void connect() {
        // Asks first whether the player is already authenticated; a failed check counts as not
        // authenticated and starts the interactive signIn. mSignedIn is written only inside the
        // completion listeners, so isSignedIn returns the older value until they run.
        gamesSignInClient.isAuthenticated()
                .addOnCompleteListener(task -> {
                    boolean isAuthenticated = (task.isSuccessful() &&
                            task.getResult().isAuthenticated());
                    mSignedIn = isAuthenticated;
                    if(!isAuthenticated){
                        gamesSignInClient.signIn().addOnCompleteListener(signIn ->
                                mSignedIn = signIn.isSuccessful() && signIn.getResult().isAuthenticated());
                    }
                });
    }

    public boolean isSignedIn(){
        return mSignedIn;
    }

    public void onShowAchievementsRequested(View view) {
        // Reads the cached flag from connect; when signed out, a dialog is shown and no sign-in is
        // attempted.
        if (isSignedIn()) {
            PlayGames.getAchievementsClient(activity).getAchievementsIntent()
                    .addOnSuccessListener(intent -> activity.startActivityForResult(intent, RC_UNUSED));
        } else {
            BaseGameUtils.makeSimpleDialog(activity, context.getString(R.string.achievements_not_available)).show();
        }
    }
    public void onShowLeaderboardsRequested(View view) {
        // When signed out this starts sign-in instead of showing a dialog, unlike the achievements
        // request.
        if (isSignedIn()) {
            showLeaderboard();
        } else {
            onSignInButtonClicked(null);
        }
    }

    private void showLeaderboard(){
        PlayGames.getLeaderboardsClient(activity)
                .getLeaderboardIntent(context.getString(R.string.leaderboard))
                .addOnFailureListener(new OnFailureListener() {
                                          @Override
                                          public void onFailure(Exception e) {
                                              BaseGameUtils.makeSimpleDialog(activity, context.getString(R.string.leaderboards_not_available)).show();
                                          }
                                      }
                )
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_UNUSED);
                    }
                });
    }


    /**
     * Both sign-in flags are reset whatever the outcome, so onConnectionFailed stops returning
     * early. On RESULT_OK, connect checks authentication again and updates mSignedIn.
     */
    public void onActivityResult(int requestCode, int responseCode) {
        switch (requestCode) {
            case RC_SIGN_IN:
                mSignInClicked = false;
                mResolvingConnectionFailure = false;
                if (responseCode == Activity.RESULT_OK) {
                        connect();
                } else {
                    BaseGameUtils.showActivityResultError(activity,
                            requestCode, responseCode, R.string.signin_other_error);
                }
                break;
        }
    }

    /**
     * Thresholds add up: with pontos 60 and nothing sent yet, achievements 2 (25) and 3 (50) are
     * flagged but not 4 (100). mComecou alone decides achievement 1. Flags only go into the
     * outbox; nothing is sent or saved until pushAccomplishments runs.
     */
    public void checkForAchievements(boolean mComecou, int pontos) {

        // Check if each condition is met; if so, mark the corresponding
        // achievement for unlocking.
        if (mComecou && !mOutbox.atual1) {
            mOutbox.mAchievement1 = true;
            achievementToast(context.getString(R.string.achievement_1_toast_text));
        }
        if (pontos >= 25 && !mOutbox.atual2) {
            mOutbox.mAchievement2 = true;
            achievementToast(context.getString(R.string.achievement_2_toast_text));
        }
        if (pontos >= 50 && !mOutbox.atual3) {
            mOutbox.mAchievement3 = true;
            achievementToast(context.getString(R.string.achievement_3_toast_text));
        }
        if (pontos >= 100 && !mOutbox.atual4) {
            mOutbox.mAchievement4 = true;
            achievementToast(context.getString(R.string.achievement_4_toast_text));
        }
        if (pontos >= 200 && !mOutbox.atual5) {
            mOutbox.mAchievement5 = true;
            achievementToast(context.getString(R.string.achievement_5_toast_text));
        }

    }

    /**
     * When signed in, sends one unlock at once, reading the ID string from the resource; otherwise
     * only shows a toast with fallbackString and queues nothing.
     */
    void unlockAchievement(int achievementId, String fallbackString) {
        if (isSignedIn()) {
            PlayGames.getAchievementsClient(activity)
                    .unlock(context.getString(achievementId));
        } else {
            Toast.makeText(context, context.getString(R.string.achievement) + ": " + fallbackString,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Atualize o placar nas tabelas de classificação.
     * @param score a pontuação você acabou de conseguir.
     */
    public void updateLeaderboards(int score)
        {
        // Keeps only the best score: with mScore 40, a score of 30 changes nothing, while 55
        // stores 55 and marks it for submission.
        if (score > mOutbox.mScore) {
            mOutbox.updateScore = true;
            mOutbox.mScore = score;
        }
    }

    void achievementToast(String achievement) {
        isSignedIn();
    }

    public void pushAccomplishments() {
        // When signed out, the whole outbox is written to preferences so that onConnected or a
        // later launch can send it.
        if (!isSignedIn()) {
            // can't push to the cloud, save locally
            mOutbox.saveLocal(context);
            return;
        }
        // Each pending flag is sent, then recorded as sent and cleared, so checkForAchievements
        // will not flag it again. The unlock task is not awaited; the flags change as soon as the
        // call is made.
        if (mOutbox.mAchievement1) {
            PlayGames.getAchievementsClient(activity)
                    .unlock(context.getString(R.string.achievement_1));
            mOutbox.atual1 = true;
            mOutbox.mAchievement1 = false;
        }
        if (mOutbox.mAchievement2) {
            PlayGames.getAchievementsClient(activity)
                    .unlock(context.getString(R.string.achievement_2));
            mOutbox.atual2 = true;
            mOutbox.mAchievement2 = false;
        }
        if (mOutbox.mAchievement3) {
            PlayGames.getAchievementsClient(activity)
                    .unlock(context.getString(R.string.achievement_3));
            mOutbox.atual3 = true;
            mOutbox.mAchievement3 = false;
        }
        if (mOutbox.mAchievement4) {
            PlayGames.getAchievementsClient(activity)
                    .unlock(context.getString(R.string.achievement_4));
            mOutbox.atual4 = true;
            mOutbox.mAchievement4 = false;
        }
        if (mOutbox.mAchievement5) {
            PlayGames.getAchievementsClient(activity)
                    .unlock(context.getString(R.string.achievement_5));
            mOutbox.atual5 = true;
            mOutbox.mAchievement5 = false;
        }
        // Submits the stored best score, not the most recent one.
        if (mOutbox.updateScore) {
            PlayGames.getLeaderboardsClient(activity)
                    .submitScore(context.getString(R.string.leaderboard), mOutbox.mScore);
            mOutbox.updateScore = false;
        }

        // Saves the cleared pending flags and the set atual flags so that a restart does not send
        // them again.
        mOutbox.saveLocal(context);
    }

    public void onSignInButtonClicked(View v) {
        BaseGameUtils.verifySampleSetup(activity, R.string.app_id,
                R.string.achievement_1, R.string.leaderboard);
        // Marks the coming attempt as requested by the user, which onConnectionFailed checks.
        mSignInClicked = true;
        connect();
       }

    public void onSignOutButtonClicked(View v) {
        // Resets the click flag and returns the UI to its signed-out look, with the greeting and
        // the sign-in bar.
        mSignInClicked = false;

        setGreeting(context.getString(R.string.signed_out_greeting));
        setShowSignInButton(true);
    }

    public void setGreeting(String greeting) {
        this.mGreeting = greeting;
        updateUi();
    }

    void updateUi() {
        // Each view may be null and is then skipped, so calls before setViews only update
        // mGreeting and mShowSignIn. The two bars always get opposite visibility.
        if (textViewHello != null)
            textViewHello.setText(mGreeting);

        if (layoutSignInBar != null)
            layoutSignInBar.setVisibility(mShowSignIn ? View.VISIBLE : View.GONE);

        if (layoutSignOutBar != null)
            layoutSignOutBar.setVisibility(mShowSignIn ? View.GONE : View.VISIBLE);
    }

    public void setShowSignInButton(boolean showSignInButton) {
        mShowSignIn = showSignInButton;
        updateUi();
    }

    public void onStop() {
    }
}
