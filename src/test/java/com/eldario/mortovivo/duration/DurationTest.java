/*
 * Checks the three duration generators against fixed schedules and ranges. DurationJuiz's timer is
 * checked exactly per play number, DurationJuizPadrao's command time step by step and then by
 * range, and DurationJogadorCpu's delays only by bounds over many draws. Reset through zerar is
 * checked on the timer and on the CPU cap.
 */
package com.eldario.mortovivo.duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DurationTest {

    /** The timer shrinks by 20 to 750; from play 50 by 10 to 650. */
    @Test
    public void timerDoJuizEncurtaAteOPiso() {
        DurationJuiz duration = new DurationJuiz();
        for (int i = 0; i < 30; i++) {
            // Play 1 gives 1350 and play 30 gives 1350 - 20 * 29 = 770, so the next step reaches
            // the floor.
            assertEquals(1350 - 20 * i, duration.gerarDurationTimer(i + 1));
        }
        assertEquals(750, duration.gerarDurationTimer(31));
        assertEquals(750, duration.gerarDurationTimer(32));

        // Play 50 still gets 750, while play 51 drops by 10, so the lower floor applies only
        // beyond play 50.
        assertEquals(750, duration.gerarDurationTimer(50));
        assertEquals(740, duration.gerarDurationTimer(51));
        for (int i = 0; i < 20; i++) {
            duration.gerarDurationTimer(52 + i);
        }
        // Counting down by 10 from 740 would pass 650 within the 20 calls, so 650 here shows the
        // second floor.
        assertEquals(650, duration.gerarDurationTimer(80));

        duration.zerar();
        assertEquals(1350, duration.gerarDurationTimer(1));
    }

    /** The command time shrinks by 20 to 333, then mostly stays there. */
    @Test
    public void tempoDoComandoEncurtaAte333() {
        DurationJuizPadrao duration = new DurationJuizPadrao();
        // (933 + 1350) / 3 = 2283 / 3 = 761.
        assertEquals((933 + 1350) / 3, duration.gerarDurationMovimento());
        // With 761 passed in, the aux value is 2283 - 761 = 1522.
        assertEquals(933 + 1350 - 761, duration.gerarDurationMovimentoAux(761));
        for (int i = 0; i < 30; i++) {
            // The first thirty commands run from 933 down to 933 - 20 * 29 = 353.
            assertEquals(933 - 20 * i, duration.gerarDurationComando());
        }
        int em333 = 0;
        for (int i = 0; i < 200; i++) {
            int tempo = duration.gerarDurationComando();
            assertTrue(tempo >= 333 && tempo <= 933);
            if (tempo == 333) {
                em333++;
            }
        }
        // More than 30 of the 200 later draws must land exactly on 333.
        assertTrue(em333 > 30);
    }

    /** A CPU moves after 150-700 ms, 150-600 from play 50 until reset; burns after 125-275. */
    @Test
    public void atrasosDaCpu() {
        DurationJogadorCpu duration = new DurationJogadorCpu();
        int maximo = 0;
        for (int i = 0; i < 300; i++) {
            int tempo = duration.gerarDurationMovimento(1);
            assertTrue(tempo >= 150 && tempo <= 700);
            maximo = Math.max(maximo, tempo);
            int queimar = duration.gerarDurationQueimar();
            assertTrue(queimar >= 125 && queimar <= 275);
        }
        // A maximum above 600 over 300 draws shows the upper part of the range is reached before
        // play 50.
        assertTrue(maximo > 600);

        // A move at play 50 lowers the cap to 600 for later plays until zerar.
        duration.gerarDurationMovimento(50);
        for (int i = 0; i < 300; i++) {
            assertTrue(duration.gerarDurationMovimento(51) <= 600);
        }
        duration.zerar();
        maximo = 0;
        for (int i = 0; i < 300; i++) {
            maximo = Math.max(maximo, duration.gerarDurationMovimento(1));
        }
        assertTrue(maximo > 600);
    }
}
