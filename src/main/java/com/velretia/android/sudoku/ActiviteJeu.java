/*
 * Runs one Sudoku screen around a GameDatabase. onCreate sets the theme before super.onCreate,
 * opens and fills the database, builds 81 cell views and nine digit buttons, and then chargeGrille
 * loads the grid row named by setting 6 and either resumes it or writes a new one. Cell taps,
 * erasing and hints all end in the digit buttons' listeners, which read and write tab_case; the
 * activity keeps only the cellules display cache, the selection and the input modes. A dialog sets
 * dialogOpen and may leave an action pending, and resumeGame runs that action once nothing covers
 * the game, then restarts the one-second chronometer posted on handler.
 */
package com.velretia.android.sudoku;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.runtime.DialogFactory;
import app.sudoku.listeners.ActivationClickListener;
import app.sudoku.listeners.ActivityClickListener;
import app.sudoku.listeners.ActivityClickListenerB;
import app.sudoku.listeners.ActivityClickListenerC;
import app.sudoku.listeners.ActivityClickListenerD;
import app.sudoku.listeners.ActivityDialogClickListener;
import app.sudoku.listeners.AnimationEndListener;
import app.sudoku.listeners.BackgroundRunnable;
import app.sudoku.listeners.BoardFillRunnable;
import app.sudoku.listeners.CancelAnimationClickListener;
import app.sudoku.listeners.CancelCheckListener;
import app.sudoku.listeners.CancelClickListener;
import app.sudoku.listeners.CancelRestartListener;
import app.sudoku.listeners.CellClickListener;
import app.sudoku.listeners.CellLongClickListener;
import app.sudoku.listeners.CellRefreshTask;
import app.sudoku.listeners.ClickHandler;
import app.sudoku.listeners.ColorOptionClickListener;
import app.sudoku.listeners.ConfirmRadioListener;
import app.sudoku.listeners.DailyChallengeDialogRunnable;
import app.sudoku.listeners.DebutantRadioClickListener;
import app.sudoku.listeners.DefiOpenClickListener;
import app.sudoku.listeners.DeferredStateRunnable;
import app.sudoku.listeners.DelayedGameTask;
import app.sudoku.listeners.DelayedLevelRunnable;
import app.sudoku.listeners.DialogCancelClick;
import app.sudoku.listeners.DialogCancelClickListener;
import app.sudoku.listeners.DialogCancelListener;
import app.sudoku.listeners.DialogClickListener3;
import app.sudoku.listeners.DifficultyRadioListener;
import app.sudoku.listeners.GameCancelButtonListener;
import app.sudoku.listeners.GameCancelButtonListenerX;
import app.sudoku.listeners.GameCancelButtonListenerZ;
import app.sudoku.listeners.GameCancelListener2;
import app.sudoku.listeners.GameCancelListener3;
import app.sudoku.listeners.GameDatabase;
import app.sudoku.listeners.GameDialogActionListener;
import app.sudoku.listeners.GameDialogCancelListener2;
import app.sudoku.listeners.GameDialogCancelListener3;
import app.sudoku.listeners.GameDialogCancelListener;
import app.sudoku.listeners.GameDialogClickDispatcher;
import app.sudoku.listeners.GameDialogClickListener2;
import app.sudoku.listeners.GameDismissListener;
import app.sudoku.listeners.GameDoubleClickDialogListener;
import app.sudoku.listeners.GameDoubleClickDialogListenerBleu;
import app.sudoku.listeners.GameEndCancelListener;
import app.sudoku.listeners.GameHintClickListener;
import app.sudoku.listeners.GameMessageDialog;
import app.sudoku.listeners.GameOptionClickListener;
import app.sudoku.listeners.GameRecord;
import app.sudoku.listeners.GameResetHelper;
import app.sudoku.listeners.GameSettingRunnable;
import app.sudoku.listeners.GameState;
import app.sudoku.listeners.GameStateHolder;
import app.sudoku.listeners.GooglePlayRateCancelListener;
import app.sudoku.listeners.GridRefreshRunnable;
import app.sudoku.listeners.GridSetting;
import app.sudoku.listeners.HapticFeedbackTask;
import app.sudoku.listeners.IntermediaireRadioClickListener;
import app.sudoku.listeners.LevelStatistics;
import app.sudoku.listeners.ModeRadioClickListener2;
import app.sudoku.listeners.MultiActionClickListener2;
import app.sudoku.listeners.MultiPurposeClickListener;
import app.sudoku.listeners.NewGridClickListener;
import app.sudoku.listeners.PauseDialogClickListener;
import app.sudoku.listeners.PremiumPurchaseListener;
import app.sudoku.listeners.PurchaseOrFacebookCancelListener;
import app.sudoku.listeners.ReplayClickListener;
import app.sudoku.listeners.RestartCancelListener;
import app.sudoku.listeners.ReviewDialogTask;
import app.sudoku.listeners.ScoreResultCallback;
import app.sudoku.listeners.SoundLoadListener2;
import app.sudoku.listeners.SudokuResumeTask;
import app.sudoku.listeners.ThemeChoiceClickListener;
import app.sudoku.listeners.ThemeChoiceClickListener2;
import app.sudoku.listeners.ThemeSelectClickListener;
import app.sudoku.listeners.TimerCancelClickListener;
import app.sudoku.listeners.VibrationRunnable;
import app.sudoku.listeners.VioletClickListener;
import app.ui.DialogPresenter;
import app.ui.WelcomeRunnable;

import ads.AdQuery;
import appupdate.AppUpdateService;
import billing.BillingOutcome;
import billing.PurchaseUpdateListener;
import rewarded.GameDialogHandler;
import rewarded.LoadCallback;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * The game screen: the board of the grid in progress (setting 6 names its row, 1 the classic game,
 * 2 to 8 the challenges), the nine digit buttons, the chronometer, lives, errors and score. The
 * digit buttons play through CellClickListener and CellLongClickListener; every cell change is
 * written to tab_case as it is played, so the grid resumes after a restart.
 */
public class ActiviteJeu extends Activity implements PurchaseUpdateListener {

    public static boolean adShowing = false;                 //Une publicité plein écran est affichée
    public static boolean lifeAdDisabled = false;            //true : fermer la publicité vie laisse le tableau tel quel
    public static boolean lifeRewarded = false;              //Vie gagnée par la publicité
    public static final int[] sharedFlags = new int[1];      //[0] : indices gagnés par la dernière recharge
    public static final int[] rewardFlags = new int[1];      //[0] : 1 dès qu'une publicité indice a payé
    // Read into a local by some listeners, which do not use it further.
    public static final int[] TABLE = new int[1];
    public static final int[] INT_VALUES = new int[1];
    public static final int[] VALUES = new int[1];
    public static final int[] tabNombres = new int[1];

    /**
     * Levels from easiest to hardest. applyLevel takes index + 1, and afficheNouvelleGrille ticks
     * radios[4 - index] because its rows run from hardest to easiest.
     */
    private static final String[] NIVEAUX = {"debutant", "intermediaire", "confirme", "expert", "diabolique"};
    private static final int[] DELAIS_RAPPELS = {1, 3, 7, 14, 30};                  //Délais en jours des rappels 1 à 5
    /**
     * Slot 0 holds 0 so that a digit indexes its own entry, IMAGES_CHIFFRES[5] for a 5;
     * BOUTONS_CHIFFRES is indexed the same way.
     */
    private static final int[] IMAGES_CHIFFRES = {0, R.drawable.chiffre_un, R.drawable.chiffre_deux, R.drawable.chiffre_trois,
            R.drawable.chiffre_quatre, R.drawable.chiffre_cinq, R.drawable.chiffre_six, R.drawable.chiffre_sept,
            R.drawable.chiffre_huit, R.drawable.chiffre_neuf};
    private static final int[] BOUTONS_CHIFFRES = {0, R.id.jeu_chiffre_1, R.id.jeu_chiffre_2, R.id.jeu_chiffre_3,
            R.id.jeu_chiffre_4, R.id.jeu_chiffre_5, R.id.jeu_chiffre_6, R.id.jeu_chiffre_7, R.id.jeu_chiffre_8,
            R.id.jeu_chiffre_9};

    /**
     * Opened and filled in onCreate and closed in onDestroy. Most state is read from it when
     * needed; cellules only mirrors what was last drawn.
     */
    public GameDatabase database;
    /**
     * Null until chargeGrille loads a row; stopTimer and resumeGame test for that.
     */
    public GameState gameState;                               //Grille en cours (ligne du réglage 6)
    public FirebaseAnalytics analytics;                       //Google Analytics
    /**
     * Created on the thread that builds the activity, so every task posted here, the chronometer
     * and the animation steps alike, runs on the UI thread. onDestroy removes all of them.
     */
    public final Handler handler = new Handler();
    public com.android.billingclient.api.a_2 billingClient;
    /**
     * A one-element array, so code holding the array can fill slot 0 later;
     * afficheOffrePackPremium uses slot 0 when it is set.
     */
    public final SkuDetails[] skuDetails = new SkuDetails[]{null};

    //Publicités (chargées en arrière-plan)
    public GameDialogHandler interstitialAd = null;
    public GameDialogHandler hintAd = null;
    public GameDialogHandler lifeAd = null;
    public GameDialogHandler defiAd = null;
    public dialogs.GameDialogHandler dialogHandler = null;

    //Fenêtres du jeu : les écouteurs de leurs boutons les ferment par cancel()
    public Dialog infoDialog, messageDialog, hintDialog;                          //infoDialog : couleur ou thème sombre ; messageDialog : noter avant de partir
    public Dialog pauseDialog, timerDialog, optionsDialog, newGridDialog;          //newGridDialog : aussi la fenêtre de fin et de rejouer
    public Dialog quitChallengeDialog, confirmDialog, challengeDialog, challengeEndDialog, dialog, currentDialog;   //confirmDialog : quitter le jeu ou la démonstration
    public Dialog activeAnimator, pendingAnimator, revealAnimator, replayAnimator, hintAnimator;                   //revealAnimator : l'offre de partager le jeu
    public boolean dialogOpen = false;                        //Une fenêtre couvre le jeu
    public boolean dialogCancelled, firstDialogCancelled, secondDialogCancelled, thirdDialogCancelled;
    public boolean pendingFlag;
    public String selectedLevel = "debutant";                 //Niveau choisi dans la fenêtre de nouvelle grille

    //Thème
    public boolean isNightMode = false;                       //Thème du système sombre
    public boolean themeChanged = false;
    public int digitColor;                                    //Chiffres donnés
    public int accentColor;                                   //Chiffres joués
    /**
     * Wrong digits take this colour while errors are shown, and refreshHighlights blends it at
     * alpha 0x66 over the background for cells in conflict.
     */
    public int couleurErreur = 0xFFE53935;
    /**
     * Filled by applyTheme from the theme and from how dark the background is; they stay 0 until
     * it runs.
     */
    public int couleurFond, couleurLigne, couleurSelection, couleurProche, couleurValeur, couleurNote;

    //Sons : click, erreur, effacement, case_correcte, activation, desactivation, celebration, notification, perdu, tick
    public SoundPool sonMoteur;
    /**
     * SoundPool ids from chargeSons, in the order of the list above. sonMoteur stays null if
     * building it throws, and playSound checks for that.
     */
    public int soundId1, soundId2, soundId3, soundId4, soundId5, soundId6, soundId7, soundId8, soundId9, soundId10;
    /**
     * playSound skips any sound whose flag is still false, so a sound requested before its load
     * completes stays silent.
     */
    public boolean sound1Loaded, sound2Loaded, sound3Loaded, sound4Loaded, sound5Loaded;
    public boolean sound6Loaded, sound7Loaded, sound8Loaded, sound9Loaded, sound10Loaded;

    //Tableau
    public final ImageView[] cases = new ImageView[82];
    /**
     * Like cases, whose 82 slots leave 0 unused so that ids 1 to 81 index it directly, these 10
     * slots are indexed by the digit itself, 1 to 9.
     */
    public final TextView[] boutonsChiffres = new TextView[10];
    public final GameStateHolder[] cellules = new GameStateHolder[82];    //Dernier état affiché de chaque case
    /**
     * Side of a cell in pixels, set by construitTableau; dessineNotes sizes its bitmaps from it.
     */
    public int tailleCase;
    public int activeDigit = 0;                               //Chiffre de saisie rapide dont le bouton est marqué
    public boolean inputEnabled = false;                      //Saisie acceptée
    public boolean ignoreNextClick = false;                   //Le clic qui suit un appui long est ignoré
    public final ArrayList<Object[]> historique = new ArrayList<>();      //Coups joués : case, type, avant, après, notes avant, notes après
    /**
     * SystemClock.elapsedRealtime() of the last tap, in milliseconds, so changes to the wall clock
     * do not affect it.
     */
    public long derniereAction;
    /**
     * Kept so showMessage can cancel the previous toast before showing a new one.
     */
    public Toast toast = null;
    /**
     * Selected cell id, 1 to 81, or 0 for none.
     */
    private int caseChoisie = 0;
    /**
     * Quick-input digit, 1 to 9, or 0 when quick input is off. While it is set, tapping a cell
     * places this digit instead of selecting the cell.
     */
    private int chiffreSaisieRapide = 0;
    /**
     * Digit whose cells are highlighted; 0 falls back to the selected cell's displayed value.
     */
    private int valeurSurlignee = 0;
    private boolean modeNote = false;
    /**
     * Shows or hides the hint button through refreshButtons.
     */
    private boolean indicesActives = true;
    /**
     * demarreGrille resets it to 3 for every grid. It drops by one per hint unless modeIndice is
     * 3, and grows through grantHint and the recharge count carried in sharedFlags[0].
     */
    private int indicesDisponibles = 3;
    /**
     * aucune_action means nothing is pending. runAction stores an action here while a message or
     * an ad covers the game, and resumeGame runs it once.
     */
    private String actionEnAttente = "aucune_action";
    /**
     * Number of refused recharge offers; any value above 0 makes getHintRechargeCount return 2.
     */
    private int publicitesRefusees = 0;
    /**
     * Stays 0 until setSecondChanceState changes it; demarreGrille sets it back to 0 for every
     * grid.
     */
    private int secondeChance = 0;
    /**
     * True while a chronometer tick is posted. resumeGame tests it so two ticks never run side by
     * side and time is never counted twice.
     */
    private boolean chronometreActif = false;
    private int serieAvantDefaite = 0;                        //Série de victoires avant la dernière défaite (rendue si la grille est sauvée)
    private ArrayList<Integer> conflitsMontres = new ArrayList<>();       //Cases en rouge jusqu'au prochain tracé du tableau
    private String apparence;                                 //Couleur et thème sombre choisis à la création de l'écran
    //Messages d'aide du jeu, montrés quand le réglage "message_aide" est actif
    private static final List<String> MESSAGES_AIDE = Arrays.asList("Chiffre_indisponible", "Case_non_modifiable",
            "Touchez_une_case_avant_dy_placer_un_chiffre", "Saisie_rapide_activee", "Saisie_rapide_desactivee");

    //Chronomètre : une seconde de plus à chaque tour
    private final Runnable chronometre = new Runnable() {
        @Override
        public void run() {
            // elapsed is in seconds and is changed only in memory here. It reaches tab_grille when
            // stopTimer or another updateGameState call writes gameState.
            gameState.elapsed++;
            updateTimer("actualiser");
            // Reposting itself keeps the tick going until stopTimer removes it; resumeGame posts
            // the first tick.
            handler.postDelayed(this, 1000);
        }
    };

    //___________________________________________________________________________________________________________________
    // Ad loads

    /** Load of the interstitial shown between grids. */
    public static class ChargementPublicite extends LoadCallback {
        public final ActiviteJeu activity;

        public ChargementPublicite(ActiviteJeu activity) {
            this.activity = activity;
        }

        @Override
        public void onLoaded(Object ad) {
            // Only a completed load makes this field non-null, and runAction shows the
            // interstitial only while it is set.
            activity.interstitialAd = (GameDialogHandler) ad;
            activity.interstitialAd.setCallback(new JeuAdCallback(this));
        }
    }

    /** Load of the rewarded ad that recharges hints. */
    public static class HintAdLoader extends LoadCallback {
        public final ActiviteJeu this$0;

        public HintAdLoader(ActiviteJeu activity) {
            this.this$0 = activity;
        }

        @Override
        public void onLoaded(Object ad) {
            // A non-null hintAd tells runAction that the recharge offer can open, and stops loadAd
            // from loading another.
            this$0.hintAd = (GameDialogHandler) ad;
            this$0.dialogHandler = (dialogs.GameDialogHandler) ad;                 //La même vidéo, offerte par la fenêtre d'indice
            this$0.hintAd.setDisplayCallback(new HintAdListener(this));
        }
    }

    /** Load of the rewarded ad that gives a life back. */
    public static class LifeAdLoader extends LoadCallback {
        public final ActiviteJeu this$0;

        public LifeAdLoader(ActiviteJeu activity) {
            this.this$0 = activity;
        }

        @Override
        public void onLoaded(Object ad) {
            // Once this is set, loadAd no longer loads a life ad.
            this$0.lifeAd = (GameDialogHandler) ad;
            this$0.lifeAd.setDisplayCallback(new LifeVideoAdListener(this));
        }
    }

    /** Load of the rewarded ad shown before leaving a challenge. */
    public static class DefiAdLoader extends LoadCallback {
        public final ActiviteJeu this$0;

        public DefiAdLoader(ActiviteJeu activity) {
            this.this$0 = activity;
        }

        @Override
        public void onLoaded(Object ad) {
            this$0.defiAd = (GameDialogHandler) ad;
            this$0.defiAd.setDisplayCallback(new DefiAdListener(this));
        }
    }

    //___________________________________________________________________________________________________________________
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Both preferences are read once into these locals: the theme is chosen from them, and
        // apparence keeps the pair for onRestart.
        String couleur, theme;

        //Préférence
        ActiviteMenu.preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);

        //Détecte si le thème du système est sombre ou pas (Android 10 - niveau 29)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Before Android 10 isNightMode keeps its false default, so automatique always gives
            // the light theme there.
            isNightMode = (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }

        //Fixe le thème et sa couleur
        couleur = ActiviteMenu.getColor();
        theme = ActiviteMenu.getDarkTheme();

        // A colour outside the seven cases, or a theme value that matches neither branch, calls no
        // setTheme, and the activity keeps the theme from its manifest.
        if (theme.equals("desactive") || (theme.equals("automatique") && !isNightMode)) {             //Thème normal
            switch (couleur) {
                case "vert":
                    setTheme(R.style.AppTheme_Vert);
                    break;
                case "bleu":
                    setTheme(R.style.AppTheme_Bleu);
                    break;
                case "sarcelle":
                    setTheme(R.style.AppTheme_Sarcelle);
                    break;
                case "violet":
                    setTheme(R.style.AppTheme_Violet);
                    break;
                case "indigo":
                    setTheme(R.style.AppTheme_Indigo);
                    break;
                case "bleu_gris":
                    setTheme(R.style.AppTheme_Bleugris);
                    break;
                case "gris":
                    setTheme(R.style.AppTheme_Gris);
                    break;
            }
        } else if (theme.equals("active") || (theme.equals("automatique") && isNightMode)) {
            switch (couleur) {
                case "vert":
                    setTheme(R.style.AppTheme_Sombre_Vert);
                    break;
                case "bleu":
                    setTheme(R.style.AppTheme_Sombre_Bleu);
                    break;
                case "sarcelle":
                    setTheme(R.style.AppTheme_Sombre_Sarcelle);
                    break;
                case "violet":
                    setTheme(R.style.AppTheme_Sombre_Violet);
                    break;
                case "indigo":
                    setTheme(R.style.AppTheme_Sombre_Indigo);
                    break;
                case "bleu_gris":
                    setTheme(R.style.AppTheme_Sombre_Bleugris);
                    break;
                case "gris":
                    setTheme(R.style.AppTheme_Sombre_Gris);
                    break;
            }
        }
        // The two preference values joined, e.g. vert and automatique give vertautomatique;
        // onRestart builds the same string to detect a change.
        apparence = couleur + theme;

        // setTheme above runs before super.onCreate and setContentView, so the layout is inflated
        // with the chosen theme.
        super.onCreate(savedInstanceState);

        //Google Analytics
        analytics = FirebaseAnalytics.getInstance(this);

        onDialogClosed();                                                            //Masque les barres système (mode immersif)
        applyOrientation();                                                          //Oriente l'écran tel que choisi par le joueur

        //Contenu de la vue
        setContentView(R.layout.activite_jeu);
        // Reads colours from the theme that is now applied. It must come before construitTableau,
        // which paints the grid lines and cell backgrounds with couleurLigne and couleurFond.
        applyTheme();

        //Base de données
        database = new GameDatabase(this);
        database.open();
        // initialize needs the connection that open() has just set.
        database.initialize();

        chargeSons();
        // The cell views and digit buttons must exist before the grid loads, because loading ends
        // in refreshDisplay, which draws into them.
        construitTableau();

        //Reprend la grille en cours, sinon en lance une nouvelle
        chargeGrille();

        //Boutique : le pack premium
        com.android.billingclient.api.b_2 nouveauClient = new com.android.billingclient.api.b_2(null, this, this);
        billingClient = nouveauClient;
        nouveauClient.f(new PremiumPurchaseListener(this));

        //Mise à jour de l'application : le réglage 19 garde la dernière version annoncée
        AppUpdateService.check(this, new ScoreResultCallback(this));

        //Premier lancement : la fenêtre de bienvenue ; au lancement suivant la démonstration, une fois, tant que l'écran
        //Comment jouer n'a jamais été ouvert (sa pastille du menu est encore là) ; ensuite le défi du jour, une fois par jour (réglage 27)
        if (!isTipShown("bienvenue")) {
            // Posted to handler, so the dialog is built after onCreate returns rather than inside
            // it.
            handler.post(new WelcomeRunnable(this, 1));
        } else if (!isTipShown("demonstration") && isTipShown("comment_jouer")) {
            handler.post(this::afficheDemonstration);
        } else {
            // Setting 27 holds the day of the year on which the daily challenge was last offered.
            // A missing row offers nothing; a different day, such as 45 stored on day 46, posts
            // the offer.
            GridSetting jour = database.getGridSetting(27);
            if (jour != null && jour.value != currentDay()) {
                handler.post(new DailyChallengeDialogRunnable(this));
            }
        }
    }

    //___________________________________________________________________________________________________________________
    @Override
    public void onRestart() {
        super.onRestart();
        //Retour du menu : une autre couleur ou un autre thème recrée l'écran, l'orientation est appliquée
        if (!apparence.equals(ActiviteMenu.getColor() + ActiviteMenu.getDarkTheme())) {
            // recreate() runs onCreate again, which picks the new theme up from the preferences.
            recreate();
        }
        // Applied whether or not the screen is recreated, since the orientation preference is read
        // again here.
        applyOrientation();
    }

    //___________________________________________________________________________________________________________________
    @Override
    public void onDestroy() {
        // Removes the chronometer and every posted animation or dialog task, so none of them runs
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (sonMoteur != null) {
            // Frees the loaded sounds; sonMoteur is null only if chargeSons threw before building
            // it.
            sonMoteur.release();
        }
        if (database != null) {
            // Closes the helper's connection opened in onCreate.
            database.close();
        }
        super.onDestroy();
    }

    //___________________________________________________________________________________________________________________
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();                                                                 //Le chronomètre s'arrête en quittant le jeu
    }

    //___________________________________________________________________________________________________________________
    @Override
    public void onStop() {
        programmeRappels();                                                          //Rappels pour revenir jouer
        super.onStop();
    }

    //___________________________________________________________________________________________________________________
    @Override
    public void onResume() {
        super.onResume();
        chargeGrille();                                                              //ActiviteDefi a pu choisir un défi
        refreshDisplay();                                                            //Les réglages ont pu changer dans le menu
        //Gaucher : les rangées de commandes en miroir
        int sens = ActiviteMenu.getHandedness().equals("gaucher") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
        ((View) findViewById(R.id.jeu_controles).getParent()).setLayoutDirection(sens);
        // The keypad gets the same direction as the controls' parent; gaucher runs both from right
        // to left.
        findViewById(R.id.jeu_clavier).setLayoutDirection(sens);
        // While a dialog or an ad is on screen the chronometer stays stopped and the pending
        // action waits for a later resumeGame call.
        if (!dialogOpen && !adShowing) {
            resumeGame();
        }
    }

    //___________________________________________________________________________________________________________________
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //Garde les menus cachés
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after a dialog closes or the app comes back, and the system bars may have
        // been shown in the meantime, so the immersive flags are set again.
        if (hasFocus) {
            onDialogClosed();
        }
    }

    //___________________________________________________________________________________________________________________
    @Override
    public void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> list) {
        // Code 0 with a list handles each purchase whose c() equals pack_premium; code 0 with a
        // null list does nothing at all.
        if (billingResult.responseCode == 0 && list != null) {
            for (Purchase achat : list) {
                if (achat != null && "pack_premium".equals(achat.c())) {
                    handlePurchase(achat);
                }
            }
        } else if (billingResult.responseCode != 0) {
            //Achat non abouti : son message, puis le jeu continue
            if (billingResult.responseCode == 2) {
                showMessage("Impossible_deffectuer_lachat_verifiez_votre_connexion");
            } else if (billingResult.responseCode == 7) {
                showMessage("Impossible_deffectuer_lachat_pack_premium_deja_achete");
                // Code 7 also activates the pack on this device.
                activatePremiumPack();
            } else if (billingResult.responseCode != 1) {
                showMessage("Impossible_deffectuer_lachat_retentez_plus_tard");
            }
            // Every non-zero code reaches resumeGame, including code 1, which shows no message.
            resumeGame();
        }
    }

    //___________________________________________________________________________________________________________________
    // Buttons of the layout

    public void activiteJeu_lanceActiviteMenu(View v) {
        // Each launcher plays the click sound and vibration before starting its screen; onPause
        // then stops the chronometer while that screen covers this one.
        playSound("click");
        playVibration("click");
        startActivity(new Intent(this, ActiviteMenu.class));
    }

    public void activiteJeu_lanceActiviteStatistique(View v) {
        playSound("click");
        playVibration("click");
        startActivity(new Intent(this, ActiviteStatistique.class));
    }

    public void activiteJeu_lanceActiviteDefi(View v) {
        playSound("click");
        playVibration("click");
        startActivity(new Intent(this, ActiviteDefi.class));
    }

    public void activiteJeu_lanceActiviteCommentJouer(View v) {
        playSound("click");
        playVibration("click");
        startActivity(new Intent(this, ActiviteCommentJouer.class));
    }

    public void activiteJeu_nouvelleGrille(View v) {
        playSound("click");
        playVibration("click");
        // Clearing the flag hides this button's badge the next time refreshButtons runs, since the
        // badge mirrors the row.
        setFeatureSeen("nouvelle_grille", false);
        // A challenge never opens the new-grid dialog directly; leaving the challenge needs a
        // confirmation first.
        if (gameState.isChallenge) {
            afficheQuitterDefi();                                                   //Une nouvelle grille effacerait le résultat du défi
        } else {
            afficheNouvelleGrille(false);
        }
    }

    //Touche d'une case : la sélectionne, ou y place le chiffre de saisie rapide
    public void activiteJeu_toucheCase(View vue) {
        // The tag is the Integer id, 1 to 81, that construitTableau set on each cell view.
        int idCase = (Integer) vue.getTag();
        // Recorded before the checks, so even a refused tap counts as activity.
        noteUserAction();
        if (isBusy() || !inputEnabled || !gameState.status.equals("en_cours")) {
            return;
        }
        // Quick input: the tap places the digit through the digit button's own path instead of
        // selecting the cell.
        if (chiffreSaisieRapide > 0) {
            int chiffre = chiffreSaisieRapide;
            updateCell(idCase, chiffre, "saisie_rapide");
            // updateCell puts quick input back only while the grid is still in progress, so after
            // a tap that ends the grid this test fails and the selection is left as the button
            // listener set it.
            if (chiffreSaisieRapide > 0) {
                caseChoisie = 0;
                setHighlightedDigit(chiffre);
            }
        } else {
            playSound("click");
            playVibration("click");
            caseChoisie = idCase;
            // Clearing the highlighted digit makes refreshHighlights use the newly selected cell's
            // displayed value instead.
            valeurSurlignee = 0;
            refreshHighlights();
        }
    }

    //Mode notes : les chiffres touchés s'ajoutent aux notes de la case
    public void activiteJeu_modeNote(View v) {
        modeNote = !modeNote;
        playSound(modeNote ? "activation" : "desactivation");
        playVibration("click");
        // refreshButtons marks the note button with couleurSelection while the mode is on.
        refreshButtons();
    }

    //Efface le chiffre ou les notes de la case choisie
    public void activiteJeu_efface(View v) {
        noteUserAction();
        if (isBusy() || !inputEnabled || !gameState.status.equals("en_cours")) {
            return;
        }
        // The cell is read from the database, not from cellules, so the checks below see what is
        // stored.
        GameStateHolder caseTab = caseChoisie > 0 ? database.getCell(caseChoisie) : null;
        if (caseTab == null) {
            playSound("erreur");
            // showMessage drops this help message while the help setting is off, leaving only the
            // error sound.
            showMessage("Touchez_une_case_avant_dy_placer_un_chiffre");
        } else if (caseTab.given || (ActiviteMenu.isErrorShown() && !caseTab.hasNotes && caseTab.playedValue == caseTab.solution)) {
            playSound("erreur");
            showMessage("Case_non_modifiable");
        } else if (caseTab.playedValue != 0) {
            // Reached for a played digit and for notes, since both keep a non-zero case_val_joue;
            // an empty cell gets no sound and no change.
            playSound("effacement");
            playVibration("click");
            // For notes the stored value is a bit mask, so no button is refreshed: notes 2 and 3
            // give 12, which is not a digit.
            int chiffre = caseTab.hasNotes ? 0 : caseTab.playedValue;
            recordMove(caseTab.id, "effacement", caseTab.playedValue, 0, caseTab.hasNotes, false);
            caseTab.playedValue = 0;
            caseTab.hasNotes = false;
            // Written before the button update and the redraw, because updateDigitButton counts
            // from tab_case how many of the digit remain.
            database.updateCell(caseTab.id, caseTab);
            if (chiffre > 0) {
                updateDigitButton(chiffre, "actualiser");
            }
            refreshCellState(caseTab, false);
        }
    }

    //Indice : la solution de la case choisie y est placée
    public void activiteJeu_indice(View v) {
        noteUserAction();
        if (isBusy() || !inputEnabled || !gameState.status.equals("en_cours")) {
            return;
        }
        GameStateHolder caseTab = caseChoisie > 0 ? database.getCell(caseChoisie) : null;
        // Tested before the selection, so with no hint left the recharge dialog opens even when no
        // cell is selected; in mode 3 it never opens.
        if (indicesDisponibles <= 0 && gameState.modeIndice != 3) {
            afficheFenetreIndice();
        } else if (caseTab == null) {
            playSound("erreur");
            showMessage("Touchez_une_case_avant_dy_placer_un_chiffre");
        } else if (caseTab.given || (!caseTab.hasNotes && caseTab.playedValue == caseTab.solution)) {
            // Unlike erasing, a hint is refused for a cell already showing its solution whether or
            // not errors are shown.
            playSound("erreur");
            showMessage("Case_non_modifiable");
        } else if (database.countDigit(caseTab.solution) >= 9 && ActiviteMenu.isRemainingNumberShown()) {
            playSound("erreur");                                                     //Le bouton refuserait ce chiffre : l'indice n'est pas dépensé
            showMessage("Chiffre_indisponible");
        } else {
            if (gameState.modeIndice != 3) {                                         //Mode 3 : indices illimités
                indicesDisponibles--;
            }
            // Counted in every mode, including the unlimited mode 3, and saved with the grid row
            // straight away.
            gameState.hintsUsed++;
            database.updateGameState(gameState.gameId, gameState);
            refreshButtons();
            // The solution goes through the same button path as a typed digit, so the same code
            // places it.
            updateCell(caseTab.id, caseTab.solution, "indice");
        }
    }

    //Pause : la grille attend, chronomètre arrêté, jusqu'à la fermeture de la fenêtre
    public void activiteJeu_pause(View v) {
        // Unlike the board actions, pause does not require input to be enabled; only a covering
        // dialog or ad, or a grid that is not in progress, refuses it.
        if (isBusy() || !gameState.status.equals("en_cours")) {
            return;
        }
        playSound("click");
        playVibration("click");
        stopTimer();
        View vue = getLayoutInflater().inflate(R.layout.message_pause, findViewById(R.id.message_pause));
        ((TextView) vue.findViewById(R.id.message_pause_temps_texte)).setText(((TextView) findViewById(R.id.jeu_chronometre_texte)).getText());
        vue.findViewById(R.id.message_pause_reprendre_bouton).setOnClickListener(new PauseDialogClickListener(this));
        vue.findViewById(R.id.message_pause_fermer_bouton).setOnClickListener(new TimerCancelClickListener(this, 1));
        // The cancel listener gets its own one-element array.
        pauseDialog = afficheFenetre(vue, new CancelCheckListener(this, new int[]{0}));
    }

    //___________________________________________________________________________________________________________________
    // Dialogs of the game: new grid, hint recharge

    //Fenêtre [vue] apparaissant par le haut, barres système toujours cachées ; [ecouteur] à sa fermeture
    private Dialog afficheFenetre(View vue, DialogInterface.OnCancelListener ecouteur) {
        // Cancelable, so the back key cancels the dialog and reaches ecouteur.
        Dialog fenetre = DialogFactory.createDialog(this, R.style.DialogApparitionHaut, Window.FEATURE_NO_TITLE, vue, true);
        fenetre.setOnCancelListener(ecouteur);
        // Set before show, so isBusy is true at once. This class only ever sets it to true; input
        // and resumeGame stay blocked until it is cleared.
        dialogOpen = true;
        // The window is not focusable while it is shown, so showing it does not bring the system
        // bars back. presentDialog then copies the activity's bar flags and clears this flag.
        Objects.requireNonNull(fenetre.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        fenetre.show();
        DialogPresenter.presentDialog(this, fenetre.getWindow().getDecorView(), fenetre, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return fenetre;
    }

    /**
     * The new-grid dialog: the level of the next grid (the current one ticked), a new grid or the
     * same grid again. From the New button the grid in progress waits, paused, and resumes if the
     * dialog closes without a choice; after a classic grid is won [fin] it is the end dialog.
     */
    public void afficheNouvelleGrille(boolean fin) {
        stopTimer();
        int[] choix = {0};                                                          //1 : un bouton a lancé une grille
        // One-element array shared by the five radio listeners, holding the level they tick.
        String[] niveau = {gameState.difficulty};
        selectedLevel = gameState.difficulty;
        View vue = getLayoutInflater().inflate(R.layout.message_nouvelle_grille, findViewById(R.id.message_nouvelle_grille));
        if (fin) {
            ((TextView) vue.findViewById(R.id.message_nouvelle_grille_titre)).setText(R.string.Partie_gagnee);
        }
        //Niveaux du plus difficile au plus facile, comme les écouteurs des boutons radio les attendent
        int[] lignes = {R.id.message_nouvelle_grille_diabolique_bouton, R.id.message_nouvelle_grille_expert_bouton, R.id.message_nouvelle_grille_confirme_bouton,
                R.id.message_nouvelle_grille_intermediaire_bouton, R.id.message_nouvelle_grille_debutant_bouton};
        int[] boutonsRadio = {R.id.message_nouvelle_grille_diabolique_bouton_radio, R.id.message_nouvelle_grille_expert_bouton_radio, R.id.message_nouvelle_grille_confirme_bouton_radio,
                R.id.message_nouvelle_grille_intermediaire_bouton_radio, R.id.message_nouvelle_grille_debutant_bouton_radio};
        ImageView[] radios = new ImageView[5];
        for (int i = 0; i < 5; i++) {
            radios[i] = vue.findViewById(boutonsRadio[i]);
        }
        // Position in NIVEAUX, easiest first. The rows run hardest first, so expert at index 3
        // ticks radios[1], and a level not in the list ticks nothing.
        int courant = java.util.Arrays.asList(NIVEAUX).indexOf(gameState.difficulty);
        if (courant >= 0) {
            radios[4 - courant].setImageResource(R.drawable.ic_bouton_radio_on);
        }
        View.OnClickListener[] ecouteurs = {
                new ModeRadioClickListener2(this, radios[0], radios[1], radios[2], radios[3], radios[4], niveau),
                new DifficultyRadioListener(this, radios[0], radios[1], radios[2], radios[3], radios[4], niveau),
                new ConfirmRadioListener(this, radios[0], radios[1], radios[2], radios[3], radios[4], niveau),
                new IntermediaireRadioClickListener(this, radios[0], radios[1], radios[2], radios[3], radios[4], niveau),
                new DebutantRadioClickListener(this, radios[0], radios[1], radios[2], radios[3], radios[4], niveau)};
        for (int i = 0; i < 5; i++) {
            View.OnClickListener radio = ecouteurs[i];
            // i 0 is the diabolique row, so index 5, which applyLevel turns into NIVEAUX[4].
            int index = 5 - i;                                                      //1 (débutant) à 5 (diabolique)
            // Each row runs its radio listener first and then posts the level change, so the
            // change takes effect after the listener returns.
            vue.findViewById(lignes[i]).setOnClickListener(ligne -> {
                radio.onClick(ligne);
                handler.post(new DelayedLevelRunnable(this, index));                //Niveau lu par le bouton de nouvelle grille
            });
        }
        //Grille finie : rien à reprendre, les boutons n'ont pas à le signaler à la fermeture
        vue.findViewById(R.id.message_nouvelle_grille_jouer_bouton).setOnClickListener(fin ? new NewGridClickListener(this) : new GameDialogActionListener(this, choix, 0));
        vue.findViewById(R.id.message_nouvelle_grille_rejouer_bouton).setOnClickListener(fin ? new ReplayClickListener(this, 1) : new MultiPurposeClickListener(this, choix, 0));
        vue.findViewById(R.id.message_nouvelle_grille_fermer_bouton).setOnClickListener(fin ? new GameDialogClickListener2(this) : new GameCancelButtonListenerZ(this));
        // The cancel listener differs: after a win there is nothing to resume, otherwise it
        // receives choix, which tells it whether a button has already started a grid.
        newGridDialog = afficheFenetre(vue, fin ? new GameCancelListener3(this) : new GameDialogCancelListener3(this, choix));
    }

    //Sur un défi : revenir au jeu classique, un défi en cours étant perdu
    private void afficheQuitterDefi() {
        stopTimer();
        int[] choix = {0};                                                          //1 : le défi est quitté
        View vue = getLayoutInflater().inflate(R.layout.message_quitter_defi, findViewById(R.id.message_quitter_defi));
        vue.findViewById(R.id.message_quitter_defi_oui_bouton).setOnClickListener(new MultiActionClickListener2(this, choix, 0));
        quitChallengeDialog = afficheFenetre(vue, new CancelCheckListener(this, choix));
        // The no button needs the dialog itself, so it is wired only after afficheFenetre returns.
        vue.findViewById(R.id.message_quitter_defi_non_bouton).setOnClickListener(new MultiPurposeClickListener(this, quitChallengeDialog, 1));
    }

    //Fin d'un défi : son résultat est dans la semaine des défis
    private void afficheFinDefi() {
        View vue = getLayoutInflater().inflate(R.layout.message_fin_defi, findViewById(R.id.message_fin_defi));
        ((TextView) vue.findViewById(R.id.message_fin_defi_titre)).setText(gameState.status.equals("gagnee") ? R.string.Partie_gagnee : R.string.Partie_perdue);
        vue.findViewById(R.id.message_fin_defi_defis_bouton).setOnClickListener(new DefiOpenClickListener(this));
        challengeEndDialog = afficheFenetre(vue, new GameDismissListener(this));
        // As in the quit dialog, the close button is wired only once the dialog exists.
        vue.findViewById(R.id.message_fin_defi_fermer_bouton).setOnClickListener(new GameDialogActionListener(this, challengeEndDialog, 1));
    }

    //Plus d'indice : la vidéo de dialogHandler en donne un ; un refus laisse la partie continuer
    private void afficheFenetreIndice() {
        stopTimer();
        loadAd();                                                                   //La vidéo se charge pendant que la fenêtre est ouverte
        int[] choix = {0};                                                          //1 : vidéo demandée
        View vue = getLayoutInflater().inflate(R.layout.message_indice, findViewById(R.id.message_indice));
        vue.findViewById(R.id.message_indice_oui_bouton).setOnClickListener(new GameHintClickListener(this, choix));
        vue.findViewById(R.id.message_indice_non_bouton).setOnClickListener(new ActivityClickListenerD(this, 1));
        hintDialog = afficheFenetre(vue, new GameEndCancelListener(this, choix));
    }

    /**
     * Back: the exit confirmation. While the review is due (3 grids won, "avis" not set) its
     * variant asks for a rating first, once, as the review between grids does; Noter opens the
     * store page and leaves.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back on its own never finishes the activity.
        stopTimer();
        int[] choix = {0};                                                          //1 : Quitter, ou Noter
        if (shouldShowReview()) {
            // Marked as soon as the dialog is shown, so dismissing it also ends the review
            // requests.
            setFeatureSeen("avis", true);
            View vue = getLayoutInflater().inflate(R.layout.message_noter_jeu, findViewById(R.id.message_noter_jeu));
            messageDialog = afficheFenetre(vue, new GooglePlayRateCancelListener(this, choix));
            vue.findViewById(R.id.message_noter_jeu_oui_bouton).setOnClickListener(new DialogCancelClick(this, choix, 0));
            vue.findViewById(R.id.message_noter_jeu_non_bouton).setOnClickListener(new ClickHandler(this, 0));
            vue.findViewById(R.id.message_noter_jeu_fermer_bouton).setOnClickListener(new ActivityClickListenerC(this, 2));
        } else {
            View vue = getLayoutInflater().inflate(R.layout.message_quitter_jeu, findViewById(R.id.message_quitter_jeu));
            confirmDialog = afficheFenetre(vue, new GameCancelListener2(this, choix, 0));
            vue.findViewById(R.id.message_quitter_jeu_oui_bouton).setOnClickListener(new GameDialogClickDispatcher(this, choix, 0));
            vue.findViewById(R.id.message_quitter_jeu_non_bouton).setOnClickListener(new ActivityClickListener(this, 0));
            vue.findViewById(R.id.message_quitter_jeu_fermer_bouton).setOnClickListener(new GameCancelButtonListener(this));
        }
    }

    //Démonstration proposée : Voir ouvre l'écran Comment jouer, sinon la partie commence
    private void afficheDemonstration() {
        boolean[] choix = {false};                                                  //true : voir la démonstration
        // Marked before the dialog opens, so the demonstration is offered only once even if the
        // app closes while the dialog is open.
        setFeatureSeen("demonstration", true);
        View vue = getLayoutInflater().inflate(R.layout.message_demonstration, findViewById(R.id.message_demonstration));
        // ouvreMessage also plays the notification sound and stops the chronometer.
        confirmDialog = ouvreMessage(vue, new DialogCancelListener(this, choix, 0));
        vue.findViewById(R.id.message_demonstration_oui_bouton).setOnClickListener(new DialogClickListener3(this, choix, 0));
        vue.findViewById(R.id.message_demonstration_non_bouton).setOnClickListener(new ActivityClickListener(this, 0));
        vue.findViewById(R.id.message_demonstration_fermer_bouton).setOnClickListener(new GameCancelButtonListenerX(this));
    }

    //Couleur du jeu, choisie comme dans le menu : une autre couleur recrée l'écran dans son thème
    public void activiteJeu_couleur(View v) {
        playSound("click");
        playVibration("click");
        stopTimer();
        int[] change = {0};                                                         //1 : la couleur a changé
        String couleur = ActiviteMenu.getColor();
        View vue = getLayoutInflater().inflate(R.layout.message_preference_couleur, findViewById(R.id.message_preference_couleur));
        // The saved colour names the radio to tick; vert ticks
        // message_preference_couleur_vert_bouton_radio.
        coche(vue, "message_preference_couleur_" + couleur);
        // The dialog is built before the colour rows are wired, because each row's listener
        // receives infoDialog together with the current colour and change.
        infoDialog = afficheFenetre(vue, new CancelRestartListener(this, change));
        vue.findViewById(R.id.message_preference_couleur_fermer_bouton).setOnClickListener(new CancelClickListener(this, 0));
        vue.findViewById(R.id.message_preference_couleur_gris).setOnClickListener(new ThemeChoiceClickListener(this, couleur, change, infoDialog, 0));
        vue.findViewById(R.id.message_preference_couleur_bleu_gris).setOnClickListener(new ThemeChoiceClickListener2(this, couleur, change, infoDialog, 0));
        vue.findViewById(R.id.message_preference_couleur_violet).setOnClickListener(new VioletClickListener(this, couleur, change, infoDialog));
        vue.findViewById(R.id.message_preference_couleur_indigo).setOnClickListener(new GameDoubleClickDialogListener(this, couleur, change, infoDialog));
        vue.findViewById(R.id.message_preference_couleur_bleu).setOnClickListener(new GameDoubleClickDialogListenerBleu(this, couleur, change, infoDialog));
        vue.findViewById(R.id.message_preference_couleur_sarcelle).setOnClickListener(new ColorOptionClickListener(this, couleur, change, infoDialog, 1));
        vue.findViewById(R.id.message_preference_couleur_vert).setOnClickListener(new ActivationClickListener(this, couleur, change, infoDialog, 1));
    }

    //Thème sombre du jeu, choisi comme dans le menu (automatique : le thème du système, lu depuis Android 10)
    public void activiteJeu_themeSombre(View v) {
        playSound("click");
        playVibration("click");
        stopTimer();
        int[] change = {0};                                                         //1 : le thème affiché change
        String theme = ActiviteMenu.getDarkTheme();
        View vue = getLayoutInflater().inflate(R.layout.message_preference_theme_sombre, findViewById(R.id.message_preference_theme_sombre));
        // Before Android 10 isNightMode is never read from the system, so the automatique row is
        // hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            vue.findViewById(R.id.message_preference_theme_sombre_automatique).setVisibility(View.GONE);
        }
        coche(vue, "message_preference_theme_sombre_" + theme);
        infoDialog = afficheFenetre(vue, new RestartCancelListener(this, change));
        vue.findViewById(R.id.message_preference_theme_sombre_fermer_bouton).setOnClickListener(new ActivityClickListenerB(this, 0));
        vue.findViewById(R.id.message_preference_theme_sombre_desactive).setOnClickListener(new ColorOptionClickListener(this, theme, change, infoDialog, 0));
        vue.findViewById(R.id.message_preference_theme_sombre_active).setOnClickListener(new ActivationClickListener(this, theme, change, infoDialog, 0));
        vue.findViewById(R.id.message_preference_theme_sombre_automatique).setOnClickListener(new ThemeSelectClickListener(this, theme, change, infoDialog, 0));
    }

    //Le bouton radio de l'option enregistrée, coché
    private void coche(View vue, String option) {
        // Resolves the radio's id by name at run time. A name with no matching id gives 0, no view
        // is found and no radio is ticked.
        ImageView radio = vue.findViewById(getResources().getIdentifier(option + "_bouton_radio", "id", getPackageName()));
        if (radio != null) {
            radio.setImageResource(R.drawable.ic_bouton_radio_on);
        }
    }

    //___________________________________________________________________________________________________________________
    // Starting, replaying and leaving grids

    /**
     * Starts a new grid in the row being played: for the classic game at the given level and the
     * menu's grid type, for a challenge at the row's own level and type. isNewGame, isChallenge and
     * gridKey are those of the grid being left.
     */
    public void startNewGame(String level, boolean chrono, boolean isNewGame, boolean isChallenge, String gridKey) {
        stopTimer();
        // A challenge keeps the level and type stored in its own row; only the classic game takes
        // the requested level and the menu's grid type.
        if (!gameState.isChallenge) {
            gameState.difficulty = level;
            gameState.gridKey = ActiviteMenu.getGridType();
        }
        gameState.modeIndice = isAdFree() ? 3 : 1;                                   //Indices illimités avec le pack premium
        // The new board is written to tab_case before the row's counters are reset.
        ecritGrille(gameState.difficulty, gameState.gridKey);
        gameState.status = "en_cours";
        gameState.elapsed = 0;
        gameState.score = 0;
        gameState.errorCount = 0;
        gameState.hintsUsed = 0;
        // Lives refill to the row's maximum, 3 for the classic game and 2 for a challenge as first
        // stored.
        gameState.lives = gameState.maxLives;
        gameState.commence = true;
        // commence and the zeroed counters are saved together in one update.
        database.updateGameState(gameState.gameId, gameState);
        // updateTimer sets this visibility again from the chronometer setting each time it runs.
        findViewById(R.id.jeu_chronometre_texte).setVisibility(chrono ? View.VISIBLE : View.INVISIBLE);
        // true marks a new board, so the cells may appear one by one.
        demarreGrille(true);
    }

    //Après le refus de la démonstration : la partie commence
    public void startGame() {
        // A grid already in progress resumes; any other status starts a new grid at the menu's
        // level.
        if (gameState.status.equals("en_cours")) {
            resumeGame();
        } else {
            startNewGame(ActiviteMenu.getDifficultyLevel(), ActiviteMenu.isChronometer(), gameState.isNewGame, gameState.isChallenge, gameState.gridKey);
        }
    }

    //Rejoue la même grille depuis ses chiffres donnés
    public void replayGrid() {
        stopTimer();
        // One transaction for up to 81 updates, so they are written together and none is kept if
        // one throws.
        database.db.beginTransaction();
        try {
            for (int idCase = 1; idCase <= 81; idCase++) {
                GameStateHolder caseTab = database.getCell(idCase);
                // Given cells and every solution stay; only played values and notes are cleared.
                if (caseTab != null && !caseTab.given) {
                    caseTab.playedValue = 0;
                    caseTab.hasNotes = false;
                    database.updateCell(idCase, caseTab);
                }
            }
            database.db.setTransactionSuccessful();
        } finally {
            database.db.endTransaction();
        }
        gameState.status = "en_cours";
        gameState.elapsed = 0;
        gameState.score = 0;
        gameState.errorCount = 0;
        gameState.hintsUsed = 0;
        gameState.lives = gameState.maxLives;
        // The level, type and row stay the same; only the counters and lives start over.
        database.updateGameState(gameState.gameId, gameState);
        demarreGrille(true);
    }

    //Rend la grille [gridId] courante : 1 le jeu classique, 2 à 8 les défis
    public void loadGrid(int gridId) {
        // Leaving a challenge still in progress for another row ends it, and terminerDefi then
        // sets its score to 0 because its status is not gagnee.
        if (gameState != null && gameState.isChallenge && gameState.gameId != gridId && gameState.status.equals("en_cours")) {
            terminerDefi();                                                          //Défi quitté avant sa fin
        }
        GridSetting reglage = database.getGridSetting(6);
        // Setting 6 now names the new row, so a restart resumes that row.
        if (reglage != null) {
            reglage.value = gridId;
            database.updateGridSetting(reglage.id, reglage);
        }
        // Null when no row has this id.
        gameState = database.getGameState(gridId);
    }

    /**
     * Loads the row of setting 6 when it is not the one shown (at the start, or after ActiviteDefi
     * chose another challenge), or when ActiviteDefi set setting 17 to play the finished challenge
     * shown again. tab_case holds the board of the row shown only, so a row in progress resumes at
     * the start alone and any other gets a new grid; at the start a finished challenge keeps its
     * result for the week view and the classic game takes over.
     */
    private void chargeGrille() {
        GridSetting grille = database.getGridSetting(6);
        GridSetting rejouer = database.getGridSetting(17);
        // A missing setting, or a value outside 1 to 8, falls back to the classic row 1.
        int ligne = grille != null && grille.value >= 1 && grille.value <= 8 ? (int) grille.value : 1;
        boolean rejoue = rejouer != null && rejouer.value == 1;
        boolean demarrage = gameState == null;
        // Nothing to do when the row shown is still the one named and no replay was asked for.
        if (!demarrage && ligne == gameState.gameId && !rejoue) {
            return;
        }
        if (rejoue) {
            // The replay flag is cleared before loading, so the next resume does not start the
            // grid over again.
            rejouer.value = 0;
            database.updateGridSetting(rejouer.id, rejouer);
        }
        if (!demarrage) {
            // Only a switch of row stops the running chronometer; at the start none is running.
            stopTimer();
        }
        loadGrid(ligne);
        if (demarrage && !rejoue && gameState.isChallenge && (gameState.status.equals("gagnee") || gameState.status.equals("perdue"))) {
            // For example, the app starts on a won challenge: row 1 is loaded and, falling
            // through, gets a new grid, because tab_case held the challenge's board.
            loadGrid(1);
        } else if (demarrage && !rejoue && gameState.status.equals("en_cours")) {
            // Only at the start can a row in progress keep the board that is in tab_case.
            demarreGrille(false);
            return;
        }
        // Every other case writes a new grid into the row now loaded.
        startNewGame(ActiviteMenu.getDifficultyLevel(), ActiviteMenu.isChronometer(), gameState.isNewGame, gameState.isChallenge, gameState.gridKey);
    }

    /**
     * End of a challenge for the week view of ActiviteDefi, which counts a challenge with a score as
     * won: a win keeps the points of its cells plus ten times its level's weight, a loss or a
     * challenge left unfinished keeps none.
     */
    public void terminerDefi() {
        if (gameState.status.equals("gagnee")) {
            // With cells that scored 120 and a weight of 48, the score kept is 120 + 480 = 600.
            gameState.score += gameState.getDifficultyWeight() * 10;
        } else {
            gameState.score = 0;
        }
        database.updateGameState(gameState.gameId, gameState);
        updateScore();
    }

    /**
     * Reminders on leaving the game, as the "notification" setting says: with "toute" alarms 1 to 5
     * ring 1, 3, 7, 14 and 30 days from now, their times kept in settings 71 to 75 for BootReceiver;
     * with "aucune" they are cancelled and their times cleared. Same pending intents as BootReceiver.
     */
    public void programmeRappels() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Only toute schedules alarms; any other value, not just aucune, cancels them.
        boolean actifs = ActiviteMenu.getNotification().equals("toute");
        long maintenant = System.currentTimeMillis();
        int drapeaux = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from Android 6, and Android 12 and later reject a PendingIntent
        // with no mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drapeaux |= PendingIntent.FLAG_IMMUTABLE;
        }
        for (int alarme = 1; alarme <= 5; alarme++) {
            // Request code alarme makes five separate pending intents for the same receiver, and
            // FLAG_UPDATE_CURRENT makes each new call reuse the same one.
            PendingIntent rappel = PendingIntent.getBroadcast(this, alarme, new Intent(this, NotificationReceiver.class), drapeaux);
            // For example, alarm 3 rings 7 days later, at now + 7 × INTERVAL_DAY, that is
            // 604,800,000 ms; a cancelled alarm stores 0.
            long heure = actifs ? maintenant + DELAIS_RAPPELS[alarme - 1] * AlarmManager.INTERVAL_DAY : 0;
            if (alarmManager != null) {
                if (actifs) {
                    // RTC does not wake the device; an alarm that falls due while it sleeps is
                    // delivered when it wakes.
                    alarmManager.set(AlarmManager.RTC, heure, rappel);
                } else {
                    alarmManager.cancel(rappel);
                }
            }
            // Alarm n keeps its time in setting 70 + n, so 71 to 75.
            GridSetting reglage = database.getGridSetting(70 + alarme);
            if (reglage != null) {
                reglage.value = heure;
                database.updateGridSetting(reglage.id, reglage);
            }
        }
    }

    /**
     * An action asked for by a dialog button: "nouvelle_grille", "rejouer_grille" or "quitter_defi".
     * A message due between two grids, else the hint recharge offer or the interstitial (both
     * without the premium pack), comes first; the action then waits as the pending action, carried
     * out when they close (resumeGame).
     */
    public void runAction(String action) {
        // Stored first, so the closing path of a message or ad can read it; every early return
        // below leaves it pending.
        setPendingAction(action);
        //Entre deux grilles : un message dû (avis, offres), sinon l'offre de recharge d'indices quand sa vidéo est prête,
        //sinon la publicité interstitielle ; leur fermeture effectue l'action
        if (afficheMessage()) {
            return;
        }
        // The recharge offer comes before the interstitial, and only while its video is loaded.
        if (hintAd != null && !isAdFree()) {
            handler.post(new GameMessageDialog(this, 1));
            return;
        }
        if (interstitialAd != null && !isAdFree()) {
            // The chronometer is stopped before the ad covers the game.
            stopTimer();
            interstitialAd.show(this, null);
            return;
        }
        // With nothing to show, the pending action is cleared first and then run at once.
        setPendingAction("aucune_action");
        effectueAction(action);
    }

    //Effectue l'action aussitôt
    private void effectueAction(String action) {
        // Any other string does nothing.
        switch (action) {
            case "nouvelle_grille":
                startNewGame(ActiviteMenu.getDifficultyLevel(), ActiviteMenu.isChronometer(), gameState.isNewGame, gameState.isChallenge, gameState.gridKey);
                break;
            case "rejouer_grille":
                replayGrid();
                break;
            case "quitter_defi":
                // Read into locals before the call, because resetAndGetLabel, the first argument,
                // is evaluated before the others; the locals keep the values from before it runs.
                boolean isNewGame = gameState.isNewGame;
                boolean isChallenge = gameState.isChallenge;
                String gridKey = gameState.gridKey;
                startNewGame(GameResetHelper.resetAndGetLabel(this, 1), ActiviteMenu.isChronometer(), isNewGame, isChallenge, gridKey);
                break;
        }
    }

    //Action à effectuer après une fenêtre ou une publicité
    public String getPendingAction() {
        return actionEnAttente;
    }

    public void setPendingAction(String action) {
        actionEnAttente = action;
    }

    //Une fenêtre ou une publicité couvre le jeu : la saisie et l'action en attente patientent
    public boolean isBusy() {
        return dialogOpen || adShowing;
    }

    //Dernière grille perdue : une nouvelle grille est lancée
    public void handleLoss() {
        startNewGame(ActiviteMenu.getDifficultyLevel(), ActiviteMenu.isChronometer(), gameState.isNewGame, gameState.isChallenge, gameState.gridKey);
    }

    //Grille gagnée : le niveau proposé pour la suivante est celui de la partie
    public void prepareNextGame() {
        selectedLevel = gameState.difficulty;
    }

    //Tâche lancée après une victoire au jeu classique
    public Runnable getNewGridTask() {
        return new DelayedGameTask(this, 0);
    }

    //Niveau [index] 1 (débutant) à 5 (diabolique) choisi pour la prochaine grille
    public void applyLevel(int index) {
        // Values outside 1 to 5 leave selectedLevel unchanged; 3 gives confirme.
        if (index >= 1 && index <= 5) {
            selectedLevel = NIVEAUX[index - 1];
        }
    }

    //Écrit une grille de ce niveau et de ce type dans les 81 cases
    private void ecritGrille(String niveau, String type) {
        // A new, unseeded Random on every call. GenerateurGrille's arrays hold 81 entries, and
        // entry i goes to cell i + 1.
        GenerateurGrille grille = new GenerateurGrille(niveau, type, new Random());
        // One transaction for the 81 rows, committed together or not at all.
        database.db.beginTransaction();
        try {
            for (int i = 0; i < 81; i++) {
                // A new holder for every cell, so the row takes the played value and notes flag a
                // new GameStateHolder starts with, replacing the previous grid's play; updateCell
                // also rewrites the cell's row, column and block.
                GameStateHolder caseTab = new GameStateHolder();
                caseTab.id = i + 1;
                caseTab.row = grille.ligne[i];
                caseTab.column = grille.colonne[i];
                caseTab.cellBlock = grille.bloc[i];
                caseTab.solution = grille.solution[i];
                caseTab.given = grille.donnee[i];
                database.updateCell(i + 1, caseTab);
            }
            database.db.setTransactionSuccessful();
        } finally {
            database.db.endTransaction();
        }
    }

    //Affiche la grille courante et la rend jouable
    private void demarreGrille(boolean nouvelle) {
        // Move history, selection, quick input, note mode and hints start over for every grid, new
        // or resumed.
        historique.clear();
        caseChoisie = 0;
        chiffreSaisieRapide = 0;
        activeDigit = 0;
        valeurSurlignee = 0;
        modeNote = false;
        secondeChance = 0;
        indicesDisponibles = 3;
        // Hides the end-of-grid message left by a previous grid.
        applyDisplayState(false, false, null);
        refreshDisplay();
        String animation = ActiviteMenu.getAnimation();
        for (int idCase = 1; idCase <= 81; idCase++) {
            // A new grid with animations on starts with every cell transparent; otherwise every
            // cell is shown at once.
            updateCell(idCase, !nouvelle || animation.equals("aucune"));
        }
        if (nouvelle && !animation.equals("aucune")) {
            // toute fills the cells in random order; the reduced setting fills them in order from
            // 1 to 81.
            handler.post(new BoardFillRunnable(this, animation.equals("toute") ? "aleatoire" : "1a81"));
        }
        handler.post(new DeferredStateRunnable(this, true, true, true));          //Saisie, boutons et chronomètre une fois le tableau affiché
    }

    //___________________________________________________________________________________________________________________
    // The board

    private void construitTableau() {
        GridLayout tableau = findViewById(R.id.jeu_grille);
        // The board's background shows through the cell margins, which traceRegions sets, and
        // forms the grid lines.
        tableau.setBackgroundColor(couleurLigne);
        // The width left by the paddings, less room for a thick line on each side of every cell.
        int largeur = getResources().getDisplayMetrics().widthPixels - (int) dpToPx(20, this);
        int hauteur = (int) (getResources().getDisplayMetrics().heightPixels * 0.55f);
        // Example: on a 1080 × 2340 screen at density 3, width 1080 - 60 = 1020 and height 1287;
        // the smaller is 1020, less 18 margins of 6 px leaves 912, which gives 101 px per cell.
        tailleCase = (Math.min(largeur, hauteur) - 18 * Math.max(2, (int) dpToPx(2, this))) / 9;
        // Padding of a tenth of the side, 10 px for 101.
        int marge = tailleCase / 10;
        for (int idCase = 1; idCase <= 81; idCase++) {
            ImageView vue = new ImageView(this);
            vue.setTag(idCase);
            vue.setPadding(marge, marge, marge, marge);
            vue.setBackgroundColor(couleurFond);
            vue.setOnClickListener(this::activiteJeu_toucheCase);
            // Row (id - 1) / 9 and column (id - 1) % 9, both counted from 0: id 10 is row 1,
            // column 0.
            GridLayout.LayoutParams parametres = new GridLayout.LayoutParams(GridLayout.spec((idCase - 1) / 9, GridLayout.FILL), GridLayout.spec((idCase - 1) % 9, GridLayout.FILL));
            parametres.width = tailleCase;
            parametres.height = tailleCase;
            tableau.addView(vue, parametres);
            cases[idCase] = vue;
        }
        for (int chiffre = 1; chiffre <= 9; chiffre++) {
            TextView bouton = findViewById(BOUTONS_CHIFFRES[chiffre]);
            // Every digit button gets its own click and long-click listener instances.
            bouton.setOnClickListener(new CellClickListener(this));
            bouton.setOnLongClickListener(new CellLongClickListener(this));
            boutonsChiffres[chiffre] = bouton;
        }
    }

    //Traits du tableau : épais entre deux régions, fins dans une région
    private void traceRegions() {
        // A 1 px margin inside a region and at least 2 px at the board edges and region borders.
        // Because both neighbours add a margin, a border between regions shows twice the thick
        // width.
        int fin = 1;
        int epais = Math.max(2, (int) dpToPx(2, this));
        for (int idCase = 1; idCase <= 81; idCase++) {
            int ligne = (idCase - 1) / 9;
            int colonne = (idCase - 1) % 9;
            GridLayout.LayoutParams parametres = (GridLayout.LayoutParams) cases[idCase].getLayoutParams();
            // The edge tests come first and short-circuit, so autreRegion never looks across the
            // board edge: in column 0, id - 1 is the end of the row above, and in row 8, id + 9
            // would be past slot 81.
            parametres.setMargins(colonne == 0 || autreRegion(idCase, idCase - 1) ? epais : fin,
                    ligne == 0 || autreRegion(idCase, idCase - 9) ? epais : fin,
                    colonne == 8 || autreRegion(idCase, idCase + 1) ? epais : fin,
                    ligne == 8 || autreRegion(idCase, idCase + 9) ? epais : fin);
            cases[idCase].setLayoutParams(parametres);
        }
    }

    private boolean autreRegion(int idCase, int voisine) {
        // A cell not drawn yet counts as the same region, so it gets thin lines until refreshGrid
        // fills cellules.
        return cellules[idCase] != null && cellules[voisine] != null && cellules[idCase].cellBlock != cellules[voisine].cellBlock;
    }

    public ImageView getCellView(int idCase) {
        return cases[idCase];
    }

    //Case [idCase] visible ou transparente (les cases d'une nouvelle grille apparaissent une à une)
    public void updateCell(int idCase, boolean visible) {
        // Only alpha changes; the cell stays clickable and keeps its image.
        cases[idCase].setAlpha(visible ? 1f : 0f);
    }

    /**
     * Places [chiffre] in cell [idCase] through the digit button's own path, out of note mode and
     * quick input: the quick-input tap ("saisie_rapide") and the hint ("indice").
     */
    public void updateCell(int idCase, int chiffre, String origine) {
        // Note mode and quick input are switched off around the click, so the button places a
        // plain digit in idCase. performClick runs its listener at once, before the values are
        // restored below.
        boolean notes = modeNote;
        int rapide = chiffreSaisieRapide;
        modeNote = false;
        chiffreSaisieRapide = 0;
        // The selection moves to idCase, and updateCell does not put the old selection back.
        caseChoisie = idCase;
        boutonsChiffres[chiffre].performClick();
        modeNote = notes;
        // Quick input comes back only while the grid is still in progress, so a digit that ends
        // the grid leaves it off.
        if (gameState.status.equals("en_cours")) {
            chiffreSaisieRapide = rapide;
        }
    }

    public void redrawCell(GameStateHolder caseTab) {
        // This cache is what refreshHighlights and traceRegions read.
        cellules[caseTab.id] = caseTab;
        ImageView vue = cases[caseTab.id];
        // Checked in this order: a given digit, then notes, then a played digit, then empty.
        if (caseTab.given) {
            vue.setImageResource(IMAGES_CHIFFRES[caseTab.solution]);
            vue.setColorFilter(digitColor);
        } else if (caseTab.hasNotes) {
            vue.clearColorFilter();
            vue.setImageBitmap(dessineNotes(caseTab.playedValue));
        } else if (caseTab.playedValue >= 1 && caseTab.playedValue <= 9) {
            vue.setImageResource(IMAGES_CHIFFRES[caseTab.playedValue]);
            // Wrong digits are coloured only while errors are shown, for example a played 4 in a
            // cell whose solution is 7.
            vue.setColorFilter(ActiviteMenu.isErrorShown() && caseTab.playedValue != caseTab.solution ? couleurErreur : accentColor);
        } else {
            // Any other value, such as 0, clears the image.
            vue.setImageResource(0);
        }
    }

    //Les notes 1 à 9 d'une case, en trois rangées
    private Bitmap dessineNotes(int notes) {
        // At least 9 px, so the bitmap never has size 0 before tailleCase is set.
        int taille = Math.max(tailleCase, 9);
        Bitmap image = Bitmap.createBitmap(taille, taille, Bitmap.Config.ARGB_8888);
        Canvas toile = new Canvas(image);
        Paint pinceau = new Paint(Paint.ANTI_ALIAS_FLAG);
        pinceau.setColor(couleurNote);
        pinceau.setTextSize(taille / 3.5f);
        pinceau.setTextAlign(Paint.Align.CENTER);
        for (int chiffre = 1; chiffre <= 9; chiffre++) {
            if (hasNote(notes, chiffre)) {
                // Digit d sits in column (d - 1) % 3 and row (d - 1) / 3 of a 3 by 3 layout. With
                // taille 99, note 5 is centred at x 49.5, with its baseline at y 59.4.
                toile.drawText(String.valueOf(chiffre), ((chiffre - 1) % 3 + 0.5f) * taille / 3f, ((chiffre - 1) / 3 + 0.8f) * taille / 3f, pinceau);
            }
        }
        return image;
    }

    //Redessine la case et les surlignages
    public void refreshCellState(GameStateHolder caseTab, boolean animate) {
        redrawCell(caseTab);
        refreshHighlights();
        if (animate) {
            // Pulses only when asked, and pulse itself does nothing while animations are off.
            animateCell(caseTab.id);
        }
    }

    //Relit et redessine les 81 cases
    public void refreshGrid() {
        // A new empty list ends the conflict colouring that showConflicts set.
        conflitsMontres = new ArrayList<>();
        for (int idCase = 1; idCase <= 81; idCase++) {
            // All 81 cells are read from tab_case, and redrawCell refreshes the cellules cache
            // from them.
            GameStateHolder caseTab = database.getCell(idCase);
            if (caseTab != null) {
                redrawCell(caseTab);
            }
        }
        // The lines are traced after the cache is full, since region borders come from each cell's
        // cellBlock.
        traceRegions();
        refreshHighlights();
    }

    //Tout l'écran de jeu : tableau, chiffres, compteurs et boutons
    public void refreshDisplay() {
        refreshGrid();
        refreshKeypad();
        updateDisplay();
        updateTimer("actualiser");
        refreshButtons();
    }

    /**
     * Cell backgrounds: the selected cell, its row and column ("ligne_colonne"), its group
     * ("ensemble") and the cells showing the highlighted digit or the selected cell's digit
     * ("valeur_identique"), as the settings say.
     */
    private void refreshHighlights() {
        // Reads only the cellules cache, never the database.
        GameStateHolder choisie = caseChoisie > 0 ? cellules[caseChoisie] : null;
        int valeur = valeurSurlignee;
        if (valeur == 0 && choisie != null) {
            valeur = choisie.getDisplayedValue();
        }
        for (int idCase = 1; idCase <= 81; idCase++) {
            GameStateHolder caseTab = cellules[idCase];
            int fond = couleurFond;
            if (caseTab != null && choisie != null) {
                // The selected cell's row and column and its group share couleurProche.
                if (ActiviteMenu.isRowColumnHighlight() && (caseTab.row == choisie.row || caseTab.column == choisie.column)) {
                    fond = couleurProche;
                }
                if (ActiviteMenu.isGroupEnabled() && caseTab.cellBlock == choisie.cellBlock) {
                    fond = couleurProche;
                }
            }
            // Priority rises down the loop: neighbours, then the same digit, then the selected
            // cell, then conflicts, each later test overwriting the colour.
            if (caseTab != null && valeur > 0 && ActiviteMenu.isSameValueHighlight() && caseTab.getDisplayedValue() == valeur) {
                fond = couleurValeur;
            }
            if (idCase == caseChoisie) {
                fond = couleurSelection;
            }
            if (conflitsMontres.contains(idCase)) {
                // The conflict colour is blended over the background in the same way as the other
                // highlights.
                fond = melange((couleurErreur & 0x00FFFFFF) | 0x66000000);
            }
            cases[idCase].setBackgroundColor(fond);
        }
    }

    public int getSelectedCellId() {
        return caseChoisie;
    }

    //0 ou -1 : aucune case choisie
    public void setSelectedCell(int idCase) {
        caseChoisie = idCase;
        refreshHighlights();
    }

    //Chiffre dont les cases sont surlignées (0 : celui de la case choisie)
    public void setHighlightedDigit(int chiffre) {
        valeurSurlignee = chiffre;
        //Le dernier chiffre surligné est gardé au réglage 14 : placé de nouveau, il propose la saisie rapide (CellClickListener)
        GridSetting reglage = database.getGridSetting(14);
        // Digit 0 only clears the highlight and leaves setting 14 as it is.
        if (reglage != null && chiffre > 0) {
            reglage.value = chiffre;
            database.updateGridSetting(reglage.id, reglage);
        }
        refreshHighlights();
    }

    public void clearSelection() {
        caseChoisie = 0;
        valeurSurlignee = 0;
        refreshHighlights();
    }

    //Fond uni pour toutes les cases
    public void resetCellColors() {
        for (int idCase = 1; idCase <= 81; idCase++) {
            cases[idCase].setBackgroundColor(couleurFond);
        }
    }

    //Couleurs relues du thème, tableau redessiné
    public void refreshBoardColors() {
        applyTheme();
        refreshGrid();
    }

    //Couleurs du thème
    public void applyTheme() {
        // One TypedValue serves both lookups, and each lookup overwrites its data.
        TypedValue valeur = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.colorAccent, valeur, true);
        accentColor = valeur.data;
        getTheme().resolveAttribute(android.R.attr.colorBackground, valeur, true);
        couleurFond = valeur.data;
        // Dark when the sum of the three channels is below 384, that is an average below 128. Each
        // shifted value is masked with 0xFF, so the alpha byte does not count.
        boolean sombre = ((couleurFond >> 16 & 0xFF) + (couleurFond >> 8 & 0xFF) + (couleurFond & 0xFF)) < 384;
        digitColor = sombre ? 0xFFEEEEEE : 0xFF212121;
        couleurLigne = sombre ? 0xFF9E9E9E : 0xFF424242;
        couleurNote = sombre ? 0xFFBDBDBD : 0xFF616161;
        // The accent colour with its alpha replaced: 0x66 for the selection, the strongest, 0x40
        // for same digits and 0x1F for neighbours, the weakest.
        couleurSelection = (accentColor & 0x00FFFFFF) | 0x66000000;
        couleurProche = (accentColor & 0x00FFFFFF) | 0x1F000000;
        couleurValeur = (accentColor & 0x00FFFFFF) | 0x40000000;
        // The translucent highlights are laid over the background colour.
        couleurSelection = melange(couleurSelection);
        couleurProche = melange(couleurProche);
        couleurValeur = melange(couleurValeur);
    }

    private int melange(int couleur) {
        // An unsigned shift, so alpha is 0 to 255 even when the top bit is set.
        int alpha = couleur >>> 24;
        int resultat = 0xFF000000;
        for (int decalage = 0; decalage <= 16; decalage += 8) {
            int dessus = couleur >> decalage & 0xFF;
            int dessous = couleurFond >> decalage & 0xFF;
            // Per channel, blue, then green, then red: (top × alpha + background × (255 - alpha))
            // / 255. With alpha 0x66 (102), top 200 and background 255, (20400 + 39015) / 255 =
            // 233. The result is always opaque.
            resultat |= ((dessus * alpha + dessous * (255 - alpha)) / 255) << decalage;
        }
        return resultat;
    }

    //Cases de la ligne, de la colonne ou du bloc montrant [value], hors la case elle-même
    public ArrayList<Integer> findConflicts(int block, int row, int col, int value) {
        ArrayList<Integer> conflits = new ArrayList<>();
        // Outside 1 to 9, for example 0 for an emptied cell, the list is empty.
        if (value < 1 || value > 9) {
            return conflits;
        }
        String chiffre = String.valueOf(value);
        // Matches cells in the same block, row or column that show the digit, whether given or
        // played without notes. The cell itself is excluded by the id built from row and column,
        // e.g. row 5, column 3 gives 4 × 9 + 3 = 39. Results are sorted by _id.
        Cursor curseur = database.db.query("tab_case", new String[]{"_id"},
                "(case_bloc = ? OR case_ligne = ? OR case_colonne = ?) AND _id != ? AND "
                        + "((case_is_dev = 1 AND case_val = ?) OR (case_is_dev = 0 AND case_is_note = 0 AND case_val_joue = ?))",
                new String[]{String.valueOf(block), String.valueOf(row), String.valueOf(col), String.valueOf((row - 1) * 9 + col), chiffre, chiffre},
                null, null, "_id");
        while (curseur.moveToNext()) {
            conflits.add(curseur.getInt(0));
        }
        curseur.close();
        return conflits;
    }

    //Comme findConflicts, null quand il n'y en a aucun
    public ArrayList<Integer> findNoteConflicts(int block, int row, int col, int digit) {
        ArrayList<Integer> conflits = findConflicts(block, row, col, digit);
        // Null instead of an empty list, so callers test for null.
        return conflits.isEmpty() ? null : conflits;
    }

    //Les cases en conflit passent en rouge un instant
    public void showConflicts(ArrayList<Integer> conflits) {
        // The list object is kept as given and stays until refreshGrid replaces it.
        conflitsMontres = conflits;
        refreshHighlights();
        handler.postDelayed(new GridRefreshRunnable(this), 800);
    }

    //Toutes les cases montrent leur solution
    public boolean isGridSolved() {
        // Counts non-given cells that hold notes or a value other than their solution. An empty
        // cell holds 0, which differs from any solution digit 1 to 9, so it counts; zero such
        // cells means the grid is solved.
        return DatabaseUtils.queryNumEntries(database.db, "tab_case", "case_is_dev = 0 AND (case_is_note = 1 OR case_val_joue != case_val)") == 0;
    }

    public boolean isBlockComplete(int block) {
        return groupeComplet("case_bloc", block);
    }

    public boolean isRowComplete(int row) {
        return groupeComplet("case_ligne", row);
    }

    public boolean isColumnComplete(int col) {
        return groupeComplet("case_colonne", col);
    }

    private boolean groupeComplet(String colonne, int numero) {
        // The same test limited to one row, column or block: the group is complete when none of
        // its cells is empty, in notes or wrong.
        return DatabaseUtils.queryNumEntries(database.db, "tab_case",
                colonne + " = ? AND case_is_dev = 0 AND (case_is_note = 1 OR case_val_joue != case_val)",
                new String[]{String.valueOf(numero)}) == 0;
    }

    /**
     * A correct digit: it scores by the level's weight, and with the "automatique" note erasing
     * it leaves the notes of its row, column and group. A challenge scores only once won, ActiviteDefi
     * counting a row with a score as won: its last digit scores every cell to fill.
     */
    public void onCorrectPlacement(int row, int col, int block, int digit) {
        if (!gameState.isChallenge) {
            // Integer division: a weight of 48 adds 2 per digit, and a weight below 24 adds
            // nothing.
            gameState.score += gameState.getDifficultyWeight() / 24;
        } else if (isGridSolved()) {
            // For a challenge the score is set, not added: every non-given cell counts at weight /
            // 24, e.g. 51 cells at 2 give 102. This happens only when this digit solves the grid.
            gameState.score = (int) DatabaseUtils.queryNumEntries(database.db, "tab_case", "case_is_dev = 0") * (gameState.getDifficultyWeight() / 24);
        }
        database.updateGameState(gameState.gameId, gameState);
        updateScore();
        // Removes the digit's note from every cell in the same row, column or block; each of the
        // 81 cells is read from the database.
        if (ActiviteMenu.getErasureMode().equals("automatique")) {
            for (int idCase = 1; idCase <= 81; idCase++) {
                GameStateHolder caseTab = database.getCell(idCase);
                if (caseTab != null && caseTab.hasNotes && hasNote(caseTab.playedValue, digit)
                        && (caseTab.row == row || caseTab.column == col || caseTab.cellBlock == block)) {
                    // hasNote was checked, so the toggle clears the bit. A cell that loses its
                    // last note keeps its notes flag with an empty mask.
                    caseTab.playedValue = toggleNote(caseTab.playedValue, digit);
                    database.updateCell(idCase, caseTab);
                    redrawCell(caseTab);
                }
            }
        }
    }

    //Brève pulsation d'une vue
    private void pulse(View vue, long delai, Animation.AnimationListener ecouteur) {
        // With animations off this returns at once, and the listener is never called.
        if (ActiviteMenu.getAnimation().equals("aucune")) {
            return;
        }
        // Grows from 1 to 1.2 around the view's centre over 150 ms, then plays back once, so the
        // view is back to its size 300 ms after the offset.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setStartOffset(delai);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(ecouteur);
        vue.startAnimation(animation);
    }

    public void animateCell(int idCase) {
        pulse(cases[idCase], 0, null);
    }

    /**
     * The completed groups (0: that group is not) light up cell by cell, 30 ms apart; each cell is
     * then redrawn with the highlights, and pulses.
     */
    public void animateCompletedGroups(int block, int row, int col, int value, int cellBlock, int cellRow, int cellCol) {
        if (ActiviteMenu.getAnimation().equals("aucune")) {
            return;
        }
        int rang = 0;
        for (int idCase = 1; idCase <= 81; idCase++) {
            GameStateHolder caseTab = cellules[idCase];
            // A 0 for block, row or col leaves that group out.
            if (caseTab != null && ((block > 0 && caseTab.cellBlock == block) || (row > 0 && caseTab.row == row) || (col > 0 && caseTab.column == col))) {
                // rang counts the matching cells: the nth lights up at 30 × n ms and is redrawn
                // one step later, so the third lights at 60 ms and is redrawn at 90 ms.
                handler.postDelayed(new BackgroundRunnable(this, idCase, R.drawable.contour_arrondi), 30L * rang++);
                handler.postDelayed(new CellRefreshTask(this, caseTab, true), 30L * rang);
            }
        }
    }

    /**
     * The last cell of the grid: with every animation the board lights up ring by ring from that
     * cell, 60 ms apart, each cell redrawn and pulsing after its ring, then the grid is redrawn;
     * with the reduced one the board pulses once, then is redrawn.
     */
    public void animateLastCell(int value, int block, int row, int col) {
        if (!ActiviteMenu.getAnimation().equals("toute")) {
            pulse(findViewById(R.id.jeu_grille), 0, new AnimationEndListener(this));
            return;
        }
        int[] anneau = new int[82];
        for (int idCase = 1; idCase <= 81; idCase++) {
            // The ring number is the larger of the row and column distances: from row 5, column 5,
            // cell 1 is on ring 4, and the farthest ring possible is 8.
            anneau[idCase] = Math.max(Math.abs((idCase - 1) / 9 + 1 - row), Math.abs((idCase - 1) % 9 + 1 - col));
            // Each cell is redrawn one step after its ring lights up, at 60 × (ring + 1) ms.
            handler.postDelayed(new GameSettingRunnable(this, cellules[idCase], true), 60L * (anneau[idCase] + 1));
        }
        // Posted after the redraws: at the same time a ring lights up once the ring before is redrawn.
        for (int idCase = 1; idCase <= 81; idCase++) {
            handler.postDelayed(new BackgroundRunnable(this, idCase, R.drawable.contour_arrondi), 60L * anneau[idCase]);
        }
        handler.postDelayed(new VibrationRunnable(this, 1), 60L * 10 + 300);            //Après la pulsation du dernier anneau (8 au plus)
    }

    public void onAnimationFinished() {
        refreshGrid();
    }

    //___________________________________________________________________________________________________________________
    // Digit buttons, quick input and notes

    public int getDigitFromButton(View bouton) {
        Object chiffre = bouton.getTag();
        // No tag gives 0; a tag that is not a number throws NumberFormatException.
        return chiffre == null ? 0 : Integer.parseInt(chiffre.toString());
    }

    //0 : saisie normale, sinon le chiffre de la saisie rapide
    public int getQuickInputDigit() {
        return chiffreSaisieRapide;
    }

    public void setQuickInputDigit(int chiffre) {
        chiffreSaisieRapide = chiffre;
    }

    //Les boutons de l'ancien et du nouveau chiffre actif
    public void refreshActiveDigit(int nouveau, int ancien) {
        // 0 and other out-of-range values are skipped, so either argument may mean no digit.
        if (ancien >= 1 && ancien <= 9) {
            updateDigitButton(ancien, "actualiser");
        }
        if (nouveau >= 1 && nouveau <= 9) {
            updateDigitButton(nouveau, "actualiser");
        }
    }

    //Le bouton montre son chiffre, et dessous le nombre restant à placer quand ce réglage est actif
    public void updateDigitButton(int chiffre, String action) {
        TextView bouton = boutonsChiffres[chiffre];
        // Never negative, even if more than nine cells show the digit.
        int restants = Math.max(0, 9 - database.countDigit(chiffre));
        if (ActiviteMenu.isRemainingNumberShown()) {
            SpannableString texte = new SpannableString(chiffre + "\n" + restants);
            // The span starts at index 2, after the digit and the line break, so only the count is
            // smaller: a 5 with 4 left reads 5, line break, 4.
            texte.setSpan(new RelativeSizeSpan(0.55f), 2, texte.length(), 0);
            bouton.setText(texte);
            // A digit that is fully placed is dimmed to 35%.
            bouton.setAlpha(restants == 0 ? 0.35f : 1f);
        } else {
            bouton.setText(String.valueOf(chiffre));
            bouton.setAlpha(1f);
        }
        // The quick-input digit's button gets the selection colour; every other button gets the
        // theme's borderless selectable background back.
        if (chiffre == chiffreSaisieRapide) {
            bouton.setBackgroundColor(couleurSelection);
        } else {
            TypedValue valeur = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, valeur, true);
            bouton.setBackgroundResource(valeur.resourceId);
        }
    }

    public void refreshKeypad() {
        for (int chiffre = 1; chiffre <= 9; chiffre++) {
            updateDigitButton(chiffre, "actualiser");
        }
    }

    public boolean isNoteMode() {
        return modeNote;
    }

    //Les notes sont les bits 1 à 9
    public boolean hasNote(int notes, int chiffre) {
        // Bit d holds note d and bit 0 is unused: notes 1 and 9 are 2 + 512 = 514.
        return (notes >> chiffre & 1) == 1;
    }

    public int toggleNote(int notes, int chiffre) {
        // XOR flips the bit, adding the note when it is absent and removing it when it is present.
        return notes ^ (1 << chiffre);
    }

    //Historique des coups
    public void recordMove(int idCase, String type, int avant, int apres, boolean notesAvant, boolean notesApres) {
        historique.add(new Object[]{idCase, type, avant, apres, notesAvant, notesApres});
    }

    public void noteUserAction() {
        derniereAction = SystemClock.elapsedRealtime();
    }

    public void disableInput() {
        inputEnabled = false;
    }

    //Saisie rapide, mode notes et sélection annulés
    public void resetInputState() {
        // Quick input itself, chiffreSaisieRapide, is not changed here; only activeDigit is reset.
        caseChoisie = 0;
        valeurSurlignee = 0;
        activeDigit = 0;
        modeNote = false;
        refreshButtons();
        refreshHighlights();
    }

    //Saisie [input], boutons et chiffres visibles [controls], chronomètre [timer]
    public void applyDeferredState(boolean input, boolean controls, boolean timer) {
        inputEnabled = input;
        findViewById(R.id.jeu_controles).setVisibility(controls ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.jeu_clavier).setVisibility(controls ? View.VISIBLE : View.INVISIBLE);
        // timer true goes through resumeGame, so a pending action also runs and rewards apply.
        if (timer) {
            resumeGame();
        } else {
            stopTimer();
        }
    }

    public void hideControls() {
        findViewById(R.id.jeu_controles).setVisibility(View.INVISIBLE);
        findViewById(R.id.jeu_clavier).setVisibility(View.INVISIBLE);
    }

    //Mode notes marqué, bouton indice et son compte
    public void refreshButtons() {
        // Colour 0 leaves the note button transparent.
        findViewById(R.id.jeu_note_bouton).setBackgroundColor(modeNote ? couleurSelection : 0);
        findViewById(R.id.jeu_indice_bouton).setVisibility(indicesActives ? View.VISIBLE : View.INVISIBLE);
        ((TextView) findViewById(R.id.jeu_indice_texte)).setText(gameState.modeIndice == 3 ? "Indice" : "Indice (" + indicesDisponibles + ")");
        // Each badge is shown while its tab_pastille row holds 1.
        setBadgeShown("nouvelle_grille", isTipShown("nouvelle_grille"));
        setBadgeShown("indice", isTipShown("indice"));
    }

    //___________________________________________________________________________________________________________________
    // Chronometer, lives, score and the end of a grid

    //Arrête le chronomètre et enregistre le temps
    public void stopTimer() {
        // Also saves gameState every time, so the elapsed seconds and any changed counters reach
        // tab_grille.
        handler.removeCallbacks(chronometre);
        chronometreActif = false;
        // Before a grid is loaded gameState is null and nothing is written.
        if (gameState != null) {
            database.updateGameState(gameState.gameId, gameState);
        }
    }

    /**
     * Carries on after a dialog or an ad: once nothing covers the game, the pending action is
     * carried out (once) and the rewards of an ad apply (a life back, the hints of a recharge);
     * then the chronometer of a grid in progress runs again.
     */
    public void resumeGame() {
        // Does nothing at all while a dialog or an ad covers the game; it must be called again
        // once they close.
        if (!isBusy()) {
            String action = getPendingAction();
            if (!action.equals("aucune_action")) {
                // Cleared before the action runs, so a call back into resumeGame during the action
                // cannot run it a second time.
                setPendingAction("aucune_action");
                effectueAction(action);
            }
            if (lifeRewarded) {
                // A life won through an ad undoes the loss that updateStatistics recorded: a
                // streak of 4 that dropped to 0 on the loss is back to 4, and games played goes
                // down by one.
                lifeRewarded = false;
                //La grille sauvée n'est plus perdue : ses statistiques la compteront à sa fin
                LevelStatistics statistique = database.getLevelStatistics(gameState.gridKey, gameState.difficulty);
                if (statistique != null) {
                    statistique.partiesJouees--;
                    statistique.serieEnCours = serieAvantDefaite;
                    database.updateLevelRecord(statistique.id, statistique);
                }
                // The rescued grid continues with one life.
                gameState.lives = 1;
                gameState.status = "en_cours";
                database.updateGameState(gameState.gameId, gameState);
                updateDisplay();
            }
            if (sharedFlags[0] > 0) {
                // Recharged hints carried in sharedFlags[0] are added once, and then the slot is
                // cleared.
                indicesDisponibles += sharedFlags[0];
                sharedFlags[0] = 0;
                refreshButtons();
            }
            if (!chronometreActif && gameState != null && gameState.status.equals("en_cours")) {
                chronometreActif = true;
                // chronometreActif is set before posting, so a second call posts no second tick;
                // the first second counts after 1000 ms.
                handler.postDelayed(chronometre, 1000);
            }
        }
    }

    public void setPaused(boolean pause) {
        if (pause) {
            stopTimer();
        } else {
            resumeGame();
        }
    }

    public void updateTimer(String action) {
        TextView texte = findViewById(R.id.jeu_chronometre_texte);
        // Minutes and seconds, with minutes not capped at 59: 125 s shows 02:05 and 3725 s shows
        // 62:05. Locale.FRANCE fixes the digit format.
        texte.setText(String.format(java.util.Locale.FRANCE, "%02d:%02d", gameState.elapsed / 60, gameState.elapsed % 60));
        // Visibility follows the chronometer setting on every call.
        texte.setVisibility(ActiviteMenu.isChronometer() ? View.VISIBLE : View.INVISIBLE);
    }

    public void refreshTimer() {
        updateTimer("actualiser");
    }

    //Niveau, erreurs, vies et score
    public void updateDisplay() {
        int niveau;
        // A level not listed shows as Debutant.
        switch (gameState.difficulty) {
            case "intermediaire":
                niveau = R.string.Intermediaire;
                break;
            case "confirme":
                niveau = R.string.Confirme;
                break;
            case "expert":
                niveau = R.string.Expert;
                break;
            case "diabolique":
                niveau = R.string.Diabolique;
                break;
            default:
                niveau = R.string.Debutant;
                break;
        }
        ((TextView) findViewById(R.id.jeu_niveau_texte)).setText(niveau);
        ((TextView) findViewById(R.id.jeu_erreur_texte)).setText(getString(R.string.Erreurs) + " " + gameState.errorCount);
        ((TextView) findViewById(R.id.jeu_vie_texte)).setText(gameState.lives + "/" + gameState.maxLives);
        // Lives are shown when the lives setting is on, and always on a challenge.
        findViewById(R.id.jeu_vie_layout).setVisibility(ActiviteMenu.isLifeEnabled() || gameState.isChallenge ? View.VISIBLE : View.INVISIBLE);
        updateScore();
    }

    public void updateScore() {
        ((TextView) findViewById(R.id.jeu_score_texte)).setText(getString(R.string.Score) + " " + gameState.score);
    }

    public void refreshCounters() {
        updateDisplay();
    }

    //Une vie de moins ("enlever")
    public void updateLives(int viesDepart, int vies, String action) {
        updateDisplay();
        pulse(findViewById(R.id.jeu_vie_layout), 0, null);
    }

    //La ligne des statistiques du type et du niveau de la grille finie
    public void updateStatistics() {
        // The row is found by the grid's type and level; when the row is missing, nothing is
        // recorded.
        LevelStatistics statistique = database.getLevelStatistics(gameState.gridKey, gameState.difficulty);
        if (statistique == null) {
            return;
        }
        // Games played counts every finished grid; time, best score and streak count only wins.
        statistique.partiesJouees++;
        if (gameState.status.equals("gagnee")) {
            statistique.partiesGagnees++;
            statistique.tempsTotal += gameState.elapsed;
            // meilleurTemps 0 means there is no win yet, so the first win always sets it.
            if (statistique.meilleurTemps == 0 || gameState.elapsed < statistique.meilleurTemps) {
                statistique.meilleurTemps = gameState.elapsed;
            }
            statistique.meilleurScore = Math.max(statistique.meilleurScore, gameState.score);
            statistique.serieEnCours++;
            statistique.meilleureSerieVictoire = Math.max(statistique.meilleureSerieVictoire, statistique.serieEnCours);
        } else {
            // The streak is kept in serieAvantDefaite, so a life won afterwards can give it back
            // in resumeGame.
            serieAvantDefaite = statistique.serieEnCours;
            statistique.serieEnCours = 0;
        }
        database.updateLevelRecord(statistique.id, statistique);
    }

    //Message de fin [cle] visible ou caché, animé
    public void applyDisplayState(boolean visible, boolean anime, String cle) {
        TextView message = findViewById(R.id.jeu_message_texte);
        if (cle != null) {
            // The text is found by resource name, so cle must be a string name such as
            // Partie_gagnee.
            message.setText(getResources().getIdentifier(cle, "string", getPackageName()));
        }
        // GONE rather than INVISIBLE, so a hidden message takes up no room.
        message.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (anime) {
            pulse(message, 0, null);
        }
    }

    public void showVictory() {
        applyDisplayState(true, false, "Partie_gagnee");
    }

    public void showCelebration() {
        if (gameState.isChallenge) {
            // For a challenge, terminerDefi adds the win bonus before the end dialog shows the
            // result.
            terminerDefi();
        }
        refreshButtons();
        applyDisplayState(true, true, "Partie_gagnee");
        if (gameState.isChallenge) {
            afficheFinDefi();
        } else {
            afficheNouvelleGrille(true);                                            //Fenêtre de fin : grille suivante ou la même
        }
    }

    public void showDefeat() {
        if (gameState.isChallenge) {
            terminerDefi();
        }
        applyDisplayState(true, false, "Partie_perdue");
        if (gameState.isChallenge && !dialogOpen) {
            afficheFinDefi();                                                       //Une seule fois : la défaite d'un défi est montrée deux fois
        }
    }

    //Fin de partie montrée selon l'état de la grille
    public void endGame() {
        // Any status other than gagnee or perdue shows nothing.
        if (gameState.status.equals("gagnee")) {
            showVictory();
        } else if (gameState.status.equals("perdue")) {
            showDefeat();
        }
    }

    public void refreshGame() {
        refreshDisplay();
    }

    public boolean isSecondChanceUsed() {
        return secondeChance != 0;
    }

    public void setSecondChanceState(int etat) {
        secondeChance = etat;
    }

    //___________________________________________________________________________________________________________________
    // Hints

    public void grantHint() {
        indicesDisponibles++;
        refreshButtons();
    }

    //Après une récompense d'indice ou de vie : elle s'applique quand la partie reprend, la publicité fermée
    public void refreshRewards() {
        refreshButtons();
        updateDisplay();
        handler.post(new SudokuResumeTask(this));
    }

    public void setHintsEnabled(boolean actives) {
        indicesActives = actives;
        refreshButtons();
    }

    //Une recharge refusée rend la suivante double
    public int getHintRechargeCount() {
        // With no refusal a recharge gives 1 hint; after any refusal it gives 2.
        return publicitesRefusees > 0 ? 2 : 1;
    }

    //Heure de la proposition de recharge (réglage 49)
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public int getSkippedAdCount() {
        return publicitesRefusees;
    }

    public void setSkippedAdCount(int nombre) {
        publicitesRefusees = nombre;
    }

    public boolean shouldSkipOffer() {
        return isAdFree();
    }

    //___________________________________________________________________________________________________________________
    // Badges of the game screen and shown-once flags (tab_pastille)

    //Pastille de [cle] ("nouvelle_grille", "indice") sur son bouton ; montrée quand sa ligne de tab_pastille l'est
    private View pastille(String cle) {
        // Only these two keys have a badge on this screen. Any other key gives null, so
        // isBadgeShown returns false and setBadgeShown does nothing.
        switch (cle) {
            case "nouvelle_grille":
                return findViewById(R.id.jeu_nouvelle_grille_pastille);
            case "indice":
                return findViewById(R.id.jeu_indice_pastille);
            default:
                return null;
        }
    }

    public boolean isBadgeShown(String cle) {
        View vue = pastille(cle);
        // Reads the view, not tab_pastille, so it reflects the last refreshButtons.
        return vue != null && vue.getVisibility() == View.VISIBLE;
    }

    public void setBadgeShown(String cle, boolean montree) {
        View vue = pastille(cle);
        if (vue != null) {
            vue.setVisibility(montree ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //Message ou astuce [cle] déjà vu
    public boolean isTipShown(String cle) {
        // The same visible column has two meanings. For a menu badge, 1 means the badge is still
        // shown, which is how onCreate reads comment_jouer; for a shown-once flag, which starts at
        // 0, 1 means seen. A missing row reads as false.
        GameRecord pastille = database.getGameRecord(cle);
        return pastille != null && pastille.visible;
    }

    public void setFeatureSeen(String cle, boolean vue) {
        GameRecord pastille = database.getGameRecord(cle);
        // A name with no row is ignored.
        if (pastille != null) {
            pastille.visible = vue;
            database.updateGameRecord(pastille.id, pastille);
        }
    }

    //Demande d'avis : une fois, après trois grilles gagnées
    public boolean shouldShowReview() {
        return !isTipShown("avis") && grillesGagnees() >= 3;
    }

    private long grillesGagnees() {
        // Wins summed over all ten statistics rows, both grid types and every level.
        return DatabaseUtils.longForQuery(database.db, "SELECT SUM(parties_gagnees) FROM tab_statistique", null);
    }

    private boolean offreVue(String offre) {
        app.sudoku.listeners.PuzzleState etat = database.getPuzzleState(offre);
        // A missing row counts as viewed, so that offer is never shown.
        return etat == null || etat.viewed;
    }

    /**
     * The message due between two grids, posted while the action waits as the pending action (its
     * cancel listener carries it out): the review request after 3 won grids, then, once each, the
     * premium pack offer after 5 (without the pack), the Facebook page after 8, sharing the game
     * after 10 and the other games (message_8) after 12.
     */
    private boolean afficheMessage() {
        long victoires = grillesGagnees();
        Runnable message;
        // At most one message per call, checked in this order, and each is flagged when shown so
        // it appears only once. For example, with 9 wins, the review and the premium offer already
        // done and the facebook offer not yet viewed, the facebook offer comes next.
        if (shouldShowReview()) {
            message = new ReviewDialogTask(this, true);
        } else if (victoires >= 5 && !isAdFree() && !offreVue("pack_premium")) {
            message = this::afficheOffrePackPremium;
        } else if (victoires >= 8 && !offreVue("facebook")) {
            message = this::afficheOffreFacebook;
        } else if (victoires >= 10 && !offreVue("partager")) {
            message = this::afficheOffrePartage;
        } else if (victoires >= 12 && !isTipShown("message_8")) {
            message = this::afficheMessageAutresJeux;
        } else {
            return false;
        }
        // Posted rather than shown, so runAction returns before the dialog is built and the action
        // stays pending.
        handler.post(message);
        return true;
    }

    //Fenêtre d'un message entre deux grilles : le jeu s'arrête, [fermeture] décide de la suite
    private Dialog ouvreMessage(View layout, DialogInterface.OnCancelListener fermeture) {
        playSound("notification");
        stopTimer();
        return afficheFenetre(layout, fermeture);
    }

    //Offre du pack premium : Acheter lance l'achat
    private void afficheOffrePackPremium() {
        // One-element answer shared by the buy button and the cancel listener.
        int[] reponse = new int[1];
        // Marked as viewed as soon as it is shown, not when the buy button is pressed.
        markOfferAccepted("pack_premium", true);
        View layout = getLayoutInflater().inflate(R.layout.message_pack_premium, findViewById(R.id.message_pack_premium));
        // The buy label gets skuDetails[0].a() in parentheses only once that value is there;
        // otherwise the layout's own text stays.
        if (skuDetails[0] != null && skuDetails[0].a() != null) {
            ((TextView) layout.findViewById(R.id.message_pack_premium_acheter_texte)).setText(String.format("%s %s%s%s", getString(R.string.Acheter), getString(R.string.parenthese_ouvrante), skuDetails[0].a(), getString(R.string.parenthese_fermante)));
        }
        Dialog fenetre = ouvreMessage(layout, new PurchaseOrFacebookCancelListener(this, reponse, 0));
        layout.findViewById(R.id.message_pack_premium_fermer_bouton).setOnClickListener(new ActivityDialogClickListener(this, fenetre, 0));
        layout.findViewById(R.id.message_pack_premium_acheter_bouton).setOnClickListener(new GameOptionClickListener(this, reponse, fenetre, 0));
    }

    //Offre de la page Facebook du jeu
    private void afficheOffreFacebook() {
        int[] reponse = new int[1];
        markOfferAccepted("facebook", true);
        View layout = getLayoutInflater().inflate(R.layout.message_facebook, findViewById(R.id.message_facebook));
        Dialog fenetre = ouvreMessage(layout, new PurchaseOrFacebookCancelListener(this, reponse, 1));
        layout.findViewById(R.id.message_facebook_fermer_bouton).setOnClickListener(new ActivityDialogClickListener(this, fenetre, 0));
        layout.findViewById(R.id.message_facebook_voir_bouton).setOnClickListener(new GameOptionClickListener(this, reponse, fenetre, 0));
    }

    //Offre de partager le jeu (tab_offre : la pastille "partager" de tab_pastille reste celle du menu)
    private void afficheOffrePartage() {
        int[] reponse = new int[1];
        markOfferAccepted("partager", true);
        View layout = getLayoutInflater().inflate(R.layout.message_partager, findViewById(R.id.message_partager));
        // Unlike the other offers, this dialog is kept in a field and is not passed to its close
        // button's listener.
        revealAnimator = ouvreMessage(layout, new GameDialogCancelListener2(this, reponse));
        layout.findViewById(R.id.message_partager_fermer_bouton).setOnClickListener(new CancelAnimationClickListener(this, 0));
        layout.findViewById(R.id.message_partager_oui_bouton).setOnClickListener(new DialogCancelClickListener(this, reponse, 0));
    }

    //Les autres jeux du studio (message_8) : Découvrir ouvre leur page Google Play
    private void afficheMessageAutresJeux() {
        int[] reponse = new int[1];
        // message_8 is a shown-once flag in tab_pastille, not a row of tab_offre.
        setFeatureSeen("message_8", true);
        View layout = getLayoutInflater().inflate(R.layout.message_decouvrir, findViewById(R.id.message_decouvrir));
        Dialog fenetre = ouvreMessage(layout, new GameDialogCancelListener(this, reponse));
        layout.findViewById(R.id.message_decouvrir_fermer_bouton).setOnClickListener(new ActivityDialogClickListener(this, fenetre, 0));
        layout.findViewById(R.id.message_decouvrir_voir_bouton).setOnClickListener(new GameOptionClickListener(this, reponse, fenetre, 0));
    }

    //Offre consultée (tab_offre)
    public void markOfferAccepted(String offre, boolean consultee) {
        app.sudoku.listeners.PuzzleState etat = database.getPuzzleState(offre);
        // An offer name with no row is ignored.
        if (etat != null) {
            etat.viewed = consultee;
            database.updatePuzzleState(etat.id, etat);
        }
    }

    //Réglage [cle] des préférences
    public void writePreference(String cle, String valeur) {
        SharedPreferences.Editor editeur = ActiviteMenu.preferences.edit();
        editeur.putString(cle, valeur);
        // apply() updates the preferences in memory at once and writes them to disk in the
        // background.
        editeur.apply();
    }

    public void saveValue(String cle, String valeur, boolean actualiser) {
        writePreference(cle, valeur);
        if (actualiser) {
            refreshDisplay();
        }
    }

    //___________________________________________________________________________________________________________________
    // Dialog hooks, messages and screen

    //Masque les barres système (mode immersif), aussi après chaque fenêtre
    public void onDialogClosed() {
        // Sticky immersive mode hides both bars and shows them only briefly after a swipe. The
        // layout flags lay the content out as if the bars were absent, so it does not move when
        // they appear.
        int style = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Set on the activity's decor view. onCreate calls this before setContentView, and
        // onWindowFocusChanged calls it every time focus returns.
        getWindow().getDecorView().setSystemUiVisibility(style);
    }

    //Oriente l'écran tel que choisi par le joueur
    public void applyOrientation() {
        // Any other value leaves the requested orientation as it is.
        switch (ActiviteMenu.getOrientation()) {
            case "portrait":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "paysage":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "automatique":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }
    }

    //Après la fenêtre de bienvenue ; la présentation du jeu suit, sur la première grille
    public void applySettings() {
        applyOrientation();
        refreshDisplay();
        handler.post(new GameMessageDialog(this, 0));
    }

    public void saveState() {
        database.updateGameState(gameState.gameId, gameState);
    }

    public void afterRestartDialog() {
        refreshDisplay();
    }

    //Avis de moins de cinq étoiles : un mail au studio
    public void sendFeedbackMail() {
        Intent mail = new Intent(Intent.ACTION_SEND);
        mail.setType("text/plain");
        mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@studio.example"});
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(mail);
    }

    public void onNotificationDone() {
        resumeGame();
    }

    //Avis de mise à jour
    public void showNotificationMessage() {
        showMessage("Une_mise_a_jour_est_disponible");
    }

    public boolean isSmallScreen(ActiviteJeu activite) {
        // The threshold is in dp: narrower than 360 dp counts as small.
        return activite.getResources().getConfiguration().screenWidthDp < 360;
    }

    public boolean isShortScreen(ActiviteJeu activite) {
        return activite.getResources().getConfiguration().screenHeightDp < 600;
    }

    //Grand écran : l'orientation suit l'appareil
    public boolean requiresAutomaticDisplay(Context contexte) {
        // 600 dp or more on the smallest side.
        return contexte.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean supportsAutomaticDisplay(Context contexte) {
        // isInMultiWindowMode exists only from Android 7; the version test comes first and
        // short-circuits.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode();
    }

    //Jour de l'année (réglage 27 : défi du jour proposé)
    public int currentDay() {
        // Day of the year, 1 to 366; it is only compared for equality with setting 27.
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public String dayName() {
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "lundi";
            case Calendar.TUESDAY:
                return "mardi";
            case Calendar.WEDNESDAY:
                return "mercredi";
            case Calendar.THURSDAY:
                return "jeudi";
            case Calendar.FRIDAY:
                return "vendredi";
            case Calendar.SATURDAY:
                return "samedi";
            default:
                // Only Sunday reaches the default.
                return "dimanche";
        }
    }

    //Message [cle] : le texte de ce nom
    public void showMessage(String cle) {
        // 0 when no string has that name, and the message is then skipped.
        int texte = getResources().getIdentifier(cle, "string", getPackageName());
        // Help messages are dropped while the help setting is off; every other key always shows.
        if (texte == 0 || (!ActiviteMenu.isHelpMessage() && MESSAGES_AIDE.contains(cle))) {
            return;
        }
        View layout = getLayoutInflater().inflate(R.layout.toast, findViewById(R.id.toast_layout));
        ((TextView) layout.findViewById(R.id.toast_texte)).setText(texte);
        if (toast != null) {
            // The previous toast is cancelled, so a new message replaces it instead of waiting
            // behind it.
            toast.cancel();
        }
        toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static float dpToPx(int dp, Context contexte) {
        // For example, 20 dp at density 2.625 is 52.5 px.
        return dp * contexte.getResources().getDisplayMetrics().density;
    }

    //___________________________________________________________________________________________________________________
    // Sounds, vibration and analytics

    private void chargeSons() {
        // The volume keys then change the media stream, which is the stream playSound checks.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        try {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // At most 2 sounds play at the same time.
            sonMoteur = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(2).build();
            sonMoteur.setOnLoadCompleteListener(new SoundLoadListener2(this, 0));
            // load() returns at once, and each sound can play only once its load completes.
            // Loading the same file several times gives separate ids.
            soundId1 = sonMoteur.load(this, R.raw.ui_tap_variant_01, 1);                         //click
            soundId2 = sonMoteur.load(this, R.raw.navigation_backward_selection_minimal, 1);     //erreur
            soundId3 = sonMoteur.load(this, R.raw.navigation_backward_selection_minimal, 1);     //effacement
            soundId4 = sonMoteur.load(this, R.raw.ui_tap_variant_01, 1);                         //case_correcte
            soundId5 = sonMoteur.load(this, R.raw.navigation_forward_selection_minimal, 1);      //activation
            soundId6 = sonMoteur.load(this, R.raw.navigation_backward_selection_minimal, 1);     //desactivation
            soundId7 = sonMoteur.load(this, R.raw.ui_unlock, 1);                                 //celebration
            soundId8 = sonMoteur.load(this, R.raw.ui_unlock, 1);                                 //notification
            soundId9 = sonMoteur.load(this, R.raw.navigation_backward_selection_minimal, 1);     //perdu
            soundId10 = sonMoteur.load(this, R.raw.ui_tap_variant_01, 1);                        //tick
        } catch (Exception exception) {
            // On failure the sounds are missing and sonMoteur may still be null, which playSound
            // tests.
            exception.printStackTrace();
        }
    }

    //Joue le son [nom] quand le bruitage est actif et le volume audible
    public void playSound(String nom) {
        if (!ActiviteMenu.isSoundEnabled() || sonMoteur == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent when the media volume is 0 or, from Android 6, when that stream is muted.
        if (audioManager != null && (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager.isStreamMute(AudioManager.STREAM_MUSIC)))) {
            return;
        }
        int son = 0;
        boolean charge = false;
        // An unknown name leaves charge false, so nothing plays.
        switch (nom) {
            case "click":
                son = soundId1;
                charge = sound1Loaded;
                break;
            case "erreur":
                son = soundId2;
                charge = sound2Loaded;
                break;
            case "effacement":
                son = soundId3;
                charge = sound3Loaded;
                break;
            case "case_correcte":
                son = soundId4;
                charge = sound4Loaded;
                break;
            case "activation":
                son = soundId5;
                charge = sound5Loaded;
                break;
            case "desactivation":
                son = soundId6;
                charge = sound6Loaded;
                break;
            case "celebration":
                son = soundId7;
                charge = sound7Loaded;
                break;
            case "notification":
                son = soundId8;
                charge = sound8Loaded;
                break;
            case "perdu":
                son = soundId9;
                charge = sound9Loaded;
                break;
            case "tick":
                son = soundId10;
                charge = sound10Loaded;
                break;
        }
        if (charge) {
            // Full volume on both sides, priority 1, no loop and normal playback rate.
            sonMoteur.play(son, 1, 1, 1, 0, 1);
        }
    }

    //Vibration [effet] (click, double_click, tick), dans un thread
    public void playVibration(String effet) {
        // Each call starts its own thread, so the caller never waits for the vibration.
        new Thread(new HapticFeedbackTask(this, effet)).start();
    }

    //Événement Google Analytics
    public void envoyerEvenement(String nom) {
        // Logged with an empty parameter bundle.
        analytics.logEvent(nom, new Bundle());
    }

    //___________________________________________________________________________________________________________________
    // Ads and the premium pack

    //Pack premium actif (réglage 4) : aucune publicité
    public boolean isAdFree() {
        // Read from the database on every call, so activating the pack takes effect at once
        // everywhere.
        GridSetting reglage = database.getGridSetting(4);
        return reglage != null && reglage.value == 1;
    }

    public void loadInterstitialAd() {
        if (!isAdFree()) {
            GameDialogHandler.load(this, getString(R.string.id_admob_defis), new AdQuery(new AdQuery.Builder()), new ChargementPublicite(this));
        }
    }

    //Publicités avec récompense : indice et vie
    public void loadAd() {
        if (!isAdFree()) {
            // Only a missing ad is loaded, so repeated calls while one is ready start no second
            // load.
            if (hintAd == null) {
                GameDialogHandler.load(this, getString(R.string.id_admob_defis), new AdQuery(new AdQuery.Builder()), new HintAdLoader(this));
            }
            if (lifeAd == null) {
                GameDialogHandler.load(this, getString(R.string.id_admob_defis), new AdQuery(new AdQuery.Builder()), new LifeAdLoader(this));
            }
        }
    }

    /**
     * Returns the first purchase whose c() equals pack_premium, or null when achats, its field a,
     * or any match is missing.
     */
    public Purchase findPremiumPurchase() {
        Purchase.a_2 achats = billingClient.d("inapp");
        if (achats != null && achats.a != null) {
            for (Purchase achat : achats.a) {
                if (achat != null && "pack_premium".equals(achat.c())) {
                    return achat;
                }
            }
        }
        return null;
    }

    public void handlePurchase(Purchase achat) {
        // Only a purchase whose a() is 1 activates the pack; any other value does nothing.
        if (achat.a() == 1) {
            activatePremiumPack();
        }
    }

    public void activatePremiumPack() {
        GridSetting reglage = database.getGridSetting(4);
        // When the setting is already 1 nothing changes and no message is shown, so a repeated
        // call does nothing.
        if (reglage != null && reglage.value != 1) {
            reglage.value = 1;
            database.updateGridSetting(reglage.id, reglage);
            showMessage("Merci_activation_du_pack_premium");
        }
    }
}
