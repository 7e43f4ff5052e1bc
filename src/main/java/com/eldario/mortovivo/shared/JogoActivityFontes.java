/*
 * Applies the shared custom typeface to the text views and buttons of the game screens. Each
 * method fetches the typeface through Fonts.getTypeFace, which loads it only on the first call,
 * and passes it to Fonts.setTypeFace for each widget returned by getters of the given Jogo,
 * JogadorAlternativo, JuizPadrao, JuizCentro or JuizAlternativo object. The methods are
 * independent, so a screen calls only the ones for the widgets it shows. setTypeFace calls
 * setTypeface on each widget directly, so the getters must return non-null views.
 */
package com.eldario.mortovivo.shared;

import android.content.Context;
import android.graphics.Typeface;

import com.eldario.mortovivo.core.JogadorAlternativo;
import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.core.JuizAlternativo;
import com.eldario.mortovivo.core.JuizCentro;
import com.eldario.mortovivo.core.JuizPadrao;
import com.eldario.mortovivo.gui.Fonts;

public abstract class JogoActivityFontes {

    public static void alterarFontesTouchMortoVivo(Context context, Jogo jogo){
        // Fetched once per method and reused for each widget; repeated calls get the same cached
        // typeface.
        Typeface typeface = Fonts.getTypeFace(context);
        Fonts.setTypeFace(jogo.getViewTouchMorto(), typeface);
        Fonts.setTypeFace(jogo.getViewTouchVivo(), typeface);
    }

    public static void alterarFontesPlacar(Context context, Jogo jogo){
        Typeface typeface = Fonts.getTypeFace(context);
        Fonts.setTypeFace(jogo.getTextViewPlacar(), typeface);
    }

    /**
     * Sets nine widgets from the Jogo end-of-game getters: title, result, the points and record
     * labels with their values, the new-record text, and the new-game and ranking buttons.
     */
    public static void alterarFontesFimJogo(Context context, Jogo jogo){
        Typeface typeface = Fonts.getTypeFace(context);
        Fonts.setTypeFace(jogo.getTextViewFimTitulo(), typeface);
        Fonts.setTypeFace(jogo.getTextViewFimResultado(), typeface);
        Fonts.setTypeFace(jogo.getTextViewFimPontos(), typeface);
        Fonts.setTypeFace(jogo.getTextViewFimPontosValor(), typeface);
        Fonts.setTypeFace(jogo.getTextViewFimRecorde(), typeface);
        Fonts.setTypeFace(jogo.getTextViewFimRecordeValor(), typeface);
        Fonts.setTypeFace(jogo.getTextViewFimNovoRecorde(), typeface);
        Fonts.setTypeFace(jogo.getButtonFimNovoJogo(), typeface);
        Fonts.setTypeFace(jogo.getButtonFimRanking(), typeface);
    }

    public static void alterarFontesJogadorAlternativo(Context context, JogadorAlternativo jogadorAlternativo){
        Typeface typeface = Fonts.getTypeFace(context);
        Fonts.setTypeFace(jogadorAlternativo.getTextViewJogadorAlternativoFala(), typeface);
    }

    public static void alterarFontesJuizPadrao(Context context, JuizPadrao juizPadrao){
        Typeface typeface = Fonts.getTypeFace(context);
        Fonts.setTypeFace(juizPadrao.getTextViewJuizComando(), typeface);
    }

    public static void alterarFontesJuizCentro(Context context, JuizCentro juizCentro){
        Typeface typeface = Fonts.getTypeFace(context);
        Fonts.setTypeFace(juizCentro.getTextViewJuizCentroFala(), typeface);
    }

    /**
     * Sets seven widgets: the Morto, Vivo and Fake command views, each with its X variant, plus
     * the command text view.
     */
    public static void alterarFontesJuizAlternativo(Context context, JuizAlternativo juizAlternativo){
        Typeface typeface = Fonts.getTypeFace(context);
        Fonts.setTypeFace(juizAlternativo.getViewComandoMorto(), typeface);
        Fonts.setTypeFace(juizAlternativo.getViewComandoMortoX(), typeface);
        Fonts.setTypeFace(juizAlternativo.getViewComandoVivo(), typeface);
        Fonts.setTypeFace(juizAlternativo.getViewComandoVivoX(), typeface);
        Fonts.setTypeFace(juizAlternativo.getViewComandoFake(), typeface);
        Fonts.setTypeFace(juizAlternativo.getViewComandoFakeX(), typeface);
        Fonts.setTypeFace(juizAlternativo.getTextViewJuizAlternativoComando(), typeface);
    }

}
