/*
 * Produces one click-length buzz, run off the UI thread by BackButtonListener. It picks the
 * richest vibration call the device's API level offers, and only when the app's vibration setting
 * is on.
 */
package app.sudoku.listeners;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import audio.AudioAttributesFactory;

import com.velretia.android.sudoku.ActiviteCommentJouer;
import com.velretia.android.sudoku.ActiviteMenu;

/**
 * A {@link Runnable} that issues a short vibration for the "how to play" screen when the
 * in-app vibration setting is enabled.
 */
public final class VibrateFeedback implements Runnable {

    public final ActiviteCommentJouer activity;

    public VibrateFeedback(ActiviteCommentJouer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ActiviteMenu.isVibration()) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // A null attributes result skips vibration entirely, as does a device that reports no
            // vibrator.
            AudioAttributes attributes = AudioAttributesFactory.create(AudioAttributes.USAGE_GAME, AudioAttributes.CONTENT_TYPE_MUSIC);
            if (vibrator != null) {
                try {
                    if (vibrator.hasVibrator() && attributes != null) {
                        // Predefined effects such as EFFECT_CLICK exist only from API 29.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Predefined effects exist from API 29.
                            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK), attributes);
                        } else {
                            // 0 ms off, 50 ms on, 0 ms off, with amplitude 200 of 255 during the
                            // on step. Without amplitude control, the default strength is used,
                            // and a repeat index of -1 plays the pattern once.
                            long[] timings = {0, 50, 0};
                            int[] amplitudes = {0, 200, 0};
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(vibrator.hasAmplitudeControl()
                                        ? VibrationEffect.createWaveform(timings, amplitudes, -1)
                                        : VibrationEffect.createWaveform(timings, -1), attributes);
                            } else {
                                // Before API 26 there is no VibrationEffect, so the pattern
                                // overload taking attributes is used.
                                vibrator.vibrate(timings, -1, attributes);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure is printed and swallowed, so it never ends the thread with an
                    // uncaught exception.
                    e.printStackTrace();
                }
            }
        }
    }
}
