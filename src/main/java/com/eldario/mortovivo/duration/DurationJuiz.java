/*
 * Referee timer that shrinks each round. gerarDurationTimer returns the current length and then
 * lowers it toward a floor, and from round 50 the floor and the step are smaller. Subclasses read
 * timerAtual directly.
 */
package com.eldario.mortovivo.duration;

public class DurationJuiz {
    static public final int DURATION_SILABA = 33;
    static public final int DURATION_SILABA_PAUSA = DURATION_SILABA + 300;
    static public final int DURATION_PONTO = 333;
    static public final int  DURATION_MV = 150;

    static final protected int TIMER_MINIMO_NORMAL = 750;
    static final protected int TIMER_MINIMO_DIFICIL = 650;
    static final protected int TIMER_MAXIMO = 1350;
    static final protected int TIMER_REDUZ_NORMAL = 20;
    static final protected int TIMER_REDUZ_DIFICIL = 10;





    protected int timerAtual;
    protected int timerMinimo;
    protected int timerReduz;


    public DurationJuiz(){
        zerar();
    }


    public void zerar(){
        timerAtual = TIMER_MAXIMO;
        timerMinimo = TIMER_MINIMO_NORMAL;
        timerReduz = TIMER_REDUZ_NORMAL;
    }



    public int gerarDurationTimer(int jogada){

        if(jogada == 50){//Até a jogada 50 o juiz fica em nível normal
            timerMinimo = TIMER_MINIMO_DIFICIL;//Depois deste valor ele se torna mais difícil
            timerReduz = TIMER_REDUZ_DIFICIL;
        }

        //Retorna o timer atual antes de reduzi-lo
        int duration = timerAtual;
        // In normal mode the calls return 1350, 1330 and so on. After 30 calls timerAtual is 750
        // and stays there. From round 50 it keeps shrinking by 10, down to 650.
        if (timerAtual> timerMinimo){
            timerAtual -= timerReduz;
        }else{
            // Clamps to the floor and returns it, so no returned value is ever below the current
            // floor.
            timerAtual = timerMinimo;
            duration = timerMinimo;
        }

        return duration;
    }
}
