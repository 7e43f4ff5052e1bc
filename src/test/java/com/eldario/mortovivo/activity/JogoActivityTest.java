package com.eldario.mortovivo.activity;

import static com.eldario.mortovivo.Testes.avancar;
import static com.eldario.mortovivo.Testes.campo;
import static com.eldario.mortovivo.Testes.jogo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.Testes;
import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.core.JuizPadrao;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class JogoActivityTest {

    private JogoActivity activity;
    private Jogo jogo;

    @Before
    public void abrir() {
        Testes.preparar();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JogoActivity.class);
        intent.putExtra("is_signed_in", false);
        activity = Robolectric.buildActivity(JogoActivity.class, intent).setup().get();
        jogo = jogo(activity);
    }

    private int cor(int id) {
        return ((PorterDuffColorFilter) ((ImageView) activity.findViewById(id)).getColorFilter()).getColor();
    }

    /** J7 */
    @Test
    public void abreEmTransparenciaComTresCoresJuizPadraoEAnuncios() {
        assertEquals(Jogo.EstadoJogo.TRANSPARENCIA, jogo.getEstadoJogo());
        ViewGroup transparencia = activity.findViewById(R.id.layoutTransparencia);
        assertEquals(View.VISIBLE, transparencia.getVisibility());
        assertEquals(1, transparencia.getChildCount());

        Set<Integer> cores = new HashSet<>();
        cores.add(cor(R.id.imageViewVivo0));
        cores.add(cor(R.id.imageViewVivoPrincipal));
        cores.add(cor(R.id.imageViewVivo2));
        assertEquals(3, cores.size());
        assertEquals(cor(R.id.imageViewVivo0), cor(R.id.imageViewMorto0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutJogadorPrincipal).getVisibility());

        assertTrue(jogo.getJuiz() instanceof JuizPadrao);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewJuiz).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutFimJogo).getVisibility());

        assertTrue(((AdView) activity.findViewById(R.id.adViewBannerJogo)).isLoading());
        avancar(16);
        assertNotNull(campo(activity, "mInterstitialAd"));
    }
}
