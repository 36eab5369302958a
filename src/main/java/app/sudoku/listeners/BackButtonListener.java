/*
 * Handles a back-button click on one of two screens, choosing by kind which activity class the
 * stored object is cast to and which of its sound fields to read. The two branches follow the same
 * order: the sound check, then a feedback runnable started on its own thread, then onBackPressed.
 * Because the vibration work runs on a separate thread, the activity goes back without waiting for
 * it. The back step and the feedback thread run even when sound is off or muted.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.View;

import com.velretia.android.sudoku.ActiviteCommentJouer;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.ActivitePolitiqueConfidentialite;

/**
 * Click listener for the back button of the "how to play" screen ({@code kind == 0}) or of the
 * privacy policy screen (any other {@code kind}). When sound is enabled and the music stream is
 * audible, the click sound is played; a vibration is then started on a background thread and
 * the activity goes back.
 */
public final class BackButtonListener implements View.OnClickListener {

    public final int kind;
    /**
     * Stored as Object and cast in onClick, so the kind passed to the constructor must match the
     * activity's class or the cast throws ClassCastException.
     */
    public final Object activity;

    public BackButtonListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ActiviteCommentJouer activity = (ActiviteCommentJouer) this.activity;
                if (ActiviteMenu.isSoundEnabled()) {
                    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    // These defaults mean that a missing AudioManager does not block the sound:
                    // with a null manager, streamVolume stays 1 and mutedByBuild stays false, so
                    // isMuted becomes false and the click plays.
                    boolean isMuted = true;
                    int streamVolume = 1;
                    boolean mutedByBuild = false;
                    if (audioManager != null) {
                        // A volume of 0 counts as muted.
                        streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // isStreamMute exists only from API 23, so below that the volume alone
                        // decides.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mutedByBuild = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
                    }
                    // For example, volume 5 with mute off clears isMuted and the click plays,
                    // while volume 0 or a muted stream keeps it silent.
                    if (streamVolume != 0 && !mutedByBuild) isMuted = false;
                    if (!isMuted) {
                        SoundPool soundPool = activity.soundPool;
                        // If the pool is missing or its sound is not loaded yet, the click is
                        // silent but the back step still happens.
                        if (soundPool != null && activity.soundLoaded) {
                            // Both channels play at full volume with priority 1, no loop (0) and
                            // normal rate (1.0).
                            soundPool.play(activity.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        }
                    }
                }
                // Started before onBackPressed and not joined, so going back never waits on the
                // vibrator.
                new Thread(new VibrateFeedback(activity)).start();
                activity.onBackPressed();
                return;
            }
            default: {
                ActivitePolitiqueConfidentialite activity = (ActivitePolitiqueConfidentialite) this.activity;
                if (ActiviteMenu.isSoundEnabled()) {
                    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    boolean isMuted = true;
                    int streamVolume = 1;
                    boolean mutedByBuild = false;
                    if (audioManager != null) {
                        streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mutedByBuild = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
                    }
                    if (streamVolume != 0 && !mutedByBuild) isMuted = false;
                    if (!isMuted) {
                        SoundPool soundPool = activity.soundPool;
                        // This activity exposes its flags as isLoaded and soundStreamId, not
                        // soundLoaded and soundId.
                        if (soundPool != null && activity.isLoaded) {
                            soundPool.play(activity.soundStreamId, 1.0f, 1.0f, 1, 0, 1.0f);
                        }
                    }
                }
                new Thread(new VibrateRunnable(activity)).start();
                activity.onBackPressed();
                return;
            }
        }
    }
}
