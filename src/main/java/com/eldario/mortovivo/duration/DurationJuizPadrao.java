/*
 * Adds a command-speech duration to the referee timing. It starts at 933 and drops by 20 per
 * command down to 333, after which it mostly stays there, with occasional long or random commands.
 * The movement helpers combine it with the inherited timerAtual, so their results depend on which
 * generator calls came first.
 */
package com.eldario.mortovivo.duration;

import java.util.Random;

public class DurationJuizPadrao extends DurationJuiz {

    private final static int DURATION_COMANDO_MAXIMO = 933;
    private final static int DURATION_COMANDO_MINIMO = 333;
    private final static int DURATION_COMANDO_REDUZ = 20;

    private final static int DURATION_MOVIMENTO_MINIMO = 150;
    private final static int DURATION_MOVIMENTO_SOBRA = 333;


    private int durationComandoMaximoAtual;



    public DurationJuizPadrao(){
        zerar();
    }

    /**
     * The DurationJuiz constructor also calls zerar, and that call already dispatches to this
     * override.
     */
    @Override
    public void zerar(){
        super.zerar();
        durationComandoMaximoAtual = DURATION_COMANDO_MAXIMO;
    }





    public int gerarDurationMovimentoAux(int duration){
        // Example: in the fresh state with duration 761, this gives 933 + 1350 − 761 = 1522.
        return durationComandoMaximoAtual + timerAtual - duration;
    }


    public int gerarDurationMovimento(){
        // Uses integer division: the fresh state gives (933 + 1350) / 3 = 761.
        return  (durationComandoMaximoAtual + timerAtual)/3;
    }


    public int gerarDurationComando(){

        Random random = new Random();
        int duration = durationComandoMaximoAtual;
        if(durationComandoMaximoAtual > DURATION_COMANDO_MINIMO){ //acima de 333
            durationComandoMaximoAtual -= DURATION_COMANDO_REDUZ;
        }else{//333
            // Draws 0–24. A draw of 0 returns 933 once but keeps the maximum at 333. A draw of 1
            // sets a new maximum anywhere in 333–933, and the countdown resumes from it. Every
            // other draw holds 333.
            int random20 = random.nextInt(25 - 1 + 1);

            if(random20 == 0){
                //Apenas este comando usa a duração máxima
                duration = DURATION_COMANDO_MAXIMO;

            }else if(random20 == 1){
                durationComandoMaximoAtual = random.nextInt(934 - DURATION_COMANDO_MINIMO) + DURATION_COMANDO_MINIMO;
                duration = durationComandoMaximoAtual;

            }else{
                durationComandoMaximoAtual = DURATION_COMANDO_MINIMO;
                duration = durationComandoMaximoAtual;
            }

        }


        return duration;
    }



}
