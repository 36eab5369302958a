/*
 * Launcher activity that stores the two preference files in static fields and shares one of them
 * with ActiviteMenu, goes immersive fullscreen, and loads one short sound into a single-stream
 * SoundPool. It then starts a remote config fetch whose completion callback gets this activity,
 * and posts two main-thread tasks: the sound after 300 ms and the game start after 1500 ms.
 * readPreference works only after onCreate has set frcPreferences. onDestroy releases the pool.
 */
package com.velretia.android.sudoku;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.sudoku.listeners.ConfigUpdateCallback;
import app.sudoku.listeners.SoundLoadListener2;
import app.sudoku.listeners.SplashSoundRunnable;
import app.sudoku.listeners.StartGameRunnable;

/**
 * Launcher screen: plays its sound, refreshes the remote settings, then opens the game.
 */
public class ActiviteSplashScreen extends Activity {

    /**
     * Static, so other classes can reach the settings file without this activity's context;
     * onCreate also copies it into ActiviteMenu.preferences.
     */
    public static SharedPreferences preferences;
    // Local copies of the remote settings, written by ConfigUpdateCallback.
    public static SharedPreferences frcPreferences;

    public FirebaseRemoteConfig remoteConfig;
    public SoundPool soundPool;
    public boolean isSoundReady = false;
    /**
     * The sample id returned by SoundPool.load, which is the id a later play call needs.
     */
    public int soundLoadId;
    public int streamId;

    /**
     * Gives "" for a missing key; throws NullPointerException if called before any onCreate has
     * assigned frcPreferences.
     */
    public static String readPreference(String key) {
        return frcPreferences.getString(key, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // SplashSoundRunnable reads the sound setting through ActiviteMenu.
        preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        ActiviteMenu.preferences = preferences;
        // Assigned before the fetch is started below, so the completion callback always finds it
        // set.
        frcPreferences = getSharedPreferences("frc_preferences", Context.MODE_PRIVATE);

        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        setContentView(R.layout.activite_splash_screen);

        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Any failure here is only printed, so soundPool may stay null; onDestroy checks for that.
        try {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // With at most one stream, only one sound plays at a time from this pool.
            soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build();
            // The sound can be played only once the load-complete callback has flagged it ready.
            soundPool.setOnLoadCompleteListener(new SoundLoadListener2(this, 1));
            soundLoadId = soundPool.load(this, R.raw.navigation_forward_selection_minimal, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The fetch is not waited for here; the two delayed tasks below run on their own timers
        // whether or not it has finished.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new ConfigUpdateCallback(this));

        Handler handler = new Handler(Looper.getMainLooper());
        // Both tasks run on the main looper, 300 ms and 1500 ms after onCreate, in that order.
        handler.postDelayed(new SplashSoundRunnable(this), 300);
        handler.postDelayed(new StartGameRunnable(this), 1500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the sound setup above threw; it is set to null after release so the field
        // never points at a released pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
