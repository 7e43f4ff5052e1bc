/*
 * Robolectric tests of the game screen that drive JogoActivity through its states: the first tap
 * on the transparency layer, the judge's commands, the end of game, idle and the judge's
 * interruption. Each test starts from a fresh activity opened by abrir, with the stored record
 * reset to zero, and moves time in 16 ms frames through avancar, so timing is set by the test
 * alone. Private state of the activity and of Jogo, such as the interstitial ad, its counter and
 * the results, is read and written by reflection through campo and definir. Sound checks count how
 * often an asset reached a MediaPlayer since preparar cleared the list.
 */
package com.eldario.mortovivo.activity;

import static com.eldario.mortovivo.Testes.avancar;
import static com.eldario.mortovivo.Testes.campo;
import static com.eldario.mortovivo.Testes.definir;
import static com.eldario.mortovivo.Testes.jogo;
import static com.eldario.mortovivo.Testes.tocar;
import static com.eldario.mortovivo.Testes.tocou;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.TelaDoJogo;
import com.eldario.mortovivo.basegameutils.AccomplishmentsOutbox;
import com.eldario.mortovivo.core.Jogador;
import com.eldario.mortovivo.core.JogadorAlternativo;
import com.eldario.mortovivo.core.JogadorHuman;
import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.core.JuizCentro;
import com.eldario.mortovivo.core.JuizPadrao;
import com.eldario.mortovivo.core.Resultados;
import com.eldario.mortovivo.gui.Fonts;
import com.eldario.mortovivo.shared.Preferencias;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JogoActivityTest extends TelaDoJogo {

    /**
     * Runs before each test and is also called inside tests that need a second screen, which
     * replaces controller, activity and jogo. Resetting the record to 0 first makes any positive
     * score a new record, as fimDeJogoVitoria expects.
     */
    @Before
    public void abrir() {
        Preferencias.setRecorde(RuntimeEnvironment.getApplication(), 0);
        abrirJogo();
    }

    /**
     * Reads the tint of an ImageView; the cast requires its colour filter to be a
     * PorterDuffColorFilter, or the test fails with an exception.
     */
    private int cor(int id) {
        return ((PorterDuffColorFilter) ((ImageView) view(id)).getColorFilter()).getColor();
    }

    /**
     * Checks the condition before each 16 ms frame, so one that already holds returns without
     * moving the clock; after 20000 ms of simulated time without it the test fails with "tempo
     * esgotado".
     */
    private void esperar(BooleanSupplier condicao) {
        for (int t = 0; !condicao.getAsBoolean(); t += 16) {
            assertTrue("tempo esgotado", t < 20000);
            avancar(16);
        }
    }

    /**
     * toqueNaTransparencia shows the state is still TRANSPARENCIA at 300 ms and NOVO_JOGO by 400
     * ms, so callers start with a new game already running.
     */
    private void comecarJogo() {
        tocar(view(R.id.layoutTransparencia));
        avancar(400);
    }

    /**
     * Any command other than MORTO, FAKE included, maps to the alive touch area, so FAKE must be
     * filtered out before tapping, as jogarCerto does.
     */
    private View touch(Jogo.Comando comando) {
        return view(comando == Jogo.Comando.MORTO ? R.id.viewTouchMorto : R.id.viewTouchVivo);
    }

    /** Waits for the command, then takes its pose, or stays still on FAKE. */
    private void jogarCerto() {
        esperar(() -> jogo.juizDeuComando);
        Jogo.Comando comando = jogo.getComandoAtual();
        // Skips the tap when the main player already holds the pose, so the helper taps at most
        // once and only to change pose.
        if (comando != Jogo.Comando.FAKE && jogo.getJogadorPrincipal().getEstadoAtual() != comando) {
            tocar(touch(comando));
        }
    }

    /** The end of game as the test handler starts it, its line spoken and tapped: idle. */
    private void fimConcluido() {
        // After the 2250 ms wait the continue tap is expected to take the game to OCIOSO, which
        // the assertion checks before any test goes on.
        activity.clickTesteFimJogo(null);
        avancar(2250);
        tocarContinua();
        assertEquals(Jogo.EstadoJogo.OCIOSO, jogo.getEstadoJogo());
    }

    /** In TRANSPARENCIA: players reset and given points, then the game ends. */
    private void fimJogoComPontos(int principal, int cpu0, int cpu2) {
        // The two arrays are read in step: index 0 is the main player, 1 is CPU 0 and 2 is CPU 2,
        // in the argument order.
        Jogador[] jogadores = {jogo.getJogadorPrincipal(), jogo.getJogador0(), jogo.getJogador2()};
        int[] pontos = {principal, cpu0, cpu2};
        for (int i = 0; i < 3; i++) {
            // Zeroing first makes each score exactly the given count even when the helper runs
            // several times in one test; fimJogoComPontos(30, 3, 0) makes 30 addPontos calls for
            // the main player, 3 for CPU 0 and none for CPU 2.
            jogadores[i].zerarJogador();
            for (int p = 0; p < pontos[i]; p++) {
                jogadores[i].addPontos();
            }
        }
        // fimJogo runs directly, with no plays by the judge, so the result comes only from the
        // points just set.
        jogo.fimJogo();
    }

    @Test
    public void abreEmTransparenciaComTresCoresJuizPadraoEAnuncios() {
        // Checks the screen as it opens, before any tap.
        assertEquals(Jogo.EstadoJogo.TRANSPARENCIA, jogo.getEstadoJogo());
        ViewGroup transparencia = view(R.id.layoutTransparencia);
        assertEquals(View.VISIBLE, transparencia.getVisibility());
        assertEquals(1, transparencia.getChildCount());

        // A set of the three alive tints must hold 3 values, so no two players share a colour; CPU
        // 0's dead image carries the same tint as its alive one.
        Set<Integer> cores = new HashSet<>();
        cores.add(cor(R.id.imageViewVivo0));
        cores.add(cor(R.id.imageViewVivoPrincipal));
        cores.add(cor(R.id.imageViewVivo2));
        assertEquals(3, cores.size());
        assertEquals(cor(R.id.imageViewVivo0), cor(R.id.imageViewMorto0));
        assertEquals(View.VISIBLE, view(R.id.layoutJogadorPrincipal).getVisibility());

        assertTrue(jogo.getJuiz() instanceof JuizPadrao);
        assertEquals(View.VISIBLE, view(R.id.imageViewJuiz).getVisibility());
        assertEquals(View.GONE, view(R.id.layoutFimJogo).getVisibility());

        // The banner is loading as soon as setup ends, while the interstitial field is checked
        // only after one 16 ms frame has run.
        assertTrue(((AdView) view(R.id.adViewBannerJogo)).isLoading());
        avancar(16);
        assertNotNull(campo(activity, "mInterstitialAd"));
    }

    @Test
    public void toqueNaTransparenciaComecaJogoEJuizDaComandos() {
        View transparencia = view(R.id.layoutTransparencia);
        // The tap hides the layer at once and plays finger_pop_novo exactly once.
        tocar(transparencia);
        assertEquals(View.GONE, transparencia.getVisibility());
        assertEquals(1, tocou("finger_pop_novo"));
        // The change of state is timed: still TRANSPARENCIA after 300 ms, NOVO_JOGO by 400 ms,
        // with the scoreboard at 0, the touch areas enabled and the first play under way.
        avancar(300);
        assertEquals(Jogo.EstadoJogo.TRANSPARENCIA, jogo.getEstadoJogo());
        avancar(100);

        assertEquals(Jogo.EstadoJogo.NOVO_JOGO, jogo.getEstadoJogo());
        assertEquals("0", texto(R.id.textViewPlacar));
        assertTrue(view(R.id.viewTouchMorto).isEnabled());
        assertEquals(1, jogo.getJogada());

        // Once the judge has given the command, its bubble holds comandoTexto of the current
        // command, and 300 ms later the timer bar has a positive width.
        esperar(() -> jogo.juizDeuComando);
        assertEquals(jogo.comandoTexto(jogo.getComandoAtual()), texto(R.id.textViewJuizComando));
        avancar(300);
        assertTrue(view(R.id.viewJuizTimer).getLayoutParams().width > 0);

        // A correct pose on play 1 is scored when play 2 begins: one point, shown as "1" on the
        // scoreboard.
        jogarCerto();
        esperar(() -> jogo.getJogada() == 2);
        assertEquals(1, jogo.getJogadorPrincipal().getPontos());
        assertEquals("1", texto(R.id.textViewPlacar));
    }

    /** A wrong pose at the timer's end ends the game. */
    @Test
    public void poseErradaMostraErroEEncerraJogo() {
        comecarJogo();
        esperar(() -> jogo.juizDeuComando);
        // outroComando gives the pose the test treats as wrong for this play, and the tap switches
        // the main player to it at once.
        Jogo.Comando errado = jogo.outroComando(jogo.getComandoAtual());
        TextView alvo = (TextView) touch(errado);
        tocar(alvo);

        // The pose's own sound plays once, the tapped area turns black_alpha and is disabled, and
        // the image of the new pose is visible.
        assertEquals(1, tocou(errado == Jogo.Comando.MORTO ? "morto" : "vivo"));
        assertEquals(activity.getColor(R.color.black_alpha), alvo.getCurrentTextColor());
        assertFalse(alvo.isEnabled());
        assertEquals(errado, jogo.getJogadorPrincipal().getEstadoAtual());
        int poseVisivel = errado == Jogo.Comando.MORTO ? R.id.imageViewMortoPrincipal : R.id.imageViewVivoPrincipal;
        assertEquals(View.VISIBLE, view(poseVisivel).getVisibility());

        // The error image shows only once the main player is out, when isContinuaJogando turns
        // false.
        esperar(() -> !jogo.getJogadorPrincipal().isContinuaJogando());
        int errou = errado == Jogo.Comando.MORTO ? R.id.imageViewErrouMortoPrincipal : R.id.imageViewErrouVivoPrincipal;
        assertEquals(View.VISIBLE, view(errou).getVisibility());
        // one error sound for each player out: a CPU may err on the same play
        int fora = 0;
        // Counts the players out among the three, so the expected number of error sounds is 2 when
        // CPU 0 or CPU 2 errs on the same play, and 1 otherwise.
        for (Jogador jogador : new Jogador[]{jogo.getJogadorPrincipal(), jogo.getJogador0(), jogo.getJogador2()}) {
            fora += jogador.isContinuaJogando() ? 0 : 1;
        }
        assertEquals(fora, tocou("erro_10percent"));
        // The game then has to reach FIM_JOGO within esperar's 20000 ms limit.
        esperar(() -> jogo.getEstadoJogo() == Jogo.EstadoJogo.FIM_JOGO);
    }

    /** Moving before the command is spoken aborts it. */
    @Test
    public void moverAntesDoComandoAbortaEOsOutrosPontuam() {
        comecarJogo();
        // Right after comecarJogo the command has not been given, so the tap counts as moving
        // early.
        assertFalse(jogo.juizDeuComando);
        tocar(view(R.id.viewTouchMorto));

        // The abort flag is set, the main player is out with 0 points, and each CPU gets its point
        // at once.
        assertTrue(jogo.abortarComando);
        assertFalse(jogo.getJogadorPrincipal().isContinuaJogando());
        assertEquals(0, jogo.getJogadorPrincipal().getPontos());
        assertEquals(1, jogo.getJogador0().getPontos());
        assertEquals(1, jogo.getJogador2().getPontos());
        // After 1900 ms the state is still NOVO_JOGO with the command bubble empty; 200 ms more
        // reach FIM_JOGO, a defeat since each CPU has 1 point against 0.
        avancar(1900);
        assertEquals(Jogo.EstadoJogo.NOVO_JOGO, jogo.getEstadoJogo());
        assertEquals("", texto(R.id.textViewJuizComando));
        avancar(200);
        assertEquals(Jogo.EstadoJogo.FIM_JOGO, jogo.getEstadoJogo());
        assertEquals(activity.getString(R.string.fim_voce_perdeu), texto(R.id.textViewFimResultado));
    }

    /** A win with a new record, queued achievements and the judge's two lines. */
    @Test
    public void fimDeJogoVitoriaComRecordeConquistasEFalas() {
        // 30 against 3 and 0 is a win, and 30 is above the record of 0 set in abrir, so it is also
        // a new record.
        fimJogoComPontos(30, 3, 0);

        assertEquals(Jogo.EstadoJogo.FIM_JOGO, jogo.getEstadoJogo());
        // At the end the judge becomes a JuizCentro, and back stays blocked until the second line
        // is tapped, as the last assertions show.
        assertTrue(jogo.getJuiz() instanceof JuizCentro);
        assertFalse(jogo.isPodeVoltar());
        assertEquals(activity.getString(R.string.fim_voce_ganhou), texto(R.id.textViewFimResultado));
        assertEquals("30", texto(R.id.textViewFimPontosValor));
        assertEquals("30", texto(R.id.textViewFimRecordeValor));
        assertEquals(30, Preferencias.getRecorde(activity));
        TextView novoRecorde = view(R.id.textViewFimNovoRecorde);
        assertEquals(View.VISIBLE, novoRecorde.getVisibility());
        assertNotNull(novoRecorde.getAnimation());

        // A fresh outbox loaded from local storage shows what the end of game saved: achievements
        // 1 and 2 but not 3, and a pending score of 30.
        AccomplishmentsOutbox guardado = new AccomplishmentsOutbox();
        guardado.loadLocal(activity);
        assertTrue(guardado.mAchievement1 && guardado.mAchievement2 && !guardado.mAchievement3);
        assertTrue(guardado.updateScore);
        assertEquals(30, guardado.mScore);

        // The end texts start invisible and appear within 400 ms; 1900 ms later the judge asks
        // about the points, "30" plus fim_fala_pontos and a question mark, with one
        // cartoon_pop_clean and the continue layer shown.
        assertEquals(View.INVISIBLE, view(R.id.layoutFimJogoTextos).getVisibility());
        avancar(400);
        assertEquals(View.VISIBLE, view(R.id.layoutFimJogoTextos).getVisibility());
        avancar(1900);
        assertEquals("30 " + activity.getString(R.string.fim_fala_pontos) + "?", texto(R.id.textViewJuizCentroFala));
        assertEquals(1, tocou("cartoon_pop_clean"));
        assertEquals(View.VISIBLE, view(R.id.layoutTouchContinua).getVisibility());

        // The continue tap hides the continue layer, and 400 ms later the second line comes from
        // arr_vitoria_fala, the pool falaFinalVemDaFaixaDoResultado ties to wins below 35 points.
        tocarContinua();
        assertEquals(View.GONE, view(R.id.layoutTouchContinua).getVisibility());
        avancar(400);
        assertTrue(textos(R.array.arr_vitoria_fala).contains(texto(R.id.textViewJuizCentroFala)));
        assertEquals(Jogo.EstadoJogo.FIM_JOGO, jogo.getEstadoJogo());

        // The second tap lets back work again and hides the centre judge.
        tocarContinua();
        assertTrue(jogo.isPodeVoltar());
        assertEquals(View.GONE, view(R.id.imageViewJuizCentro).getVisibility());
    }

    /** VITORIA only above every CPU; any CPU above gives DERROTA; a tie with none above, EMPATE. */
    @Test
    public void resultadoContraAsCpus() {
        // Three ends in one test: 7 against 5 and 7 ties, 7 against 9 and 7 loses, 7 against 5 and
        // 6 wins.
        fimJogoComPontos(7, 5, 7);
        assertEquals(activity.getString(R.string.fim_empate), texto(R.id.textViewFimResultado));
        fimJogoComPontos(7, 9, 7);
        assertEquals(activity.getString(R.string.fim_voce_perdeu), texto(R.id.textViewFimResultado));
        fimJogoComPontos(7, 5, 6);
        assertEquals(activity.getString(R.string.fim_voce_ganhou), texto(R.id.textViewFimResultado));

        // Each end counts one match and one of the three outcomes, so after three ends each
        // outcome counts 1.
        Resultados resultados = campo(jogo, "resultados");
        assertEquals(3, resultados.getPartidas());
        assertEquals(1, resultados.getEmpates());
        assertEquals(1, resultados.getDerrotas());
        assertEquals(1, resultados.getVitorias());
        // 7 is no longer a new record after the first game
        assertEquals(View.GONE, view(R.id.textViewFimNovoRecorde).getVisibility());
    }

    /** The closing line's pool: result, and for a win the points band. */
    @Test
    public void falaFinalVemDaFaixaDoResultado() {
        // The test handler's end puts a JuizCentro in place, and falaFimJogo is then called on it
        // directly for each case.
        activity.clickTesteFimJogo(null);
        avancar(2250);
        JuizCentro juiz = (JuizCentro) jogo.getJuiz();
        // Each row is a result, the points and the array the line must come from; the win bands
        // change at 35 and 70, so 34, 35, 69 and 70 test both sides of each boundary, while defeat
        // and tie use one pool.
        Object[][] casos = {
                {Jogo.ResultadoJogo.VITORIA, 34, R.array.arr_vitoria_fala},
                {Jogo.ResultadoJogo.VITORIA, 35, R.array.arr_vitoria_fala2},
                {Jogo.ResultadoJogo.VITORIA, 69, R.array.arr_vitoria_fala2},
                {Jogo.ResultadoJogo.VITORIA, 70, R.array.arr_vitoria_fala3},
                {Jogo.ResultadoJogo.DERROTA, 70, R.array.arr_derrota_fala},
                {Jogo.ResultadoJogo.EMPATE, 70, R.array.arr_empate},
        };
        for (Object[] caso : casos) {
            Jogo.ResultadoJogo resultado = (Jogo.ResultadoJogo) caso[0];
            juiz.falaFimJogo(resultado, (Integer) caso[1]);
            avancar(1900);
            // Only for a win does the loop tap continue and wait 400 ms before reading the line.
            if (resultado == Jogo.ResultadoJogo.VITORIA) {
                tocarContinua();
                avancar(400);
            }
            assertTrue(caso[1] + " " + resultado, textos((Integer) caso[2]).contains(texto(R.id.textViewJuizCentroFala)));
        }
    }

    @Test
    public void ociosoMostraBotoesEDepoisFalaDoJuiz() {
        // 0 against 1 and 1 is a defeat; the continue tap after 2250 ms then leads to OCIOSO.
        fimJogoComPontos(0, 1, 1);
        avancar(2250);
        tocarContinua();
        assertEquals(Jogo.EstadoJogo.OCIOSO, jogo.getEstadoJogo());
        View botoes = view(R.id.layoutFimJogoBotoes);
        // In idle the buttons appear within 560 ms and are still shown 4800 ms later; when they
        // hide, a line from arr_ocioso follows within 400 ms.
        assertEquals(View.INVISIBLE, botoes.getVisibility());
        avancar(560);
        assertEquals(View.VISIBLE, botoes.getVisibility());
        avancar(4800);
        assertEquals(View.VISIBLE, botoes.getVisibility());
        esperar(() -> botoes.getVisibility() == View.INVISIBLE);
        avancar(400);
        assertTrue(textos(R.array.arr_ocioso).contains(texto(R.id.textViewJuizCentroFala)));

        // Tapping continue dismisses the idle line, and the buttons are back within 560 ms.
        tocarContinua();
        avancar(560);
        assertEquals(View.VISIBLE, botoes.getVisibility());
    }

    @Test
    public void interstitialACadaTerceiraConclusaoComAnuncioCarregado() {
        // conta is zeroed after one end so the count starts at a known point; the ad loaded at
        // start is kept through the first and second ends.
        fimConcluido();
        definir(activity, "conta", 0);
        Object anuncio = campo(activity, "mInterstitialAd");
        assertNotNull(anuncio);

        fimConcluido();
        fimConcluido();
        assertSame(anuncio, campo(activity, "mInterstitialAd"));

        // On the third end the ad is shown: after one frame the field holds a different ad object,
        // and conta is back to 0.
        fimConcluido();
        avancar(16);
        Object novo = campo(activity, "mInterstitialAd");
        assertNotSame(anuncio, novo);
        assertEquals(0, (int) campo(activity, "conta"));

        // without a loaded ad, the third end goes idle and the count goes on
        definir(activity, "mInterstitialAd", null);
        // Setting conta to 2 makes the next end the third.
        definir(activity, "conta", 2);
        fimConcluido();
        // With no ad the third end leaves conta at 3 instead of resetting it.
        assertEquals(3, (int) campo(activity, "conta"));

        // an ad loaded after the third end is shown at the next one
        definir(activity, "mInterstitialAd", novo);
        // With conta at 3 and an ad present, this end shows it, resets conta to 0 and loads a new
        // ad.
        fimConcluido();
        assertEquals(0, (int) campo(activity, "conta"));
        avancar(16);
        assertNotSame(novo, campo(activity, "mInterstitialAd"));

        // an ad that fails to show, here one already shown: idle play and a new ad
        definir(activity, "mInterstitialAd", novo);
        definir(activity, "conta", 2);
        // conta at 2 again makes this the third end; as the ad was already shown, the field must
        // still hold a new ad after one frame.
        fimConcluido();
        avancar(16);
        assertNotSame(novo, campo(activity, "mInterstitialAd"));
    }

    @Test
    public void novoJogoVoltaATransparencia() {
        fimConcluido();
        // New game from the end buttons returns to the transparency layer, with the standard judge
        // and a human main player.
        view(R.id.buttonFimNovoJogo).performClick();
        assertEquals(Jogo.EstadoJogo.TRANSPARENCIA, jogo.getEstadoJogo());
        assertEquals(View.VISIBLE, view(R.id.layoutTransparencia).getVisibility());
        assertTrue(jogo.getJuiz() instanceof JuizPadrao);
        assertTrue(jogo.getJogadorPrincipal() instanceof JogadorHuman);
    }

    /** After exactly 5 defeats or 10 matches the judge interrupts with six lines. */
    @Test
    public void aposCincoDerrotasOuDezPartidasJuizInterrompe() {
        fimConcluido();
        // Only the defeats are raised to 5; the matches keep the count of the one game just
        // finished.
        Resultados resultados = campo(jogo, "resultados");
        while (resultados.getDerrotas() < 5) {
            resultados.addDerrotas();
        }
        // With 5 defeats the new game goes to JUIZ_INTERROMPE instead of TRANSPARENCIA, and both
        // counters are reset to 0.
        view(R.id.buttonFimNovoJogo).performClick();

        assertEquals(Jogo.EstadoJogo.JUIZ_INTERROMPE, jogo.getEstadoJogo());
        assertEquals(0, resultados.getDerrotas());
        assertEquals(0, resultados.getPartidas());
        int[] falas = {R.string.interrompe_ei_voce, R.string.interrompe_e_voce, R.string.interrompe_voce_ta,
                R.string.interrompe_nao_e, R.string.interrompe_vamos_trocar, R.string.interrompe_teletransporte};
        // Each of the six lines shows 400 ms after the previous tap; the state stays
        // JUIZ_INTERROMPE until the sixth tap leads to CONTINUAR_TELETRANSPORTE.
        for (int fala : falas) {
            avancar(400);
            assertEquals(activity.getString(fala), texto(R.id.textViewJuizCentroFala));
            assertEquals(Jogo.EstadoJogo.JUIZ_INTERROMPE, jogo.getEstadoJogo());
            tocarContinua();
        }
        assertEquals(Jogo.EstadoJogo.CONTINUAR_TELETRANSPORTE, jogo.getEstadoJogo());
    }

    /**
     * Reopens the screen, finishes one game, raises each counter to the given value and returns
     * the state clickNovoJogo leads to; the loops only add, so a counter already above its target
     * stays as it is.
     */
    private Jogo.EstadoJogo novoJogoApos(int partidas, int derrotas) {
        abrir();
        fimConcluido();
        Resultados resultados = campo(jogo, "resultados");
        while (resultados.getPartidas() < partidas) {
            resultados.addPartidas();
        }
        while (resultados.getDerrotas() < derrotas) {
            resultados.addDerrotas();
        }
        jogo.clickNovoJogo();
        return jogo.getEstadoJogo();
    }

    @Test
    public void interrompeSoComExatamenteCincoDerrotasOuDezPartidas() {
        // 10 matches interrupt, while 11 matches with 4 defeats and 9 matches with 6 defeats do
        // not, so only the exact counts trigger it.
        assertEquals(Jogo.EstadoJogo.JUIZ_INTERROMPE, novoJogoApos(10, 0));
        assertEquals(Jogo.EstadoJogo.TRANSPARENCIA, novoJogoApos(11, 4));
        assertEquals(Jogo.EstadoJogo.TRANSPARENCIA, novoJogoApos(9, 6));
    }

    @Test
    public void voltarIgnoradoNoFimDeJogoESenaoEncerra() {
        // During the end of game back is ignored and the activity keeps running; once the continue
        // tap has taken it to idle, back finishes it.
        activity.clickTesteFimJogo(null);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        avancar(2250);
        tocarContinua();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        abrir();
        // In a running game back finishes the activity, turns the sound preference off and freezes
        // the judge: 5000 ms later no command has been given and the play is still the first.
        comecarJogo();
        Preferencias.setSom(activity, true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(Preferencias.getSom(activity));
        avancar(5000);
        assertFalse(jogo.juizDeuComando);
        assertEquals(1, jogo.getJogada());
    }

    @Test
    public void pausaEVoltaCongelamERetomamOJuizEOOcioso() {
        comecarJogo();
        // Pausing turns the sound off and freezes the judge for 5000 ms; resuming turns it on, and
        // the command then comes.
        controller.pause();
        assertFalse(Preferencias.getSom(activity));
        avancar(5000);
        assertFalse(jogo.juizDeuComando);
        controller.resume();
        assertTrue(Preferencias.getSom(activity));
        esperar(() -> jogo.juizDeuComando);

        abrir();
        fimConcluido();
        // Paused in idle, 12000 ms pass with the buttons hidden and no judge line; after resume
        // the buttons show within 600 ms.
        controller.pause();
        avancar(12000);
        assertEquals(View.INVISIBLE, view(R.id.layoutFimJogoBotoes).getVisibility());
        assertEquals(View.GONE, view(R.id.layoutJuizCentroFala).getVisibility());
        controller.resume();
        avancar(600);
        assertEquals(View.VISIBLE, view(R.id.layoutFimJogoBotoes).getVisibility());
    }

    @Test
    public void handlersDeTesteLevamAoEstado() {
        // Each test handler jumps straight to its state; encerrarJuizPadrao ends the standard
        // judge started by the new game before the next handler runs.
        activity.clickTesteNovoJogo(null);
        assertEquals(Jogo.EstadoJogo.NOVO_JOGO, jogo.getEstadoJogo());
        assertEquals(1, jogo.getJogada());
        jogo.encerrarJuizPadrao();

        activity.clickTesteFimJogo(null);
        assertEquals(Jogo.EstadoJogo.FIM_JOGO, jogo.getEstadoJogo());

        activity.clickTesteTransparencia(null);
        assertEquals(Jogo.EstadoJogo.TRANSPARENCIA, jogo.getEstadoJogo());

        activity.clickTesteJuizCentro(null);
        assertEquals(Jogo.EstadoJogo.JUIZ_INTERROMPE, jogo.getEstadoJogo());
        avancar(400);
        assertEquals(activity.getString(R.string.interrompe_ei_voce), texto(R.id.textViewJuizCentroFala));

        // The alternative game makes the main player a JogadorAlternativo and leaves the state at
        // CONTINUAR_TELETRANSPORTE.
        activity.clickTesteJogoAlternativo(null);
        assertEquals(Jogo.EstadoJogo.CONTINUAR_TELETRANSPORTE, jogo.getEstadoJogo());
        assertTrue(jogo.getJogadorPrincipal() instanceof JogadorAlternativo);
    }

    @Test
    public void sonsSoComAPreferenciaLigada() {
        // The count taken before the click is the baseline: with sound off the button adds no
        // finger_pop_novo play, and with it on the tap on the transparency layer adds exactly one.
        fimConcluido();
        Preferencias.setSom(activity, false);
        int cliques = tocou("finger_pop_novo");
        view(R.id.buttonFimNovoJogo).performClick();
        assertEquals(cliques, tocou("finger_pop_novo"));
        Preferencias.setSom(activity, true);
        tocar(view(R.id.layoutTransparencia));
        assertEquals(cliques + 1, tocou("finger_pop_novo"));
    }

    @Test
    public void todosOsTextosNaFonteDoJogo() {
        // The game font must differ from the default, so the identity checks below show it was set
        // on each view.
        Typeface fonte = Fonts.getTypeFace(activity);
        assertNotSame(Typeface.DEFAULT, fonte);
        // The interruption and the alternative game are opened first, so the check also covers the
        // views used in those modes.
        activity.clickTesteJuizCentro(null);
        jogo.novoJogoAlternativo();
        int[] textos = {R.id.viewTouchMorto, R.id.viewTouchVivo, R.id.textViewPlacar, R.id.textViewFimTitulo,
                R.id.textViewFimResultado, R.id.textViewFimPontos, R.id.textViewFimPontosValor, R.id.textViewFimRecorde,
                R.id.textViewFimRecordeValor, R.id.textViewFimNovoRecorde, R.id.buttonFimNovoJogo, R.id.buttonFimRanking,
                R.id.textViewJogadorAlternativoFala, R.id.comandoMorto, R.id.comandoMortoX, R.id.comandoVivo,
                R.id.comandoVivoX, R.id.comandoFake, R.id.comandoFakeX, R.id.textViewJuizAlternativoComando};
        for (int id : textos) {
            // Each failure message is the view's resource entry name, so a failing view is named
            // in the report.
            assertSame(activity.getResources().getResourceEntryName(id), fonte, ((TextView) view(id)).getTypeface());
        }
    }
}
