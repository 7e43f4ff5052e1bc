/*
 * Reads and writes three settings in the app's default shared preferences: sound on or off, and
 * two record scores. Every method first loads the preferences object into a static field, only
 * once. Getters write the default value when a key is absent. Setters commit synchronously, so a
 * getter called right after a setter sees the new value.
 */
package com.eldario.mortovivo.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class Preferencias {

    private static SharedPreferences sharedpreferences;

    private static void carregarPreferencias(Context context){
        if(sharedpreferences == null){
            sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    public static boolean getSom(Context context){
        carregarPreferencias(context);

        // Stores true on the first read so the key exists afterwards; the default passed to
        // getBoolean only guards a missing key.
        if(!sharedpreferences.contains("som")){
            setSom(context, true);
        }

        return sharedpreferences.getBoolean("som", true);
    }

    public static void setSom(Context context, boolean valor){
        carregarPreferencias(context);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("som",valor);
        editor.commit();
    }

    public static int getRecorde(Context context){
        carregarPreferencias(context);

        // A missing record is saved as 0 first, so a new install reports 0.
        if(!sharedpreferences.contains("recorde")){
            setRecorde(context, 0);
        }

        return sharedpreferences.getInt("recorde", 0);
    }

    public static void setRecorde(Context context, int valor){
        carregarPreferencias(context);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("recorde", valor);
        editor.commit();
    }

    public static int getRecordeAlternativo(Context context){
        carregarPreferencias(context);

        if(!sharedpreferences.contains("recorde_alternativo")){
            setRecordeAlternativo(context, 0);
        }

        return sharedpreferences.getInt("recorde_alternativo", 0);
    }

    public static void setRecordeAlternativo(Context context, int valor){
        carregarPreferencias(context);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("recorde_alternativo", valor);
        editor.commit();
    }

}
