/*
 * Random reaction durations for a CPU player: movement delays that tighten from round 50 on, and
 * queimar delays in a fixed range.
 */
package com.eldario.mortovivo.duration;

import java.util.Random;

public class DurationJogadorCpu {


    private final static int MOVIMENTO_MINIMO = 150;
    private final static int MOVIMENTO_MAXIMO_NORMAL = 700;
    private final static int MOVIMENTO_MAXIMO_DIFICIL = 600;

    private final static int QUEIMAR_MINIMO = 125;
    private final static int QUEIMAR_MAXIMO = 275;




    private int movimentoMaximo;



    public DurationJogadorCpu(){
        zerar();
    }


    public void zerar(){
        movimentoMaximo = MOVIMENTO_MAXIMO_NORMAL;
    }



    public int gerarDurationMovimento(int jogada){

        Random random = new Random();

        // Only a call with exactly round 50 switches the maximum, which then stays at 600 until
        // zerar. The round-50 call itself already draws with the new maximum.
        if(jogada == 50) //Até a jogada 50 o CPU fica em nível normal
            movimentoMaximo = MOVIMENTO_MAXIMO_DIFICIL;//Depois deste valor ele se torna mais difícil

        // The range is inclusive: 150–700 normally and 150–600 once switched.
        return MOVIMENTO_MINIMO + random.nextInt(movimentoMaximo - MOVIMENTO_MINIMO + 1);
    }


    public int gerarDurationQueimar(){

        Random random = new Random();

        // The range is inclusive, 125–275.
        return QUEIMAR_MINIMO + random.nextInt(QUEIMAR_MAXIMO - QUEIMAR_MINIMO + 1);
    }

}
