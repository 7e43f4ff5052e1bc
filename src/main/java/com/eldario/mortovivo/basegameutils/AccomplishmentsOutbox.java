/*
 * Holds game progress waiting to be sent by GameServices: five pending-unlock flags, five
 * already-sent flags, the best score and whether that score still needs submitting. saveLocal and
 * loadLocal store all of it in the default shared preferences, using keys equal to the field
 * names, so the queue survives restarts.
 */
package com.eldario.mortovivo.basegameutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AccomplishmentsOutbox {

    /**
     * Set by pushAccomplishments once the matching achievement has been unlocked online;
     * checkForAchievements skips any achievement whose flag is true, so each is flagged at most
     * until it is sent.
     */
    public boolean atual1 = false;
    public boolean atual2 = false;
    public boolean atual3 = false;
    public boolean atual4 = false;
    public boolean atual5 = false;

    /**
     * -1 sits below any non-negative score, so the first score of 0 or more given to
     * updateLeaderboards replaces it: 0 > -1 stores 0 and sets updateScore.
     */
    public int mScore = -1;
    public boolean mAchievement1 = false;
    public boolean mAchievement2 = false;
    public boolean mAchievement3 = false;
    public boolean mAchievement4 = false;
    public boolean mAchievement5 = false;
    public boolean updateScore = false;

    public AccomplishmentsOutbox() {
    }

    /**
     * True when nothing waits to be sent; the atual flags and mScore are not checked, so an outbox
     * holding only sent flags counts as empty.
     */
    public boolean isEmpty() {
        return !mAchievement1 && !mAchievement2 && !mAchievement3 &&
        !mAchievement4 && !mAchievement5 && !updateScore ;
    }

    /**
     * Kept in the default shared preferences, as Preferencias does.
     */
    public void saveLocal(Context ctx) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putBoolean("atual1", atual1);
        editor.putBoolean("atual2", atual2);
        editor.putBoolean("atual3", atual3);
        editor.putBoolean("atual4", atual4);
        editor.putBoolean("atual5", atual5);
        editor.putInt("mScore", mScore);
        editor.putBoolean("mAchievement1", mAchievement1);
        editor.putBoolean("mAchievement2", mAchievement2);
        editor.putBoolean("mAchievement3", mAchievement3);
        editor.putBoolean("mAchievement4", mAchievement4);
        editor.putBoolean("mAchievement5", mAchievement5);
        editor.putBoolean("updateScore", updateScore);
        // commit writes synchronously, so the saved state is on disk before the caller continues.
        editor.commit();
    }

    public void loadLocal(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Each field's current value is the default for a missing key, so on a first run with
        // nothing saved the initial values (false, mScore -1) stay.
        atual1 = preferences.getBoolean("atual1", atual1);
        atual2 = preferences.getBoolean("atual2", atual2);
        atual3 = preferences.getBoolean("atual3", atual3);
        atual4 = preferences.getBoolean("atual4", atual4);
        atual5 = preferences.getBoolean("atual5", atual5);
        mScore = preferences.getInt("mScore", mScore);
        mAchievement1 = preferences.getBoolean("mAchievement1", mAchievement1);
        mAchievement2 = preferences.getBoolean("mAchievement2", mAchievement2);
        mAchievement3 = preferences.getBoolean("mAchievement3", mAchievement3);
        mAchievement4 = preferences.getBoolean("mAchievement4", mAchievement4);
        mAchievement5 = preferences.getBoolean("mAchievement5", mAchievement5);
        updateScore = preferences.getBoolean("updateScore", updateScore);
    }
}
