/*
 * Shows a static screen whose only control is a back button, styled from saved preferences.
 * onCreate sets a light or dark theme from the saved colour, the dark-theme setting and the system
 * night mode. It then calls super, goes immersive full screen, applies the saved orientation,
 * inflates the layout, prepares a single-stream tap sound and wires the back button. onDestroy
 * releases the sound pool, and the immersive flags are set again each time the window regains
 * focus.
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

import app.sudoku.listeners.ActivityClickListenerD;
import app.sudoku.listeners.SoundLoadCompleteListener;

public class ActiviteDonneePersonnelle extends Activity {

    /**
     * Value 0, passed with this activity to the back-button listener.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * True only on API 29 or later when the system night bits equal UI_MODE_NIGHT_YES; it decides
     * the outcome of the "automatique" setting.
     */
    public boolean nightMode = false;
    /**
     * Reset to false in onCreate; this class never sets it true, though it is public and the load
     * listener is given this activity.
     */
    public boolean soundLoaded = false;
    /**
     * Id from SoundPool.load, or 0 when creating the pool throws.
     */
    public int soundId;
    /**
     * Null if building the pool threw; onDestroy checks for that.
     */
    public SoundPool soundPool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before the ActiviteMenu getters below run.
        ActiviteMenu.preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);

        // Below API 29 this is always false, so "automatique" yields a light theme there.
        nightMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO &&
                (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        String couleur = ActiviteMenu.getColor();
        String themeSombre = ActiviteMenu.getDarkTheme();
        // "desactive" picks a light theme. "automatique" also picks light unless nightMode is
        // true, in which case it falls through to "active", which picks the dark theme. For
        // example, "automatique" with nightMode false and couleur "indigo" gives AppTheme_Indigo.
        // An unknown setting or colour leaves the activity's declared theme.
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
                    // Leaves the outer switch so no dark theme is applied over the light one.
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

        // Comes after setTheme, so the theme is active before the window and views exist.
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars with sticky immersion; the layout flags keep
        // content full size behind them.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Set to hide navigation bar same as Immersive Mode
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // Set to hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

        String orientationSauve = ActiviteMenu.getOrientation();
        // Any value other than the three listed keeps the current requested orientation.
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

        setContentView(R.layout.activite_donnee_personnelle);

        // Volume keys control the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundLoaded = false;
        soundId = 0;
        try {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // A single stream means a new tap cuts off one still playing.
            soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build();
            soundId = soundPool.load(this, R.raw.ui_tap_variant_01, 1);
            soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this));
        } catch (Exception ex) {
            // Failure is only logged, and the screen works silently with soundPool null and
            // soundId 0.
            ex.printStackTrace();
        }

        LinearLayout boutonRetour = findViewById(R.id.donnee_personnelle_retour_bouton);
        // The listener receives this activity and DEFAULT_VALUE.
        boutonRetour.setOnClickListener(new ActivityClickListenerD(this, DEFAULT_VALUE));
    }

    @Override
    public void onDestroy() {
        // Null when pool creation failed in onCreate.
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive flags on regaining focus, as the system may clear them while
        // focus is away.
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
