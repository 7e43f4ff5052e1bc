package com.eldario.mortovivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eldario.mortovivo.activity.JogoActivity;
import com.eldario.mortovivo.core.Jogo;
import com.google.android.gms.tasks.Task;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
        sons.clear();
        // a sound is named by its offset in the resource apk
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sons.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    private static final List<DataSource> sons = new ArrayList<>();

    /** How many times the sound asset audio/nome.mp3 was handed to a MediaPlayer. */
    public static int tocou(String nome) {
        try {
            AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd("audio/" + nome + ".mp3");
            DataSource som = DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            return Collections.frequency(sons, som);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Advances the clock a frame at a time, as a device draws. */
    public static void avancar(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
        }
    }

    /** The result of a game-services task, once time has passed for it to finish. */
    public static <T> T resultado(Task<T> task) {
        avancar(100);
        return task.getResult();
    }

    public static void tocar(View view) {
        long agora = SystemClock.uptimeMillis();
        MotionEvent evento = MotionEvent.obtain(agora, agora, MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.dispatchTouchEvent(evento);
        evento.recycle();
    }

    /** JogoActivity as MainActivity opens it, signed out. */
    public static ActivityController<JogoActivity> abrirJogo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JogoActivity.class);
        return Robolectric.buildActivity(JogoActivity.class, intent).setup();
    }

    public static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static List<String> textos(Activity activity, int arrayId) {
        return Arrays.asList(activity.getResources().getStringArray(arrayId));
    }

    public static Jogo jogo(JogoActivity activity) {
        return campo(activity, "jogo");
    }

    @SuppressWarnings("unchecked")
    public static <T> T campo(Object objeto, String nome) {
        try {
            return (T) field(objeto, nome).get(objeto);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public static void definir(Object objeto, String nome, Object valor) {
        try {
            field(objeto, nome).set(objeto, valor);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** objeto may be a Class, for a static field. */
    private static Field field(Object objeto, String nome) {
        Class<?> inicio = objeto instanceof Class ? (Class<?>) objeto : objeto.getClass();
        for (Class<?> classe = inicio; classe != null; classe = classe.getSuperclass()) {
            try {
                Field field = classe.getDeclaredField(nome);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // procura na superclasse
            }
        }
        throw new AssertionError("sem campo " + nome);
    }
}
