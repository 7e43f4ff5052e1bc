/*
 * Plays short audio clips from the app assets when the sound preference is on. Each public play
 * method opens its asset descriptor on first use, caches it in a static field, and hands it to
 * playAudio. playAudio creates a new MediaPlayer for every play, and that player starts when
 * prepared and releases itself on completion, so several clips can overlap.
 */
package com.eldario.mortovivo.gui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.eldario.mortovivo.shared.Preferencias;

import java.io.IOException;

public abstract class SoundEffects {
    /**
     * Cached descriptors, one per clip. Each stays null until its play method runs, and stays null
     * if opening fails, so the next call tries to open it again.
     */
    private static AssetFileDescriptor fingerPop, pop, morto, vivo, erro;

    private static AssetFileDescriptor carregarAfd(Context context, String caminho){
        AssetFileDescriptor afd = null;
        try {
            afd = context.getAssets().openFd(caminho);
        } catch (IOException e) {
            // On IOException the stack trace is printed and null is returned, and playAudio then
            // skips the clip.
            e.printStackTrace();
        }

        return afd;
    }

    private static void playAudio(Context context, AssetFileDescriptor afd) {
        // Returns silently for a null context or descriptor. The sound preference is read on every
        // play, so a change takes effect at once.
        if (context != null && afd != null && Preferencias.getSom(context)) {
            try {
                final MediaPlayer player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        player.start();
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        player.release();
                    }
                });
                // Prepares synchronously. The prepared listener above then starts playback, and
                // the completion listener frees the player when the clip ends.
                player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void playClick(Context context) {
        /* Carrega apenas uma vez */
        if (fingerPop == null) {
            fingerPop = carregarAfd(context, "audio/finger_pop_novo.mp3");
        }

        playAudio(context, fingerPop);
    }

    public static void playBalao(Context context){
        if (pop == null) {
            pop = carregarAfd(context, "audio/cartoon_pop_clean.mp3");
        }

        playAudio(context, pop);
    }

    public static void playMorto(Context context) {
        if (morto == null) {
            morto = carregarAfd(context, "audio/morto.mp3");
        }

        playAudio(context, morto);
    }

    public static void playVivo(Context context) {
        if (vivo == null) {
            vivo = carregarAfd(context, "audio/vivo.mp3");
        }

        playAudio(context, vivo);
    }

    public static void playErro(Context context) {
        if (erro == null) {
            erro = carregarAfd(context, "audio/erro_10percent.mp3");
        }

        playAudio(context, erro);
    }

}
