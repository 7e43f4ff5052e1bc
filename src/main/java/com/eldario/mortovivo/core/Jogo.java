/*
 * Runs a round-based "morto/vivo" game on Android. It holds the three players, the judge, the
 * score counters and the views that JogoActivity injects through the setters. prepararInterface
 * switches the screen between states and asks the activity to rebuild the players and the judge
 * for each state. A normal game goes from clickNovoJogo to the TRANSPARENCIA state;
 * touchTransparencia plays the fade and posTouchTransparencia starts novoJogo. Each command then
 * goes through novoComando, avaliarJogadores or abortarComando, and fimComando, which either
 * starts the next command or ends the game with fimJogo or fimJogoAlternativo. comandoAtual,
 * posicaoCorretaAtual, jogada and arrJogadores are state shared by all of these steps, so the
 * views, players and judge must be set before prepararInterface runs.
 */
package com.eldario.mortovivo.core;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.activity.JogoActivity;
import com.eldario.mortovivo.animacoes.AnimacoesJogo;
import com.eldario.mortovivo.basegameutils.GameServices;
import com.eldario.mortovivo.gui.Background;
import com.eldario.mortovivo.gui.SoundEffects;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class Jogo {

    /**
     * Activity that builds the players, the judge and the transparency layer for each state, and
     * that shows the interstitial at the end of a game.
     */
    private JogoActivity jogoActivity;
    private Context context;
    private GameServices gameServices;

    /**
     * Counters for the normal game, built with the flag false; only fimJogo and clickNovoJogo use
     * them.
     */
    private Resultados resultados;
    /**
     * True from novoJogoAlternativo until the next novoJogo. fimComando uses it to choose the end
     * routine and to decide whether to chain another command.
     */
    private boolean jogoAlternativo;
    /**
     * Separate counters for the alternative game, built with the flag true; only
     * fimJogoAlternativo updates them.
     */
    private Resultados resultadosAlternativo;
    /**
     * Command counter: set to 0 when a game starts and raised once in each novoComando, so the
     * first command of a game is jogada 1.
     */
    private int jogada;
    /**
     * Last state passed to prepararInterface, or OCIOSO when iniciarOcioso runs.
     */
    private EstadoJogo estadoJogo;
    /**
     * Command the players are judged against. With FAKE, any move loses; otherwise the player's
     * state must equal it.
     */
    private Comando comandoAtual;
    /**
     * State of the last player that passed avaliarJogadores, in list order; set to VIVO when a
     * game starts.
     */
    private Comando posicaoCorretaAtual;
    /**
     * Set by abortarComando() and cleared in novoComando and in both end-of-game routines.
     */
    public boolean abortarComando;
    /**
     * This class only clears it, at the start of each command.
     */
    public boolean juizDeuComando;
    private AnimacoesJogo animacoesJogo;
    /**
     * Read through isPodeVoltar. Only FIM_JOGO sets it to false, and it stays false until
     * fimJogoConcluir or iniciarOcioso.
     */
    private boolean podeVoltar;

    //Arraylist temporário
    private ArrayList<Jogador> arrJogadores;

    //Juiz
    private Juiz juiz;

    //Jogadores
    private JogadorCpu jogador0;
    /**
     * May hold a JogadorAlternativo; the alternative-mode methods cast it to that type.
     */
    private Jogador jogadorPrincipal;
    private JogadorCpu jogador2;

    //Elementos do Jogo
    private TextView textViewPlacar;
    private TextView viewTouchMorto;
    private TextView viewTouchVivo;
    private LinearLayout layoutJogadores;
    private LinearLayout layoutTouchMortoVivo;
    private LinearLayout layoutFimJogo;
    private ImageView imageViewTouch;
    private LinearLayout layoutTouchContinua;

    //Textos dos Fins de Jogo
    private LinearLayout layoutFimJogoTextos;
    private LinearLayout layoutFimJogoBotoes;
    private LinearLayout layoutTransparencia;
    private Button buttonFimRanking;
    private Button buttonFimNovoJogo;
    private TextView textViewFimNovoRecorde;
    private TextView textViewFimTitulo;
    private TextView textViewFimResultado;
    private TextView textViewFimPontos;
    private TextView textViewFimPontosValor;
    private TextView textViewFimRecorde;
    private TextView textViewFimRecordeValor;

    //Ad Interstitial
    public InterstitialAd mInterstitialAd;

    //Strings
    private String COMANDO_MORTO_TEXTO;
    private String COMANDO_VIVO_TEXTO;
    private String COMANDO_MORTO_SILABAS;
    private String COMANDO_VIVO_SILABAS;

    //Background
    private LinearLayout layoutBackground;

    //Enuns
    public enum Comando {MORTO, VIVO, FAKE}

    /**
     * prepararInterface handles each of these states except OCIOSO, which only iniciarOcioso sets.
     */
    public enum EstadoJogo {TRANSPARENCIA, NOVO_JOGO, FIM_JOGO, OCIOSO, JUIZ_INTERROMPE, CONTINUAR_TELETRANSPORTE, NOVO_JOGO_ALTERNATIVO}

    public enum ResultadoJogo {VITORIA, DERROTA, EMPATE}

    /**
     * Sets only what comes from the context. Views, players and the judge arrive later through
     * setters, and prepararInterface reads them without null checks except for layoutJogadores and
     * the juiz/jogadorPrincipal guards.
     */
    public Jogo(JogoActivity jogoActivity, Context context, GameServices gameServices) {

        this.jogoActivity = jogoActivity;
        this.context = context;
        this.gameServices = gameServices;

        //Resultados
        this.resultados = new Resultados(context, false);
        resultadosAlternativo = new Resultados(context, true);

        //Instancia a classe das animacoes
        this.animacoesJogo = new AnimacoesJogo(context, this);

        //Textos
        COMANDO_MORTO_TEXTO = context.getString(R.string.comando_morto);
        COMANDO_VIVO_TEXTO = context.getString(R.string.comando_vivo);
        COMANDO_MORTO_SILABAS = context.getString(R.string.comando_morto_silabas);
        COMANDO_VIVO_SILABAS = context.getString(R.string.comando_vivo_silabas);
    }

    public void setLayoutBackground(LinearLayout layoutBackground) {
        this.layoutBackground = layoutBackground;
    }


    public TextView getTextViewFimNovoRecorde() {
        return textViewFimNovoRecorde;
    }

    public Comando getPosicaoCorretaAtual() {
        return posicaoCorretaAtual;
    }

    public void setTextViewFimNovoRecorde(TextView textViewFimNovoRecorde) {
        this.textViewFimNovoRecorde = textViewFimNovoRecorde;
    }

    public EstadoJogo getEstadoJogo() {
        return estadoJogo;
    }

    public TextView getTextViewFimRecorde() {
        return textViewFimRecorde;
    }

    public void setTextViewFimRecorde(TextView textViewFimRecorde) {
        this.textViewFimRecorde = textViewFimRecorde;
    }

    public TextView getTextViewFimPontos() {
        return textViewFimPontos;
    }

    public void setTextViewFimPontos(TextView textViewFimPontos) {
        this.textViewFimPontos = textViewFimPontos;
    }

    public boolean isPodeVoltar() {
        return podeVoltar;
    }

    public LinearLayout getLayoutJogadores() {
        return layoutJogadores;
    }

    public void setLayoutJogadores(LinearLayout layoutJogadores) {
        this.layoutJogadores = layoutJogadores;
    }

    public LinearLayout getLayoutTouchMortoVivo() {
        return layoutTouchMortoVivo;
    }

    public void setLayoutTouchMortoVivo(LinearLayout layoutTouchMortoVivo) {
        this.layoutTouchMortoVivo = layoutTouchMortoVivo;
    }

    public TextView getTextViewFimTitulo() {
        return textViewFimTitulo;
    }

    public void setTextViewFimTitulo(TextView textViewFimTitulo) {
        this.textViewFimTitulo = textViewFimTitulo;
    }

    public TextView getTextViewPlacar() {
        return textViewPlacar;
    }

    public TextView getViewTouchMorto() {
        return viewTouchMorto;
    }

    public TextView getViewTouchVivo() {
        return viewTouchVivo;
    }

    public LinearLayout getLayoutFimJogo() {
        return layoutFimJogo;
    }

    public void setLayoutFimJogo(LinearLayout layoutFimJogo) {
        this.layoutFimJogo = layoutFimJogo;
    }

    public Juiz getJuiz() {
        return this.juiz;
    }

    public void setJuiz(Juiz juiz) {
        this.juiz = juiz;
    }

    public ImageView getImageViewTouch() {
        return imageViewTouch;
    }

    public void setImageViewTouch(ImageView imageViewTouch) {
        this.imageViewTouch = imageViewTouch;
    }

    public LinearLayout getLayoutTouchContinua() {
        return layoutTouchContinua;
    }

    public void setLayoutTouchContinua(LinearLayout layoutTouchContinua) {
        this.layoutTouchContinua = layoutTouchContinua;
    }

    public LinearLayout getLayoutFimJogoTextos() {
        return layoutFimJogoTextos;
    }

    public Button getButtonFimRanking() {
        return buttonFimRanking;
    }


    public void setButtonFimRanking(Button buttonFimRanking) {
        this.buttonFimRanking = buttonFimRanking;
    }

    public Button getButtonFimNovoJogo() {
        return buttonFimNovoJogo;
    }

    public void setButtonFimNovoJogo(Button buttonFimNovoJogo) {
        this.buttonFimNovoJogo = buttonFimNovoJogo;
    }

    public LinearLayout getLayoutFimJogoBotoes() {
        return layoutFimJogoBotoes;
    }

    public void setLayoutFimJogoBotoes(LinearLayout layoutFimJogoBotoes) {
        this.layoutFimJogoBotoes = layoutFimJogoBotoes;
    }

    public TextView getTextViewFimRecordeValor() {
        return textViewFimRecordeValor;
    }

    public void setTextViewFimRecordeValor(TextView textViewFimRecordeValor) {
        this.textViewFimRecordeValor = textViewFimRecordeValor;
    }

    public TextView getTextViewFimPontosValor() {
        return textViewFimPontosValor;
    }

    public void setTextViewFimPontosValor(TextView textViewFimPontosValor) {
        this.textViewFimPontosValor = textViewFimPontosValor;
    }

    public TextView getTextViewFimResultado() {
        return textViewFimResultado;
    }

    public void setTextViewFimResultado(TextView textViewFimResultado) {
        this.textViewFimResultado = textViewFimResultado;
    }

    public void setLayoutFimJogoTextos(LinearLayout layoutFimJogoTextos) {
        this.layoutFimJogoTextos = layoutFimJogoTextos;
    }

    public LinearLayout getLayoutTransparencia() {
        return layoutTransparencia;
    }

    public void setLayoutTransparencia(LinearLayout layoutTransparencia) {
        this.layoutTransparencia = layoutTransparencia;
    }

    public boolean isJogoAlternativo() {
        return jogoAlternativo;
    }

    public void addJogada() {
        jogada += 1;
    }

    public JogadorCpu getJogador0() {
        return jogador0;
    }

    public void setJogador0(JogadorCpu jogador0) {
        this.jogador0 = jogador0;
    }

    public Jogador getJogadorPrincipal() {
        return jogadorPrincipal;
    }

    public void setJogadorPrincipal(Jogador jogadorPrincipal) {
        this.jogadorPrincipal = jogadorPrincipal;
    }

    public JogadorCpu getJogador2() {
        return jogador2;
    }

    public void setJogador2(JogadorCpu jogador2) {
        this.jogador2 = jogador2;
    }

    public void setViewTouchMorto(TextView viewTouchMorto) {
        this.viewTouchMorto = viewTouchMorto;
    }

    public void setViewTouchVivo(TextView viewTouchVivo) {
        this.viewTouchVivo = viewTouchVivo;
    }

    public void setComandoAtual(Comando comandoAtual) {
        this.comandoAtual = comandoAtual;
    }

    public Comando getComandoAtual() {
        return comandoAtual;
    }

    public int getJogada() {
        return jogada;
    }

    public void setTextViewPlacar(TextView textViewPlacar) {
        this.textViewPlacar = textViewPlacar;
    }

    /**
     * Counts only jogador0 and jogador2, so the result is 0 to 2; both must already be set.
     */
    public int getNumeroCpusJogando() {
        int jogando = 0;
        if (jogador0.isContinuaJogando()) {
            jogando += 1;
        }
        if (jogador2.isContinuaJogando()) {
            jogando += 1;
        }

        return jogando;
    }

    /**
     * The counters are compared with ==, so only exactly 5 defeats or exactly 10 matches reset
     * them. In that case the cast assumes the current judge is a JuizCentro, and the judge's
     * interruption replaces the new round.
     */
    public void clickNovoJogo() {
        //efeito de click
        SoundEffects.playClick(context);

        //Se a pessoa perdeu 5 jogos ou jogou 10:
        if (resultados.getDerrotas() == 5 || resultados.getPartidas() == 10){
            resultados.zerarResultados();
            ((JuizCentro) juiz).interromper();
        } else {
            prepararInterface(EstadoJogo.TRANSPARENCIA);
        }
    }


    /**
     * Called once the transparency layer is gone; it starts a normal game.
     */
    public void posTouchTransparencia() {
        //Inicia o jogo como normal
        novoJogo();
    }


    /**
     * First stores the state and stops the idle and taunt processes of whatever judge and player
     * the fields hold at that moment. Then it applies the state's layout and calls the activity
     * builders, and finally shows or hides the players and the judge.
     */
    public void prepararInterface(EstadoJogo estadoJogo) {

        //ESTADO DO JOGO
        this.estadoJogo = estadoJogo;

        //Interrompe processos pendentes (Threads, Messages, Animacoes)
        encerrarOcioso();
        encerrarProvocacoes();

        //Flag para exibir ou ocultar objetos e janelas
        boolean exibirObjetosJogo = true;

        //Se for jogo Transparencia:
        if (this.estadoJogo == EstadoJogo.TRANSPARENCIA) {

            //Muda fundo
            Background.exibirCeu(layoutBackground);

            //Botao Voltar
            podeVoltar = true;

            //TOUCHES MORTO VIVO
            enableViewTouchMortoVivo(false);

            //Layout dos Jogadores Centro
            jogoActivity.criarJogadoresCpu();

            //JOGADOR PRINCIPAL
            jogoActivity.criarJogadorHuman();

            //Juiz do centro
            jogoActivity.criarJuizPadrao();

            //Layout do background de transparencia
            jogoActivity.criarLayoutTransparencia();

            //Textos e Estruturas
            textViewPlacar.setVisibility(View.GONE);
            layoutTouchContinua.setVisibility(View.GONE);
            layoutFimJogo.setVisibility(View.GONE);

            //Estilos dos jogadores
            coresJogadores();

            //Se for Novo Jogo:
        } else if (this.estadoJogo == EstadoJogo.NOVO_JOGO) {

            //Botao Voltar
            podeVoltar = true;

            //TOUCHES MORTO VIVO
            enableViewTouchMortoVivo(true);

            //Remove o layout de transparencia
            jogoActivity.removerLayoutTransparencia();

            //Layout dos Jogadores Centro
            jogoActivity.criarJogadoresCpu();

            //JOGADOR PRINCIPAL
            jogoActivity.criarJogadorHuman();

            //Juiz do centro
            jogoActivity.criarJuizPadrao();

            //Textos e Estruturas
            textViewPlacar.setVisibility(View.VISIBLE);
            layoutTouchContinua.setVisibility(View.GONE);
            layoutFimJogo.setVisibility(View.GONE);
            exibirObjetosJogo = true;

            //Se for Fim de jogo:
        } else if (this.estadoJogo == EstadoJogo.FIM_JOGO) {

            //Botao Voltar
            podeVoltar = false;

            //Touches Ativados?
            enableViewTouchMortoVivo(false);

            //Remove o layout de transparencia
            jogoActivity.removerLayoutTransparencia();

            //Criar Juiz
            jogoActivity.criarJuizCentro();

            //textos e estruturas:
            textViewPlacar.setVisibility(View.GONE);
            layoutTouchContinua.setVisibility(View.GONE);
            layoutFimJogo.setVisibility(View.VISIBLE);
            exibirObjetosJogo = false;

            //Se for interrupcao do Juiz
        } else if (this.estadoJogo == EstadoJogo.JUIZ_INTERROMPE) {

            //Botao Voltar
            podeVoltar = true;

            //TOUCHES MORTO VIVO
            enableViewTouchMortoVivo(false);

            //Remove o layout de transparencia
            jogoActivity.removerLayoutTransparencia();

            //Jogador Alternativo
            jogoActivity.criarJogadorAlternativo();

            //Juiz do centro
            jogoActivity.criarJuizCentro();

            //textos e estruturas:
            textViewPlacar.setVisibility(View.GONE);
            layoutTouchContinua.setVisibility(View.GONE);
            layoutFimJogo.setVisibility(View.GONE);

            //Flag
            exibirObjetosJogo = false;

            //se for Teletransporte:
        } else if (this.estadoJogo == EstadoJogo.CONTINUAR_TELETRANSPORTE) {

            //Botao Voltar
            podeVoltar = true;

            //TOUCHES MORTO VIVO
            enableViewTouchMortoVivo(false);

            //Remove o layout de transparencia
            jogoActivity.removerLayoutTransparencia();

            //Jogador Alternativo
            jogoActivity.criarJogadorAlternativo();

            //Criar Juiz
            jogoActivity.criarJuizCentro();

            //textos e estruturas:
            textViewPlacar.setVisibility(View.GONE);
            layoutTouchContinua.setVisibility(View.GONE);
            layoutFimJogo.setVisibility(View.GONE);

            //flag
            exibirObjetosJogo = false;

            //se for Novo jogo Alternativo:
        } else if (this.estadoJogo == EstadoJogo.NOVO_JOGO_ALTERNATIVO) {

            //Botao Voltar
            podeVoltar = true;

            //TOUCHES MORTO VIVO
            enableViewTouchMortoVivo(false);

            //Remove o layout de transparencia
            jogoActivity.removerLayoutTransparencia();

            //Jogador Alternativo
            jogoActivity.criarJogadorAlternativo();

            //Juiz Alternativo
            jogoActivity.criarJuizAlternativo();

            //textos e estruturas:
            textViewPlacar.setVisibility(View.VISIBLE);
            layoutTouchContinua.setVisibility(View.GONE);
            layoutFimJogo.setVisibility(View.GONE);

            //flag
            exibirObjetosJogo = true;
        }

        //Inicializa array de jogadores
        arrJogadores = new ArrayList<>();
        arrJogadores.add(jogador0);
        arrJogadores.add(jogadorPrincipal);
        arrJogadores.add(jogador2);


        //Verifica se esta recebendo da acitivity
        if (layoutJogadores != null) {

            //Exibe ou oculta os objetos do layoutJogadores:
            if (exibirObjetosJogo) {
                for (int i = 0; i < arrJogadores.size(); i++) {
                    arrJogadores.get(i).exibir();
                }
            } else {
                for (int i = 0; i < arrJogadores.size(); i++) {
                    arrJogadores.get(i).invisible();
                }
            }
        }

        //Exibe juiz
        juiz.exibir();
    }

    /**
     * Uses a new Random on each call. An empty list would make nextInt(0) throw, but
     * coresJogadores calls it with 8, 7 and 6 entries.
     */
    private int randomIndex(ArrayList array) {
        Random gerador = new Random();
        return gerador.nextInt(array.size());
    }

    /**
     * Draws three colours from eight without replacement, so no two players share a colour. For
     * example, the first draw removes one of 8, the second one of the remaining 7, the third one
     * of 6. SRC_ATOP tints both of each player's images with that colour.
     */
    private void coresJogadores() {

        //Nao Repete a cor
        ArrayList<Integer> cores = new ArrayList<>();
        cores.add(context.getResources().getColor(R.color.blue));
        cores.add(context.getResources().getColor(R.color.dark_green));
        cores.add(context.getResources().getColor(R.color.dark_yellow));
        cores.add(context.getResources().getColor(R.color.orange));
        cores.add(context.getResources().getColor(R.color.brown));
        cores.add(context.getResources().getColor(R.color.purple));
        cores.add(context.getResources().getColor(R.color.pink));
        cores.add(context.getResources().getColor(R.color.wine));

        //Cor do jogador0
        int cor = cores.remove(randomIndex(cores));
        jogador0.getImageViewMorto().setColorFilter(cor, PorterDuff.Mode.SRC_ATOP);
        jogador0.getImageViewVivo().setColorFilter(cor, PorterDuff.Mode.SRC_ATOP);

        //Cor do jogador2
        cor = cores.remove(randomIndex(cores));
        jogador2.getImageViewMorto().setColorFilter(cor, PorterDuff.Mode.SRC_ATOP);
        jogador2.getImageViewVivo().setColorFilter(cor, PorterDuff.Mode.SRC_ATOP);

        //Cor Jogador
        cor = cores.remove(randomIndex(cores));
        jogadorPrincipal.getImageViewMorto().setColorFilter(cor, PorterDuff.Mode.SRC_ATOP);
        jogadorPrincipal.getImageViewVivo().setColorFilter(cor, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Enables or disables both the MORTO and the VIVO touch areas together.
     */
    public void enableViewTouchMortoVivo(boolean enable) {
        viewTouchMorto.setEnabled(enable);
        viewTouchVivo.setEnabled(enable);
    }

    /**
     * prepararInterface runs first because it rebuilds the players. The reset, zerarJogador and
     * the scoreboard text therefore act on the new instances, and the placar shows the points
     * after zeroing. novoComando then starts the first command.
     */
    public void novoJogo() {
        jogoAlternativo = false;

        //Prepara interface para novo jogo
        prepararInterface(EstadoJogo.NOVO_JOGO);

        //Constroi uma lista de jogadores
        jogada = 0;
        comandoAtual = Comando.VIVO;
        posicaoCorretaAtual = Comando.VIVO;

        // Same order as the list built in prepararInterface.
        arrJogadores = new ArrayList<>();
        arrJogadores.add(jogador0);
        arrJogadores.add(jogadorPrincipal);
        arrJogadores.add(jogador2);

        //Zera os Jogadores:
        for (int i = 0; i < arrJogadores.size(); i++) {
            arrJogadores.get(i).zerarJogador();
        }

        //Texto Pontos:
        textViewPlacar.setText(String.valueOf(jogadorPrincipal.getPontos()));

        //Inica um comando
        novoComando();
    }

    /**
     * The cast requires prepararInterface to have installed a JogadorAlternativo as the main
     * player.
     */
    public void porJogadorAlternativo() {
        prepararInterface(EstadoJogo.CONTINUAR_TELETRANSPORTE);
        ((JogadorAlternativo) jogadorPrincipal).continuarTeletransporte();
    }

    /**
     * Only plays the click and the fade; posTouchTransparencia is the step that starts the game.
     */
    public void touchTransparencia() {

        //efeito de click
        SoundEffects.playClick(context);

        //Roda uma animacao legal
        animacoesJogo.sumirTransparencia(layoutTransparencia);
    }

    /**
     * Works like novoJogo but reuses the list from prepararInterface. It starts taunts instead of
     * calling novoComando, so no command is given here.
     */
    public void novoJogoAlternativo() {

        //Flag Alternativo
        jogoAlternativo = true;

        //Prepara a interface para os jogadores alternativos
        prepararInterface(EstadoJogo.NOVO_JOGO_ALTERNATIVO);

        //Reinicia jogada e comandos:
        jogada = 0;
        comandoAtual = Comando.VIVO;
        posicaoCorretaAtual = Comando.VIVO;

        //Zera os jogadores:
        for (int i = 0; i < arrJogadores.size(); i++) {
            arrJogadores.get(i).zerarJogador();
        }

        //Mostra pontos no placar
        textViewPlacar.setText(String.valueOf(jogadorPrincipal.getPontos()));

        //Iniciar Provocacoes
        iniciarProvocacoes();
    }

    public void iniciarProvocacoes() {
        ((JogadorAlternativo) jogadorPrincipal).iniciarProvocacoes();
    }

    /**
     * Clears both flags, counts the command and enables the touches, then lets the CPUs queue
     * their moves before the judge speaks. The cast requires a JuizPadrao, the kind that NOVO_JOGO
     * builds.
     */
    public void novoComando() {
        juizDeuComando = false;
        abortarComando = false;

        //Adiciona uma jogada;
        addJogada();

        //Enable touch morto vivo
        enableViewTouchMortoVivo(true);

        //Jogada adversarios
        queimarJogadaAdversarios();

        //Juiz do centro dá um comando
        ((JuizPadrao) this.getJuiz()).darComando();
    }

    /**
     * Stops the judge's command animation and gives one addPontos to every player still in.
     * avaliarJogada marks the main player out before calling this, so that player gets nothing
     * here and the animation receives false, with a 2000 ms wait.
     */
    public void abortarComando() {
        abortarComando = true;

        //Aborta animacao do comando
        abortarAnimacaoComando();

        //Ganha pontos que jogadores que continuam
        for (int i = 0; i < arrJogadores.size(); i++) {
            if (arrJogadores.get(i).isContinuaJogando()) {
                arrJogadores.get(i).addPontos();
            }
        }

        //Animacao personagens vivos e mortos
        animacoesJogo.avaliarJogadoresEsperar(juiz.getLayoutJuiz(), 2000, jogadorPrincipal.isContinuaJogando());
    }

    /**
     * Receives whether the main player survived. A loss ends the game in the current mode; a
     * survival only chains novoComando in the normal mode, so the alternative mode starts nothing
     * here.
     */
    public void fimComando(boolean jogadorPrincipalVivo) {

        //Atualiza o placar
        textViewPlacar.setText(String.valueOf(jogadorPrincipal.getPontos()));

        //Se perdeu:
        if (!jogadorPrincipalVivo) {
            if (jogoAlternativo) {
                fimJogoAlternativo();
            } else {
                fimJogo();
            }
        } else { //Se ainda nao perdeu:

            if (!jogoAlternativo) {
                novoComando();
            }
        }
    }

    /**
     * The background changes before the FIM_JOGO layout is applied. Unlike fimJogo, the text and
     * button panels appear at once with no end animation, and no game-services calls are made.
     */
    public void fimJogoAlternativo() {

        //Muda fundo
        Background.changeBackground();

        //Prepara Interface
        prepararInterface(EstadoJogo.FIM_JOGO);

        //Flag
        abortarComando = false;

        // Starts as VITORIA. Any opponent with more points gives DERROTA and stops the scan; a tie
        // gives EMPATE but the scan goes on. Example: main 7, jogador0 7, jogador2 9 gives EMPATE
        // and then DERROTA.
        ResultadoJogo resultadoJogo = ResultadoJogo.VITORIA;

        //Avalia se o jogador conquistou mais pontos do que os AI
        for (int i = 0; i < arrJogadores.size(); i++) {
            // JogadorAlternativo is a JogadorCpu too: he is not compared with himself
            if (arrJogadores.get(i) instanceof JogadorCpu && arrJogadores.get(i) != jogadorPrincipal) {
                if (arrJogadores.get(i).getPontos() > jogadorPrincipal.getPontos()) {
                    resultadoJogo = ResultadoJogo.DERROTA;
                    break;
                } else if (arrJogadores.get(i).getPontos() == jogadorPrincipal.getPontos()) {
                    resultadoJogo = ResultadoJogo.EMPATE;
                }
            }
        }

        //Adiciona em resultados do jogo:
        resultadosAlternativo.addPartidas();
        if (resultadoJogo == ResultadoJogo.VITORIA) {
            resultadosAlternativo.addVitorias();
        } else if (resultadoJogo == ResultadoJogo.DERROTA) {
            resultadosAlternativo.addDerrotas();
        } else if (resultadoJogo == ResultadoJogo.EMPATE) {
            resultadosAlternativo.addEmpates();
        }

        //Avalia recorde
        boolean novoRecorde = resultadosAlternativo.saveNewRecorde(jogadorPrincipal.getPontos());

        //Exibe Loayout textos
        layoutFimJogoTextos.setVisibility(View.VISIBLE);
        layoutFimJogoBotoes.setVisibility(View.VISIBLE);

        //Veficar se eh novo recorde
        if (novoRecorde) {
            textViewFimNovoRecorde.setVisibility(View.VISIBLE);
            Animation animacao = AnimationUtils.loadAnimation(context, R.anim.alpha);
            textViewFimNovoRecorde.clearAnimation();
            textViewFimNovoRecorde.startAnimation(animacao);
        } else {
            textViewFimNovoRecorde.clearAnimation();
            textViewFimNovoRecorde.setVisibility(View.GONE);
        }

        //Configura a mensagem referente ao resultado do jogo
        textViewFimResultado.setText(resultadoJogoAlternativoTexto(resultadoJogo));
        textViewFimPontosValor.setText(String.valueOf(jogadorPrincipal.getPontos()));
        textViewFimRecordeValor.setText(String.valueOf(resultadosAlternativo.getRecorde()));
    }

    /**
     * Clears abortarComando before prepararInterface, which is the reverse of the alternative
     * order. It also updates the game-services achievements, leaderboard and accomplishments.
     */
    public void fimJogo() {
        //Muda fundo
        Background.changeBackground();

        //Flag
        abortarComando = false;

        //Prepara a interface
        prepararInterface(EstadoJogo.FIM_JOGO);

        // Same scan as the alternative end, but it compares every JogadorCpu entry in the list.
        ResultadoJogo resultadoJogo = ResultadoJogo.VITORIA;

        //Avalia se o jogador conquistou mais pontos do que os AI
        for (int i = 0; i < arrJogadores.size(); i++) {
            if (arrJogadores.get(i) instanceof JogadorCpu) {
                if (arrJogadores.get(i).getPontos() > jogadorPrincipal.getPontos()) {
                    resultadoJogo = ResultadoJogo.DERROTA;
                    break;
                } else if (arrJogadores.get(i).getPontos() == jogadorPrincipal.getPontos()) {
                    resultadoJogo = ResultadoJogo.EMPATE;
                }
            }
        }


        //Adiciona em resultados do jogo:
        resultados.addPartidas();
        // Only VITORIA counts as a victory for achievements; a tie passes false.
        boolean isJogadorVitoria = false;

        if (resultadoJogo == ResultadoJogo.VITORIA) {
            isJogadorVitoria = true;
            resultados.addVitorias();
        } else if (resultadoJogo == ResultadoJogo.DERROTA) {
            resultados.addDerrotas();
        } else if (resultadoJogo == ResultadoJogo.EMPATE) {
            resultados.addEmpates();
        }

        //Avalia recorde
        boolean novoRecorde = resultados.saveNewRecorde(jogadorPrincipal.getPontos());


        //Checa conquistas
        gameServices.checkForAchievements(isJogadorVitoria, jogadorPrincipal.getPontos());

        //Atualiza placar
        gameServices.updateLeaderboards(jogadorPrincipal.getPontos());

        //Envia as conquistas
        gameServices.pushAccomplishments();


        //Esconde layout textos
        layoutFimJogoTextos.setVisibility(View.INVISIBLE);
        layoutFimJogoBotoes.setVisibility(View.INVISIBLE);

        //Verificar se eh novo recorde
        if (novoRecorde) {
            textViewFimNovoRecorde.setVisibility(View.VISIBLE);
            Animation animacao = AnimationUtils.loadAnimation(context, R.anim.alpha);
            textViewFimNovoRecorde.clearAnimation();
            textViewFimNovoRecorde.startAnimation(animacao);
        } else {
            textViewFimNovoRecorde.clearAnimation();
            textViewFimNovoRecorde.setVisibility(View.GONE);
        }

        //Configura a mensagem referente ao resultado do jogo
        textViewFimResultado.setText(resultadoJogoTexto(resultadoJogo));
        textViewFimPontosValor.setText(String.valueOf(jogadorPrincipal.getPontos()));
        textViewFimRecordeValor.setText(String.valueOf(resultados.getRecorde()));


        //Roda a animacao com o resulatdo do jogo
        animacoesJogo.animarFimJogo(layoutFimJogoTextos, resultadoJogo, jogadorPrincipal.getPontos());
    }

    /**
     * Passes the result to JuizCentro with the main player's current points, not the pontos
     * argument. The cast requires the end-of-game judge.
     */
    public void fimJogoContinuar(ResultadoJogo resultadoJogo, int pontos) {
        ((JuizCentro) juiz).falaFimJogo(resultadoJogo, jogadorPrincipal.getPontos());
    }

    /**
     * Turns the back button on again after the FIM_JOGO lockout and lets the activity show the
     * interstitial.
     */
    public void fimJogoConcluir() {

        podeVoltar = true;
        jogoActivity.showInterstitialAd();
    }

    /**
     * Sets OCIOSO directly without prepararInterface, so the layout stays as it is; the cast
     * requires a JuizCentro.
     */
    public void iniciarOcioso() {
        podeVoltar = true;
        this.estadoJogo = EstadoJogo.OCIOSO;
        ((JuizCentro) juiz).iniciarOcioso();
    }

    /**
     * The JogadorAlternativo branch is tested first, so those players, which are also JogadorCpu,
     * take it. Players that are out, or of neither type, are skipped.
     */
    public void queimarJogadaAdversarios() {
        for (int i = 0; i < arrJogadores.size(); i++) {
            Jogador adversario = arrJogadores.get(i);
            if (adversario instanceof JogadorAlternativo && adversario.isContinuaJogando()) {
                ((JogadorAlternativo) adversario).queimarJogada();
            } else if (adversario instanceof JogadorCpu && adversario.isContinuaJogando()) {
                ((JogadorCpu) adversario).queimarJogada();
            }
        }
    }

    /**
     * Same dispatch as queimarJogadaAdversarios, but it makes the automatic move instead of
     * queueing it.
     */
    public void jogadaAdversarios() {
        for (int i = 0; i < arrJogadores.size(); i++) {
            Jogador adversario = arrJogadores.get(i);

            if (adversario instanceof JogadorAlternativo && adversario.isContinuaJogando()) {
                ((JogadorAlternativo) adversario).fazerJogadaAutomatica();
            } else if (adversario instanceof JogadorCpu && adversario.isContinuaJogando()) {
                ((JogadorCpu) adversario).fazerJogadaAutomatica();
            }
        }
    }

    /**
     * Disables the touches, then judges each player still in with jaFoiAbortado false.
     * posicaoCorretaAtual takes the state of the last passer and stays unchanged if nobody passes.
     * Example: jogador0 passes, the main player fails, jogador2 passes, so posicaoCorretaAtual
     * takes jogador2's state and the wait becomes 1000 ms instead of 0.
     */
    public void avaliarJogadores() {
        boolean teveErro = false;

        //Desativa o display touch morto vivo
        enableViewTouchMortoVivo(false);

        //Looping for para todos os jogadores
        for (int i = 0; i < arrJogadores.size(); i++) {
            Jogador jogador = arrJogadores.get(i);
            if (jogador.isContinuaJogando()) {
                if (!avaliarJogada(jogador, false)) {
                    teveErro = true;
                } else {
                    posicaoCorretaAtual = jogador.getEstadoAtual();
                }
            }
        }

        //Se alguem errou:
        int delayPhrase = 0;
        if (teveErro) {
            delayPhrase = 1000;
        }

        //Animacao personagens vivos e mortos
        animacoesJogo.avaliarJogadoresEsperar(juiz.getLayoutJuiz(), delayPhrase, jogadorPrincipal.isContinuaJogando());
    }

    /**
     * Loses if aborted, if the player moved under FAKE, or if its state differs from a real
     * command. Example: MORTO while the player is in VIVO loses. A pass clears moveu and adds
     * points. The method returns whether the player is still in after this update.
     */
    public boolean avaliarJogada(Jogador jogador, boolean jaFoiAbortado) {
        //Erra se foi abortado, se se moveu num comando falso ou se nao esta na posicao do comando:
        if (jaFoiAbortado ||
                (comandoAtual == Comando.FAKE && jogador.getMoveu()) ||
                (comandoAtual != Comando.FAKE && jogador.getEstadoAtual() != comandoAtual)) {
            jogador.setContinuaJogando(false);
            jogador.errou();
        } else {
            jogador.setMoveu(false);
            jogador.addPontos();
        }

        // An aborted main player triggers abortarComando, which scores everyone still in and
        // starts the wait animation.
        if (jaFoiAbortado) {
            //Flag
            if (jogador == jogadorPrincipal) {
                abortarComando();
            }
        }

        return jogador.isContinuaJogando();
    }

    /**
     * MORTO and VIVO map to each other; FAKE becomes MORTO or VIVO with equal chance, and null
     * gives null.
     */
    public Comando outroComando(Comando comando) {
        if (comando == Comando.MORTO) {
            return Comando.VIVO;
        } else if (comando == Comando.VIVO) {
            return Comando.MORTO;
        } else if (comando == Comando.FAKE) {
            Random gerador = new Random();

            if (gerador.nextInt(2) == 0) {
                return Comando.MORTO;
            } else {
                return Comando.VIVO;
            }
        }
        return null;
    }

    /**
     * FAKE and null give an empty string, so a FAKE command has no text.
     */
    public String comandoTexto(Comando comando) {
        if (comando == Comando.MORTO) {
            return COMANDO_MORTO_TEXTO;
        } else if (comando == Comando.VIVO) {
            return COMANDO_VIVO_TEXTO;
        } else {
            return "";
        }
    }

    /**
     * Same mapping as comandoTexto, but for the syllable strings.
     */
    public String comandoSilabas(Comando comando) {
        if (comando == Comando.MORTO) {
            return COMANDO_MORTO_SILABAS;
        } else if (comando == Comando.VIVO) {
            return COMANDO_VIVO_SILABAS;
        } else {
            return "";
        }
    }

    /**
     * Maps the normal-game result to its end message; the alternative game uses
     * resultadoJogoAlternativoTexto instead.
     */
    public String resultadoJogoTexto(ResultadoJogo resultadoJogo) {
        if (resultadoJogo == ResultadoJogo.VITORIA) {
            return context.getString(R.string.fim_voce_ganhou);
        } else if (resultadoJogo == ResultadoJogo.DERROTA) {
            return context.getString(R.string.fim_voce_perdeu);
        } else if (resultadoJogo == ResultadoJogo.EMPATE) {
            return context.getString(R.string.fim_empate);
        } else {
            return "";
        }
    }

    public String resultadoJogoAlternativoTexto(ResultadoJogo resultadoJogo) {
        if (resultadoJogo == ResultadoJogo.VITORIA) {
            return context.getString(R.string.fim_alternativo_ganhou);
        } else if (resultadoJogo == ResultadoJogo.DERROTA) {
            return context.getString(R.string.fim_alterantivo_perdeu);
        } else if (resultadoJogo == ResultadoJogo.EMPATE) {
            return context.getString(R.string.fim_alterantivo_empate);
        } else {
            return "";
        }
    }

    /**
     * These guarded helpers do nothing when the judge or player is missing or of another type, so
     * they can run in any state, such as at the start of prepararInterface.
     */
    public void encerrarOcioso() {
        if (juiz != null && juiz instanceof JuizCentro) {
            ((JuizCentro) juiz).encerrarOcioso();
        }
    }

    public void encerrarProvocacoes() {
        if (jogadorPrincipal != null && jogadorPrincipal instanceof JogadorAlternativo) {
            ((JogadorAlternativo) jogadorPrincipal).encerrarProvocacoes();
        }
    }

    public void abortarAnimacaoComando() {
        if (juiz != null && juiz instanceof JuizPadrao) {
            ((JuizPadrao) juiz).abortarAnimacaoComando();
        }
    }

    public void encerrarJuizPadrao() {
        if (juiz != null && juiz instanceof JuizPadrao) {
            ((JuizPadrao) juiz).encerrarJuizPadrao();
        }
    }

    public void pauseJuizPadrao() {
        if (juiz != null && juiz instanceof JuizPadrao) {
            ((JuizPadrao) juiz).pauseJuizPadrao();
        }
    }

    public void resumeJuizPadrao() {
        if (juiz != null && juiz instanceof JuizPadrao) {
            ((JuizPadrao) juiz).resumeJuizPadrao();
        }
    }


}
