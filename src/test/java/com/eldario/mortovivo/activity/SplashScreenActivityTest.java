/*
 * Checks the app's launch sequence under Robolectric. The package's launch intent must name
 * SplashScreenActivity, whose text and image go from hidden to shown and back to hidden as time is
 * advanced. Only after that does it start MainActivity and finish.
 */
package com.eldario.mortovivo.activity;

import static com.eldario.mortovivo.Testes.avancar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.Testes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void preparar() {
        Testes.preparar();
    }

    /** Started as the launcher starts it. */
    @Test
    public void launcherAbreSplashQueEscondeMostraEscondeEAbreMain() throws Exception {
        // The intent comes from the package manager, so the assertion below also fails if the
        // manifest's launch entry names another activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.eldario.mortovivo");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        assertEquals(SplashScreenActivity.class, classe);

        // The activity is built from the launch intent itself, so it starts from the same intent a
        // real launch uses.
        Activity splash = Robolectric.buildActivity(classe, launcher).setup().get();
        View texto = splash.findViewById(R.id.textViewSplash);
        View imagem = splash.findViewById(R.id.imageViewSplash);

        // After 100, both views are still invisible.
        avancar(100);
        assertEquals(View.INVISIBLE, texto.getVisibility());
        assertEquals(View.INVISIBLE, imagem.getVisibility());
        // The total advanced is now 500: both views are visible and no activity has been started
        // yet.
        avancar(400);
        assertEquals(View.VISIBLE, texto.getVisibility());
        assertEquals(View.VISIBLE, imagem.getVisibility());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // At 1400 both views are hidden again, yet the splash is not finishing.
        avancar(900);
        assertEquals(View.INVISIBLE, texto.getVisibility());
        assertEquals(View.INVISIBLE, imagem.getVisibility());
        assertFalse(splash.isFinishing());
        avancar(200);

        // By 1600, MainActivity has been started.
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.hasExtra("play_services_installed"));
        // The default passed is true, so reading false proves the extra was set to false rather
        // than defaulted.
        assertFalse(main.getBooleanExtra("play_services_installed", true));
        assertTrue(splash.isFinishing());
    }
}
