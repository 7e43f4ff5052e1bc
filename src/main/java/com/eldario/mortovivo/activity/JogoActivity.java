/*
 * Runs the game screen. onCreate loads a banner and an interstitial ad, starts GameServices,
 * builds one Jogo and hands it the views of activity_jogo through setters, along with CPU players,
 * a main player and a judge. The public criar methods check what jogo already holds and return
 * early when the requested variant is in place; the judge and main-player variants share the
 * containers layoutJuiz and layoutJogadorPrincipal, so creating one replaces the other. Lifecycle
 * and back-key handlers stop or restart jogo's timed activity according to its current EstadoJogo,
 * and showInterstitialAd shows an ad at most once per three calls.
 */
package com.eldario.mortovivo.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldario.mortovivo.R;
import com.eldario.mortovivo.basegameutils.GameServices;
import com.eldario.mortovivo.core.JogadorAlternativo;
import com.eldario.mortovivo.core.JogadorCpu;
import com.eldario.mortovivo.core.JogadorHuman;
import com.eldario.mortovivo.core.Jogo;
import com.eldario.mortovivo.core.JuizAlternativo;
import com.eldario.mortovivo.core.JuizCentro;
import com.eldario.mortovivo.core.JuizPadrao;
import com.eldario.mortovivo.shared.JogoActivityFontes;
import com.eldario.mortovivo.shared.Preferencias;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Touch listeners and lifecycle methods read jogo when they run, not when they are set up, so they
 * always act on the judge and main player that are current at that moment.
 */
public class JogoActivity extends Activity {

    /**
     * Set in onCreate before any criar method runs. Every listener and lifecycle method here
     * dereferences it, so none of them may run before onCreate.
     */
    private Jogo jogo;

    /**
     * Static, so the count is shared by every instance of this activity and survives the activity
     * being recreated while the process lives. It counts calls to showInterstitialAd and is reset to
     * 0 only when an ad is actually shown.
     */
    private static int conta = 0;

    /**
     * Null until the first load completes and again after a failed load. showInterstitialAd checks
     * it before showing.
     */
    private InterstitialAd mInterstitialAd;

    // Google Play Game Services
    private GameServices gameServices = null;
    /**
     * Comes from the "is_signed_in" intent extra. It stays false when the intent carries no extras
     * or lacks that key, because getBoolean defaults to false.
     */
    private boolean isSignedIn = false;

    /**
     * Loading is asynchronous, so mInterstitialAd is set only when the callback fires. After a
     * failure it is null, and showInterstitialAd then falls back to idle play.
     */
    private void requestNewInterstitial() {
        // A new request is built on every call. The method runs once from onCreate and again after
        // each ad is dismissed or fails to show.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.admob_interstitial_id), adRequest,new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // A successful load replaces any earlier ad, so the field always holds the most
                // recent one.
                mInterstitialAd = interstitialAd;

                // Must follow the assignment above, because setInterstitialCallback dereferences
                // mInterstitialAd. Doing it here gives every loaded ad the callbacks that reload
                // and resume play.
                setInterstitialCallback();
                Log.i("ADMOB", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("ADMOB", loadAdError.toString());
                // Cleared so that showInterstitialAd takes its idle branch until a later load
                // succeeds.
                mInterstitialAd = null;
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * Requires a non-null mInterstitialAd and is called only from onAdLoaded. The dismiss and
     * failure handlers below each request a replacement ad and then call jogo.iniciarOcioso, so
     * either outcome of a show leads back to idle play.
     */
    private void setInterstitialCallback() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                // Pega outro interstitial
                requestNewInterstitial();

                // continua jogando
                jogo.iniciarOcioso();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);

                // Pega outro interstitial
                requestNewInterstitial();

                // continua jogando
                jogo.iniciarOcioso();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Nothing extra happens when the ad appears. Idle play resumes only from the
                // dismiss or failure handler.
                super.onAdShowedFullScreenContent();
            }
        });
    }

    /**
     * Every call ends in idle play: either directly, or later through the full-screen callbacks
     * once the ad closes or fails to show.
     */
    public void showInterstitialAd() {

        // Every call counts, even when no ad is loaded. For example, calls 1 and 2 go straight to
        // idle, and call 3, or the first later call with an ad loaded, shows it.
        conta++;

        // determina se deve mostrar interstitial ad
        if (mInterstitialAd != null && conta >= 3) {
            // conta is reset only on this path. A count that kept growing while no ad was loaded,
            // say 5, drops back to 0 when an ad finally shows.
            conta = 0;
            // Idle play is not restarted on this path. onAdDismissedFullScreenContent restarts it,
            // so the game resumes only after the user closes the ad, or at once through
            // onAdFailedToShowFullScreenContent when the ad can't be shown.
            mInterstitialAd.show(JogoActivity.this);

        } else {
            // sem interstitial ad para mostrar agora, inicia jogo ocioso
            jogo.iniciarOcioso();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. gameServices must exist before Jogo is constructed, because
        // Jogo receives it; jogo must exist before any criar method, because each calls jogo's
        // getters and setters.
        super.onCreate(savedInstanceState);
        // Must come before any findViewById. Until the content view is set, those lookups return
        // null.
        setContentView(R.layout.activity_jogo);
        // While this activity is in front, the hardware volume keys change the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Receber estado de login passado pela intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isSignedIn = extras.getBoolean("is_signed_in");
        }

        //(banner Admob)
        AdView madView = findViewById(R.id.adViewBannerJogo);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        // The banner is loaded once per onCreate. No code here reloads it.
        madView.loadAd(mAdRequest);

        //Inicializar o interstitial, antes da instanciação de Jogo
        requestNewInterstitial();

        // Novo GameServices
        newGameServices();

        // Dados e metodos referentes ao jogo
        jogo = new Jogo(this,this,gameServices);

        // passa interstitial ad para Jogo
        jogo.mInterstitialAd = mInterstitialAd;

        // Criação Transparencia
        criarLayoutTransparencia();

        // Criação Touch, ----------------------------------------------------------
        criarLayoutTouchContinua();

        // Criação FimJogo
        criarLayoutFimJogo();

        // Criacao Touch Morto Vivo
        criarLayoutTouchMortoVivo();

        // Criação Placar
        criarLayoutPlacar();

        // criar LayoutJogadoresCpu
        criarJogadoresCpu();

        // criar Jogador Human
        criarJogadorHuman();

        // Criar Padrão
        criarJuizPadrao();

        // prepararInterface is the last step, so every view, player and judge it may touch has
        // already been set on jogo.
        jogo.setLayoutBackground(findViewById(R.id.layoutBackground));

        jogo.prepararInterface(Jogo.EstadoJogo.TRANSPARENCIA);
    }

    /**
     * setActivity and setContext both receive this activity. The ranking button's listener reads
     * the gameServices field when it is clicked.
     */
    private void newGameServices() {
        gameServices = new GameServices();

        // Passando referência da activity para GameServices
         gameServices.setActivity(this);

        // Passando contexto para GameServices
    	gameServices.setContext(this);

        // Iniciar login
        gameServices.iniciar();

        // The ranking button belongs to the end-of-game layout. criarLayoutFimJogo also hands the
        // view with this id to jogo.
        Button fimRanking = findViewById(R.id.buttonFimRanking);
        fimRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameServices.onShowLeaderboardsRequested(v);
            }
        });
    }
    
    /**
     * Clears a container. The early return when it has no children only skips a call that would do
     * nothing.
     */
    private void removeAllViews(LinearLayout layout) {
    	if (layout.getChildCount()== 0) {
    		// nada a ser removido
    		return;
    	}
		layout.removeAllViews();
    }
    
    /**
     * Adds the resource only to an empty layout and leaves a non-empty one untouched. Callers that
     * swap content must therefore empty the container with removeAllViews first.
     */
    private void inflate(LinearLayout layout, int idResource) {
    	if (layout.getChildCount() > 0) {
    		// ja possui views
    		return;
    	}
    	
    	// Inflating with a null root drops the layout parameters of the XML root, so the next line
    	// sets MATCH_PARENT explicitly to make the inflated view fill the container.
    	View layoutInflate = this.getLayoutInflater().inflate(idResource, null);
    	layoutInflate.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    	layout.addView(layoutInflate);
    }

    //==============================================================================================
    // Criação de Layoutes
    //==============================================================================================

    public void criarLayoutTouchMortoVivo() {
        // Criar LayoutTouchMortoVivo
        LinearLayout layoutTouchMortoVivo =  findViewById(R.id.layoutTouchMortoVivo);

        // The two command areas forward touches to the main player. The casts in the listeners
        // require jogo's main player to be a JogadorHuman at the moment of the touch.
        TextView viewTouchMorto = layoutTouchMortoVivo.findViewById(R.id.viewTouchMorto);
        TextView viewTouchVivo = layoutTouchMortoVivo.findViewById(R.id.viewTouchVivo);

        //--- ACTION_DOWN MORTO ----
        viewTouchMorto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((JogadorHuman) jogo.getJogadorPrincipal()).touchMortoVivo(Jogo.Comando.MORTO, v);
                // The event's action is not checked, so every MotionEvent delivered to this view
                // calls touchMortoVivo. Returning false leaves the event unconsumed, so the view's
                // own touch handling still runs.
                return false;
            }
        });

        //---- ACTION_DOWN VIVO -----
        viewTouchVivo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((JogadorHuman) jogo.getJogadorPrincipal()).touchMortoVivo(Jogo.Comando.VIVO, v);
                return false;
            }
        });

        // Adicionando LayoutTouchMortoVivo para a classe Jogo
        jogo.setLayoutTouchMortoVivo(layoutTouchMortoVivo);
        // Besides the container, the two command views are given to jogo on their own, so jogo can
        // reach them without searching the layout.
        jogo.setViewTouchMorto(viewTouchMorto);
        jogo.setViewTouchVivo(viewTouchVivo);

        // Alterar fontes do layoutTouchMortoVivo
        JogoActivityFontes.alterarFontesTouchMortoVivo(this,jogo);
    }

    /**
     * Gives jogo the score text view, then applies this layout's fonts.
     */
    public void criarLayoutPlacar() {
        // Criar LayoutPlacar
        LinearLayout layoutPlacar = findViewById(R.id.layoutPlacar);

        // Looked up inside layoutPlacar, not from the activity root.
        jogo.setTextViewPlacar(layoutPlacar.findViewById(R.id.textViewPlacar));

        // Alterar fontes do layoutPlacar
        JogoActivityFontes.alterarFontesPlacar(this,jogo);
    }

    /**
     * No guard here: calling it again only looks up the same views and sets them on jogo once
     * more.
     */
    public void criarLayoutTouchContinua() {
        // Criar Layout Touch Continua
        LinearLayout layoutTouchContinua = findViewById(R.id.layoutTouchContinua);

        // Adicionando layoutTouchContinua para a classe Jogo
        jogo.setLayoutTouchContinua(layoutTouchContinua);


        // The touch image is looked up inside layoutTouchContinua.
        jogo.setImageViewTouch(layoutTouchContinua.findViewById(R.id.imageViewTouch));
    }

    /**
     * Paired with removerLayoutTransparencia. jogo's layoutTransparencia being null marks the
     * overlay as removed, and only then does this method rebuild it.
     */
    public void criarLayoutTransparencia() {
        if (jogo.getLayoutTransparencia() != null) {
            // nao precisa ser criado, ja existe o layout
            return;
        }

        LinearLayout layoutTransparencia = findViewById(R.id.layoutTransparencia);
        // inflate does nothing if the container still has children, so the overlay is never added
        // twice.
        inflate(layoutTransparencia, R.layout.layout_transparencia);

        // Visibility is set here on every rebuild, because the remover only clears children and
        // does not change visibility.
        layoutTransparencia.setVisibility(View.VISIBLE);
        layoutTransparencia.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener forwards every MotionEvent to touchTransparencia without checking
                // its action, and returns false.
                jogo.touchTransparencia();
                return false;
            }
        });

        // Stored last. The guard above reads this reference to decide whether to rebuild.
        jogo.setLayoutTransparencia(layoutTransparencia);
    }

    /**
     * Undoes criarLayoutTransparencia in three steps: drop the inflated children, detach the touch
     * listener, and null jogo's reference so a later criar call inflates again.
     */
    public void removerLayoutTransparencia() {
        if (jogo.getLayoutTransparencia() == null) {
            // nao precisa ser removido, pois o layout ja foi removido
            return;
        }

        removeAllViews(jogo.getLayoutTransparencia());
        jogo.getLayoutTransparencia().setOnTouchListener(null);
        // Nulling the reference is what makes both guards work: removing a second time returns
        // early, and creating again goes ahead.
        jogo.setLayoutTransparencia(null);
    }

    /**
     * No guard. Each call looks up the end-of-game views again and overwrites jogo's references,
     * then applies fonts.
     */
    public void criarLayoutFimJogo() {
        // Criar Layout Fim de Jogo
        LinearLayout layoutFimJogo = findViewById(R.id.layoutFimJogo);

        // --- ADICIONANDO TEXTVIEWS ----------
        jogo.setLayoutFimJogo(findViewById(R.id.layoutFimJogo));

        // Each text and button below is looked up inside layoutFimJogo, so duplicate ids elsewhere
        // in activity_jogo are not picked up.
        jogo.setLayoutFimJogoTextos(layoutFimJogo.findViewById(R.id.layoutFimJogoTextos));

        jogo.setTextViewFimTitulo(layoutFimJogo.findViewById(R.id.textViewFimTitulo));

        jogo.setTextViewFimResultado(layoutFimJogo.findViewById(R.id.textViewFimResultado));

        // pontos
        jogo.setTextViewFimPontos(layoutFimJogo.findViewById(R.id.textViewFimPontos));

        jogo.setTextViewFimPontosValor(layoutFimJogo.findViewById(R.id.textViewFimPontosValor));

        // recorde
        jogo.setTextViewFimRecorde(layoutFimJogo.findViewById(R.id.textViewFimRecorde));

        jogo.setTextViewFimRecordeValor(layoutFimJogo.findViewById(R.id.textViewFimRecordeValor));

        // novo recorde
        jogo.setTextViewFimNovoRecorde(layoutFimJogo.findViewById(R.id.textViewFimNovoRecorde));

        // --- ADICIONANDO BUTTON -------------

        LinearLayout layoutFimJogoBotoes = layoutFimJogo.findViewById(R.id.layoutFimJogoBotoes);
        // The button row is stored as a whole as well as each of its two buttons.
        jogo.setLayoutFimJogoBotoes(layoutFimJogoBotoes);

        jogo.setButtonFimNovoJogo(layoutFimJogo.findViewById(R.id.buttonFimNovoJogo));

        jogo.setButtonFimRanking(layoutFimJogo.findViewById(R.id.buttonFimRanking));

        // Alterar fontes do layoutFimJogo
        JogoActivityFontes.alterarFontesFimJogo(this,jogo);
    }

    /**
     * Builds the CPU players on the left (suffix 0) and right (suffix 2). It returns early only
     * when both are already set; if only one is, both are rebuilt.
     */
    public void criarJogadoresCpu() {
        if (jogo.getJogador0() != null && jogo.getJogador2() != null) {
            // nao precisa ser criado, ja existem
            return;
        }

        LinearLayout layoutJogadores = findViewById(R.id.layoutJogadores);

        // Each JogadorCpu receives the activity and jogo. Its views are then looked up inside its
        // own layoutJogador container.
        JogadorCpu jogador0 = new JogadorCpu(this,jogo);

        LinearLayout layoutJogador0 = layoutJogadores.findViewById(R.id.layoutJogador0);
        jogador0.setLayoutJogador(layoutJogador0);

        // Imagens do jogador: morto, vivo, sombra e erros
        jogador0.setImageViewMorto(layoutJogador0.findViewById(R.id.imageViewMorto0));
        jogador0.setImageViewVivo(layoutJogador0.findViewById(R.id.imageViewVivo0));
        jogador0.setImageViewSombra(layoutJogador0.findViewById(R.id.imageViewSombra0));
        jogador0.setImageViewErrouMorto(layoutJogador0.findViewById(R.id.imageViewErrouMorto0));
        jogador0.setImageViewErrouVivo(layoutJogador0.findViewById(R.id.imageViewErrouVivo0));


         //------ JOGADOR DA DIREITA --------------------------------------------------------------
        JogadorCpu jogador2 = new JogadorCpu(this,jogo);

        // The right-hand player's views use ids ending in 2, matching the layoutJogador2
        // container.
        LinearLayout layoutJogador2 = layoutJogadores.findViewById(R.id.layoutJogador2);
        jogador2.setLayoutJogador(layoutJogador2);

        // Imagens do jogador: morto, vivo, sombra e erros
        jogador2.setImageViewMorto(layoutJogador2.findViewById(R.id.imageViewMorto2));
        jogador2.setImageViewVivo(layoutJogador2.findViewById(R.id.imageViewVivo2));
        jogador2.setImageViewSombra(layoutJogador2.findViewById(R.id.imageViewSombra2));
        jogador2.setImageViewErrouMorto(layoutJogador2.findViewById(R.id.imageViewErrouMorto2));
        jogador2.setImageViewErrouVivo(layoutJogador2.findViewById(R.id.imageViewErrouVivo2));

        // adicionando na classe Jogo
        jogo.setLayoutJogadores(layoutJogadores);
        // The players are stored only after both are fully wired, so jogo never holds a half-built
        // player from this method.
        jogo.setJogador0(jogador0);
        jogo.setJogador2(jogador2);
    }

    /**
     * Installs a JogadorHuman as the main player unless one is already there. It shares
     * layoutJogadorPrincipal and its image views with JogadorAlternativo, so the two replace each
     * other.
     */
    public void criarJogadorHuman() {
        if (jogo.getJogadorPrincipal() != null && jogo.getJogadorPrincipal() instanceof JogadorHuman) {
            // nao precisa ser criado, ja existe
            return;
        }
        LinearLayout layoutJogadorAlternativoFala = this.findViewById(R.id.layoutJogadorAlternativoFala);
        // Clears the speech area that criarJogadorAlternativo inflates, so switching back to the
        // human player leaves no leftover speech views.
        removeAllViews(layoutJogadorAlternativoFala);

        JogadorHuman jogadorHuman = new JogadorHuman(this,jogo);

        LinearLayout layoutJogadorPrincipal = findViewById(R.id.layoutJogadorPrincipal);
        // The same container and image-view ids are used by criarJogadorAlternativo, so both
        // player types drive the same on-screen images.
        jogadorHuman.setLayoutJogador(layoutJogadorPrincipal);

        // Imagens do jogador: morto, vivo, sombra e erros
        jogadorHuman.setImageViewMorto(layoutJogadorPrincipal.findViewById(R.id.imageViewMortoPrincipal));
        jogadorHuman.setImageViewVivo(layoutJogadorPrincipal.findViewById(R.id.imageViewVivoPrincipal));
        jogadorHuman.setImageViewSombra(layoutJogadorPrincipal.findViewById(R.id.imageViewSombraPrincipal));
        jogadorHuman.setImageViewErrouMorto(layoutJogadorPrincipal.findViewById(R.id.imageViewErrouMortoPrincipal));
        jogadorHuman.setImageViewErrouVivo(layoutJogadorPrincipal.findViewById(R.id.imageViewErrouVivoPrincipal));


        // Adicionando jogador para a classe Jogo
        jogo.setJogadorPrincipal(jogadorHuman);
    }

    /**
     * Installs a JogadorAlternativo unless one is already the main player. After this, the touch
     * listeners from criarLayoutTouchMortoVivo find a main player that is not a JogadorHuman.
     */
    public void criarJogadorAlternativo() {
        if (jogo.getJogadorPrincipal() != null && jogo.getJogadorPrincipal() instanceof JogadorAlternativo) {
            // nao precisa ser criado, ja existe
            return;
        }

        LinearLayout layoutJogadorAlternativoFala = this.findViewById(R.id.layoutJogadorAlternativoFala);
        // Fills the speech area only if it is empty, the state criarJogadorHuman leaves it in.
        inflate(layoutJogadorAlternativoFala, R.layout.layout_jogador_alternativo_fala);

        JogadorAlternativo jogador = new JogadorAlternativo(this,jogo);

        LinearLayout layoutJogadorPrincipal = findViewById(R.id.layoutJogadorPrincipal);
        // Reuses the main player container and image views set up for JogadorHuman.
        jogador.setLayoutJogador(layoutJogadorPrincipal);

        // Imagens do jogador: morto, vivo, sombra e erros
        jogador.setImageViewMorto(layoutJogadorPrincipal.findViewById(R.id.imageViewMortoPrincipal));
        jogador.setImageViewVivo(layoutJogadorPrincipal.findViewById(R.id.imageViewVivoPrincipal));
        jogador.setImageViewSombra(layoutJogadorPrincipal.findViewById(R.id.imageViewSombraPrincipal));
        jogador.setImageViewErrouMorto(layoutJogadorPrincipal.findViewById(R.id.imageViewErrouMortoPrincipal));
        jogador.setImageViewErrouVivo(layoutJogadorPrincipal.findViewById(R.id.imageViewErrouVivoPrincipal));


        // Adicionando elementos de layoutJogadorAlternativoFala
        jogador.setLayoutJogadorAlternativoFala(layoutJogadorAlternativoFala);
        // Must follow the inflate above, because the speech text view exists only in the inflated
        // layout.
        jogador.setTextViewJogadorAlternativoFala(layoutJogadorAlternativoFala.findViewById(R.id.textViewJogadorAlternativoFala));

        // Adicionando jogador para a classe Jogo
        jogo.setJogadorPrincipal(jogador);

        // Alterar fontes do layout do JogadorAlternativo
        JogoActivityFontes.alterarFontesJogadorAlternativo(this,jogador);
    }

    /**
     * Swaps the judge area to the default judge. criarJuizCentro and criarJuizAlternativo follow
     * the same clear, inflate, build and register pattern on the shared layoutJuiz, so the last
     * one called wins.
     */
    public void criarJuizPadrao() {

        if (jogo.getJuiz() != null && jogo.getJuiz() instanceof JuizPadrao) {
            // nao precisa ser criado, ja existe
            return;
        }

        LinearLayout layoutJuiz = this.findViewById(R.id.layoutJuiz);
        // Clearing first is required: inflate skips a non-empty container, so without this the
        // previous judge's views would stay and the lookups below would not find this judge's ids.
        removeAllViews(layoutJuiz);
        inflate(layoutJuiz, R.layout.layout_juiz_padrao);

        // Built after the inflate, so each lookup below finds views from layout_juiz_padrao.
        JuizPadrao juiz = new JuizPadrao(this,jogo);
        juiz.setLayoutJuiz(layoutJuiz);

        // Instanciar Imagem
        juiz.setImageViewJuiz(layoutJuiz.findViewById(R.id.imageViewJuiz));
        juiz.setLayoutJuizComando(layoutJuiz.findViewById(R.id.layoutJuizComando));
        juiz.setTextViewJuizComando(layoutJuiz.findViewById(R.id.textViewJuizComando));
        // All four lookups search layoutJuiz, which at this point holds only the freshly inflated
        // judge layout.
        juiz.setViewJuizTimer(layoutJuiz.findViewById(R.id.viewJuizTimer));

        // Adicionando juizPadrao para a classe Jogo
        jogo.setJuiz(juiz);

        // Alterar fontes do layout do JuizPadrao
        JogoActivityFontes.alterarFontesJuizPadrao(this,juiz);
    }

    /**
     * Builds the center judge. Its guard returns early only when a JuizCentro is already the
     * judge.
     */
    public void criarJuizCentro() {
        if (jogo.getJuiz() != null && jogo.getJuiz() instanceof JuizCentro) {
            // nao precisa ser criado, ja existe
            return;
        }

        LinearLayout layoutJuiz = this.findViewById(R.id.layoutJuiz);
        // Same clear-then-inflate step as the other judges; skipping the clear would leave the old
        // judge layout in place.
        removeAllViews(layoutJuiz);
        inflate(layoutJuiz, R.layout.layout_juiz_centro);

        JuizCentro juiz = new JuizCentro(this,jogo);

        juiz.setLayoutJuiz(layoutJuiz);
        juiz.setImageViewJuizCentro(layoutJuiz.findViewById(R.id.imageViewJuizCentro));
        juiz.setLayoutJuizCentroFala(layoutJuiz.findViewById(R.id.layoutJuizCentroFala));
        juiz.setTextViewJuizCentroFala(layoutJuiz.findViewById(R.id.textViewJuizCentroFala));

        // Adicionando juizCentro para a classe Jogo
        jogo.setJuiz(juiz);

        // Alterar fontes do layout do JuizCentro
        JogoActivityFontes.alterarFontesJuizCentro(this,juiz);
    }

    /**
     * Builds the alternative judge, registers its six command views, and attaches their touch
     * listeners before handing the judge to jogo.
     */
    public void criarJuizAlternativo() {
        if (jogo.getJuiz() != null && jogo.getJuiz() instanceof JuizAlternativo) {
            // nao precisa ser criado, ja existe
            return;
        }

        LinearLayout layoutJuiz =  findViewById(R.id.layoutJuiz);
        removeAllViews(layoutJuiz);
        inflate(layoutJuiz, R.layout.layout_juiz_alternativo);

        // Created after the inflate, so the command views looked up below come from
        // layout_juiz_alternativo.
        JuizAlternativo juiz = new JuizAlternativo(this,jogo);
        juiz.setLayoutJuiz(layoutJuiz);

        // timer do juiz
        juiz.setViewJuizAlternativoTimer(layoutJuiz.findViewById(R.id.viewJuizAlternativoTimer));

        // Instanciar LayoutComandos
        juiz.setLayoutJuizAlternativoComandos(layoutJuiz.findViewById(R.id.layoutJuizAlternativoComandos));

        // criar layout comando e text view comando
        juiz.setLayoutJuizAlternativoComando(layoutJuiz.findViewById(R.id.layoutJuizAlternativoComando));
        juiz.setTextViewJuizAlternativoComando(layoutJuiz.findViewById(R.id.textViewJuizAlternativoComando));


        // The same ids are looked up again in juizAlternativoViewsMetodos to attach their
        // listeners.
        juiz.setViewComandoMorto(layoutJuiz.findViewById(R.id.comandoMorto));
        juiz.setViewComandoMortoX(layoutJuiz.findViewById(R.id.comandoMortoX));
        juiz.setViewComandoVivo(layoutJuiz.findViewById(R.id.comandoVivo));
        juiz.setViewComandoVivoX(layoutJuiz.findViewById(R.id.comandoVivoX));
        juiz.setViewComandoFake(layoutJuiz.findViewById(R.id.comandoFake));
        juiz.setViewComandoFakeX(layoutJuiz.findViewById(R.id.comandoFakeX));

        // códigos dos eventos dos Views
        juizAlternativoViewsMetodos(layoutJuiz);

        // Set only after the listeners are attached. A listener that fires later reads whatever
        // judge jogo holds at that time.
        jogo.setJuiz(juiz);

        // Alterar fontes do layout do JuizAlternativo
        JogoActivityFontes.alterarFontesJuizAlternativo(this,juiz);
    }

    /**
     * Attaches one touch listener to each of the six command views. Each listener passes a fixed
     * pair to novoComandoEspecifico: the command (MORTO, VIVO or FAKE) and whether it is the X
     * variant (SIM for the ids ending in X, NAO otherwise).
     */
    private void juizAlternativoViewsMetodos(LinearLayout layoutJuiz) {
        //criação das varieveis, referente aos textviews comandos
        final TextView comandoMorto = layoutJuiz.findViewById(R.id.comandoMorto);
        // Looked up from layoutJuiz, so these exist only while the alternative judge layout is
        // inflated there.
        final TextView comandoMortoX = layoutJuiz.findViewById(R.id.comandoMortoX);
        final TextView comandoVivo = layoutJuiz.findViewById(R.id.comandoVivo);
        final TextView comandoVivoX = layoutJuiz.findViewById(R.id.comandoVivoX);
        final TextView comandoFake = layoutJuiz.findViewById(R.id.comandoFake);
        final TextView comandoFakeX = layoutJuiz.findViewById(R.id.comandoFakeX);

        // codigos de listeners dos View
        //--COMANDO MORTO -------------------------------------------------------------------------------

        comandoMorto.setOnTouchListener(new View.OnTouchListener() {
            // Every listener casts jogo.getJuiz() to JuizAlternativo when it fires, so the
            // alternative judge must still be jogo's judge when the touch arrives.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ((JuizAlternativo) jogo.getJuiz()).novoComandoEspecifico(
                        Jogo.Comando.MORTO, JuizAlternativo.ComandoX.NAO);

                // Returning false leaves the event unconsumed. The event's action is not checked,
                // so any MotionEvent reaching the view triggers the command.
                return false;
            }
        });

        comandoMortoX.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ((JuizAlternativo) jogo.getJuiz()).novoComandoEspecifico(
                        Jogo.Comando.MORTO, JuizAlternativo.ComandoX.SIM);
                return false;
            }
        });

        //--COMANDO VIVO -------------------------------------------------------------------------------

        comandoVivo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((JuizAlternativo) jogo.getJuiz()).novoComandoEspecifico(
                        Jogo.Comando.VIVO, JuizAlternativo.ComandoX.NAO);

                return false;
            }
        });

        comandoVivoX.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ((JuizAlternativo) jogo.getJuiz()).novoComandoEspecifico(
                        Jogo.Comando.VIVO, JuizAlternativo.ComandoX.SIM);
                return false;
            }
        });

        //--COMANDO FAKE ------------------------------------------------------------------------------

        comandoFake.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ((JuizAlternativo )jogo.getJuiz()).novoComandoEspecifico(
                        Jogo.Comando.FAKE, JuizAlternativo.ComandoX.NAO);
                return false;
            }
        });

        comandoFakeX.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ((JuizAlternativo) jogo.getJuiz()).novoComandoEspecifico(
                        Jogo.Comando.FAKE, JuizAlternativo.ComandoX.SIM);
                return false;
            }
        });

    }
    
    //----------------------------------------------------------------------------------------------

    public void clickFimNovoJogo(View v) {
        // Public, void and taking a View: the signature Android requires for an android:onClick
        // handler declared in layout XML.
        jogo.clickNovoJogo();
    }

    //==============================================================================================
    // Metodos Referente a Games e outros
    //==============================================================================================

    @Override
    public void onStart() {
    	// gameServices.onStart runs only when the intent reported a signed-in user. onStop below
    	// calls gameServices.onStop unconditionally.
    	super.onStart();

    	if (isSignedIn) {
            gameServices.onStart();
        }
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
        gameServices.onStop();
    }

    @Override
    protected void onPause() {
        // Sound is turned off before the state-specific pause. Each branch undoes what the
        // matching branch in onResume starts, and states not listed here are left running as they
        // are.
        Preferencias.setSom(this, false);

        // NOVO_JOGO pauses the default judge; NOVO_JOGO_ALTERNATIVO ends the provocations; OCIOSO
        // ends idle play.
        if (jogo.getEstadoJogo() == Jogo.EstadoJogo.NOVO_JOGO) {
            jogo.pauseJuizPadrao();

        } else if (jogo.getEstadoJogo() == Jogo.EstadoJogo.NOVO_JOGO_ALTERNATIVO) {
            jogo.encerrarProvocacoes();

        } else if (jogo.getEstadoJogo() == Jogo.EstadoJogo.OCIOSO) {
            jogo.encerrarOcioso();
        }

        // The superclass is called after the game has been paused.
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Mirrors onPause: sound is turned back on, and the same three states restart the activity
        // that onPause stopped.
        Preferencias.setSom(this, true);

        // The branch follows the state jogo reports now. If the state changed while the activity
        // was paused, a different branch can run than the one that paused it.
        if (jogo.getEstadoJogo() == Jogo.EstadoJogo.NOVO_JOGO) {
            jogo.resumeJuizPadrao();

        } else if (jogo.getEstadoJogo() == Jogo.EstadoJogo.NOVO_JOGO_ALTERNATIVO) {
            jogo.iniciarProvocacoes();

        } else if (jogo.getEstadoJogo() == Jogo.EstadoJogo.OCIOSO) {
            jogo.iniciarOcioso();
        }

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When jogo reports it cannot go back, the back key is ignored entirely and the activity
        // stays open.
        if (jogo.isPodeVoltar()) {
            Preferencias.setSom(this, false);

            // All three timed activities are ended whatever the current state, so nothing keeps
            // running after the activity finishes.
            jogo.encerrarJuizPadrao();
            jogo.encerrarOcioso();
            jogo.encerrarProvocacoes();

            // Called only after sound is off and everything has been ended; the default back
            // behaviour then finishes the activity.
            super.onBackPressed();
        }
    }


    //-------------------------------------- testes -------------------------------------------------------

    public void clickTesteTransparencia(View v) {
        // Handler for testing: it returns the interface to the TRANSPARENCIA state.
        jogo.prepararInterface(Jogo.EstadoJogo.TRANSPARENCIA);
    }

    public void clickTesteNovoJogo(View v) {
        // Handler for testing: it starts a new game directly.
        jogo.novoJogo();
    }

    public void clickTesteFimJogo(View v) {
        // Handler for testing: it forces the end-of-game state.
        jogo.fimJogo();
    }

    public void clickTesteJuizCentro(View v) {
        // The cast on the next line requires the judge to be a JuizCentro after prepararInterface
        // returns.
        jogo.prepararInterface(Jogo.EstadoJogo.JUIZ_INTERROMPE);

        ((JuizCentro) jogo.getJuiz()).interromper();
    }

    public void clickTesteJogoAlternativo(View v) {
        // Handler for testing: it switches to the alternative player.
        jogo.porJogadorAlternativo();
    }

}
