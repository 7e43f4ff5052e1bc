package com.eldario.mortovivo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.eldario.mortovivo.activity.JogoActivity;
import com.eldario.mortovivo.core.Jogo;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Helpers shared by the tests: time on the main looper, taps, and the private fields of the app.
 */
public final class Testes {

    private Testes() {
    }

    /**
     * Animators advance only with the clock, and MediaPlayer takes the sound assets. Each test
     * class calls this before it starts an activity.
     */
    public static void preparar() {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Advances the clock a frame at a time, as a device draws. */
    public static void avancar(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
        }
    }

    public static void tocar(View view) {
        long agora = SystemClock.uptimeMillis();
        MotionEvent evento = MotionEvent.obtain(agora, agora, MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.dispatchTouchEvent(evento);
        evento.recycle();
    }

    public static Jogo jogo(JogoActivity activity) {
        return campo(activity, "jogo");
    }

    @SuppressWarnings("unchecked")
    public static <T> T campo(Object objeto, String nome) {
        try {
            Class<?> classe = objeto.getClass();
            while (true) {
                try {
                    Field field = classe.getDeclaredField(nome);
                    field.setAccessible(true);
                    return (T) field.get(objeto);
                } catch (NoSuchFieldException e) {
                    classe = classe.getSuperclass();
                    if (classe == null) {
                        throw e;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
