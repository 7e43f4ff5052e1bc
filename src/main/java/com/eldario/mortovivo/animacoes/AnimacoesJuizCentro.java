/*
 * Plays the central referee's speech bubbles, one line at a time, each shown with its own referee
 * image. Each speech method builds one AnimatorSet per line and starts only the first. When a set
 * ends, a touch on layoutTouch starts the next set, and dismissing the last line hands control
 * back to Jogo. animarJuizCentro ends in porJogadorAlternativo, while animarFalaFimJogo and
 * falaOcioso end in fimJogoConcluir. iniciarOcioso chains two timers kept in fields: a 500 ms wait
 * that shows the end-game buttons, then a random 5 to 10 s wait that hides them and plays
 * falaOcioso. encerrarOcioso cancels both timers.
 */
package com.eldario.mortovivo.animacoes;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.core.JuizCentro;
import com.eldario.mortovivo.gui.SoundEffects;
import com.eldario.mortovivo.shared.FalasRandom;
import com.eldario.mortovivo.shared.Imagem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimacoesJuizCentro extends Animacoes {

    private JuizCentro juizCentro;


    /**
     * Controllers
     */

    private ObjectAnimator objectAnimatorOcioso;
    /**
     * The 500 ms timer that runs before the idle wait. It is created together with
     * objectAnimatorOcioso in iniciarOcioso, and encerrarOcioso uses objectAnimatorOcioso alone as
     * its null check for both.
     */
    private ObjectAnimator objectAnimatorFala;


    public AnimacoesJuizCentro(Context context, Jogo jogo, JuizCentro juizCentro) {
        super(context, jogo);
        this.juizCentro = juizCentro;
    }


    /**
     * Picks the pool of end-game lines from the result and, for a victory, the points. Victory
     * pools are split at 34/35 and 69/70; for example, 50 points takes getArrVitoria2 and 70 takes
     * getArrVitoria3. Any result outside the three checked values, including null, leaves arrFim
     * null.
     */
    private ArrayList<String> carregarFalas(Jogo.ResultadoJogo resultado, int pontos) {
        ArrayList<String> arrFim = null;
        if (resultado == Jogo.ResultadoJogo.DERROTA) {
            arrFim = FalasRandom.getArrDerrota(context);
        } else if (resultado == Jogo.ResultadoJogo.EMPATE) {
            arrFim = FalasRandom.getArrEmpate(context);
        } else if (resultado == Jogo.ResultadoJogo.VITORIA && pontos <= 34) {
            arrFim = FalasRandom.getArrVitoria(context);
        } else if (resultado == Jogo.ResultadoJogo.VITORIA && pontos >= 35 && pontos <= 69) {
            arrFim = FalasRandom.getArrVitoria2(context);
        } else if (resultado == Jogo.ResultadoJogo.VITORIA && pontos >= 70) {
            arrFim = FalasRandom.getArrVitoria3(context);
        }
        return arrFim;
    }


    /**
     * Runs six fixed interruption lines in order and then calls jogo.porJogadorAlternativo. falas
     * and imagens are paired by index, so imagens needs at least as many entries as falas.
     */
    public void animarJuizCentro(final LinearLayout layoutFala, final TextView textViewFala, final ImageView imageViewJuiz, final LinearLayout layoutTouch, final ImageView imageViewTouch) {

        final ArrayList<AnimatorSet> animatorSets = new ArrayList<>();

        ArrayList<String> falas = new ArrayList<>();
        falas.add(context.getString(R.string.interrompe_ei_voce));
        falas.add(context.getString(R.string.interrompe_e_voce));
        falas.add(context.getString(R.string.interrompe_voce_ta));
        falas.add(context.getString(R.string.interrompe_nao_e));
        falas.add(context.getString(R.string.interrompe_vamos_trocar));
        falas.add(context.getString(R.string.interrompe_teletransporte));

        ArrayList<Imagem> imagens = new ArrayList<>();
        imagens.add(new Imagem("juiz_aponta", R.drawable.juiz_aponta));
        imagens.add(new Imagem("juiz_aponta", R.drawable.juiz_aponta));
        imagens.add(new Imagem("juiz_centro", R.drawable.juiz_ue));
        imagens.add(new Imagem("juiz_ue", R.drawable.juiz_ue));
        imagens.add(new Imagem("juiz_braco_cruzado", R.drawable.juiz_braco_cruzado));
        imagens.add(new Imagem("juiz_braco_cruzado", R.drawable.juiz_braco_cruzado));

        // Each line gets its own AnimatorSet holding the speech animators added to
        // innerAnimations. This lets a touch between lines start the next set.
        for (int i = 0; i < falas.size(); i++) {
            String fala = falas.get(i);
            List<Animator> innerAnimations = new ArrayList<>();

            criarAnimacaoFalaPadrao(innerAnimations, layoutFala, textViewFala, fala, imageViewJuiz, imagens.get(i), 333);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(innerAnimations);
            animatorSets.add(animatorSet);
        }

        for (int i = 0; i < animatorSets.size(); i++) {
            // The anonymous listener can only capture a final copy of the loop index. It uses that
            // copy to know which set comes next.
            final int finalI = i;
            animatorSets.get(i).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The touch layer appears only after the line has finished. A tap during the
                    // speech therefore cannot skip ahead.
                    layoutTouch.setVisibility(View.VISIBLE);
                    layoutTouch.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            SoundEffects.playClick(context);

                            layoutFala.setVisibility(View.GONE);
                            // Hiding the touch view and clearing its listener makes each reveal
                            // advance the chain exactly once. Without this, later events of the
                            // same gesture could start the next set again.
                            v.setVisibility(View.GONE);
                            v.setOnTouchListener(null);

                            // The last set hands control to Jogo. Any other set starts the set at
                            // finalI + 1; for example, a tap after set 2 starts set 3.
                            if (finalI == animatorSets.size() - 1) {
                                jogo.porJogadorAlternativo();
                            } else {
                                animatorSets.get(finalI + 1).start();
                            }

                            return false;
                        }
                    });

                    // Starts the fade animation on the touch prompt image each time the touch
                    // layer is shown.
                    Animation myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha);
                    imageViewTouch.startAnimation(myFadeInAnimation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        // Only the first set is started here. Every later set starts from the touch handler of the
        // one before it.
        animatorSets.get(0).start();
    }


    /**
     * Shows the end-of-game speech. For a victory it plays two lines: the points question with the
     * pensive image, then one random line with arms crossed. Other results play only the random
     * line. The last tap hides the referee image and calls jogo.fimJogoConcluir.
     */
    public void animarFalaFimJogo(final LinearLayout layoutFala, final TextView textViewFala, final ImageView imageViewJuiz, final LinearLayout layoutTouch, final ImageView imageViewTouch, Jogo.ResultadoJogo resultado, int pontos) {

        final ArrayList<AnimatorSet> animatorSets = new ArrayList<>();

        Random random = new Random();

        ArrayList<String> arrFim = carregarFalas(resultado, pontos);

        // nextInt throws IllegalArgumentException when the pool is empty, so carregarFalas must
        // return a non-empty list.
        int itemIndex = random.nextInt(arrFim.size());
        String vantagem = "";
        if (resultado == Jogo.ResultadoJogo.VITORIA) {
            // Builds the question from the points and a string resource. For example, 42 points
            // gives "42 " + the fim_fala_pontos text + "?".
            vantagem = String.valueOf(pontos) + " " + context.getString(R.string.fim_fala_pontos) + "?";
        }


        ArrayList<String> falas = new ArrayList<>();
        if (!vantagem.equals("")) falas.add(vantagem);
        // The random line is taken out with remove, so it is used only once from this list.
        falas.add(arrFim.remove(itemIndex));


        ArrayList<Imagem> imagens = new ArrayList<>();

        // The pensive image is added only when the points line is, so images stay aligned with
        // falas by index.
        if (!vantagem.equals("")) imagens.add(new Imagem("juiz_pensativo", R.drawable.juiz_pensativo));
        imagens.add(new Imagem("juiz_braco_cruzado", R.drawable.juiz_braco_cruzado));


        for (int i = 0; i < falas.size(); i++) {
            String fala = falas.get(i);
            List<Animator> innerAnimations = new ArrayList<>();

            // Only the first set starts with a 1500 ms wait. The end-game speech therefore begins
            // after that pause, while later lines follow the tap straight away.
            if (i == 0) criarDelay(innerAnimations, imageViewJuiz, 1500);

            criarAnimacaoFalaPadrao(innerAnimations, layoutFala, textViewFala, fala, imageViewJuiz, imagens.get(i), 333);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(innerAnimations);
            animatorSets.add(animatorSet);
        }

        for (int i = 0; i < animatorSets.size(); i++) {
            final int finalI = i;
            animatorSets.get(i).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutTouch.setVisibility(View.VISIBLE);
                    layoutTouch.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            SoundEffects.playClick(context);

                            layoutFala.setVisibility(View.GONE);
                            v.setVisibility(View.GONE);
                            v.setOnTouchListener(null);

                            if (finalI == animatorSets.size() - 1) {
                                imageViewJuiz.setVisibility(View.GONE);
                                jogo.fimJogoConcluir();
                            } else {
                                animatorSets.get(finalI + 1).start();
                            }

                            return false;
                        }
                    });

                    Animation myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha);
                    imageViewTouch.startAnimation(myFadeInAnimation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        animatorSets.get(0).start();
    }


    /**
     * Starts idle mode: after 500 ms the end-game buttons are shown, and then a random wait
     * begins. When the wait ends, the buttons are hidden and falaOcioso plays.
     */
    public void iniciarOcioso(final LinearLayout layoutFala, final TextView textViewFala, final ImageView imageViewJuiz, final LinearLayout layoutTouch, final ImageView imageViewTouch, final LinearLayout layoutFimJogoBotoes) {

        Random random = new Random();
        // nextInt(5001) gives 0 to 5000, so tempo falls in 5000 to 10000 ms inclusive.
        int tempo = random.nextInt((10000 - 5000) + 1) + 5000;

        // Animating alpha from 1 to 1 changes nothing on screen. The animator serves only as a
        // timer whose end callback does the work.
        objectAnimatorOcioso = ObjectAnimator.ofFloat(layoutFala, "alpha", 1f, 1f);
        objectAnimatorOcioso.setEvaluator(new FloatEvaluator());
        objectAnimatorOcioso.setDuration(tempo);
        objectAnimatorOcioso.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE hides the buttons but keeps their layout space, so the screen does not
                // shift while the referee speaks.
                layoutFimJogoBotoes.setVisibility(View.INVISIBLE);
                falaOcioso(layoutFala, textViewFala, imageViewJuiz, layoutTouch, imageViewTouch, layoutFimJogoBotoes);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        objectAnimatorFala = ObjectAnimator.ofFloat(layoutFala, "alpha", 1f, 1f);
        objectAnimatorFala.setEvaluator(new FloatEvaluator());
        objectAnimatorFala.setDuration(500);
        objectAnimatorFala.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                layoutFimJogoBotoes.setVisibility(View.VISIBLE);

                // The idle wait starts only after the buttons have been shown, so the two timers
                // run one after the other.
                objectAnimatorOcioso.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        objectAnimatorFala.start();
    }


    /**
     * Plays one random idle line with the bored image. There is only one set, so the tap always
     * takes the last-set branch: it hides the referee image and calls jogo.fimJogoConcluir.
     */
    public void falaOcioso(final LinearLayout layoutFala, final TextView textViewFala, final ImageView imageViewJuiz, final LinearLayout layoutTouch, final ImageView imageViewTouch, final LinearLayout layoutBotoes) {

        final ArrayList<AnimatorSet> animatorSets = new ArrayList<>();

        Random random = new Random();

        ArrayList<String> arrOcioso = FalasRandom.getArrOcioso(context);

        // The same precondition as the end-game pool applies: getArrOcioso must return a non-empty
        // list, or nextInt throws.
        int itemIndex = random.nextInt(arrOcioso.size());

        ArrayList<String> falas = new ArrayList<>();
        falas.add(arrOcioso.remove(itemIndex));

        ArrayList<Imagem> imagens = new ArrayList<>();
        imagens.add(new Imagem("juiz_entendiado", R.drawable.juiz_entediado));


        for (int i = 0; i < falas.size(); i++) {
            String fala = falas.get(i);
            List<Animator> innerAnimations = new ArrayList<>();

            criarAnimacaoFalaPadrao(innerAnimations, layoutFala, textViewFala, fala, imageViewJuiz, imagens.get(i), 333);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(innerAnimations);
            animatorSets.add(animatorSet);
        }

        for (int i = 0; i < animatorSets.size(); i++) {
            final int finalI = i;
            animatorSets.get(i).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutTouch.setVisibility(View.VISIBLE);
                    layoutTouch.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            SoundEffects.playClick(context);

                            layoutFala.setVisibility(View.GONE);
                            v.setVisibility(View.GONE);
                            v.setOnTouchListener(null);

                            if (finalI == animatorSets.size() - 1) {
                                imageViewJuiz.setVisibility(View.GONE);
                                jogo.fimJogoConcluir();
                            } else {
                                animatorSets.get(finalI + 1).start();
                            }

                            return false;
                        }
                    });

                    Animation myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha);
                    imageViewTouch.startAnimation(myFadeInAnimation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        animatorSets.get(0).start();
    }


    /**
     * Returns at once when iniciarOcioso has not run, or when this method has already cleared the
     * idle timer.
     */
    public void encerrarOcioso() {
        if (objectAnimatorOcioso == null) return;

        // The listeners are removed before cancel. On a running animator, cancel also fires
        // onAnimationEnd, which would otherwise start falaOcioso or the idle wait.
        objectAnimatorOcioso.removeAllListeners();
        objectAnimatorOcioso.cancel();
        objectAnimatorOcioso = null;
        objectAnimatorFala.removeAllListeners();
        objectAnimatorFala.cancel();
    }

}
