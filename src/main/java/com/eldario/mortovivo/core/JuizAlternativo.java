/*
 * Referee for the alternative mode, which issues one chosen command per round.
 * novoComandoEspecifico opens the round, and executarComando picks the wording, stores the
 * command, hides the buttons and starts its animation. Then aposAnimarComando marks the command as
 * given, starts the timer and lets the opponents play. After that, aposAnimarTimer shows the
 * buttons again and evaluates the players. Because juizDeuComando stays false until the animation
 * ends, any move made during it is evaluated at once by Jogador.fazerJogada. Moves made afterwards
 * wait for avaliarJogadores.
 */
package com.eldario.mortovivo.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.animacoes.AnimacoesJuizAlternativo;
import com.eldario.mortovivo.gui.SoundEffects;
import com.eldario.mortovivo.shared.FalasRandom;
import com.eldario.mortovivo.shared.Language;

import java.util.ArrayList;
import java.util.Random;

public class JuizAlternativo extends Juiz {
    /**
     * SIM asks for an altered wording, alphabetical or by syllables. With FAKE it also makes the
     * fake hint at a pose.
     */
    public enum ComandoX {SIM,NAO};

    private TextView viewComandoMorto;
    private TextView viewComandoMortoX;
    private TextView viewComandoVivo;
    private TextView viewComandoVivoX;
    private TextView viewComandoFake;
    private TextView viewComandoFakeX;
    private LinearLayout layoutJuizAlternativoComando;
    private View viewJuizAlternativoTimer;
    private LinearLayout layoutJuizAlternativoComandos;
    private TextView textViewJuizAlternativoComando;

    public TextView getViewComandoMorto() {
        return viewComandoMorto;
    }

    public void setViewComandoMorto(TextView viewComandoMorto) {
        this.viewComandoMorto = viewComandoMorto;
    }

    public TextView getViewComandoMortoX() {
        return viewComandoMortoX;
    }

    public void setViewComandoMortoX(TextView viewComandoMortoX) {
        this.viewComandoMortoX = viewComandoMortoX;
    }

    public TextView getViewComandoVivo() {
        return viewComandoVivo;
    }

    public void setViewComandoVivo(TextView viewComandoVivo) {
        this.viewComandoVivo = viewComandoVivo;
    }

    public TextView getViewComandoVivoX() {
        return viewComandoVivoX;
    }

    public void setViewComandoVivoX(TextView viewComandoVivoX) {
        this.viewComandoVivoX = viewComandoVivoX;
    }

    public TextView getViewComandoFake() {
        return viewComandoFake;
    }

    public void setViewComandoFake(TextView viewComandoFake) {
        this.viewComandoFake = viewComandoFake;
    }

    public TextView getViewComandoFakeX() {
        return viewComandoFakeX;
    }

    public void setViewComandoFakeX(TextView viewComandoFakeX) {
        this.viewComandoFakeX = viewComandoFakeX;
    }

    public LinearLayout getLayoutJuizAlternativoComando() {
        return layoutJuizAlternativoComando;
    }

    public void setLayoutJuizAlternativoComando(LinearLayout layoutJuizAlternativoComando) {
        this.layoutJuizAlternativoComando = layoutJuizAlternativoComando;
    }

    public View getViewJuizAlternativoTimer() {
        return viewJuizAlternativoTimer;
    }

    public void setViewJuizAlternativoTimer(View viewJuizAlternativoTimer) {
        this.viewJuizAlternativoTimer = viewJuizAlternativoTimer;
    }

    public LinearLayout getLayoutJuizAlternativoComandos() {
        return layoutJuizAlternativoComandos;
    }

    public void setLayoutJuizAlternativoComandos(LinearLayout layoutJuizAlternativoComandos) {
        this.layoutJuizAlternativoComandos = layoutJuizAlternativoComandos;
    }

    public TextView getTextViewJuizAlternativoComando() {
        return textViewJuizAlternativoComando;
    }

    public void setTextViewJuizAlternativoComando(TextView textViewJuizAlternativoComando) {
        this.textViewJuizAlternativoComando = textViewJuizAlternativoComando;
    }

    private AnimacoesJuizAlternativo animacoesJuizAlternativo;

    public JuizAlternativo(Context context, Jogo jogo) {
        super(context, jogo);
        this.animacoesJuizAlternativo = new AnimacoesJuizAlternativo(context, jogo, this);
    }

    @Override
    public void exibir(){
        layoutJuiz.setVisibility(View.VISIBLE);
        layoutJuizAlternativoComandos.setVisibility(View.VISIBLE);
        layoutJuizAlternativoComando.setVisibility(View.GONE);
        textViewJuizAlternativoComando.setText("");
    }

    @Override
    public void gone(){
        layoutJuiz.setVisibility(View.GONE);
    }

    /**
     * Clears both round flags and advances the round count before anything else. The CPU mistake
     * chances and the timer read that count.
     */
    public void novoComandoEspecifico(Jogo.Comando comando, ComandoX comandoX) {
        SoundEffects.playClick(context);
        jogo.juizDeuComando = false;
        jogo.abortarComando = false;
        jogo.addJogada();

        Jogo.Comando outro = null;

        // outro is set only for FAKE with SIM, as the opposite of the current correct pose. For
        // example, MORTO gives VIVO. In every other case it stays null.
        if(comando == Jogo.Comando.FAKE && comandoX == ComandoX.SIM){
            if(jogo.getPosicaoCorretaAtual() == Jogo.Comando.MORTO){
                outro = Jogo.Comando.VIVO;
            }
            else if(jogo.getPosicaoCorretaAtual() == Jogo.Comando.VIVO){
                outro = Jogo.Comando.MORTO;
            }
        }

        executarComando(comando, outro, comandoX);
    }

    /**
     * Word style first, then the text, then the state and views, then the animation.
     */
    protected void executarComando(Jogo.Comando comando, Jogo.Comando outroComando, ComandoX comandoX) {
        Random random = new Random();
        boolean alfabetico = false;
        boolean silabas = false;

        // Outside Portuguese, MORTO with SIM is always alphabetical. Any other SIM picks
        // alphabetical or syllables with equal odds. NAO leaves both false.
        if(!Language.getLanguage().equals("pt") && comandoX == ComandoX.SIM && comando == Jogo.Comando.MORTO){
            alfabetico = true;
       } else if(comandoX == ComandoX.SIM) {
            switch (random.nextInt(2)){
                case 0:
                    alfabetico = true;
                    silabas = false;
                    break;
                case 1:
                    alfabetico = false;
                    silabas = true;
                    break;
                default:
                    alfabetico = false;
                    silabas = false;
                    break;
            }
        }

        // Text cases: a real command uses comandoTexto, or comandoSilabas when syllables were
        // chosen. FAKE without syllables takes a random fake line. FAKE with syllables uses the
        // list for outroComando. For example, FAKE, SIM and correct pose MORTO give outro VIVO and
        // the VIVO syllables list. FAKE with syllables and a null outroComando falls through to
        // "".
        String strComando;
        if(comando != Jogo.Comando.FAKE && !silabas){
            strComando = jogo.comandoTexto(comando);
        }
        else if(comando != Jogo.Comando.FAKE && silabas){
            strComando = jogo.comandoSilabas(comando);
        }
        else if (comando == Jogo.Comando.FAKE && !silabas) {
            ArrayList<String> arrComandoFake = FalasRandom.getArrComandoFake(context);
            // remove both picks a random line and takes it out of the returned list. An empty list
            // makes nextInt throw IllegalArgumentException.
            strComando = arrComandoFake.remove(random.nextInt(arrComandoFake.size()));
        }
        else if (comando == Jogo.Comando.FAKE && outroComando == Jogo.Comando.MORTO && silabas) {
            ArrayList<String> arrComandoFakeMortoSilabas = FalasRandom.getArrComandoFakeMortoSilabas(context);
            strComando = arrComandoFakeMortoSilabas.remove(random.nextInt(arrComandoFakeMortoSilabas.size()));
        }
        else if (comando == Jogo.Comando.FAKE && outroComando == Jogo.Comando.VIVO && silabas) {
            ArrayList<String> arrComandoFakeVivoSilabas = FalasRandom.getArrComandoFakeVivoSilabas(context);
            strComando = arrComandoFakeVivoSilabas.remove(random.nextInt(arrComandoFakeVivoSilabas.size()));
        }
        else{
            strComando = "";
        }

        // The command is stored before the animation so that getComandoAtual already returns it
        // while the command plays.
        jogo.setComandoAtual(comando);
        layoutJuizAlternativoComandos.setVisibility(View.GONE);
        textViewJuizAlternativoComando.setText("");
        layoutJuizAlternativoComando.setVisibility(View.GONE);

        animacoesJuizAlternativo.animarComando(strComando, alfabetico,silabas);
    }

    /**
     * The flag is set before jogadaAdversarios, so the opponents' moves are no longer evaluated
     * one by one in fazerJogada.
     */
    public void aposAnimarComando(){
        jogo.juizDeuComando = true;
        animacoesJuizAlternativo.animarTimer(viewJuizAlternativoTimer, layoutJuiz, jogo.getJogada());
        jogo.jogadaAdversarios();
    }

    /**
     * Buttons come back before evaluation, ready for the next round's command.
     */
    public void aposAnimarTimer() {
        layoutJuizAlternativoComando.setVisibility(View.GONE);
        layoutJuizAlternativoComandos.setVisibility(View.VISIBLE);
        jogo.avaliarJogadores();
    }
}
