/*
 * Base referee that holds the layout, context and game, and builds an AnimacoesJuiz bound to
 * itself. exibir and gone only toggle layoutJuiz, so setLayoutJuiz must be called before either.
 */
package com.eldario.mortovivo.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.eldario.mortovivo.animacoes.AnimacoesJuiz;

public abstract class Juiz {
    protected LinearLayout layoutJuiz;
    protected Context context;
    protected Jogo jogo;
    protected AnimacoesJuiz animacoesJuiz;

    public LinearLayout getLayoutJuiz() {
        return layoutJuiz;
    }

    public void setLayoutJuiz(LinearLayout layoutJuiz) {
        this.layoutJuiz = layoutJuiz;
    }

    public Juiz(Context context, Jogo jogo) {
        this.context = context;
        this.jogo = jogo;
        this.animacoesJuiz = new AnimacoesJuiz(context, jogo, this);
    }

    public void exibir(){
        layoutJuiz.setVisibility(View.VISIBLE);
    }

    public void gone(){
        layoutJuiz.setVisibility(View.GONE);
    }
}
