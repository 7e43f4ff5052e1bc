/*
 * A computer player. fazerJogadaAutomatica and queimarJogada only schedule delayed actions through
 * AnimacoesJogadorCpu, while jogadaAposDelay and queimarAposDelay perform the moves. The chance of
 * a wrong move or a self-flip depends on the round number from jogo.getJogada(). Both are blocked
 * through round 15 when a single CPU is playing. DurationJogadorCpu is shared with the animations
 * and is reset together with the player.
 */
package com.eldario.mortovivo.core;

import android.content.Context;

import com.eldario.mortovivo.animacoes.AnimacoesJogadorCpu;
import com.eldario.mortovivo.duration.DurationJogadorCpu;

import java.util.Random;

public class JogadorCpu extends Jogador {
    protected AnimacoesJogadorCpu animacoesJogadorCpu;
    private DurationJogadorCpu durationJogadorCpu;

    public JogadorCpu(Context context, Jogo jogo) {
        super(context, jogo);
        this.durationJogadorCpu = new DurationJogadorCpu();
        this.animacoesJogadorCpu = new AnimacoesJogadorCpu(context, jogo, this, durationJogadorCpu);
    }

    @Override
    public void zerarJogador(){
        // Durations are reset with the player state so a new game starts with fresh timings.
        super.zerarJogador();
        durationJogadorCpu.zerar();
    }

    /**
     * Does nothing once the player is out.
     */
    public void fazerJogadaAutomatica() {
        if(!continuaJogando) return;

        animacoesJogadorCpu.delayJogadaAutomatica(this.layoutJogador, jogo.getJogada());
    }

    /**
     * random.nextInt(p) == 0 has a 1-in-p chance. A wrong move is 1 in 55 for rounds 6 to 15, 1 in
     * 35 for rounds 16 to 25, 1 in 75 below round 6, and 1 in 15 from round 26 on. For example,
     * round 20 with two CPUs gives nextInt(35), about a 2.9% chance of playing outroComando.
     */
    public void jogadaAposDelay(){
        Jogo.Comando comando = jogo.getComandoAtual();
        Jogo.Comando outroComando = jogo.outroComando(jogo.getComandoAtual());

        Random random = new Random();
        int probabilidade;
        boolean podeErrar = true;
        if(jogo.getJogada() <= 15 && jogo.getNumeroCpusJogando() == 1){
            podeErrar = false;
        }

        if(jogo.getJogada() >= 6 && jogo.getJogada() <= 15){
            probabilidade = 55;
        }
        else if(jogo.getJogada() >= 16 && jogo.getJogada() <= 25){
            probabilidade = 35;
        }
        else if(jogo.getJogada() < 26){
            probabilidade = 75;
        }
        else{
            probabilidade = 15;
        }

        // The mistake check runs before the FAKE check, so a mistake can still be played when the
        // current command is FAKE.
        if(random.nextInt(probabilidade) == 0 && podeErrar){
            this.fazerJogada(outroComando);
        }
        else {
            //procura comando para executar
            if (comando == Jogo.Comando.FAKE) {
                return;
            }

            this.fazerJogada(comando);
        }
    }

    /**
     * Self-flip chances are 1 in 70 for rounds 6 to 15, 1 in 50 for rounds 16 to 25, 1 in 30 from
     * round 26, and 1 in 90 below round 6. A success only schedules the flip.
     */
    public void queimarJogada() {
        if(!continuaJogando) return;

        Random random = new Random();
        int probabilidade;
        boolean podeQueimar = true;
        if(jogo.getJogada() <= 15 && jogo.getNumeroCpusJogando() == 1){
            podeQueimar = false;
        }
        if(jogo.getJogada() >= 6 && jogo.getJogada() <= 15){
            probabilidade = 70;
        }
        else if(jogo.getJogada() >= 16 && jogo.getJogada() <= 25){
            probabilidade = 50;
        }
        else if(jogo.getJogada() >= 26){
            probabilidade = 30;
        }
        else{
            probabilidade = 90;
        }

        if(random.nextInt(probabilidade) == 0 && podeQueimar){
            animacoesJogadorCpu.delayQueimarJogada(this.layoutJogador);
        }
    }

    /**
     * Flips the player's own pose whatever the command is. This goes through fazerJogada, so it
     * counts as a move.
     */
    public void queimarAposDelay(){
        this.fazerJogada(jogo.outroComando(this.estadoAtual));
    }
}
