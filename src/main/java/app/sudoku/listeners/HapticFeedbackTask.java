/*
 * Runnable that plays one haptic effect named by the effect string, and only when
 * ActiviteMenu.isVibration() is true. It maps the name to an index (click 0, double_click 1,
 * heavy_click 2, tick 3, anything else -1). By API level, that index then selects either a
 * predefined VibrationEffect or a hand-built timing and amplitude waveform. Unknown names fall
 * back to the click effect on both paths. Exceptions inside the vibrator block are caught and
 * printed, so a failed vibration does not reach the caller.
 */
package app.sudoku.listeners;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import audio.AudioAttributesFactory;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;

public final class HapticFeedbackTask implements Runnable {
    public final ActiviteJeu game;
    public final String effect;

    public HapticFeedbackTask(ActiviteJeu game, String effect) {
        this.game = game;
        this.effect = effect;
    }

    @Override
    public void run() {
        boolean isVibration = ActiviteMenu.isVibration();
        if (isVibration) {
            int sdkInt;
            int id1;
            Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
            // A null result from AudioAttributesFactory is caught by the check below and skips
            // vibration.
            AudioAttributes audioAttributes = AudioAttributesFactory.create(AudioAttributes.USAGE_GAME, AudioAttributes.CONTENT_TYPE_MUSIC);
            // With no vibrator service, or when hasVibrator() is false, nothing vibrates and no
            // error is raised.
            if (vibrator != null) {
                try {
                    if (vibrator.hasVibrator() && audioAttributes != null) {
                        sdkInt = Build.VERSION.SDK_INT;
                        // On API 29 and above, predefined effects let the device supply its own
                        // tuned feel for each effect.
                        if (sdkInt >= Build.VERSION_CODES.Q) {
                            // A null effect makes this string switch throw NullPointerException,
                            // which the catch below prints.
                            switch (effect) {
                                case "heavy_click":
                                    id1 = 2;
                                    break;
                                case "tick":
                                    id1 = 3;
                                    break;
                                case "click":
                                    id1 = 0;
                                    break;
                                case "double_click":
                                    id1 = 1;
                                    break;
                                default:
                                    id1 = -1;
                            }
                            VibrationEffect vibrationEffect;
                            switch (id1) {
                                case 0:
                                    vibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                                    break;
                                case 1:
                                    vibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK);
                                    break;
                                case 2:
                                    vibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
                                    break;
                                case 3:
                                    vibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK);
                                    break;
                                default:
                                    // Index -1 from an unknown name lands here and plays the plain
                                    // click.
                                    vibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                                    break;
                            }
                            vibrator.vibrate(vibrationEffect, audioAttributes);
                        } else {
                            long[] pattern;
                            int[] amplitudes;
                            // Same name-to-index mapping as the API 29 branch; keep the two in
                            // step when adding an effect.
                            switch (effect) {
                                case "heavy_click":
                                    id1 = 2;
                                    break;
                                case "tick":
                                    id1 = 3;
                                    break;
                                case "click":
                                    id1 = 0;
                                    break;
                                case "double_click":
                                    id1 = 1;
                                    break;
                                default:
                                    id1 = -1;
                            }
                            // Timings alternate off and on in milliseconds, starting with an off
                            // delay, and amplitudes run from 0 to 255. For example, double_click
                            // waits 0, vibrates 50 ms at 200, pauses 100 ms and vibrates 50 ms at
                            // 200, for 200 ms in total. heavy_click is 75 ms at the maximum of
                            // 255, and tick is 40 ms at 100.
                            switch (id1) {
                                case 0:
                                    pattern = new long[]{0, 50, 0};
                                    amplitudes = new int[]{0, 200, 0};
                                    break;
                                case 1:
                                    pattern = new long[]{0, 50, 100, 50, 0};
                                    amplitudes = new int[]{0, 200, 0, 200, 0};
                                    break;
                                case 2:
                                    pattern = new long[]{0, 75, 0};
                                    amplitudes = new int[]{0, 255, 0};
                                    break;
                                case 3:
                                    pattern = new long[]{0, 40, 0};
                                    amplitudes = new int[]{0, 100, 0};
                                    break;
                                default:
                                    pattern = new long[]{0, 50, 0};
                                    amplitudes = new int[]{0, 200, 0};
                                    break;
                            }
                            VibrationEffect vibrationEffect;
                            if (sdkInt >= Build.VERSION_CODES.O) {
                                // Devices without amplitude control get the same timings at
                                // default strength, so heavy_click and tick then differ only in
                                // length.
                                if (vibrator.hasAmplitudeControl()) {
                                    vibrationEffect = VibrationEffect.createWaveform(pattern, amplitudes, -1);
                                } else {
                                    vibrationEffect = VibrationEffect.createWaveform(pattern, -1);
                                }
                                vibrator.vibrate(vibrationEffect, audioAttributes);
                            } else {
                                // Below API 26 the amplitudes are ignored, and -1 plays the
                                // pattern once without repeating.
                                vibrator.vibrate(pattern, -1, audioAttributes);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures are only printed, and run() then returns normally.
                    e.printStackTrace();
                }
            }
        }
    }
}
