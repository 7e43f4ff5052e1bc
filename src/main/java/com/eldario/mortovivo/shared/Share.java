/*
 * One static helper with no state that hands a plain-text message to a chooser titled by the
 * compartilhar string.
 */
package com.eldario.mortovivo.shared;

import android.app.Activity;
import android.content.Intent;

import com.eldario.mortovivo.R;

public abstract class Share {

    /**
     * Sends the game's share text through the system chooser.
     */
    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text/plain type lets apps that accept plain text appear in the chooser.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.compartilhar)));
    }
}
