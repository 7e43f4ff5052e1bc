package com.eldario.mortovivo.basegameutils;

import android.content.Context;

/**
 * Pending work for the game service: each mAchievementN waits to be unlocked, and updateScore
 * waits to submit mScore.
 */
public class AccomplishmentsOutbox {

    public boolean atual1 = false;
    public boolean atual2 = false;
    public boolean atual3 = false;
    public boolean atual4 = false;
    public boolean atual5 = false;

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
     * The atualN flags and the mScore value are not checked here.
     */
    public boolean isEmpty() {
        return !mAchievement1 && !mAchievement2 && !mAchievement3 &&
        !mAchievement4 && !mAchievement5 && !updateScore ;
    }

    public void saveLocal(Context ctx) {
    }

    public void loadLocal(Context ctx) {
    }
}
