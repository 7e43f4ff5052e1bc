/*
 * Caches the default locale's language code on the first request and returns it on later calls.
 */
package com.eldario.mortovivo.shared;

import java.util.Locale;

public abstract class Language {

    private static String language = "";

    public static String getLanguage(){
        if(language.equals("")){
            language = Locale.getDefault().getLanguage();
        }

        return language;
    }

}
