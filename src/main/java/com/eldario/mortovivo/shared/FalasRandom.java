/*
 * Serves lists of game phrases read from string-array resources, one list per kind. Each public
 * getter passes its resource id and its own static list to getAux. getAux fills the list on first
 * use and returns that same shared list object on every later call, so callers get one instance
 * per kind for the life of the process.
 */
package com.eldario.mortovivo.shared;

import android.content.Context;

import com.eldario.mortovivo.R;

import java.util.ArrayList;
import java.util.Collections;

public abstract class FalasRandom {

    /**
     * Static caches, one per getter; each starts empty and getAux fills it from its resource.
     */
    private static ArrayList<String> arrComandoFake = new ArrayList<>();
    private static ArrayList<String> arrComandoFakeMortoSilabas = new ArrayList<>();
    private static ArrayList<String> arrComandoFakeVivoSilabas = new ArrayList<>();

    private static ArrayList<String> arrProvocacao = new ArrayList<>();
    private static ArrayList<String> arrProvocacao2 = new ArrayList<>();
    private static ArrayList<String> arrProvocacao3 = new ArrayList<>();

    private static ArrayList<String> arrOcioso = new ArrayList<>();
    private static ArrayList<String> arrDerrota = new ArrayList<>();
    private static ArrayList<String> arrVitoria = new ArrayList<>();
    private static ArrayList<String> arrVitoria2 = new ArrayList<>();
    private static ArrayList<String> arrVitoria3 = new ArrayList<>();
    private static ArrayList<String> arrEmpate = new ArrayList<>();

    public static ArrayList<String> getArrComandoFake(Context context) {
        return getAux(context, R.array.arr_comando_fake, arrComandoFake);
    }

    public static ArrayList<String> getArrComandoFakeMortoSilabas(Context context) {
        return getAux(context, R.array.arr_comando_fake_morto_silabas, arrComandoFakeMortoSilabas);
    }

    public static ArrayList<String> getArrComandoFakeVivoSilabas(Context context) {
        return getAux(context, R.array.arr_comando_fake_vivo_silabas, arrComandoFakeVivoSilabas);
    }

    public static ArrayList<String> getArrProvocacao(Context context) {
        return getAux(context, R.array.arr_provocacao, arrProvocacao);
    }

    public static ArrayList<String> getArrProvocacao2(Context context) {
        return getAux(context, R.array.arr_provocacao2, arrProvocacao2);
    }

    public static ArrayList<String> getArrProvocacao3(Context context) {
        return getAux(context, R.array.arr_provocacao3, arrProvocacao3);
    }

    public static ArrayList<String> getArrOcioso(Context context) {
        return getAux(context, R.array.arr_ocioso, arrOcioso);
    }

    public static ArrayList<String> getArrDerrota(Context context) {
        return getAux(context, R.array.arr_derrota_fala, arrDerrota);
    }

    public static ArrayList<String> getArrVitoria(Context context) {
        return getAux(context, R.array.arr_vitoria_fala, arrVitoria);
    }

    public static ArrayList<String> getArrVitoria2(Context context) {
        return getAux(context, R.array.arr_vitoria_fala2, arrVitoria2);
    }

    public static ArrayList<String> getArrVitoria3(Context context) {
        return getAux(context, R.array.arr_vitoria_fala3, arrVitoria3);
    }

    public static ArrayList<String> getArrEmpate(Context context) {
        return getAux(context, R.array.arr_empate, arrEmpate);
    }

    private static ArrayList<String> getAux(Context context, int recurso, ArrayList<String> retorno) {
        // Emptiness is the only loaded flag. A resource array with no items leaves the list empty,
        // so the resource is read again on each call. A caller that clears the returned list also
        // causes a reload, while a caller that adds to it changes what later callers receive.
        if (retorno.size() == 0) {
            Collections.addAll(retorno, context.getResources().getStringArray(recurso));
        }

        // Returns the cached list itself rather than a copy, so every caller of the same getter
        // shares it.
        return retorno;
    }
}
