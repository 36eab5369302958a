/*
 * Shows per-difficulty statistics for the chosen grid shape and lets the user switch which shape
 * is shown. onCreate first picks a theme from the menu settings and the device night mode, and it
 * does this before super.onCreate. It then applies immersive mode and orientation, opens the
 * GameDatabase and builds a one-stream SoundPool. Finally it reads the saved shape once to
 * highlight its button and once to fill the five level blocks. getShapeType and
 * enregistrerShapeType read and write the same grid setting, id 15, as value 1 or 2. The store and
 * pool are created in onCreate and released in onDestroy, so every store call needs onCreate to
 * have run first.
 */
package com.velretia.android.sudoku;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sudoku.listeners.ActivityClickListener;
import app.sudoku.listeners.ActivityClickListenerB;
import app.sudoku.listeners.ActivityClickListenerC;
import app.sudoku.listeners.ClickHandler;
import app.sudoku.listeners.DispatchVibrateTask;
import app.sudoku.listeners.GameDatabase;
import app.sudoku.listeners.GridSetting;
import app.sudoku.listeners.LevelRecord;
import app.sudoku.listeners.SoundLoadListener6;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ActiviteStatistique extends Activity {

    /**
     * Built inside the try block of onCreate and may stay null if building fails; playSound checks
     * for null before each play, and onDestroy releases it.
     */
    public SoundPool soundPool;
    public boolean nightMode = false;
    /**
     * Both flags start false and are reset in onCreate, and playSound plays a sound only once its
     * flag is true. No method of this class sets them to true; onCreate hands this activity to the
     * pool's load-complete listener.
     */
    public boolean clickLoaded = false ;
    public boolean clearLoaded = false ;
    /**
     * Ids returned by SoundPool.load in onCreate, 0 until then; each is used only when its
     * matching loaded flag is set.
     */
    public int clickSoundId, clearSoundId;
    /**
     * Compared with the music stream volume in playSound; a volume equal to this value counts as
     * silent.
     */
    public static final int ZERO_VALUE = 0 ;
    /**
     * Opened and initialized in onCreate and closed in onDestroy. getShapeType,
     * enregistrerShapeType and remplirInformations all read or write it, so they need onCreate to
     * have run.
     */
    public GameDatabase store ;

    /**
     * Reapplies the same full-screen immersive flags as onCreate each time the window regains
     * focus, so the status and navigation bars are hidden again when focus comes back; losing
     * focus changes nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }

    /**
     *
     * Fonction pour réaliser un bruit lorsque l'utilisateur appuie sur un bouton
     *
     */

    public final void playSound (String name) {

        // Jouer le son uniquement si c'est activé dans les réglages
        if (ActiviteMenu.isSoundEnabled()) {

            // Le son ne peut être joué que si le volume n'est pas à 0 ou si le mode silencieux est desactivé
            boolean volume_active ;
            int volume ;
            boolean mute ;

            // When no audio service is returned, the sound is treated as audible (volume 1, not
            // muted). Before Android M, mute is not queried, so only a zero volume silences it
            // there.
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) ;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mute = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
                } else {
                    mute = false ;
                }
            } else {
                volume = 1 ;
                mute = false ;
            }
            // Volume différent de 0 et son non muet
            if (volume == ZERO_VALUE || mute) {
                volume_active = false ;
            } else {
                volume_active = true ;
            }
            // si le volume est activé
            if (volume_active) {
                // Only the names "effacement" and "click" play anything, and any other name is
                // ignored. Each plays its own sound at full left and right volume, priority 1, no
                // loop and normal rate.
                switch (name) {
                    case "effacement":
                        // Stays silent while this sound has not finished loading or when the pool
                        // failed to build.
                        if (soundPool != null && clearLoaded) {
                            soundPool.play(clearSoundId, 1, 1, 1, 0, 1f);
                        }
                        break;
                    case "click":
                        if (soundPool != null && clickLoaded) {
                            soundPool.play(clickSoundId, 1, 1, 1, 0, 1f);
                        }
                        break;
                }
            }
        }
    }

    /**
     *
     * Fonction pour lancer dans un nouveau thread la tâche liée à l'appui sur un bouton
     *
     */

    public final void runAsync(String name) {
        // Starts a fresh thread on every call, so the caller returns at once and repeated taps
        // each get their own thread. The task receives this activity, the button name and the
        // fixed value 1.
        new Thread(new DispatchVibrateTask(ActiviteStatistique.this, name, 1)).start();
    }

    /**
     * Méthode pour arrondir un pourcentage à une décimale
     */
    public final float getPourcentage(float valeurInitiale) {
        // Widens the float to double and keeps one decimal, rounding halves up: 12.25 becomes
        // 12.3, 66.666 becomes 66.7 and 40 becomes 40.0. The result goes back to a float, so the
        // screen shows String.valueOf of that float.
        return BigDecimal.valueOf(valeurInitiale).setScale(1,  RoundingMode.HALF_UP).floatValue() ;
    }

    /**
     * Méthode pour convertir des secondes en minutes et secondes
     */
    public final String getTemps(long nombreSecondes) {
        String tempsFormate ;

        // Minutes are not wrapped into hours: 125 gives 2 and 5, shown as "02:05", while 3725
        // gives 62 and 5, shown as "62:05".
        int nombre_minutes = (int) (nombreSecondes / 60) ;
        int nombre_secondes = (int) (nombreSecondes % 60) ;
        String minute ;
        String seconde ;

        // Each part below 10 gets one leading zero, so both parts show at least two digits.
        if (nombre_minutes < 10) {
            minute = "0" + nombre_minutes ;
        } else {
            minute = String.valueOf(nombre_minutes) ;
        }

        if (nombre_secondes < 10) {
            seconde = "0" + nombre_secondes ;
        } else {
            seconde = String.valueOf(nombre_secondes) ;
        }
        tempsFormate = minute + ":" + seconde ;

        return tempsFormate ;
    }

    /**
     *
     * Charger le type de grille choisi
     *
     */

    public final String getShapeType () {
        // Falls back to "standard" when setting 15 is missing or holds any value other than 1 or
        // 2; only the value 2 gives "irregulier".
        String type = "standard" ;
        GridSetting shapeSetting = store.getGridSetting(15) ;
        if (shapeSetting != null) {
            if (shapeSetting.value == 1L) {
                type = "standard" ;
            } else if (shapeSetting.value == 2L) {
                type = "irregulier" ;
            }
        }
        return type ;
    }

    /**
     *
     * Remplir les statistiques enregistrées par l'utilisateur
     *
     */

    public final void remplirInformations(String type) {

        // Reads one record per level for the given shape and uses each one directly below, so the
        // store is relied on to return a record for all five levels.
        LevelRecord best_diabolique = store.getLevelStatistics(type, "diabolique") ;
        LevelRecord best_expert = store.getLevelStatistics(type, "expert") ;
        LevelRecord best_confirme = store.getLevelStatistics(type, "confirme") ;
        LevelRecord best_intermediaire = store.getLevelStatistics(type, "intermediaire") ;
        LevelRecord best_debutant = store.getLevelStatistics(type, "debutant") ;

        // Each level has seven text views looked up by id in the layout set in onCreate, so this
        // method must run after setContentView.
        TextView diaMeilScore = findViewById(R.id.statistique_diabolique_meilleur_score_texte) ;
        TextView diaNombPartie = findViewById(R.id.statistique_diabolique_partie_joue_texte) ;
        TextView diaNombPartieVic = findViewById(R.id.statistique_diabolique_partie_gagne_texte) ;
        TextView diaPour = findViewById(R.id.statistique_diabolique_pourcentage_reussite_texte) ;
        TextView diaMeiTps = findViewById(R.id.statistique_diabolique_meilleur_temps_texte) ;
        TextView diaMoyennneTps = findViewById(R.id.statistique_diabolique_temps_moyen_texte) ;
        TextView diaMeiVic = findViewById(R.id.statistique_diabolique_meilleur_serie_victoire_texte) ;
        
        TextView expMeilScore = findViewById(R.id.statistique_expert_meilleur_score_texte) ;
        TextView expNombPartie = findViewById(R.id.statistique_expert_partie_joue_texte) ;
        TextView expNombPartieVic = findViewById(R.id.statistique_expert_partie_gagne_texte) ;
        TextView expPour = findViewById(R.id.statistique_expert_pourcentage_reussite_texte) ;
        TextView expMeiTps = findViewById(R.id.statistique_expert_meilleur_temps_texte) ;
        TextView expMoyennneTps = findViewById(R.id.statistique_expert_temps_moyen_texte) ;
        TextView expMeiVic = findViewById(R.id.statistique_expert_meilleur_serie_victoire_texte) ;
        
        TextView conMeilScore = findViewById(R.id.statistique_confirme_meilleur_score_texte) ;
        TextView conNombPartie = findViewById(R.id.statistique_confirme_partie_joue_texte) ;
        TextView conNombPartieVic = findViewById(R.id.statistique_confirme_partie_gagne_texte) ;
        TextView conPour = findViewById(R.id.statistique_confirme_pourcentage_reussite_texte) ;
        TextView conMeiTps = findViewById(R.id.statistique_confirme_meilleur_temps_texte) ;
        TextView conMoyennneTps = findViewById(R.id.statistique_confirme_temps_moyen_texte) ;
        TextView conMeiVic = findViewById(R.id.statistique_confirme_meilleur_serie_victoire_texte) ;

        TextView interMeilScore = findViewById(R.id.statistique_intermediaire_meilleur_score_texte) ;
        TextView interNombPartie = findViewById(R.id.statistique_intermediaire_partie_joue_texte) ;
        TextView interNombPartieVic = findViewById(R.id.statistique_intermediaire_partie_gagne_texte) ;
        TextView interPour = findViewById(R.id.statistique_intermediaire_pourcentage_reussite_texte) ;
        TextView interMeiTps = findViewById(R.id.statistique_intermediaire_meilleur_temps_texte) ;
        TextView interMoyennneTps = findViewById(R.id.statistique_intermediaire_temps_moyen_texte) ;
        TextView interMeiVic = findViewById(R.id.statistique_intermediaire_meilleur_serie_victoire_texte) ;

        TextView debMeilScore = findViewById(R.id.statistique_debutant_meilleur_score_texte) ;
        TextView debNombPartie = findViewById(R.id.statistique_debutant_partie_joue_texte) ;
        TextView debNombPartieVic = findViewById(R.id.statistique_debutant_partie_gagne_texte) ;
        TextView debPour = findViewById(R.id.statistique_debutant_pourcentage_reussite_texte) ;
        TextView debMeiTps = findViewById(R.id.statistique_debutant_meilleur_temps_texte) ;
        TextView debMoyennneTps = findViewById(R.id.statistique_debutant_temps_moyen_texte) ;
        TextView debMeiVic = findViewById(R.id.statistique_debutant_meilleur_serie_victoire_texte) ;

        // Every level block is filled the same way: best score, games played and won, success rate
        // rounded by getPourcentage, best and average time formatted by getTemps as
        // minutes:seconds, and best win streak.
        diaMeilScore.setText(String.valueOf(best_diabolique.meilleurScore)) ;
        diaNombPartie.setText(String.valueOf(best_diabolique.getPartiesJouees())) ;
        diaNombPartieVic.setText(String.valueOf(best_diabolique.getPartiesGagnees())) ;
        diaPour.setText(String.valueOf(getPourcentage(best_diabolique.getPourcentageReussite()))) ;
        // The stored best time is passed to getTemps, which treats it as a count of seconds.
        diaMeiTps.setText(getTemps(best_diabolique.meilleurTemps)) ;
        diaMoyennneTps.setText(getTemps(best_diabolique.getTempsMoyen())) ;
        diaMeiVic.setText(String.valueOf(best_diabolique.meilleureSerieVictoire)) ;

        expMeilScore.setText(String.valueOf(best_expert.meilleurScore)) ;
        expNombPartie.setText(String.valueOf(best_expert.getPartiesJouees())) ;
        expNombPartieVic.setText(String.valueOf(best_expert.getPartiesGagnees())) ;
        expPour.setText(String.valueOf(getPourcentage(best_expert.getPourcentageReussite()))) ;
        expMeiTps.setText(getTemps(best_expert.meilleurTemps)) ;
        expMoyennneTps.setText(getTemps(best_expert.getTempsMoyen())) ;
        expMeiVic.setText(String.valueOf(best_expert.meilleureSerieVictoire)) ;

        conMeilScore.setText(String.valueOf(best_confirme.meilleurScore)) ;
        conNombPartie.setText(String.valueOf(best_confirme.getPartiesJouees())) ;
        conNombPartieVic.setText(String.valueOf(best_confirme.getPartiesGagnees())) ;
        conPour.setText(String.valueOf(getPourcentage(best_confirme.getPourcentageReussite()))) ;
        conMeiTps.setText(getTemps(best_confirme.meilleurTemps)) ;
        conMoyennneTps.setText(getTemps(best_confirme.getTempsMoyen())) ;
        conMeiVic.setText(String.valueOf(best_confirme.meilleureSerieVictoire)) ;

        interMeilScore.setText(String.valueOf(best_intermediaire.meilleurScore)) ;
        interNombPartie.setText(String.valueOf(best_intermediaire.getPartiesJouees())) ;
        interNombPartieVic.setText(String.valueOf(best_intermediaire.getPartiesGagnees())) ;
        interPour.setText(String.valueOf(getPourcentage(best_intermediaire.getPourcentageReussite()))) ;
        interMeiTps.setText(getTemps(best_intermediaire.meilleurTemps)) ;
        interMoyennneTps.setText(getTemps(best_intermediaire.getTempsMoyen())) ;
        interMeiVic.setText(String.valueOf(best_intermediaire.meilleureSerieVictoire)) ;

        // Beginner block, the last of five; the order of the blocks has no effect because each one
        // writes only its own views.
        debMeilScore.setText(String.valueOf(best_debutant.meilleurScore)) ;
        debNombPartie.setText(String.valueOf(best_debutant.getPartiesJouees())) ;
        debNombPartieVic.setText(String.valueOf(best_debutant.getPartiesGagnees())) ;
        debPour.setText(String.valueOf(getPourcentage(best_debutant.getPourcentageReussite()))) ;
        debMeiTps.setText(getTemps(best_debutant.meilleurTemps)) ;
        debMoyennneTps.setText(getTemps(best_debutant.getTempsMoyen())) ;
        debMeiVic.setText(String.valueOf(best_debutant.meilleureSerieVictoire)) ;

    }

    /**
     *
     * Mettre à jour le bouton de la grille
     *
     */

    public final void majBoutonStatistique (String type) {
        // The two outlines act as a toggle: the chosen shape gets the rounded outline drawable and
        // the other loses its background. Any other type string leaves both outlines as they were.
        View standard_contour = findViewById(R.id.statistique_standard_contour) ;
        View irregulier_contour = findViewById(R.id.statistique_irregulier_contour) ;

        if (type.equals("standard")) {
            standard_contour.setBackgroundResource(R.drawable.contour_arrondi);
            irregulier_contour.setBackground(null);
        } else if (type.equals("irregulier")) {
            standard_contour.setBackground(null);
            irregulier_contour.setBackgroundResource(R.drawable.contour_arrondi);
        }
    }

    /**
     *
     * Enregistrer le type de grille choisi
     *
     */

    public final void enregistrerShapeType (String type) {
        // Writes back to the setting that getShapeType reads: "standard" stores 1 and "irregulier"
        // stores 2. An unknown type keeps the old value, but the record is still passed to
        // updateGridSetting; a missing setting means nothing is written.
        GridSetting shapeSetting = store.getGridSetting(15) ;
        if (shapeSetting != null) {
            switch (type) {
                case "standard":
                    shapeSetting.value = 1L ;
                    break;
                case "irregulier": {
                    shapeSetting.value = 2L;
                    break;
                }
            }
            store.updateGridSetting(shapeSetting.id, shapeSetting);
        }
    }

    /**
     * Order matters here: setTheme takes effect only before super.onCreate and setContentView
     * build the views, and the store must be open before the statistics are read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // On crée les préférences si elles n'ont pas été crées
        ActiviteMenu.preferences = getSharedPreferences("preferences", MODE_PRIVATE) ;

        // On vérifie si le mode nuit est activé dans le smartphone (Android 10 ou +)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Night mode is read from the system configuration only on Android 10 and later. Older
            // versions always count as day, so "automatique" gives the light theme there.
            int currentNightMode = getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // Le mode nuit n'est pas activé dans le smartphone de l'utilisateur
                    nightMode = false;
                    break;

                case Configuration.UI_MODE_NIGHT_YES:
                    // Le mode nuit est activé dans le smartphone de l'utilisateur
                    nightMode = true;
                    break;

                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    // Le mode nuit n'est pas défini dans le smartphone de l'utilisateur
                    nightMode = false;
                    break;
            }
        } else {
            nightMode = false ;
        }

        // Récupération du thème
        String theme = ActiviteMenu.getColor() ;

        // Récupération du mode sombre
        String sombre = ActiviteMenu.getDarkTheme() ;

        // Vérification si l'utilisateur n'a pas activé le mode sombre et n'est pas dans le mode automatique avec mode nuit activé
        // Le mode sombre est désactivé si le paramétre est renseigné à "desactive"

        if (sombre.equals("desactive") || (sombre.equals("automatique") && !nightMode)) {

            // A colour name not listed here calls no setTheme, which leaves the activity's
            // declared theme in place.
            switch (theme) {
                case "vert":
                    setTheme(R.style.AppTheme_Vert);
                    break;
                case "bleu":
                    setTheme(R.style.AppTheme_Bleu);
                    break;
                case "sarcelle":
                    setTheme(R.style.AppTheme_Sarcelle);
                    break;
                case "indigo":
                    setTheme(R.style.AppTheme_Indigo);
                    break;
                case "violet":
                    setTheme(R.style.AppTheme_Violet);
                    break;
                case "gris":
                    setTheme(R.style.AppTheme_Gris);
                    break;
                case "bleu_gris":
                    setTheme(R.style.AppTheme_Bleugris);
                    break;
            }

        } else {

            // L'utilisateur a activé le mode sombre (réglage du téléphone ou option activé dans préférence de l'application (pas d'option automatique)
            // Le mode sombre est activé si le paramètre est renseigné à "active"

            // Si le paramètre est à "automatique" et que l'utilisateur a activé le mode nuit dans son smartphone, il faut
            // vérifier s'il a activé ou non le mode nuit

            if (sombre.equals("active") || (sombre.equals("automatique") && nightMode)) {
                // Dark variants of the same seven colours. A dark setting other than "desactive",
                // "automatique" or "active" reaches neither switch, so no theme is set at all.
                switch (theme) {

                    case "vert":
                        setTheme(R.style.AppTheme_Sombre_Vert);
                        break;
                    case "bleu":
                        setTheme(R.style.AppTheme_Sombre_Bleu);
                        break;
                    case "sarcelle":
                        setTheme(R.style.AppTheme_Sombre_Sarcelle);
                        break;
                    case "indigo":
                        setTheme(R.style.AppTheme_Sombre_Indigo);
                        break;
                    case "violet":
                        setTheme(R.style.AppTheme_Sombre_Violet);
                        break;
                    case "gris":
                        setTheme(R.style.AppTheme_Sombre_Gris);
                        break;
                    case "bleu_gris":
                        setTheme(R.style.AppTheme_Sombre_Bleugris);
                        break;
                }
            }
        }

        super.onCreate(savedInstanceState);
        // Applies the immersive flags once at creation; onWindowFocusChanged applies them again
        // whenever focus returns.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide nav bar

        // Orientation de l'écran choisie dans les réglages
        String orientation = ActiviteMenu.getOrientation() ;
        // An unrecognised orientation value leaves the requested orientation unchanged.
        switch (orientation) {
            case "automatique":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            case "paysage":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "portrait":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }

        // Layout
        setContentView(R.layout.activite_statistique);

        // Opened before any statistics are read below; initialize runs on every creation of the
        // activity.
        store = new GameDatabase(this) ;
        store.open();
        store.initialize();

        // The hardware volume keys adjust the music stream, which is the same stream playSound
        // checks for zero volume or mute.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // Contrôle du volume

        // Paramètres du son
        clickLoaded = false ;
        clearLoaded = false ;
        clickSoundId = 0 ;
        clearSoundId = 0 ;

        // Any exception while building the pool or loading sounds is printed and swallowed, and
        // the activity still opens; playSound then finds a null pool or unloaded flags and plays
        // nothing.
        try  {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
                // With a single stream, at most one of the two sounds plays at a time.
                soundPool = new SoundPool.Builder()
                        .setAudioAttributes(audioAttributes)
                        .setMaxStreams(1)
                        .build();
            // load returns the id at once, but the sound can be played only after loading
            // completes, which is why playSound also checks the loaded flags.
            clickSoundId = soundPool.load(ActiviteStatistique.this, R.raw.ui_tap_variant_01, 1);
            clearSoundId = soundPool.load(ActiviteStatistique.this, R.raw.ui_unlock, 1);
                soundPool.setOnLoadCompleteListener(new SoundLoadListener6(this));
        }catch (Exception e) {
            e.printStackTrace();
        }

        // On remplit les informations enregis par l'utilisateur

        majBoutonStatistique(getShapeType());
        // getShapeType reads setting 15 a second time; both calls see the same value because
        // nothing writes it in between.
        remplirInformations(getShapeType());

        // Quand on appuie sur le bouton de retour

        LinearLayout retourBouton = findViewById(R.id.statistique_retour_bouton) ;
        retourBouton.setOnClickListener(new ActivityClickListenerB(ActiviteStatistique.this, 1));

        // Quand on appuie sur le bouton de la grille standard

        LinearLayout standardBouton = findViewById(R.id.statistique_standard_bouton) ;
        standardBouton.setOnClickListener(new ActivityClickListenerC(ActiviteStatistique.this, 3));

        // Quand on appuie sur le bouton de la grille irrégulière

        LinearLayout irregulierBouton = findViewById(R.id.statistique_irregulier_bouton) ;
        irregulierBouton.setOnClickListener(new ActivityClickListener(ActiviteStatistique.this, 1));

        // Quand on efface toutes les statistiques

        LinearLayout effacerBouton = findViewById(R.id.statistique_effacer_bouton) ;
        effacerBouton.setOnClickListener(new ClickHandler(ActiviteStatistique.this, 1));

    }

    @Override
    public void onDestroy() {
        // The null checks cover an onCreate that never created the store or the pool; both are
        // released before super.onDestroy.
        if (store != null) {
            store.close();
        }
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }
}
