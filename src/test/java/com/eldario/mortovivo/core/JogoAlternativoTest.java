/*
 * Plays through the alternative mode of the game screen under Robolectric, where the player takes
 * the judge's role. Helpers walk from the test button that interrupts the judge, through six
 * interruption lines and four teleport lines, to NOVO_JOGO_ALTERNATIVO. Tests then check the
 * command buttons and scoring, the taunts shown while the player stands still, the end tally with
 * its own record, and the spoken forms of commands with X. Time is moved forward with avancar, and
 * state is read from the views, from jogo and from private fields through campo.
 */
package com.eldario.mortovivo.core;

import static com.eldario.mortovivo.Testes.avancar;
import static com.eldario.mortovivo.Testes.campo;
import static com.eldario.mortovivo.Testes.definir;
import static com.eldario.mortovivo.Testes.jogo;
import static com.eldario.mortovivo.Testes.tocar;
import static com.eldario.mortovivo.Testes.tocou;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.TelaDoJogo;
import com.eldario.mortovivo.shared.Language;
import com.eldario.mortovivo.shared.Preferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JogoAlternativoTest extends TelaDoJogo {

    @Before
    public void abrir() {
        // The normal record starts at 10 and the alternative one at 0, so an end score of 20 must
        // raise only the alternative record.
        Preferencias.setRecorde(RuntimeEnvironment.getApplication(), 10);
        Preferencias.setRecordeAlternativo(RuntimeEnvironment.getApplication(), 0);
        abrirJogo();
    }

    /** The six interruption lines, one tap each. */
    private void interrupcao() {
        activity.clickTesteJuizCentro(null);
        for (int i = 0; i < 6; i++) {
            // Each line gets 400 before the tap that moves on.
            avancar(400);
            tocarContinua();
        }
    }

    /** From the interruption, through the teleport's four lines, to the alternative game. */
    private void jogoAlternativo() {
        interrupcao();
        // The 1800 advance comes before the first of the four teleport lines.
        avancar(1800);
        for (int i = 0; i < 4; i++) {
            avancar(400);
            tocarContinua();
        }
        assertEquals(Jogo.EstadoJogo.NOVO_JOGO_ALTERNATIVO, jogo.getEstadoJogo());
    }

    @Test
    public void teletransporteEQuatroFalasDoJogadorAlternativo() {
        interrupcao();
        assertEquals(Jogo.EstadoJogo.CONTINUAR_TELETRANSPORTE, jogo.getEstadoJogo());
        assertTrue(jogo.getJogadorPrincipal() instanceof JogadorAlternativo);
        View juiz = view(R.id.imageViewJuizCentro);
        View vivo = view(R.id.imageViewVivoPrincipal);
        // When the teleport starts, the player's figure is fully transparent and its shadow is
        // hidden.
        assertEquals(0f, vivo.getAlpha(), 0f);
        assertEquals(View.GONE, view(R.id.imageViewSombraPrincipal).getVisibility());

        // At 350 the judge is mid-fade. At 1050 the judge is gone, the player is fading in and the
        // shadow shows. At 1450 the player is fully opaque.
        avancar(350);
        assertTrue(juiz.getAlpha() > 0f && juiz.getAlpha() < 1f);
        avancar(700);
        assertEquals(0f, juiz.getAlpha(), 0f);
        assertTrue(vivo.getAlpha() > 0f && vivo.getAlpha() < 1f);
        assertEquals(View.VISIBLE, view(R.id.imageViewSombraPrincipal).getVisibility());
        avancar(400);
        assertEquals(1f, vivo.getAlpha(), 0f);

        int[] falas = {R.string.alternativo_curtiu_o, R.string.alternativo_bom_na, R.string.alternativo_e_que,
                R.string.alternativo_enfim_vamos};
        String[] poses = {"vivo_braco_cruzado", "vivo_explica", "vivo_explica", "vivo_vamos_la"};
        for (int i = 0; i < falas.length; i++) {
            // The first line needs 750 (400 plus 350) to appear and each later line needs 400;
            // each must show its text, bubble and pose tag before the tap.
            avancar(400 + (i == 0 ? 350 : 0));
            assertEquals(activity.getString(falas[i]), texto(R.id.textViewJogadorAlternativoFala));
            assertEquals(View.VISIBLE, view(R.id.layoutJogadorAlternativoFala).getVisibility());
            assertEquals(poses[i], vivo.getTag());
            tocarContinua();
        }
        assertEquals(Jogo.EstadoJogo.NOVO_JOGO_ALTERNATIVO, jogo.getEstadoJogo());
    }

    /** The player is the judge and the others follow. */
    @Test
    public void jogadorDaOComandoEOsOutrosSaoJulgados() {
        jogoAlternativo();
        JogadorAlternativo alternativo = (JogadorAlternativo) jogo.getJogadorPrincipal();
        View comandos = view(R.id.layoutJuizAlternativoComandos);
        assertEquals(View.VISIBLE, comandos.getVisibility());
        assertEquals("0", texto(R.id.textViewPlacar));
        // This is the tap-sound count so far; the button tap must raise it by exactly one.
        int cliques = tocou("finger_pop_novo");

        tocar(view(R.id.comandoMorto));
        assertEquals(cliques + 1, tocou("finger_pop_novo"));
        assertEquals(View.GONE, comandos.getVisibility());
        assertEquals(1, jogo.getJogada());
        // The command text appears 200 after the tap. By 960 the player holds the MORTO pose and
        // the timer bar is wider than zero.
        avancar(200);
        assertEquals("MORTO", texto(R.id.textViewJuizAlternativoComando));
        assertTrue(jogo.juizDeuComando);
        avancar(760);
        assertEquals(Jogo.Comando.MORTO, alternativo.getEstadoAtual());
        assertTrue(view(R.id.viewJuizAlternativoTimer).getLayoutParams().width > 0);

        // the others may err: their evaluation waits 1000 ms
        avancar(1700);
        // After 1700 more, the buttons return and the player's 1 point shows on the scoreboard.
        assertEquals(View.VISIBLE, comandos.getVisibility());
        assertEquals(1, alternativo.getPontos());
        assertEquals("1", texto(R.id.textViewPlacar));
        assertEquals(Jogo.EstadoJogo.NOVO_JOGO_ALTERNATIVO, jogo.getEstadoJogo());

        // FAKE: he does not move
        tocar(view(R.id.comandoFake));
        // Two seconds after the FAKE command, the pose is still MORTO and the points reach 2.
        avancar(2000);
        assertEquals(Jogo.Comando.FAKE, jogo.getComandoAtual());
        assertEquals(Jogo.Comando.MORTO, alternativo.getEstadoAtual());
        assertEquals(2, alternativo.getPontos());
    }

    private String esperarProvocacao() {
        View fala = view(R.id.layoutJogadorAlternativoFala);
        // Polls in steps of 16 until the bubble shows. Once t passes 12500, after about 782 steps,
        // it gives up and returns null, which callers treat as no taunt.
        for (int t = 0; fala.getVisibility() != View.VISIBLE; t += 16) {
            if (t > 12500) {
                return null;
            }
            avancar(16);
        }
        String provocacao = texto(R.id.textViewJogadorAlternativoFala);
        // Advances 3100 more before returning the text, so the next wait starts after this taunt.
        avancar(3100);
        return provocacao;
    }

    /**
     * Robolectric turns an infinite repeat into one, so each start of the taunts gives one taunt:
     * pause and resume start them again, as the activity does.
     */
    private String provocacaoAposRetomar() {
        // While paused, no taunt may appear within the polling limit.
        controller.pause();
        assertEquals(null, esperarProvocacao());
        controller.resume();
        return esperarProvocacao();
    }

    /** Taunts by play number while he stands, stopped by a pause. */
    @Test
    public void provocacoesPorJogada() {
        jogoAlternativo();
        // At the start the taunt comes from arr_provocacao, after one more play from
        // arr_provocacao2, and at play 10 from arr_provocacao3.
        assertTrue(textos(R.array.arr_provocacao).contains(esperarProvocacao()));
        jogo.addJogada();
        assertTrue(textos(R.array.arr_provocacao2).contains(provocacaoAposRetomar()));
        while (jogo.getJogada() < 10) {
            jogo.addJogada();
        }
        assertTrue(textos(R.array.arr_provocacao3).contains(provocacaoAposRetomar()));

        // Once the player has made a move after a command, no taunt appears after resume.
        jogo.juizDeuComando = true;
        jogo.getJogadorPrincipal().fazerJogada(Jogo.Comando.MORTO);
        assertEquals(null, provocacaoAposRetomar());
    }

    /** The alternative tally and its own record. */
    @Test
    public void fimDoJogoAlternativoComRecordeProprio() {
        jogoAlternativo();
        // Twenty points beat the alternative record of 0 set in abrir.
        for (int i = 0; i < 20; i++) {
            jogo.getJogadorPrincipal().addPontos();
        }
        jogo.fimJogoAlternativo();

        assertEquals(Jogo.EstadoJogo.FIM_JOGO, jogo.getEstadoJogo());
        assertEquals(activity.getString(R.string.fim_alternativo_ganhou), texto(R.id.textViewFimResultado));
        assertEquals(View.VISIBLE, view(R.id.layoutFimJogoTextos).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layoutFimJogoBotoes).getVisibility());
        assertEquals("20", texto(R.id.textViewFimPontosValor));
        assertEquals("20", texto(R.id.textViewFimRecordeValor));
        assertEquals(View.VISIBLE, view(R.id.textViewFimNovoRecorde).getVisibility());

        // The two tallies are separate: the alternative one gains a win while the normal one
        // records no match, and both the stored and in-memory normal records stay 10.
        Resultados alternativo = campo(jogo, "resultadosAlternativo");
        Resultados normal = campo(jogo, "resultados");
        assertEquals(1, alternativo.getVitorias());
        assertEquals(0, normal.getPartidas());
        assertEquals(20, Preferencias.getRecordeAlternativo(activity));
        assertEquals(10, Preferencias.getRecorde(activity));
        assertEquals(10, normal.getRecorde());
    }

    /** The texts of one command, as they appear in the bubble. */
    private List<String> comando(Jogo.Comando comando, JuizAlternativo.ComandoX x) {
        ((JuizAlternativo) jogo.getJuiz()).novoComandoEspecifico(comando, x);
        // Collects every text the bubble shows up to the command, then advances 1500 before the
        // next call.
        List<String> textos = falasAteOComando(R.id.textViewJuizAlternativoComando);
        avancar(1500);
        return textos;
    }

    /** X: letters after a melody prefix or syllables; FAKE X takes the pose opposite to the right one. */
    @Test
    public void comandosComX() {
        jogoAlternativo();
        // Without X the bubble shows only the word, and the right pose becomes MORTO.
        assertEquals(Arrays.asList("MORTO"), comando(Jogo.Comando.MORTO, JuizAlternativo.ComandoX.NAO));
        assertEquals(Jogo.Comando.MORTO, jogo.getPosicaoCorretaAtual());

        List<String> silabasMorto = textos(R.array.arr_comando_fake_morto_silabas);
        List<String> silabasVivo = textos(R.array.arr_comando_fake_vivo_silabas);
        for (int i = 0; i < 6; i++) {
            // Over six draws, FAKE with X must end on a fake word or on a VIVO syllable form with
            // its "|" marks removed, and never on a MORTO syllable form.
            List<String> fala = comando(Jogo.Comando.FAKE, JuizAlternativo.ComandoX.SIM);
            String ultimo = fala.get(fala.size() - 1);
            boolean palavraFake = textos(R.array.arr_comando_fake).contains(ultimo);
            boolean silabasDeVivo = silabasVivo.stream().anyMatch(s -> s.replace("|", "").equals(ultimo));
            assertTrue(ultimo, palavraFake || silabasDeVivo);
            assertFalse(silabasMorto.stream().anyMatch(s -> s.replace("|", "").equals(ultimo)));
        }

        // With the language field set to en, the MORTO command starts with one of the two melody
        // prefixes and still ends on MORTO.
        definir(Language.class, "language", "en");
        for (int i = 0; i < 6; i++) {
            List<String> fala = comando(Jogo.Comando.MORTO, JuizAlternativo.ComandoX.SIM);
            assertTrue(fala.get(0).equals(activity.getString(R.string.comando_m))
                    || fala.get(0).equals(activity.getString(R.string.comando_v)));
            assertEquals("MORTO", fala.get(fala.size() - 1));
        }
        // Back in pt, the syllable form is chosen at random, so up to 20 tries are allowed to see
        // "MOR" followed by "MORTO".
        definir(Language.class, "language", "pt");
        boolean silabas = false;
        for (int i = 0; i < 20 && !silabas; i++) {
            silabas = comando(Jogo.Comando.MORTO, JuizAlternativo.ComandoX.SIM).equals(Arrays.asList("MOR", "MORTO"));
        }
        assertTrue(silabas);
    }
}
