package com.eldario.mortovivo;

import static com.eldario.mortovivo.Testes.tocar;

import android.view.View;

import com.eldario.mortovivo.activity.JogoActivity;
import com.eldario.mortovivo.core.Jogo;

import org.robolectric.android.controller.ActivityController;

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
}
