/*
 * Per-session tally of matches, wins, losses and draws, plus a high score. The score is kept in
 * Preferencias under the normal or the alternative key, chosen by the constructor flag.
 * zerarResultados clears the tallies and counts how many times it ran.
 */
package com.eldario.mortovivo.core;

import android.content.Context;

import com.eldario.mortovivo.shared.Preferencias;

public class Resultados {
    private Context context;

    /**
     * qtdZerou starts at -1 because the constructor itself calls zerarResultados. It therefore
     * reads 0 until the first reset requested afterwards.
     */
    private int qtdZerou = -1, partidas, vitorias, derrotas, empates;
    private int recorde;
    private boolean alternativo;

    public int getQtdZerou() { return qtdZerou; }
    public int getPartidas() { return partidas; }
    public int getVitorias() { return vitorias; }
    public int getDerrotas() { return derrotas; }
    public int getEmpates() { return empates; }
    public int getRecorde() { return recorde; }



    public Resultados(Context context, boolean alternativo){
        this.context = context;
        this.alternativo = alternativo;
        this.zerarResultados();
        recorde = alternativo ? Preferencias.getRecordeAlternativo(context) : Preferencias.getRecorde(context);
    }

    public void zerarResultados(){
        qtdZerou++;

        partidas = 0;
        vitorias = 0;
        derrotas = 0;
        empates  = 0;
    }

    public void addPartidas(){
        partidas++;
    }

    public void addVitorias(){
        vitorias++;
    }

    public void addDerrotas(){
        derrotas++;
    }

    public void addEmpates(){
        empates++;
    }

    /**
     * Only a strictly higher score counts: a tie returns false and writes nothing. A new record
     * updates both the field and the matching stored preference.
     */
    public boolean saveNewRecorde(int score){
        if(score > recorde){
            recorde = score;
            if(alternativo){
                Preferencias.setRecordeAlternativo(context, score);
            }else{
                Preferencias.setRecorde(context, score);
            }
            return true;
        }else{
            return false;
        }

    }


}
