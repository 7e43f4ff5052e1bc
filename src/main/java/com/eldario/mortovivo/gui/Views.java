/*
 * Converts a dp size to whole pixels by the screen density, rounded to the nearest.
 */
package com.eldario.mortovivo.gui;

import android.content.Context;

public abstract class Views {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
