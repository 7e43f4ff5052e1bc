/*
 * Referee shown at the centre, with its own figure and speech bubble. Its methods hand those
 * views, together with the game's continue-touch layout and touch image, to AnimacoesJuizCentro
 * for interruptions, the end-of-game speech and idle chatter. exibir shows the layout but hides
 * the figure and bubble, clearing the tag and text and restoring full alpha, so each sequence
 * starts from the same state.
 */
package com.eldario.mortovivo.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.animacoes.AnimacoesJuizCentro;

public class JuizCentro extends Juiz {
    private ImageView imageViewJuizCentro;
    private LinearLayout layoutJuizCentroFala;
    private TextView textViewJuizCentroFala;
    private AnimacoesJuizCentro animacoesJuizCentro;

    public ImageView getImageViewJuizCentro() {
        return imageViewJuizCentro;
    }

    public void setImageViewJuizCentro(ImageView imageViewJuizCentro) {
        this.imageViewJuizCentro = imageViewJuizCentro;
    }

    public LinearLayout getLayoutJuizCentroFala() {
        return layoutJuizCentroFala;
    }

    public void setLayoutJuizCentroFala(LinearLayout layoutJuizCentroFala) {
        this.layoutJuizCentroFala = layoutJuizCentroFala;
    }

    public TextView getTextViewJuizCentroFala() {
        return textViewJuizCentroFala;
    }

    public void setTextViewJuizCentroFala(TextView textViewJuizCentroFala) {
        this.textViewJuizCentroFala = textViewJuizCentroFala;
    }

    public JuizCentro(Context context, Jogo jogo) {
        super(context, jogo);
        this.animacoesJuizCentro = new AnimacoesJuizCentro(context, jogo, this);
    }

    @Override
    public void exibir(){
        super.exibir();
        // The figure's tag, alpha and the bubble text are reset so nothing from an earlier
        // sequence carries over.
        imageViewJuizCentro.setTag("");
        imageViewJuizCentro.setAlpha(1.0f);
        imageViewJuizCentro.setVisibility(View.GONE);
        layoutJuizCentroFala.setVisibility(View.GONE);
        textViewJuizCentroFala.setText("");
    }

    @Override
    public void gone(){
        layoutJuiz.setVisibility(View.GONE);
    }

    /**
     * The interface is switched to JUIZ_INTERROMPE before the animation starts.
     */
    public void interromper() {
        jogo.prepararInterface(Jogo.EstadoJogo.JUIZ_INTERROMPE);
        animacoesJuizCentro.animarJuizCentro(this.getLayoutJuizCentroFala(), this.getTextViewJuizCentroFala(), this.getImageViewJuizCentro(), jogo.getLayoutTouchContinua(), jogo.getImageViewTouch());
    }

    public void falaFimJogo(Jogo.ResultadoJogo resultadoJogo, int score){
        animacoesJuizCentro.animarFalaFimJogo(this.getLayoutJuizCentroFala(), this.getTextViewJuizCentroFala(), this.getImageViewJuizCentro(), jogo.getLayoutTouchContinua(), jogo.getImageViewTouch(), resultadoJogo, score);
    }

    /**
     * Idle chatter is skipped while the continue-touch layout is showing, so it never starts over
     * a sequence that is waiting for a tap.
     */
    public void iniciarOcioso(){
        if(jogo.getLayoutTouchContinua().getVisibility() == View.VISIBLE) return;

        animacoesJuizCentro.iniciarOcioso(layoutJuizCentroFala, textViewJuizCentroFala, imageViewJuizCentro, jogo.getLayoutTouchContinua(), jogo.getImageViewTouch(), jogo.getLayoutFimJogoBotoes());
    }

    /**
     * Stopping is handled entirely by the animation object.
     */
    public void encerrarOcioso(){
        animacoesJuizCentro.encerrarOcioso();
    }
}
