/*
 * Standard referee that picks each round's spoken command and hands it to its animation helper.
 * darComando draws the command kind, urgency and syllable style from odds that change with the
 * round number read from jogo. executarComando then turns these into text, records the command in
 * jogo and starts the command animation. aposAnimarComando marks the command as given, starts the
 * timer animation and lets the opponents move. The view fields are set through the setters and
 * must be in place before exibir or executarComando use them. Pause, resume, abort and end calls
 * pass straight to the AnimacoesJuizPadrao built in the constructor.
 */
package com.eldario.mortovivo.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.animacoes.AnimacoesJuizPadrao;
import com.eldario.mortovivo.shared.FalasRandom;
import com.eldario.mortovivo.shared.Language;

import java.util.ArrayList;
import java.util.Random;

public class JuizPadrao extends Juiz{
    private LinearLayout layoutJuizComando;
    private ImageView imageViewJuiz;
    private View viewJuizTimer;
    private TextView textViewJuizComando;
    private AnimacoesJuizPadrao animacoesJuizPadrao;

    public LinearLayout getLayoutJuizComando() {return layoutJuizComando;}
    public void setLayoutJuizComando(LinearLayout layoutJuizComando) {this.layoutJuizComando = layoutJuizComando; }
    public ImageView getImageViewJuiz() { return imageViewJuiz; }
    public void setImageViewJuiz(ImageView imageViewJuiz) { this.imageViewJuiz = imageViewJuiz; }
    public View getViewJuizTimer() { return viewJuizTimer; }
    public void setViewJuizTimer(View viewJuizTimer) { this.viewJuizTimer = viewJuizTimer; }
    public TextView getTextViewJuizComando() { return textViewJuizComando; }
    public void setTextViewJuizComando(TextView textViewJuizComando) { this.textViewJuizComando = textViewJuizComando; }



    public JuizPadrao(Context context, Jogo jogo){
        super(context, jogo);
        // The helper is given this referee and is built once per referee, so every later animation
        // call goes through the same instance.
        animacoesJuizPadrao = new AnimacoesJuizPadrao(context, jogo, this);
    }





    @Override
    public void exibir() {
        super.exibir();
        imageViewJuiz.setVisibility(View.VISIBLE);
        viewJuizTimer.setVisibility(View.VISIBLE);
        layoutJuizComando.setVisibility(View.GONE);
        textViewJuizComando.setText("");
    }



    public void darComando(){
        // Stays null when the round number is below 1, because only rounds 1 and up choose a
        // command.
        Jogo.Comando comando = null;
        Jogo.Comando comandoOposto = null;
        Random random = new Random();

        boolean primeiraJogada = false;
        boolean urgente = false;
        boolean comandoSilabas = false;
        boolean penultimaSilaba = false;


        // Rounds 1–9 draw 0–9. A draw of 0–6 flips the current command through outroComando, and
        // 7–9 repeats it. A FAKE current command is flipped instead, so FAKE is never repeated
        // directly.
        if(jogo.getJogada() >= 1 && jogo.getJogada() <=9 ) {
            int randomComando = random.nextInt(10);
            if(randomComando >= 0 && randomComando <= 6){//70% dê comando oposto
                comando = jogo.outroComando(jogo.getComandoAtual());
            }else if(randomComando >= 7 && randomComando <= 9){//30% repita comando
                if(jogo.getComandoAtual() == Jogo.Comando.FAKE) //Se o comando atual for fake, de comando oposto
                    comando = jogo.outroComando(jogo.getComandoAtual());
                else
                    comando = jogo.getComandoAtual();
            }
        }else if(jogo.getJogada() >= 10){
            // From round 10 the flip is based on getPosicaoCorretaAtual rather than on the last
            // command, and a third band, 80–99, makes the command FAKE.
            int randomComando = random.nextInt(100);
            if(randomComando >= 0 && randomComando <= 59){//60% dê comando oposto
                comando = jogo.outroComando(jogo.getPosicaoCorretaAtual());
            }else if(randomComando >= 60 && randomComando <= 79){//20% repita comando
                if(jogo.getComandoAtual() == Jogo.Comando.FAKE)
                    comando = jogo.outroComando(jogo.getPosicaoCorretaAtual());
                else
                    comando = jogo.getComandoAtual();
            }else if(randomComando >= 80 && randomComando <= 99){//20% dê comando fake
                comando = Jogo.Comando.FAKE;
            }
        }



        // Round 1 is flagged as first, never urgent and has no syllables. Rounds 2–4 match no
        // branch and keep every flag false.
        if(jogo.getJogada() == 1){//jogada 1, fixo

            primeiraJogada = true;
            urgente = false;
            comandoSilabas = false;

        }else if(jogo.getJogada() >= 5 && jogo.getJogada() <= 19){//jogadas de 5 à 19
            if(random.nextInt(4) == 0) //25%
                urgente = true;
            else
                urgente = false;

            comandoSilabas = false;

        }else if(jogo.getJogada() >= 20){//jogada 20 para frente;
            // From round 20 urgency drops to one draw in six, and syllable styles can appear.
            if(random.nextInt(6) == 0) //16.6%
                urgente = true;
            else
                urgente = false;

            //Porcentagem fala de comando fake
            int randomComandoSilabas;
            // The draw range is 0–6 for FAKE and 0–9 otherwise, so the same thresholds below give
            // different odds. For example, penultimaSilaba comes up 1 in 7 for FAKE and 1 in 10
            // for a wrong word.
            if(comando == Jogo.Comando.FAKE)
                randomComandoSilabas = random.nextInt(7);//70%
            else //se o comando NÃO for fake
                randomComandoSilabas = random.nextInt(10);//100%

            // Syllable effects apply only when the spoken command differs from
            // getPosicaoCorretaAtual, which is either a FAKE or the other word.
            if(comando == Jogo.Comando.FAKE ||
                    (comando != Jogo.Comando.FAKE && comando != jogo.getPosicaoCorretaAtual())){//PALAVRA FAKE OU PALAVRA EQUIVOCADA

                //Caso seja outro idioma a mecânica é diferente para MORTO
                if(Language.getLanguage().equals("pt") || comando != Jogo.Comando.MORTO) {

                    if (randomComandoSilabas == 0) {///10%
                        comandoSilabas = false;
                        penultimaSilaba = true;
                    } else if (randomComandoSilabas >= 1 && randomComandoSilabas <= 2) {//20%
                        comandoSilabas = true;
                    } else {//70%
                        comandoSilabas = false;
                    }

                }else{
                    if (randomComandoSilabas >= 0 && randomComandoSilabas <= 2) {//30%
                        penultimaSilaba = true;
                    } else {//70%
                        penultimaSilaba = false;
                    }
                }
            }else{//PALAVRA CORRETA
                comandoSilabas = false;
            }



            // A syllabised FAKE needs comandoOposto, the opposite of the correct position, because
            // executarComando picks the fake list by it. If the correct position is neither MORTO
            // nor VIVO, it stays null and executarComando falls through to an empty string.
            if(comando == Jogo.Comando.FAKE && comandoSilabas == true){
                if (jogo.getPosicaoCorretaAtual() == Jogo.Comando.MORTO)
                    comandoOposto = Jogo.Comando.VIVO;
                else if (jogo.getPosicaoCorretaAtual() == Jogo.Comando.VIVO)
                    comandoOposto = Jogo.Comando.MORTO;
            }



        }


        // Example: in round 25 a draw of 85 gives FAKE. A syllable draw of 1 sets comandoSilabas.
        // With the correct position MORTO, comandoOposto becomes VIVO, so the fake VIVO syllable
        // list is used.
        executarComando(comando, comandoOposto, primeiraJogada, penultimaSilaba, comandoSilabas, urgente);
    }








    /**
     * Chooses the text from the command and the syllable flag. FAKE wording is drawn at random
     * from a FalasRandom list, and the pick is removed from the returned list. penultimaSilaba
     * does not change the text and only reaches the animation.
     */
    protected void executarComando(Jogo.Comando comando, Jogo.Comando comandoOposto, boolean primeiraJogada, boolean penultimaSilaba, boolean comandoSilabas, boolean urgente){

        String strComando;
        Random random = new Random();

        //escolha a palavra que será falada
        if(comando != Jogo.Comando.FAKE && comandoSilabas == false)
            strComando = jogo.comandoTexto(comando);
        else if(comando != Jogo.Comando.FAKE && comandoSilabas == true)
            strComando = jogo.comandoSilabas(comando);
        else if(comando == Jogo.Comando.FAKE && comandoSilabas == false) {
            ArrayList<String> array = FalasRandom.getArrComandoFake(context);
            strComando = array.remove(random.nextInt(array.size()));
        } else if(comando == Jogo.Comando.FAKE && comandoOposto == Jogo.Comando.MORTO && comandoSilabas == true) {
            ArrayList<String> array = FalasRandom.getArrComandoFakeMortoSilabas(context);
            strComando = array.remove(random.nextInt(array.size()));
        }else if(comando == Jogo.Comando.FAKE && comandoOposto == Jogo.Comando.VIVO && comandoSilabas == true) {
            ArrayList<String> array = FalasRandom.getArrComandoFakeVivoSilabas(context);
            strComando = array.remove(random.nextInt(array.size()));
        }else
            strComando = "";



        // The command, FAKE included, is stored before the animation starts, so the next
        // darComando reads it through getComandoAtual.
        jogo.setComandoAtual(comando); //informe a instância de Jogo qual o comando atual
        layoutJuizComando.setVisibility(View.GONE);
        textViewJuizComando.setText("");

        animacoesJuizPadrao.animarComando(strComando, primeiraJogada, penultimaSilaba, comandoSilabas, urgente);
    }

    /**
     * Follow-up to the command. The flag is set first, then the timer animation starts with the
     * current round number, and then the opponents are told to move.
     */
    public void aposAnimarComando(){
        jogo.juizDeuComando = true;

        animacoesJuizPadrao.animarTimer(viewJuizTimer, layoutJuiz, jogo.getJogada()); //exibir timer

        jogo.jogadaAdversarios();//Avisar ao jogo para que os demais jogadores façam suas jogadas (VIVO ou MORTO)
    }


    public void encerrarJuizPadrao(){
        animacoesJuizPadrao.encerrarJuizPadrao();
    }


    //Abortar a animação de comando do juiz
    public void abortarAnimacaoComando(){
        animacoesJuizPadrao.abortarAnimacaoComando();
    }


    public void pauseJuizPadrao(){
        animacoesJuizPadrao.pauseJuizPadrao();
    }

    public void resumeJuizPadrao(){
        animacoesJuizPadrao.resumeJuizPadrao();
    }









}
