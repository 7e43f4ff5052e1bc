package com.eldario.mortovivo.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.eldario.mortovivo.R;

/**
 * Dialogs and checks used by GameServices.
 */
public class BaseGameUtils {

    public static Dialog makeSimpleDialog(Activity activity, String text) {
        return new AlertDialog.Builder(activity).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }

    /**
     * Shows the error given by errorStringId for a failed request.
     */
    public static void showActivityResultError(Activity activity, int requestCode, int responseCode, int errorStringId) {
        makeSimpleDialog(activity, activity.getString(errorStringId)).show();
    }

    /**
     * Returns false, and says which id is not set, when any of the given ids is empty.
     */
    public static boolean verifySampleSetup(Activity activity, int... stringIds) {
        for (int id : stringIds) {
            if (activity.getString(id).trim().isEmpty()) {
                String nome = activity.getResources().getResourceEntryName(id);
                makeSimpleDialog(activity, activity.getString(R.string.id_nao_configurado, nome)).show();
                return false;
            }
        }
        return true;
    }
}
