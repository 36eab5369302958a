/*
 * Runs one of two jobs chosen by kind. Kind 0 vibrates the challenge screen with a click effect
 * when the vibration setting is on; any other kind refreshes the game grid. The vibration path
 * picks its call by API level: Q and above use the predefined click effect, O through P a one-shot
 * waveform, and older versions the pattern-array call. Any exception while vibrating is printed
 * and swallowed.
 */
package app.sudoku.listeners;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.velretia.android.sudoku.ActiviteDefi;
import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

import java.util.Objects;

public final class VibrationRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public VibrationRunnable(Activity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ActiviteDefi challenge = (ActiviteDefi) target;
                Objects.requireNonNull(challenge);
                if (ActiviteMenu.isVibration()) {
                    // getSystemService may return null, which is checked below before use.
                    Vibrator vibrator = (Vibrator) challenge.getSystemService(Context.VIBRATOR_SERVICE);
                    AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                    if (vibrator != null) {
                        try {
                            // Devices reporting no vibrator get no effect.
                            if (vibrator.hasVibrator() && attributes != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK), attributes);
                                } else {
                                    // The pattern is a 0 ms wait, 50 ms on, then 0 ms off. The
                                    // amplitudes give 200 out of 255 for the 50 ms step, and -1
                                    // means no repeat.
                                    long[] timings = {0, 50, 0};
                                    int[] amplitudes = {0, 200, 0};
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // Without amplitude control, the timings-only waveform
                                        // vibrates for the same 50 ms at default strength.
                                        VibrationEffect effect = vibrator.hasAmplitudeControl() ? VibrationEffect.createWaveform(timings, amplitudes, -1) : VibrationEffect.createWaveform(timings, -1);
                                        vibrator.vibrate(effect, attributes);
                                    } else {
                                        vibrator.vibrate(timings, -1, attributes);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            default:
                // A target that is not an ActiviteJeu throws ClassCastException here.
                ActiviteJeu game = (ActiviteJeu) target;
                game.refreshGrid();
        }
    }
}
