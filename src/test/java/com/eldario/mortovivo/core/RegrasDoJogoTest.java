/*
 * Drives game rules directly on the live game objects. It covers how a play is judged, when a
 * record is saved, which commands JuizPadrao gives by play number, and how a command is spoken. It
 * also covers how an exhausted speech pool refills and how the CPU player's timing and errors
 * change with the play number. Each test sets state through jogo's setters and addJogada, then
 * calls the method under test. Random behaviour is checked by counting over hundreds of draws
 * against ranges.
 */
package com.eldario.mortovivo.core;

import static com.eldario.mortovivo.Testes.avancar;
import static com.eldario.mortovivo.Testes.campo;
import static com.eldario.mortovivo.Testes.jogo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.eldario.mortovivo.R;
import com.eldario.mortovivo.TelaDoJogo;
import com.eldario.mortovivo.activity.JogoActivity;
import com.eldario.mortovivo.duration.DurationJogadorCpu;
import com.eldario.mortovivo.shared.FalasRandom;
import com.eldario.mortovivo.shared.Preferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the game's jobs rest on, on the objects JogoActivity builds.
 */
@RunWith(RobolectricTestRunner.class)
public class RegrasDoJogoTest extends TelaDoJogo {

    @Before
    public void abrir() {
        abrirJogo();
    }

    /**
     * Raises the play number one step at a time until it reaches ate, and does nothing if it is
     * already there.
     */
    private void jogadas(int ate) {
        while (jogo.getJogada() < ate) {
            jogo.addJogada();
        }
    }

    @Test
    public void avaliarJogada() {
        // After zerarJogador a VIVO command counts as right and scores 1, as the first check
        // shows.
        JogadorCpu jogador = jogo.getJogador0();
        jogador.zerarJogador();

        jogo.setComandoAtual(Jogo.Comando.VIVO);
        assertTrue(jogo.avaliarJogada(jogador, false));
        assertEquals(1, jogador.getPontos());

        // aborted: out, even in the right pose
        assertFalse(jogo.avaliarJogada(jogador, true));
        assertFalse(jogador.isContinuaJogando());

        jogador.zerarJogador();
        jogo.setComandoAtual(Jogo.Comando.MORTO);
        // A reset player fails a MORTO command.
        assertFalse(jogo.avaliarJogada(jogador, false));

        jogador.zerarJogador();
        jogo.setComandoAtual(Jogo.Comando.FAKE);
        // Under FAKE, not moving is right, while moving is wrong and adds no point, leaving 1.
        assertTrue(jogo.avaliarJogada(jogador, false));
        jogador.setMoveu(true);
        assertFalse(jogo.avaliarJogada(jogador, false));
        assertEquals(1, jogador.getPontos());

        // a right move is forgotten for the next command
        jogador.zerarJogador();
        jogador.setMoveu(true);
        jogo.setComandoAtual(Jogo.Comando.VIVO);
        assertTrue(jogo.avaliarJogada(jogador, false));
        assertFalse(jogador.getMoveu());
    }

    @Test
    public void recordeSoQuandoEstritamenteMaior() {
        // A record must be strictly higher: 10 against a stored 10, or 9, changes nothing, while
        // 11 is saved and read back by a fresh Resultados.
        Preferencias.setRecorde(activity, 10);
        Resultados resultados = new Resultados(activity, false);
        assertFalse(resultados.saveNewRecorde(10));
        assertFalse(resultados.saveNewRecorde(9));
        assertEquals(10, resultados.getRecorde());
        assertTrue(resultados.saveNewRecorde(11));
        assertEquals(11, Preferencias.getRecorde(activity));
        assertEquals(11, new Resultados(activity, false).getRecorde());
    }

    /**
     * Sets the previous command, lets the judge pick the next one, and ends the judge with
     * encerrarJuizPadrao before reading what it chose.
     */
    private Jogo.Comando darComando(JuizPadrao juiz, Jogo.Comando atual) {
        jogo.setComandoAtual(atual);
        juiz.darComando();
        juiz.encerrarJuizPadrao();
        return jogo.getComandoAtual();
    }

    /** Opposite/repeat odds, and FAKE only from play 10, opposite to the right pose. */
    @Test
    public void comandosDoJuizPorJogada() {
        activity.clickTesteNovoJogo(null);
        JuizPadrao juiz = (JuizPadrao) jogo.getJuiz();
        // A new game starts with VIVO as the right pose.
        assertEquals(Jogo.Comando.VIVO, jogo.getPosicaoCorretaAtual());

        int opostos = 0;
        for (int i = 0; i < 300; i++) {
            Jogo.Comando comando = darComando(juiz, Jogo.Comando.VIVO);
            // Before play 10 FAKE never follows, whether the previous command was VIVO or FAKE.
            assertNotEquals(Jogo.Comando.FAKE, comando);
            if (comando == Jogo.Comando.MORTO) {
                opostos++;
            }
            assertNotEquals(Jogo.Comando.FAKE, darComando(juiz, Jogo.Comando.FAKE));
        }
        // Opposite commands must fall between 161 and 259 out of 300, roughly 54% to 86%.
        assertTrue(opostos > 160 && opostos < 260);

        jogadas(10);
        int fakes = 0;
        int mortos = 0;
        for (int i = 0; i < 300; i++) {
            Jogo.Comando comando = darComando(juiz, Jogo.Comando.MORTO);
            if (comando == Jogo.Comando.FAKE) {
                fakes++;
            } else if (comando == Jogo.Comando.MORTO) {
                mortos++;
            }
            // after a FAKE, the repeat too is the opposite of the right pose
            assertNotEquals(Jogo.Comando.VIVO, darComando(juiz, Jogo.Comando.FAKE));
        }
        // From play 10 on, FAKE must come 21 to 109 times out of 300, roughly 7% to 36%.
        assertTrue(fakes + " " + mortos, fakes > 20 && fakes < 110);
        // the opposite of the right pose (VIVO) is MORTO: 60%, plus a repeat of MORTO: 20%
        assertTrue(mortos > 180);
    }

    private List<String> falaDoJuiz(JuizPadrao juiz) {
        // Gathers the judge's spoken texts up to the command, then ends the judge so the next
        // executarComando starts fresh.
        List<String> textos = falasAteOComando(R.id.textViewJuizComando);
        juiz.encerrarJuizPadrao();
        return textos;
    }

    /** How a command is spoken: intro, melody prefix, syllables, fake words. */
    @Test
    public void formasDeFalarOComando() {
        activity.clickTesteNovoJogo(null);
        JuizPadrao juiz = (JuizPadrao) jogo.getJuiz();
        juiz.encerrarJuizPadrao();

        // The four flags select intro, melody prefix, syllables and urgency in that order, as the
        // calls below show; the intro speaks ". " and ". . " before the word.
        juiz.executarComando(Jogo.Comando.VIVO, null, true, false, false, false);
        List<String> fala = falaDoJuiz(juiz);
        assertEquals(". ", fala.get(0));
        assertEquals(". . ", fala.get(1));
        assertEquals("VIVO", fala.get(fala.size() - 1));

        // The melody prefix is one of two strings, spoken once and then twice before the word.
        juiz.executarComando(Jogo.Comando.MORTO, null, false, true, false, false);
        fala = falaDoJuiz(juiz);
        String prefixo = fala.get(0);
        assertTrue(prefixo.equals(activity.getString(R.string.comando_m)) || prefixo.equals(activity.getString(R.string.comando_v)));
        assertEquals(prefixo + prefixo, fala.get(1));
        assertEquals("MORTO", fala.get(fala.size() - 1));

        // The syllable form of MORTO is "MOR" followed by the whole word.
        juiz.executarComando(Jogo.Comando.MORTO, null, false, false, true, false);
        assertEquals(Arrays.asList("MOR", "MORTO"), falaDoJuiz(juiz));

        juiz.executarComando(Jogo.Comando.FAKE, null, false, false, false, false);
        assertTrue(textos(R.array.arr_comando_fake).containsAll(falaDoJuiz(juiz)));

        // FAKE with VIVO and syllables builds a sham word whose appended parts, joined with "|",
        // must equal an entry of the VIVO syllable array.
        juiz.executarComando(Jogo.Comando.FAKE, Jogo.Comando.VIVO, false, false, true, false);
        fala = falaDoJuiz(juiz);
        assertTrue(fala.size() >= 2);
        assertTrue(textos(R.array.arr_comando_fake_vivo_silabas).contains(String.join("|", partes(fala))));

        // urgent: the judge bounces
        float y = activity.findViewById(R.id.imageViewJuiz).getY();
        juiz.executarComando(Jogo.Comando.VIVO, null, false, false, false, true);
        boolean pulou = false;
        // Reset so the loop waits for this command; the loop has no upper bound and ends only when
        // juizDeuComando is set again.
        jogo.juizDeuComando = false;
        while (!jogo.juizDeuComando) {
            avancar(16);
            pulou |= activity.findViewById(R.id.imageViewJuiz).getY() != y;
        }
        assertTrue(pulou);
    }

    /** The parts appended one after another: "VI", "VIVA" gives VI, VA. */
    private List<String> partes(List<String> fala) {
        List<String> partes = new ArrayList<>();
        String anterior = "";
        for (String texto : fala) {
            // Each text extends the previous one, so cutting off the previous length leaves only
            // the new part: "VI" then "VIVA" gives "VI" and "VA".
            partes.add(texto.substring(anterior.length()));
            anterior = texto;
        }
        return partes;
    }

    /** An empty pool is read again from the resources. */
    @Test
    public void falasEsgotadasSaoRecarregadas() {
        // Clearing the list in place and asking again must return the same object, refilled from
        // arr_ocioso.
        ArrayList<String> ocioso = FalasRandom.getArrOcioso(activity);
        ocioso.clear();
        assertSame(ocioso, FalasRandom.getArrOcioso(activity));
        assertEquals(textos(R.array.arr_ocioso), ocioso);
    }

    /** A lone CPU moves after 150-700 ms and never errs up to play 15. */
    @Test
    public void cpuSozinhaNaoErraAteAJogada15() {
        JogadorCpu cpu = jogo.getJogador0();
        cpu.zerarJogador();
        // Jogador2 is taken out and MORTO is set as the given command, so only this CPU plays.
        jogo.getJogador2().setContinuaJogando(false);
        jogo.setComandoAtual(Jogo.Comando.MORTO);
        jogo.juizDeuComando = true;

        // The CPU has not moved by 140 and holds MORTO by 760, inside the 150 to 700 window.
        cpu.fazerJogadaAutomatica();
        avancar(140);
        assertFalse(cpu.getMoveu());
        avancar(620);
        assertEquals(Jogo.Comando.MORTO, cpu.getEstadoAtual());

        jogadas(15);
        // Up to play 15, all 1000 immediate plays take the right pose; neither queimarJogada after
        // each nor the later 300 advance changes MORTO.
        for (int i = 0; i < 1000; i++) {
            cpu.zerarJogador();
            cpu.jogadaAposDelay();
            assertEquals(Jogo.Comando.MORTO, cpu.getEstadoAtual());
            cpu.queimarJogada();
        }
        avancar(300);
        assertEquals(Jogo.Comando.MORTO, cpu.getEstadoAtual());

        // At play 16, at least one of 600 plays goes wrong.
        jogadas(16);
        assertTrue(erros(cpu, 600) > 0);
    }

    /**
     * Counts plays of a reset CPU that end in any pose other than MORTO, the right one for the
     * command these tests set.
     */
    private int erros(JogadorCpu cpu, int vezes) {
        int erros = 0;
        for (int i = 0; i < vezes; i++) {
            cpu.zerarJogador();
            cpu.jogadaAposDelay();
            if (cpu.getEstadoAtual() != Jogo.Comando.MORTO) {
                erros++;
            }
        }
        return erros;
    }

    /** Wrong moves and burns grow with the play number. */
    @Test
    public void cpuErraEQueimaMaisComAsJogadas() {
        JogadorCpu cpu = jogo.getJogador0();
        jogo.getJogador2().zerarJogador();
        jogo.setComandoAtual(Jogo.Comando.MORTO);
        jogo.juizDeuComando = true;

        // Compares 1500 plays at the start with 1500 plays at play 30; errors must rise.
        int errosNoInicio = erros(cpu, 1500);
        jogadas(30);
        int errosNoFim = erros(cpu, 1500);
        assertTrue(errosNoInicio + " < " + errosNoFim, errosNoInicio < errosNoFim);

        cpu.zerarJogador();
        // After 600 calls to queimarJogada from a reset state, the CPU has moved by the end of the
        // 300 advance.
        for (int i = 0; i < 600; i++) {
            cpu.queimarJogada();
        }
        avancar(300);
        assertTrue(cpu.getMoveu());
    }

    /** A new game brings back the CPU's normal timing after a game that reached play 50. */
    @Test
    public void novoJogoZeraOTempoDaCpu() {
        JogadorCpu cpu = jogo.getJogador0();
        cpu.zerarJogador();
        jogadas(50);
        // An automatic play at play 50 starts before the new game.
        cpu.fazerJogadaAutomatica();

        activity.clickTesteNovoJogo(null);
        jogo.encerrarJuizPadrao();
        // The duration generator is reached through two private fields. A maximum above 600 over
        // 300 movement durations shows that the slow end of the timing is back.
        DurationJogadorCpu duration = campo(campo(cpu, "animacoesJogadorCpu"), "durationJogadorCpu");
        int maximo = 0;
        for (int i = 0; i < 300; i++) {
            maximo = Math.max(maximo, duration.gerarDurationMovimento(1));
        }
        assertTrue(maximo > 600);
    }
}
