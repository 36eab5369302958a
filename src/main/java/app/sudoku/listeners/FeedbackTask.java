/*
 * Runnable that takes one of two paths by kind. Kind 0 treats the activity as
 * ActiviteDonneePersonnelle and, when ActiviteMenu.isVibration() is true, plays a single click
 * vibration chosen by API level. Any other kind treats the activity as ActiviteJeu, plays the
 * "notification" sound and calls showNotificationMessage.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.velretia.android.sudoku.ActiviteDonneePersonnelle;
import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class FeedbackTask implements Runnable {
    /**
     * 0 selects the vibration path; any other value selects the notification path.
     */
    public final int kind;
    public final Object game;

    public FeedbackTask(Activity game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Activity personalData = (ActiviteDonneePersonnelle) game;
            if (ActiviteMenu.isVibration()) {
                Vibrator vibrator = (Vibrator) personalData.getSystemService(Context.VIBRATOR_SERVICE);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                // With no vibrator service, or when hasVibrator() is false, nothing vibrates and
                // no error is raised.
                if (vibrator != null) {
                    try {
                        if (vibrator.hasVibrator() && audioAttributes != null) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            // API 29 and up use the predefined click effect.
                            if (sdkInt >= Build.VERSION_CODES.Q) {
                                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK), audioAttributes);
                            } else {
                                // Timings alternate off and on in milliseconds: no delay, 50 ms
                                // on, then 0 ms off. The amplitudes give the on step a strength of
                                // 200 out of 255.
                                long[] pattern = {0, 50, 0};
                                int[] amplitudes = {0, 200, 0};
                                if (sdkInt >= Build.VERSION_CODES.O) {
                                    // Without amplitude control, the waveform runs at default
                                    // strength and the amplitudes are dropped.
                                    vibrator.vibrate(vibrator.hasAmplitudeControl()
                                            ? VibrationEffect.createWaveform(pattern, amplitudes, -1)
                                            : VibrationEffect.createWaveform(pattern, -1), audioAttributes);
                                } else {
                                    // Below API 26 the long[] overload is used, and -1 means the
                                    // pattern plays once.
                                    vibrator.vibrate(pattern, -1, audioAttributes);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A vibrator failure is only printed, so it doesn't propagate out of
                        // run().
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ActiviteJeu jeu = (ActiviteJeu) game;
            jeu.playSound("notification");
            jeu.showNotificationMessage();
        }
    }
}
