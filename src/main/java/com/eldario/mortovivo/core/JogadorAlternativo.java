/*
 * A computer player with a speech bubble. Its visibility overrides always hide and clear the
 * bubble along with the layout, and exibir tints both figures black. On jogadaAposDelay it always
 * follows the current command with no random mistake, and it makes no move on FAKE.
 * continuarTeletransporte and the provocation methods pass its views to
 * AnimacoesJogadorAlternativo, which runs the timed sequences. Both speech views must be set
 * before exibir, gone or invisible, because falaGone dereferences them.
 */
package com.eldario.mortovivo.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.animacoes.AnimacoesJogadorAlternativo;

public class JogadorAlternativo extends JogadorCpu {
    private LinearLayout layoutJogadorAlternativoFala;
    private TextView textViewJogadorAlternativoFala;
    private AnimacoesJogadorAlternativo animacoesJogadorAlternativo;

    public LinearLayout getLayoutJogadorAlternativoFala() {
        return layoutJogadorAlternativoFala;
    }

    public void setLayoutJogadorAlternativoFala(LinearLayout layoutJogadorAlternativoFala) {
        this.layoutJogadorAlternativoFala = layoutJogadorAlternativoFala;
    }

    public TextView getTextViewJogadorAlternativoFala() {
        return textViewJogadorAlternativoFala;
    }

    public void setTextViewJogadorAlternativoFala(TextView textViewJogadorAlternativoFala) {
        this.textViewJogadorAlternativoFala = textViewJogadorAlternativoFala;
    }

    public JogadorAlternativo(Context context, Jogo jogo) {
        super(context, jogo);
        animacoesJogadorAlternativo = new AnimacoesJogadorAlternativo(context, jogo, this);
    }

    /**
     * Shows the player fully transparent in the crossed-arms pose with no shadow, makes the centre
     * referee's figure visible, then hands both to the animation. The cast requires the game's
     * referee to be a JuizCentro, otherwise it throws ClassCastException.
     */
    public void continuarTeletransporte(){
        this.exibir();
        imageViewVivo.setAlpha(0.0f);
        imageViewVivo.setImageResource(R.drawable.vivo_braco_cruzado);
        // The tag mirrors the drawable's name so the shown image can be read back from the view.
        imageViewVivo.setTag("vivo_braco_cruzado");
        imageViewSombra.setVisibility(View.GONE);

        JuizCentro juiz = (JuizCentro) jogo.getJuiz();
        ImageView imageViewJuizCentro = juiz.getImageViewJuizCentro();

        imageViewJuizCentro.setVisibility(View.VISIBLE);

        animacoesJogadorAlternativo.continuarTeletransporte(imageViewJuizCentro, imageViewVivo, imageViewSombra, layoutJogadorAlternativoFala, textViewJogadorAlternativoFala, jogo.getLayoutTouchContinua(), jogo.getImageViewTouch());
    }

    public void comecarNovoJogoAlternativo(){
        jogo.novoJogoAlternativo();
    }

    /**
     * Unlike JogadorCpu, there is no random wrong move here. A FAKE command leads to no move, so
     * moveu keeps its previous value.
     */
    @Override
    public void jogadaAposDelay(){
        Jogo.Comando comando = jogo.getComandoAtual();

        //procura comando para executar
        if (comando == Jogo.Comando.FAKE) {
            return;
        }

        this.fazerJogada(comando);
    }

    @Override
    public void gone(){
        super.gone();
        falaGone();
    }
    /**
     * Puts back the plain "vivo" image and tag that continuarTeletransporte replaced. The alpha
     * set there is not restored here.
     */
    @Override
    public void exibir(){
        super.exibir();
        int colorBlack = context.getResources().getColor(R.color.black);

        imageViewVivo.setColorFilter(colorBlack);
        imageViewMorto.setColorFilter(colorBlack);
        imageViewVivo.setImageResource(R.drawable.vivo);
        imageViewVivo.setTag("vivo");
        falaGone();
    }

    @Override
    public void invisible(){
        super.invisible();
        falaGone();
    }

    /**
     * Clears the text as well as hiding the bubble, so the next time it shows it does not flash
     * the old line.
     */
    private void falaGone(){
        textViewJogadorAlternativoFala.setText("");
        layoutJogadorAlternativoFala.setVisibility(View.GONE);
    }

    /**
     * The game reference is passed again before the taunts start.
     */
    public void iniciarProvocacoes(){
        animacoesJogadorAlternativo.setJogo(jogo);
        animacoesJogadorAlternativo.provocacao(this.layoutJogador, layoutJogadorAlternativoFala, textViewJogadorAlternativoFala);
    }

    public void encerrarProvocacoes(){
        animacoesJogadorAlternativo.encerrarProvocacoes();
    }
}
