/*
 * Shows a how-to-play screen styled from saved preferences, and clears a stored visibility flag
 * each time it resumes. onCreate picks a light or dark theme from the saved colour, the dark-theme
 * setting and the system night mode. It then calls super, enters immersive full screen, applies
 * the saved orientation and inflates the layout. Next it opens the game database, renders two
 * string resources as HTML, prepares a one-stream tap sound and wires the back button. onResume
 * uses the database opened in onCreate, and onDestroy closes it and releases the sound pool.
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
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sudoku.listeners.BackButtonListener;
import app.sudoku.listeners.GameDatabase;
import app.sudoku.listeners.GameRecord;
import app.sudoku.listeners.SoundLoadListener;

public class ActiviteCommentJouer extends Activity {

    /**
     * Value 0, handed to the back-button listener together with this activity.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreate from the system configuration; true only on API 29 or later when the night
     * bits equal UI_MODE_NIGHT_YES.
     */
    public boolean nightMode = false;
    /**
     * Reset to false before the sound loads; nothing in this class sets it true, but the field is
     * public and the load listener is given this activity.
     */
    public boolean soundLoaded = false;
    /**
     * Holds the id returned by SoundPool.load, or 0 if building the pool threw.
     */
    public int soundId;
    /**
     * Stays null if building the pool throws, which is why onDestroy checks it.
     */
    public SoundPool soundPool;
    /**
     * Assigned and opened in onCreate, which runs before onResume reads from it; closed in
     * onDestroy.
     */
    public GameDatabase db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned first so it is set before the ActiviteMenu getters below are called.
        ActiviteMenu.preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);

        // Once the API check passes, only the == UI_MODE_NIGHT_YES test decides the result; below
        // API 29 nightMode stays false, so "automatique" then always picks a light theme.
        nightMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO &&
                (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        String couleur = ActiviteMenu.getColor();
        String themeSombre = ActiviteMenu.getDarkTheme();
        // "desactive" always takes a light theme, and "active" always takes a dark one.
        // "automatique" takes a light theme when nightMode is false; otherwise it falls through
        // into "active". For example, "automatique" with nightMode true and couleur "vert" ends at
        // AppTheme_Sombre_Vert. An unknown setting or colour calls no setTheme, leaving the theme
        // declared for the activity.
        switch (themeSombre) {
            case "desactive":
            case "automatique":
                if (themeSombre.equals("desactive") || !nightMode) {
                    switch (couleur) {
                        case "indigo":
                            setTheme(R.style.AppTheme_Indigo);
                            break;
                        case "violet":
                            setTheme(R.style.AppTheme_Violet);
                            break;
                        case "bleu":
                            setTheme(R.style.AppTheme_Bleu);
                            break;
                        case "gris":
                            setTheme(R.style.AppTheme_Gris);
                            break;
                        case "vert":
                            setTheme(R.style.AppTheme_Vert);
                            break;
                        case "bleu_gris":
                            setTheme(R.style.AppTheme_Bleugris);
                            break;
                        case "sarcelle":
                            setTheme(R.style.AppTheme_Sarcelle);
                            break;
                    }
                    // This break leaves the outer switch, so the dark block is skipped once a
                    // light theme is chosen.
                    break;
                }
                // "automatique" in night mode uses the dark themes
            case "active":
                switch (couleur) {
                    case "indigo":
                        setTheme(R.style.AppTheme_Sombre_Indigo);
                        break;
                    case "violet":
                        setTheme(R.style.AppTheme_Sombre_Violet);
                        break;
                    case "bleu":
                        setTheme(R.style.AppTheme_Sombre_Bleu);
                        break;
                    case "gris":
                        setTheme(R.style.AppTheme_Sombre_Gris);
                        break;
                    case "vert":
                        setTheme(R.style.AppTheme_Sombre_Vert);
                        break;
                    case "bleu_gris":
                        setTheme(R.style.AppTheme_Sombre_Bleugris);
                        break;
                    case "sarcelle":
                        setTheme(R.style.AppTheme_Sombre_Sarcelle);
                        break;
                }
                break;
        }

        // Comes after setTheme so the chosen theme is in place before the window and any view are
        // created.
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        // Hides both system bars with sticky immersion; the layout flags let content draw behind
        // the bars without resizing when a swipe reveals them.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Set to hide navigation bar same as Immersive Mode
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // Set to hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

        String orientationSauve = ActiviteMenu.getOrientation();
        // An unrecognised saved value leaves the requested orientation unchanged.
        switch (orientationSauve) {
            case "paysage":
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "portrait":
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "automatique":
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }

        setContentView(R.layout.activite_comment_jouer);

        // Must be assigned here, since onResume runs after onCreate and reads from it; initialize
        // is called after open on every create.
        db = new GameDatabase(this);
        db.open();
        db.initialize();

        TextView textView = findViewById(R.id.comment_jouer_une_grille_de_sudoku_texte);
        String texte = getResources().getString(R.string.Une_grille_de_sudoku_contient);
        // Parsed with Html.fromHtml so any markup in the string resource is shown as styling
        // rather than as tags.
        textView.setText(Html.fromHtml(texte));

        textView = findViewById(R.id.la_partie_est_gagnee_quand_texte);
        texte = getResources().getString(R.string.La_partie_est_gagnee_quand);
        textView.setText(Html.fromHtml(texte));

        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundLoaded = false;
        soundId = 0;
        try {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // With one stream, playing the tap again stops a tap that is still sounding.
            soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build();
            soundId = soundPool.load(this, R.raw.ui_tap_variant_01, 1);
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        } catch (Exception ex) {
            // Any failure is only logged: soundPool may stay null and soundId stays 0, so the
            // screen still opens without sound.
            ex.printStackTrace();
        }

        LinearLayout boutonRetour = findViewById(R.id.comment_jouer_retour_bouton);
        // The listener receives this activity and DEFAULT_VALUE.
        boutonRetour.setOnClickListener(new BackButtonListener(this, DEFAULT_VALUE));
    }

    @Override
    public void onDestroy() {
        // Both resources are released before super.onDestroy; each null check covers a creation
        // that failed or never ran.
        if (db != null) db.close();
        if (soundPool != null) soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to false, so the update below is skipped unless a record exists and is visible.
        boolean complet = false;
        // If the "comment_jouer" record is marked visible, the flag is cleared and saved with
        // the same id. A missing record changes nothing.
        final GameRecord donnees = db.getGameRecord("comment_jouer");
        if (donnees != null) {
            complet = donnees.visible;
        }
        if (complet) {
            // Fetched afresh rather than reusing donnees; only the visible flag changes before the
            // record is written back.
            final GameRecord record = db.getGameRecord("comment_jouer");
            if (record != null) {
                record.visible = false;
                db.updateGameRecord(record.id, record);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive flags whenever the window regains focus, since the system can
        // clear them while focus is elsewhere.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Set to hide navigation bar same as Immersive Mode
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // Set to hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }
}
