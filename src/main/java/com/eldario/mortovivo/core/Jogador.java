/*
 * Models one player of the dead-or-alive game: it holds the current pose (estadoAtual), points,
 * whether it still plays, whether it moved this round, and the views that draw it. zerarJogador
 * resets that state, exibir, gone and invisible switch what is shown, and fazerJogada records a
 * move. A move swaps the alive and dead images, animates only when the pose did not change, and
 * asks Jogo to evaluate it unless jogo.juizDeuComando is set. All views must be set through the
 * setters before exibir, errou or fazerJogada run, since those calls dereference them.
 */
package com.eldario.mortovivo.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldario.mortovivo.animacoes.AnimacoesJogador;

public abstract class Jogador {
    protected boolean continuaJogando;
    protected boolean moveu;
    protected Jogo.Comando estadoAtual;
    protected int pontos;
    protected Jogo jogo;
    protected ImageView imageViewSombra;
    protected ImageView imageViewMorto;
    protected ImageView imageViewVivo;
    protected ImageView imageViewErrouVivo;
    protected ImageView imageViewErrouMorto;
    protected LinearLayout layoutJogador;
    protected Juiz juiz;
    protected Context context;
    protected AnimacoesJogador animacoesJogador;

    public ImageView getImageViewSombra() { return imageViewSombra; }

    public void setImageViewSombra(ImageView imageViewSombra) { this.imageViewSombra = imageViewSombra; }

    public ImageView getImageViewMorto() { return imageViewMorto; }

    public ImageView getImageViewErrouVivo() { return imageViewErrouVivo; }

    public void setImageViewErrouVivo(ImageView imageViewErrouVivo) { this.imageViewErrouVivo = imageViewErrouVivo; }

    public ImageView getImageViewErrouMorto() { return imageViewErrouMorto; }

    public void setImageViewErrouMorto(ImageView imageViewErrouMorto) { this.imageViewErrouMorto = imageViewErrouMorto; }

    public LinearLayout getLayoutJogador() {
        return layoutJogador;
    }

    public void setLayoutJogador(LinearLayout layoutJogador) {
        this.layoutJogador = layoutJogador;
    }

    public void setMoveu(boolean moveu) { this.moveu = moveu; }

    public boolean getMoveu() { return this.moveu; }

    public int getPontos() { return pontos; }

    public ImageView getImageViewVivo() { return imageViewVivo; }

    public void setContinuaJogando(boolean continuaJogando) { this.continuaJogando = continuaJogando; }

    public Jogo.Comando getEstadoAtual() { return estadoAtual; }

    public boolean isContinuaJogando() { return continuaJogando; }

    public void setImageViewMorto(ImageView imageViewMorto) { this.imageViewMorto = imageViewMorto; }

    public void setImageViewVivo(ImageView imageViewVivo) { this.imageViewVivo = imageViewVivo; }

    public Jogador(Context context, Jogo jogo) {
        this.context = context;
        this.jogo = jogo;
        this.animacoesJogador = new AnimacoesJogador(context, jogo, this);
    }

    /**
     * Picks the miss image for the current pose: VIVO uses imageViewErrouVivo, and any other
     * value, including null before zerarJogador, uses imageViewErrouMorto.
     */
    public void errou(){
        ImageView imageViewErrou;
        if(this.getEstadoAtual() == Jogo.Comando.VIVO){
            imageViewErrou = imageViewErrouVivo;
        }
        else{
            imageViewErrou = imageViewErrouMorto;
        }
        animacoesJogador.errou(layoutJogador, imageViewErrou);
    }

    /**
     * Resets only the visuals to the alive pose with its shadow. estadoAtual, points and flags are
     * left unchanged.
     */
    public void exibir(){
        layoutJogador.setVisibility(View.VISIBLE);
        imageViewVivo.setVisibility(View.VISIBLE);
        imageViewSombra.setVisibility(View.VISIBLE);
        imageViewMorto.setVisibility(View.GONE);
        imageViewErrouMorto.setVisibility(View.GONE);
        imageViewErrouVivo.setVisibility(View.GONE);
    }

    public void gone(){
        layoutJogador.setVisibility(View.GONE);
    }

    public void invisible(){
        layoutJogador.setVisibility(View.INVISIBLE);
    }

    /**
     * Every player starts alive, with no points, still in play and without a move this round.
     */
    public void zerarJogador() {
        this.estadoAtual = Jogo.Comando.VIVO;
        this.pontos = 0;
        this.continuaJogando = true;
        this.moveu = false;
    }

    public void addPontos() { pontos++; }

    /**
     * A repeated pose counts as improductive. For example, estadoAtual VIVO and comando VIVO leave
     * the images as they are and play animarLayoutJogador instead. moveu becomes true even then.
     */
    protected void fazerJogada(Jogo.Comando comando){
        boolean improductive = false;
        moveu = true;
        if(estadoAtual == comando){
            improductive = true;
        }

        this.estadoAtual = comando;

        // A command other than MORTO or VIVO, such as FAKE, is still stored in estadoAtual but
        // leaves both images untouched.
        if(estadoAtual == Jogo.Comando.MORTO){
            imageViewVivo.setVisibility(View.GONE);
            imageViewMorto.setVisibility(View.VISIBLE);
        }
        else if(estadoAtual == Jogo.Comando.VIVO){
            imageViewMorto.setVisibility(View.GONE);
            imageViewVivo.setVisibility(View.VISIBLE);
        }

        if(improductive) {
            animacoesJogador.animarLayoutJogador(layoutJogador, estadoAtual);
        }

        // Moves made before the referee sets juizDeuComando are evaluated at once. Later moves are
        // left for a later evaluation.
        if(!jogo.juizDeuComando) {
            jogo.avaliarJogada(this, true);
        }
    }
}
