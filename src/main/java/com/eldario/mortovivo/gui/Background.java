/*
 * Tracks a shared sky phase that cycles from day to afternoon to night and back, and shows the
 * matching sky view. changeBackground moves to the next phase after three to five calls, and
 * exibirCeu then switches the visibility of three child views of the given layout. Both methods
 * work on static state shared by all callers.
 */
package com.eldario.mortovivo.gui;

import android.view.View;
import android.widget.LinearLayout;

import com.eldario.mortovivo.R;

import java.util.Random;

public abstract class Background {

    /**
     * Calls since the last phase change; it is reset to 0 on each change, so it never goes above
     * 5.
     */
    private static int contaBackground = 0;

    private static Ceu ceuAtual = Ceu.DIA;

    public enum Ceu{
        DIA, TARDE, NOITE
    }

    public static void changeBackground() {
        contaBackground++;

        //Para 3 ou 4, tem 1 de chance a cada 3 de mudar de fase
        if((contaBackground >= 3 && contaBackground <= 4) && new Random().nextInt(3) == 0){
            contaBackground = 0;
        } else if(contaBackground >= 5) {
            contaBackground = 0;
        } else {
            return;
        }

        if (ceuAtual == Ceu.DIA) {
            ceuAtual = Ceu.TARDE;
        } else if (ceuAtual == Ceu.TARDE) {
            ceuAtual = Ceu.NOITE;
        } else if (ceuAtual == Ceu.NOITE || ceuAtual == null) {
            ceuAtual = Ceu.DIA;
        }
    }

    public static void exibirCeu(LinearLayout view){
        View viewDia = view.findViewById(R.id.viewCeuDia);
        View viewTarde = view.findViewById(R.id.viewCeuTarde);
        View viewNoite = view.findViewById(R.id.viewCeuNoite);

        // Acts only when the target view is not already visible, so repeated calls with the same
        // phase leave the views untouched.
        if (ceuAtual == Ceu.DIA && viewDia.getVisibility() != View.VISIBLE) {
            viewTarde.setVisibility(View.GONE);
            viewNoite.setVisibility(View.GONE);
            viewDia.setVisibility(View.VISIBLE);
        } else if (ceuAtual == Ceu.TARDE && viewTarde.getVisibility() != View.VISIBLE) {
            viewDia.setVisibility(View.GONE);
            viewNoite.setVisibility(View.GONE);
            viewTarde.setVisibility(View.VISIBLE);
        } else if (ceuAtual == Ceu.NOITE && viewNoite.getVisibility() != View.VISIBLE) {
            viewDia.setVisibility(View.GONE);
            viewTarde.setVisibility(View.GONE);
            viewNoite.setVisibility(View.VISIBLE);
        }
    }

}
