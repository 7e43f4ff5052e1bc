/*
 * Drives Background's static sky cycle through changeBackground and reads which of the three sky
 * views exibirCeu leaves visible. Helpers count how many calls it takes for the sky to move to the
 * next view in the order day, afternoon, night.
 */
package com.eldario.mortovivo.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.eldario.mortovivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private LinearLayout ceu;

    /**
     * Returns the index of the visible sky view in the ids order, or -1 if none is visible; the
     * assertion fails if a second one is visible.
     */
    private int ceuVisivel() {
        Background.exibirCeu(ceu);
        int[] ids = {R.id.viewCeuDia, R.id.viewCeuTarde, R.id.viewCeuNoite};
        int visivel = -1;
        for (int i = 0; i < ids.length; i++) {
            if (ceu.findViewById(ids[i]).getVisibility() == View.VISIBLE) {
                assertEquals(-1, visivel);
                visivel = i;
            }
        }
        return visivel;
    }

    private int chamadasAteMudar() {
        int antes = ceuVisivel();
        for (int chamadas = 1; chamadas <= 5; chamadas++) {
            Background.changeBackground();
            if (ceuVisivel() != antes) {
                // A change must be to the next sky in the cycle, with night wrapping round to day.
                assertEquals((antes + 1) % 3, ceuVisivel());
                return chamadas;
            }
        }
        throw new AssertionError("o ceu nao mudou em 5 chamadas");
    }

    /** The sky advances DIA, TARDE, NOITE, DIA after three to five ends of game. */
    @Test
    public void ceuAvancaAposTresACincoChamadas() {
        // The sky views are taken from the main activity layout inflated without a parent.
        ceu = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_main, null)
                .findViewById(R.id.layoutBackground);
        // The first change is not checked for its count, since the static cycle may start partway.
        chamadasAteMudar();
        boolean antesDeCinco = false;
        for (int ciclo = 0; ciclo < 30; ciclo++) {
            int chamadas = chamadasAteMudar();
            assertTrue(chamadas >= 3);
            antesDeCinco |= chamadas < 5;
        }
        // At least one change in 30 must come in fewer than five calls, so the count is not fixed
        // at five.
        assertTrue(antesDeCinco);
    }
}
