package com.eldario.mortovivo;

import static com.eldario.mortovivo.Testes.avancar;
import static com.eldario.mortovivo.Testes.tocar;

import android.view.View;
import android.widget.TextView;

import com.eldario.mortovivo.activity.JogoActivity;
import com.eldario.mortovivo.core.Jogo;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tests that drive the game screen: the activity as MainActivity opens it and its Jogo.
 */
public abstract class TelaDoJogo {

    protected ActivityController<JogoActivity> controller;
    protected JogoActivity activity;
    protected Jogo jogo;

    protected void abrirJogo() {
        Testes.preparar();
        controller = Testes.abrirJogo();
        activity = controller.get();
        jogo = Testes.jogo(activity);
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected String texto(int id) {
        return Testes.texto(activity, id);
    }

    protected List<String> textos(int arrayId) {
        return Testes.textos(activity, arrayId);
    }

    protected void tocarContinua() {
        tocar(view(R.id.layoutTouchContinua));
    }

    /** The texts that a bubble shows, one after another, until the judge has given the command. */
    protected List<String> falasAteOComando(int textViewId) {
        List<String> textos = new ArrayList<>();
        TextView bolha = view(textViewId);
        jogo.juizDeuComando = false;
        while (!jogo.juizDeuComando) {
            avancar(16);
            String texto = bolha.getText().toString();
            if (!texto.isEmpty() && (textos.isEmpty() || !textos.get(textos.size() - 1).equals(texto))) {
                textos.add(texto);
            }
        }
        return textos;
    }
}
