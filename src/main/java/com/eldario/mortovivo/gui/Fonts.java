/*
 * Loads one custom typeface from the app assets on the first request, caches it in a static field
 * for every later call whatever the context, and applies a given typeface to buttons or text
 * views.
 */
package com.eldario.mortovivo.gui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

public abstract class Fonts {
    private static Typeface typeface = null;

    public static Typeface getTypeFace(Context context) {
        if(typeface == null){
            typeface = Typeface.createFromAsset(context.getAssets(),"font/anysome.otf");
        }
        return typeface;
    }

    public static void setTypeFace(Button botao, Typeface typeface) {
        botao.setTypeface(typeface);
    }

    public static void setTypeFace(TextView texto, Typeface typeface) {
        texto.setTypeface(typeface);
    }
}
