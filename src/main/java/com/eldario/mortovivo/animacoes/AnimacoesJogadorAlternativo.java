/*
 * Drives the alternate human character's scenes: a teleport transition, a touch-paced dialogue and
 * a repeating idle taunt. continuarTeletransporte cross-fades two character images and then hands
 * off to falaSobreTeletransporte. That method shows four speech lines, one per tap, and finally
 * calls comecarNovoJogoAlternativo on the player object. provocacao starts an endless timer; each
 * repeat calls falaProvocacao, which shows a random taunt for three seconds, chosen by the current
 * move count read from jogo. The timer is kept in a field so encerrarProvocacoes can stop it, and
 * the inherited context and jogo are shared by all methods.
 */
package com.eldario.mortovivo.animacoes;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.core.JogadorAlternativo;
import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.gui.SoundEffects;
import com.eldario.mortovivo.shared.FalasRandom;
import com.eldario.mortovivo.shared.Imagem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimacoesJogadorAlternativo extends Animacoes {
    /**
     * Player object that is told when the dialogue ends and whose state is checked before each
     * taunt.
     */
    private JogadorAlternativo jogadorAlternativo;
    /**
     * Idle timer from the latest provocacao call; null before the first call and after
     * encerrarProvocacoes.
     */
    private ObjectAnimator animatorAlternativoOcioso;

    public AnimacoesJogadorAlternativo(Context context, Jogo jogo, JogadorAlternativo jogadorAlternativo) {
        super(context, jogo);
        this.jogadorAlternativo = jogadorAlternativo;
    }

    /**
     * Replaces the inherited game reference; falaProvocacao reads the move count from whichever
     * jogo is set when a taunt fires.
     */
    public void setJogo(Jogo jogo) {
        this.jogo = jogo;
    }

    public void continuarTeletransporte(final ImageView ivPersonagemHumanAlternativoNormal, final ImageView ivPersonagemHumanAlternativoVivo, final ImageView ivSombraHumanAlternativo, final LinearLayout llPersonagemFalaHumanAlternativo, final TextView tvPersonagemFalaHumanAlternativo, final LinearLayout llPersonagemTouchAlternativo, final ImageView ivPersonagemTouchAlternativo) {
        // playSequentially runs the steps strictly in list order: fade-out, then fade-in, then the
        // delay step.
        List<Animator> items = new ArrayList<>();

        // The normal image fades from opaque to transparent over 666 ms before the live image
        // starts fading in.
        ObjectAnimator animatorHuman = ObjectAnimator.ofFloat(ivPersonagemHumanAlternativoNormal, "alpha", 1f, 0f);
        animatorHuman.setEvaluator(new FloatEvaluator());
        animatorHuman.setDuration(666);

        items.add(animatorHuman);

        final ObjectAnimator animatorVivo = ObjectAnimator.ofFloat(ivPersonagemHumanAlternativoVivo, "alpha", 0f, 1f);
        animatorVivo.setEvaluator(new FloatEvaluator());
        animatorVivo.setDuration(666);
        animatorVivo.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The shadow appears only when the live image begins its fade-in, which is about
                // 666 ms after the call.
                ivSombraHumanAlternativo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        items.add(animatorVivo);

        // Appends a step built by criarDelay for the live image with 333. Because it is last in
        // the list it runs after both fades, so the whole set spans at least 1332 ms.
        criarDelay(items, ivPersonagemHumanAlternativoVivo, 333);

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialogue starts only once every step of the set has ended, and the live
                // image is passed as the speaking character.
                falaSobreTeletransporte(ivPersonagemHumanAlternativoVivo, llPersonagemFalaHumanAlternativo, tvPersonagemFalaHumanAlternativo, llPersonagemTouchAlternativo, ivPersonagemTouchAlternativo);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animationSet.playSequentially(items);
        animationSet.start();
    }

    /**
     * Builds one AnimatorSet per speech line and chains them by touch rather than by time. When a
     * set ends it reveals the touch layer and waits for a tap before the next set starts. With
     * four lines, index 0 starts at once, the taps after indexes 0 to 2 start indexes 1 to 3, and
     * the tap after index 3 starts a new alternate game.
     */
    private void falaSobreTeletransporte(final ImageView ivPersonagemHumanAlternativo, final LinearLayout llPersonagemFalaHumanAlternativo, final TextView tvPersonagemFalaHumanAlternativo, final LinearLayout llPersonagemTouchAlternativo, final ImageView ivPersonagemTouchAlternativo) {
        final ArrayList<AnimatorSet> listaAnimacoes = new ArrayList<>();

        ArrayList<String> listaFalas = new ArrayList<>();
        // Image i goes with line i, so this list needs at least as many entries as listaFalas or
        // imagens.get(i) throws.
        ArrayList<Imagem> imagens = new ArrayList<>();

        listaFalas.add(context.getString(R.string.alternativo_curtiu_o));
        listaFalas.add(context.getString(R.string.alternativo_bom_na));
        listaFalas.add(context.getString(R.string.alternativo_e_que));
        listaFalas.add(context.getString(R.string.alternativo_enfim_vamos));


        /**
         * IMAGENS
         */

        imagens.add(new Imagem("vivo_braco_cruzado", R.drawable.vivo_braco_cruzado));
        imagens.add(new Imagem("vivo_explica", R.drawable.vivo_explica));
        // The second and third lines reuse the same explaining pose.
        imagens.add(new Imagem("vivo_explica", R.drawable.vivo_explica));
        imagens.add(new Imagem("vivo_vamos_la", R.drawable.vivo_vamos_la));

        for (int i = 0; i < listaFalas.size(); i++) {
            final ArrayList<Animator> listaAnimacoes2 = new ArrayList<>();
            // Each line gets its own fresh list, so the sets stay independent and can be started
            // one at a time.
            criarAnimacaoFalaPadrao(listaAnimacoes2, llPersonagemFalaHumanAlternativo, tvPersonagemFalaHumanAlternativo, listaFalas.get(i), ivPersonagemHumanAlternativo, imagens.get(i), 333);

            AnimatorSet animationSet = new AnimatorSet();
            animationSet.playSequentially(listaAnimacoes2);

            listaAnimacoes.add(animationSet);
        }

        for (int i = 0; i < listaAnimacoes.size(); i++) {
            // Copy of the index for the listener below, because the loop variable cannot be used
            // from inside the anonymous class.
            final int finalI = i;

            listaAnimacoes.get(i).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    llPersonagemTouchAlternativo.setVisibility(View.VISIBLE);
                    llPersonagemTouchAlternativo.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            SoundEffects.playClick(context);
                            llPersonagemFalaHumanAlternativo.setVisibility(View.GONE);

                            // The layer is hidden and the listener removed on the first touch
                            // event. One tap therefore advances exactly one line, and later events
                            // of the same gesture do nothing.
                            v.setVisibility(View.GONE);
                            v.setOnTouchListener(null);

                            // After the last line the player starts a new game; after any other
                            // line the next line's set is started.
                            if (finalI == listaAnimacoes.size() - 1) {
                                jogadorAlternativo.comecarNovoJogoAlternativo();
                            } else {
                                listaAnimacoes.get(finalI + 1).start();
                            }

                            // Returning false leaves the event unconsumed; the listener has
                            // already removed itself, so it is not called again.
                            return false;
                        }
                    });

                    Animation animationTouchTela = AnimationUtils.loadAnimation(context, R.anim.alpha);
                    ivPersonagemTouchAlternativo.startAnimation(animationTouchTela);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // Only the first set starts here; every later one starts from a tap.
        listaAnimacoes.get(0).start();
    }

    public void provocacao(View ivPersonagemHumanAlternativo, final LinearLayout llPersonagemFalaHumanAlternativo, final TextView tvPersonagemFalaHumanAlternativo) {
        // nextInt(6001) yields 0 to 6000, so the period is 6000 to 12000 ms; for example, a draw
        // of 2500 gives 8500 ms. The period is drawn once per call, so every repeat uses the same
        // value.
        long duration = new Random().nextInt(6001) + 6000;

        // Alpha goes from 1 to 1, so the view does not change and the animator serves only as a
        // repeating timer.
        animatorAlternativoOcioso = ObjectAnimator.ofFloat(ivPersonagemHumanAlternativo, "alpha", 1f, 1f);
        animatorAlternativoOcioso.setEvaluator(new FloatEvaluator());
        animatorAlternativoOcioso.setDuration(duration);
        animatorAlternativoOcioso.setRepeatCount(ValueAnimator.INFINITE);
        animatorAlternativoOcioso.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Taunts fire on repeats only, so the first one comes one full period after the
                // timer starts.
                falaProvocacao(llPersonagemFalaHumanAlternativo, tvPersonagemFalaHumanAlternativo);
            }
        });
        animatorAlternativoOcioso.start();
    }

    private void falaProvocacao(final LinearLayout llPersonagemFalaHumanAlternativo, final TextView tvPersonagemFalaHumanAlternativo) {
        // A taunt is shown only while the player is in the VIVO state; otherwise this repeat is
        // skipped and the timer keeps running.
        if (jogadorAlternativo.getEstadoAtual() != Jogo.Comando.VIVO) {
            return;
        }

        ArrayList<String> provocacoes = null;
        final Random random = new Random();

        // Move 0 uses the first list, moves 1 to 9 use the second and moves 10 or more use the
        // third; for example, move 4 picks from getArrProvocacao2.
        if (jogo.getJogada() == 0) {
            provocacoes = FalasRandom.getArrProvocacao(context);
        } else if (jogo.getJogada() >= 1 && jogo.getJogada() <= 9) {
            provocacoes = FalasRandom.getArrProvocacao2(context);
        } else if (jogo.getJogada() >= 10) {
            provocacoes = FalasRandom.getArrProvocacao3(context);
        }

        // Picks a uniformly random index from 0 to size-1 and takes that entry out of the returned
        // list.
        final String finalProvocacao = provocacoes.remove(random.nextInt(provocacoes.size()));

        ObjectAnimator animatorAlternativoFala = ObjectAnimator.ofFloat(llPersonagemFalaHumanAlternativo, "alpha", 1f, 1f);
        animatorAlternativoFala.setEvaluator(new FloatEvaluator());
        // The bubble stays up for 3000 ms: text and visibility are set at start, and at the end
        // the text is cleared and the bubble hidden.
        animatorAlternativoFala.setDuration(3000);
        animatorAlternativoFala.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundEffects.playBalao(context);
                llPersonagemFalaHumanAlternativo.setVisibility(View.VISIBLE);
                tvPersonagemFalaHumanAlternativo.setText(finalProvocacao);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvPersonagemFalaHumanAlternativo.setText("");
                llPersonagemFalaHumanAlternativo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorAlternativoFala.start();
    }

    public void encerrarProvocacoes() {
        if (animatorAlternativoOcioso == null) {
            return;
        }

        // Listeners are removed before cancel so that no further repeat can call falaProvocacao;
        // setting the field to null makes a second call return early.
        animatorAlternativoOcioso.removeAllListeners();
        animatorAlternativoOcioso.cancel();
        animatorAlternativoOcioso = null;
    }


}
